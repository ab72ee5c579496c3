/*
 * Validates the link between an expense and an event by checking that the link, the event, the
 * event's identifier and the expense are present, then comparing the event's period with the
 * expense date. Callers get the shared instance through getInstance, which also sets the Prestador
 * that validar reads, so validar is called after it. When the dates conflict, an unconfirmed
 * expense date gets a confirmation request. A confirmed one is registered against the event
 * through ConferirDadosHandler.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.evento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.RelacaoDespesaEvento;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Classe responsável por validar a despesa do evento.
 * 
 */
public final class AssociarDespesaEventoEspecificacao extends
        AbstractEspecificacao<RelacaoDespesaEvento> {

    /**
     * Field key used both to check whether the expense date was confirmed and to attach the
     * confirmation request.
     */
    private static final String DESPESA_DATA = "despesa.data";
    
	/** serialVersionUID */
	private static final long serialVersionUID = 6569425080122043475L;

	/**
	 * Created lazily on the first getInstance call and handed to every later caller as the same
	 * object.
	 */
	private static AssociarDespesaEventoEspecificacao despesaParcelamentoEspecificacao;

	private Prestador prestador;

	private AssociarDespesaEventoEspecificacao() {
	}

	/**
	 * Cria uma instancia da especificacao de relacao despesa/evento
	 * 
	 * @param prestador
	 *            {@link Prestador}
	 * 
	 * @return Instancia da especificacao
	 */
	public static AssociarDespesaEventoEspecificacao getInstance(
	        Prestador prestador) {

		if (despesaParcelamentoEspecificacao == null) {
		    despesaParcelamentoEspecificacao = new AssociarDespesaEventoEspecificacao();
		}
		// Overwritten on each call, so the Prestador seen by validar is the one passed most
		// recently.
		despesaParcelamentoEspecificacao.prestador = prestador;
		return despesaParcelamentoEspecificacao;
	}

	/**
	 * @see br.jus.tse.sepel2.arquitetura.api.infra.validador.Especificacao#validar(Object)
	 * @param relacaoDespesaEvento
	 *            {@link RelacaoDespesaEvento}
	 * @return ResultadoValidacao
	 */
	@Override
	public ResultadoValidacao validar(final RelacaoDespesaEvento relacaoDespesaEvento) {

		// Resets the result on every call so the shared instance does not carry messages from a
		// previous validation.
		resultadoValidacao = new ResultadoValidacaoImpl();
		if (!validarObjetoObrigatorio(relacaoDespesaEvento, "Relação despesa/evento")) {
			return resultadoValidacao;
		}
		Evento evento = relacaoDespesaEvento.getEvento();
		Despesa despesa = relacaoDespesaEvento.getDespesa();
		// Short-circuit order matters: the event is confirmed present before getIdEvento is called
		// on it, and the first failing check ends validation.
		if (!validarObjetoObrigatorio(evento, "Evento")
				|| !validarObjetoObrigatorio(evento.getIdEvento(), "Identificador do evento")
				|| !validarObjetoObrigatorio(despesa, "Despesa")) {
			return resultadoValidacao;
		}
		DataPeriodo dataPeriodo = evento.getDataPeriodo();
		// With no period on the event the comparison is skipped, so only the presence checks can
		// produce messages.
		if ((dataPeriodo != null)
				&& (dataPeriodo.compareTo(despesa.getData()) > 0)) {
			// Confirmed dates are reported through ConferirDadosHandler outside the returned
			// result. Unconfirmed dates add a confirmation request keyed by the expense date
			// field.
			if (despesa.isCampoConfirmado(DESPESA_DATA)) {
				ConferirDadosHandler.registar(evento, MensagemFase1Reader
						.getString("spce.fase1.uc12.M27"), prestador,
						Erro.ERRO_COMERCIALIZACAO);
			} else {
				adicionarMensagemCampoConfirmacao(DESPESA_DATA,
						MensagemFase1Reader.getString("spce.fase1.uc10.M10"));
			}
		}

		return resultadoValidacao;
	}

}
