/*
 * Checks that a revenue has its required DRD and resource species and, for species code "2", asks
 * for confirmation when its estimated DRD is for permanent goods and the revenue is not available.
 * One lazily created instance serves every caller, and each validar call starts a new result.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

public final class ExcluirReceitaDoacaoEspecificacao extends AbstractEspecificacao<Receita> {

	private static final long serialVersionUID = 1667820969198477262L;

	private static ExcluirReceitaDoacaoEspecificacao receitaDoacaoValidaEspecificacao;

	public static ExcluirReceitaDoacaoEspecificacao getInstance() {
		if (receitaDoacaoValidaEspecificacao == null) {
			receitaDoacaoValidaEspecificacao = new ExcluirReceitaDoacaoEspecificacao();
		}
		return receitaDoacaoValidaEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(Receita receita) {
		resultadoValidacao = new ResultadoValidacaoImpl();

		// The && short-circuits, so each required-field check runs only when the one before it
		// passed; getDrd is never called on a null revenue, and getEspecieRecurso().getCodigo()
		// runs only after the species was validated.
		if (this.validarObjetoObrigatorio(receita, "Receita")
				&& this.validarCampoObrigatorio(receita.getDrd(), "drd", "DRD")
				&& this.validarCampoComboBeanObrigatorio(
						receita.getEspecieRecurso(), "especieRecurso",
						"Espécie recurso")) {

			this.verificarCamposEstimado(receita, receita.getEspecieRecurso().getCodigo());
			
		}
		return resultadoValidacao;
	}

	private void verificarCamposEstimado(Receita receita, String codigoEspecieRecurso) {
		// validarCampoObrigatorio comes last so that a missing drdEstimado is reported only for
		// species "2" entries that have not been confirmed yet.
		boolean isEstimadoNaoConfirmado = ( "2".equals(codigoEspecieRecurso) // Estimável em dinheiro
				&& !receita.isCampoConfirmado("drdEstimado")
				&& this.validarCampoObrigatorio( receita.getDrdEstimado(), "drdEstimado", "DRD estimada" ) );
		
		// Built on isEstimadoNaoConfirmado so that getDrdEstimado() is dereferenced only after the
		// required-field check on it passed.
		boolean isBemPermanenteDisponivel = isEstimadoNaoConfirmado
				&& receita.getDrdEstimado().isDRDBensPermanentes()
				&& ! receita.isDisponivel() ;
		
		// After the user confirms drdEstimado, isEstimadoNaoConfirmado turns false and this
		// request is no longer added, so validation can go on.
		if ( isBemPermanenteDisponivel ) {
			this.resultadoValidacao
				.adicionarMensagemCampoConfirmacao(
					"drdEstimado",
					TipoCampoEnum.OCULTO,
					MensagemFase1Reader.getString(
						"spce.fase1.uc05.M37") );
		}
	}
}
