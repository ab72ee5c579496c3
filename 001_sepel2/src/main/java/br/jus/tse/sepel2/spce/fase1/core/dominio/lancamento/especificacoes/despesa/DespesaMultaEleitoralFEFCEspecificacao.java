/*
 * Asks for confirmation when a parcel pays an electoral fine with Fundo Especial de Financiamento
 * de Campanha money. That is the case when the parcel's fonte is FUNDO_ESPECIAL and its despesa's
 * DRD is marked as multas eleitorais. validar builds a fresh result and adds a confirmation
 * message under NOME_CAMPO while that field is unconfirmed. getInstance lazily creates and returns
 * one shared instance.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.despesa;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;

final class DespesaMultaEleitoralFEFCEspecificacao extends AbstractEspecificacao<Parcelamento> {


	private static final long serialVersionUID = 5293898091638089355L;
	public static final String NOME_CAMPO = "pagamentoMultaFEFC";
	public static final String MENSAGEM = "É vedado o pagamento de multas eleitorais com recursos do Fundo Especial de Financiamento de Campanha.";

	private static DespesaMultaEleitoralFEFCEspecificacao despesaMultaEleitoralFEFCEspecificacao;

	private DespesaMultaEleitoralFEFCEspecificacao() {
	}

	public static DespesaMultaEleitoralFEFCEspecificacao getInstance() {
		if (despesaMultaEleitoralFEFCEspecificacao == null) {
			despesaMultaEleitoralFEFCEspecificacao = new DespesaMultaEleitoralFEFCEspecificacao();
		}
		return despesaMultaEleitoralFEFCEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(final Parcelamento parcelamento) {
		// A new result on each call keeps messages from an earlier parcel out of this one.
		resultadoValidacao = new ResultadoValidacaoImpl();
		// No message is added once NOME_CAMPO has been confirmed on the parcel.
		if(validarParcelamento(parcelamento) && !parcelamento.isCampoConfirmado(NOME_CAMPO)){
			resultadoValidacao.adicionarMensagemCampoConfirmacao(NOME_CAMPO, TipoCampoEnum.DATA, MENSAGEM);
		}
		return resultadoValidacao;
	}


	/**
	 * Public, so callers can test the condition without building a result. It returns false
	 * instead of throwing when the parcel, its despesa or the DRD is null.
	 */
	public boolean validarParcelamento(final Parcelamento parcelamento) {
		if (parcelamento == null
				|| parcelamento.getDespesa() == null
				|| parcelamento.getDespesa().getDrd() == null) {
			return Boolean.FALSE;
		}
        // Both conditions must hold: an FEFC-sourced parcel for another kind of despesa, or a fine
        // paid from another fonte, returns false.
        return TipoFonteOrigemEnum.FUNDO_ESPECIAL.equals(parcelamento.getTipoFonteOrigem()) && parcelamento.getDespesa().getDrd().isDRDMultasEleitorais();
	}
}
