/*
 * Validates a party finance committee. It first runs the party directorate specification on the
 * same object and keeps that result as its own resultadoValidacao, which it returns at the end.
 * Only when that result is valid and the committee is the current account filer does it go on. It
 * then checks, in nested order, the committee's superior organ code, the parent directorate and
 * its delivery, the directorate organ, whether that organ may register committees and is this
 * committee's superior, and finally how the committee's electoral unit relates to the
 * directorate's unit. Each nested check runs only if the check before it passed.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;

/**
 * SPCE.FASE1.UC01.CJ02 - Especificação relativa a pessoa do comitê financeiro.
 * 
 */
final class PessoaComiteFinanceiroEspecificacao extends
		AbstractEspecificacao<PessoaComiteFinanceiro> {

	/**
	 * Labels for the required-field checks: 04 is for the committee's superior organ code, 01 and
	 * 02 for the parent directorate and its delivery, and 03 for the directorate organ.
	 */
	private static final String MENSAGEM_04 = "código do órgão superior é obrigatório para Comitê Financeiro";
	private static final String MENSAGEM_03 = "esfera partidária da Direção Partidária";
	private static final String MENSAGEM_02 = "entrega prestação da Direção Partidária para o Comitê Financeiro";
	private static final String MENSAGEM_01 = "Direção Partidária para o Comitê Financeiro";

	/**
	 * Serial UID 
	 */
	private static final long serialVersionUID = 579868824716740164L;

	/**
	 * Created lazily on the first getInstance call and returned on every later call.
	 */
	private static PessoaComiteFinanceiroEspecificacao pessoaComiteFinanceiroEspecificacao;

	private PessoaComiteFinanceiroEspecificacao() {
		// nada a fazer.
	}

	/**
	 * @return instancia dessa classe (singleton).
	 */
	public static PessoaComiteFinanceiroEspecificacao getInstance() {
		if (PessoaComiteFinanceiroEspecificacao.pessoaComiteFinanceiroEspecificacao == null) {
			PessoaComiteFinanceiroEspecificacao.pessoaComiteFinanceiroEspecificacao = new PessoaComiteFinanceiroEspecificacao();
		}
		return PessoaComiteFinanceiroEspecificacao.pessoaComiteFinanceiroEspecificacao;
	}

	/**
	 * Pra início de conversas, valida seus campos e os campos da classe pai, a Direção Partidária.
	 * 
	 * @param pessoaComiteFinanceiro é o objeto de negócio.
	 * 
	 * @return um {@link ResultadoValidacao} com os erros encontrados ou não.
	 */
	@Override
	public ResultadoValidacao validar(final PessoaComiteFinanceiro pessoaComiteFinanceiro) {
		// Passes an empty complement, which replaces whatever complement the shared directorate
		// instance kept from its previous getInstance call.
		this.resultadoValidacao = PessoaDiretorioPartidarioEspecificacao.getInstance("").validar(pessoaComiteFinanceiro);

		// If directorate validation failed or the committee is not the current filer, no
		// committee-specific check runs and the directorate result is returned as it is.
		if (this.resultadoValidacao.isValido() && pessoaComiteFinanceiro.isPrestadorContaAtual()) {
			Orgao orgaoCF = pessoaComiteFinanceiro.getOrgao();

			// Must pass before anything else, because the membership check below looks up the
			// organ by this code.
			if (validarCampoObrigatorio(orgaoCF.getCodigoOrgaoSuperior(),
					"pessoaComiteFinanceiro.orgao.codigoOrgaoSuperior",
					MENSAGEM_04)) {

				PessoaDiretorioPartidario pessoaDiretorioPartidarioPai = pessoaComiteFinanceiro
						.getPessoaDiretorioPartidario();

				// Short-circuits, so a missing parent stops every later check.
				if (this.verificarDirecaoPartidaria(pessoaDiretorioPartidarioPai)) {

					Orgao orgaoDP = pessoaDiretorioPartidarioPai.getOrgao();

					if (validarCampoComboBeanObrigatorio(orgaoDP,
							"pessoaDiretorioPartidario.orgao", MENSAGEM_03)) {

						// Only adds messages and does not gate anything, so the unit checks below
						// still run when it reports an error.
						this.validarComiteFinanceiroPertenceADirecaoPartidaria(orgaoCF, orgaoDP);

						Ue ueDP = pessoaDiretorioPartidarioPai.getUe();
						if (validarCampoObrigatorio(ueDP, "pessoaDiretorioPartidario.ue", "Unidade Eleitoral do Direção Partidária")) {

							// A federal directorate with a committee whose abrangência is in
							// CONJUNTO_FEDERAL is treated as if both had the same abrangência, so
							// it takes the else branch.
							boolean diracaoFederalAndComiteEstadualOuDistrital =
									AbrangenciaCargoOrgao.FEDERAL.equals(orgaoDP.getAbrangencia()) &&
									AbrangenciaCargoOrgao.CONJUNTO_FEDERAL.contains(orgaoCF.getAbrangencia());

							// For example, an ESTADUAL directorate with a MUNICIPAL committee
							// enters this branch, so the committee unit's superior must equal the
							// directorate's unit.
							if ( !orgaoCF.getAbrangencia().equals(orgaoDP.getAbrangencia()) &&
										!diracaoFederalAndComiteEstadualOuDistrital ) {

								// A committee with no unit is flagged here as well, because the
								// null check short-circuits before getUeSuperior is called.
								this.adicionarMensagemErro(
									pessoaComiteFinanceiro.getUe() == null ||
									!ueDP.equals(pessoaComiteFinanceiro.getUe().getUeSuperior()),
									"A Unidade Eleitoral superior do Comitê Financeiro deve " +
									"ser igual a Unidade Eleitoral de " +
									"sua Direção Partidária!");
							} else {
								// With equal abrangências the units must match directly; a null
								// committee unit fails, because equals(null) returns false.
								this.adicionarMensagemErro(
									!ueDP.equals(pessoaComiteFinanceiro.getUe()),
									"A Unidade Eleitoral do Comitê Financeiro deve ser igual a " +
									"de sua Direção Partidária!");
							}

						}
					}
				}
			}
		}

		return this.resultadoValidacao;
	}

	/*
	* Verifica se a direção partidária pode registrar comitê e se o comitê
	* pertence a ela (código do órgão superior do comitê).
	* */
	private void validarComiteFinanceiroPertenceADirecaoPartidaria(Orgao orgaoCF, Orgao orgaoDP) {
		// Directorates not allowed to register committees get a general error, and the code
		// comparison is skipped.
		if(orgaoDP.isRegistraComite()) {
			Orgao orgaoDPEsperada;
			try {
				// The expected organ is used only for its description in the message; a missing
				// code turns into a runtime exception that aborts validation.
				orgaoDPEsperada = ConfiguradorEleicao.getOrgao(orgaoCF.getCodigoOrgaoSuperior());
			} catch (ObjetoNaoLocalizadoException e) {
				throw new Sepel2RuntimeException(e.getMessage(), e);
			}
			// The committee belongs to the directorate only when the directorate's code equals the
			// committee's superior organ code.
			boolean isComiteDaDirecao = orgaoDP.getCodigo().equals(orgaoCF.getCodigoOrgaoSuperior());

			String mensagem = orgaoCF.getDescricao() + " deve pertencer a uma " + orgaoDPEsperada.getDescricao();
			this.adicionarMensagemCampo(!isComiteDaDirecao, "pessoaComiteFinanceiro", mensagem);
		} else {
			this.adicionarMensagemErro("A " + orgaoDP.getDescricao() +
					" não pode registrar comitê financeiro para esta eleição!");
		}

	}

	/**
	 * Verifica o diretório partidário.
	 * 
	 * @param pessoaDiretorioPartidarioPai
	 * 
	 * @return true se está válido.
	 */
	private boolean verificarDirecaoPartidaria(
			PessoaDiretorioPartidario pessoaDiretorioPartidarioPai) {

		// The delivery is checked only when the parent exists, thanks to the && short-circuit.
		return validarObjetoObrigatorio(pessoaDiretorioPartidarioPai,
				MENSAGEM_01)
				&& validarObjetoObrigatorio(pessoaDiretorioPartidarioPai.getEntregaPrestacao(), 
						MENSAGEM_02);
	}

	@Override
	public String toString() {
		return "SPCE.FASE1.UC01.CJ02";
	}
}
