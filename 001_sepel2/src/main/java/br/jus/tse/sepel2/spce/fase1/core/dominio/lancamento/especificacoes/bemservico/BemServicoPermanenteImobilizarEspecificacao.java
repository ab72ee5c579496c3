/*
 * Checks that a lançamento using a bem ou serviço to be donated or immobilized is not dated before
 * the lançamento in which that item was acquired. validar first adds the lançamento's
 * confirmations to the item, then calls validarDataPosse. validarDataPosse reads the DRD flag only
 * to choose the label for its messages, and it requires both lançamentos and the current date.
 * When the current date is earlier and "dataPosse" has not been confirmed, a field message shows
 * the acquisition date. Once "dataPosse" is confirmed, the same case is recorded as an
 * ERRO_DESPESAS_DOACAO error against this prestador through ConferirDadosHandler, and the field
 * message is no longer added.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.bemservico;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoBemServico;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import java.util.Date;

final class BemServicoPermanenteImobilizarEspecificacao extends AbstractEspecificacao<BemServico> {

	private static final long serialVersionUID = -5914994299314249913L;
	/**
	 * Used only when a confirmed date conflict is recorded with ConferirDadosHandler.
	 */
	private final Prestador prestador;

	public static final String NOME_BEM_OU_SERVICO = "Bem ou serviço";
	public static final String NOME_BEM_PERMANENTE_IMOBILIZADO = "Bem ou serviço a ser doado e/ou imobilizado";

	public BemServicoPermanenteImobilizarEspecificacao(final Prestador prestador, final ServicoBemServico servicoBemServico) {
	    this.prestador = prestador;
	}

	/**
	 * Expects the item to have a lançamento with a non-null DRD; a null along that chain throws
	 * NullPointerException.
	 */
	private boolean verficarDRDBemPermanente(final BemServico bemServico) {
		return bemServico.getLancamento().getDrd().isDRDDoacoesBensPermanentesOutrosPrestadores();
	}

	private void validarDataPosse(final BemServico bemServico) {
		Lancamento lancamento = bemServico.getLancamento();
		lancamento.getDrd();

		boolean verficarBemPermanente = verficarDRDBemPermanente(bemServico);

		// Picks the label used inside the required-field messages below.
		String nomeBemServico = verficarBemPermanente ? NOME_BEM_PERMANENTE_IMOBILIZADO : NOME_BEM_OU_SERVICO;

		// getBemServicoImobilizado must not be null; only the lançamento it returns is then
		// checked for presence.
		Lancamento lancamentoBemImobilizado = bemServico.getBemServicoImobilizado().getLancamento();
		// The date comparison runs only when both the acquiring lançamento and the current
		// lançamento's date are present.
		if (validarCampoObrigatorio(lancamentoBemImobilizado, "bemServico.bemServicoImobilizado.lancamento", "O lançamento do " + nomeBemServico) &&
				validarCampoObrigatorio(lancamento.getData(), "lancamento.data", "Data do lançamento para o " + nomeBemServico)) {

			Date data = lancamentoBemImobilizado.getData();
			String[] strData = { DateUtils.formatarDataBr(data) };
			// The period starts at the acquisition date and ends at the current lançamento's date.
			// For example, an item acquired on 10/03 and used on 05/03 gives an end earlier than
			// the start.
			DataPeriodo dataPeriodo = new DataPeriodo();
			dataPeriodo.setDataInicio(data);
			dataPeriodo.setDataFim(lancamento.getData());

			if (dataPeriodo.isDataFimMenorQueDataInicio()) {
				// The conflict still counts after confirmation, but it is recorded as an error on
				// the lançamento instead of blocking the field.
				if(bemServico.isCampoConfirmado("dataPosse")){
					ConferirDadosHandler.registar(lancamento, MensagemFase1Reader.getString("spce.fase1.uc12.M36"), prestador, Erro.ERRO_DESPESAS_DOACAO);
				}else{
					adicionarMensagemCampo("dataPosse", MensagemFase1Reader.getString("spce.fase1.uc11.M3", strData));
				}
			}
		}

	}

	@Override
	public ResultadoValidacao validar(final BemServico bemServico) {
		resultadoValidacao = new ResultadoValidacaoImpl();
		// Must run before validarDataPosse so that a "dataPosse" confirmation held on the
		// lançamento is visible to the check.
		bemServico.adicionarTodasConfirmacoes(bemServico.getLancamento());
		validarDataPosse(bemServico);
		return resultadoValidacao;
	}



}
