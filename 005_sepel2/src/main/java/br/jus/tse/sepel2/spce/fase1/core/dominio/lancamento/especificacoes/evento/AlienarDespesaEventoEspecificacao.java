/*
 * Validates the sale of a good linked to an event (AlienacaoBem) by checking that the sale, its
 * event and its revenue entry are present, then comparing the event's period with the revenue
 * entry's date. Callers get the shared instance through getInstance, which also sets the Prestador
 * that validar uses, so validar is called after it. A date conflict either asks for the revenue
 * date to be confirmed or, once it is confirmed, is registered against the event through
 * ConferirDadosHandler.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.evento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.AlienacaoBem;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Classe responsável por validar a alienação de bem do evento.
 * 
 */
public final class AlienarDespesaEventoEspecificacao extends
        AbstractEspecificacao<AlienacaoBem> {

    /**
     * Field key used both to ask whether the revenue entry's date was confirmed and to attach the
     * confirmation request.
     */
    private static final String LANCAMENTO_DATA = "lancamento.data";
    
	/** serialVersionUID */
	private static final long serialVersionUID = 6569425080122043475L;

	/**
	 * One instance is created lazily on the first getInstance call and returned to every later
	 * caller.
	 */
	private static AlienarDespesaEventoEspecificacao despesaParcelamentoEspecificacao;

	private Prestador prestador;

	private AlienarDespesaEventoEspecificacao() {
	}

	/**
	 * Cria uma instancia da especificacao de alienacao de bem do evento
	 * 
	 * @param prestador
	 *            {@link Prestador}
	 * 
	 * @return Instancia da especificacao
	 */
	public static AlienarDespesaEventoEspecificacao getInstance(
	        Prestador prestador) {

		if (despesaParcelamentoEspecificacao == null) {
		    despesaParcelamentoEspecificacao = new AlienarDespesaEventoEspecificacao();
		}
		// Replaced on every call, even when the instance already existed, so validar uses the
		// Prestador from the most recent getInstance call.
		despesaParcelamentoEspecificacao.prestador = prestador;
		return despesaParcelamentoEspecificacao;
	}

	/**
	 * @see br.jus.tse.sepel2.arquitetura.api.infra.validador.Especificacao#validar(Object)
	 * @param alienacaoBem
	 *            {@link AlienacaoBem}
	 * @return ResultadoValidacao
	 */
	@Override
	public ResultadoValidacao validar(final AlienacaoBem alienacaoBem) {

		// A new result for each call keeps messages from an earlier validation on the shared
		// instance out of this one.
		resultadoValidacao = new ResultadoValidacaoImpl();
		if (!validarObjetoObrigatorio(alienacaoBem, "AlienacaoBem")) {
			return resultadoValidacao;
		}
		Evento evento = alienacaoBem.getEvento();
		Lancamento lancamento = alienacaoBem.getReceitaAlienacao();
		// The event is checked before the revenue entry, and the first missing object ends
		// validation, so at most one of these two checks fails per call.
		if (!validarObjetoObrigatorio(evento, "Evento")
				|| !validarObjetoObrigatorio(lancamento, "Receita da alienação")) {
			return resultadoValidacao;
		}
		DataPeriodo dataPeriodo = evento.getDataPeriodo();
		// An event without a period skips the date comparison entirely, and the result is then
		// returned unchanged from the presence checks.
		if ((dataPeriodo != null)
				&& (dataPeriodo.compareTo(lancamento.getData()) > 0)) {
			// A confirmed date goes to ConferirDadosHandler with the event and Prestador instead
			// of being added to resultadoValidacao. An unconfirmed date only adds a confirmation
			// request on the date field.
			if (lancamento.isCampoConfirmado(LANCAMENTO_DATA)) {
				ConferirDadosHandler.registar(evento, MensagemFase1Reader
						.getString("spce.fase1.uc12.M25"), prestador,
						Erro.ERRO_COMERCIALIZACAO);
			} else {
				adicionarMensagemCampoConfirmacao(LANCAMENTO_DATA,
						MensagemFase1Reader.getString("spce.fase1.uc10.M7"));
			}
		}

		return resultadoValidacao;
	}

}
