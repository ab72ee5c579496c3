/*
 * Validates a goods-or-service item tied to permanent assets; concrete subclasses supply the
 * launch checks and the immobilized-item checks. validar resets the inherited resultadoValidacao
 * and skips everything when the item or its DRD is null. An item with no linked immobilized item
 * gets the type check for permanent-asset DRDs, then doValidacaoLancamento, then confirmation
 * prompts for edits of stored items. An item linked to an immobilized item goes only to
 * doValidacaoBemImobilizado. Both hooks add to the same inherited result, which validar returns.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.bemservico;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoBemServico;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Classe para validação do campo bem ou serviço referentes aos bens permanentes
 */
abstract class AbstractBemServicoBemPermanenteEspecificacao extends AbstractEspecificacao<BemServico> {

	private static final long serialVersionUID = -5914994299314249913L;

	/**
	 * Confirmation key for the DRD-change prompt, checked and raised in
	 * informarAlteracaoBemPermanente.
	 */
	private static final String DRD_BEM_SERVICO = "drdBemServico";

	private final Prestador prestador;

	protected final ServicoBemServico servicoBemServico;

	AbstractBemServicoBemPermanenteEspecificacao(Prestador prestador,
			ServicoBemServico servicoBemServico) {
		this.prestador = prestador;
		this.servicoBemServico = servicoBemServico;
	}

	@Override
	public ResultadoValidacao validar(BemServico bemServico) {
		// A fresh result per call keeps an earlier item's messages out of this one; the abstract
		// hooks add to this same object.
		resultadoValidacao = new ResultadoValidacaoImpl();

		// A null item, or one without a DRD, returns an empty result with no checks run.
		if (bemServico != null && bemServico.getDrdBemServico() != null) {
			boolean isDrdEstimadoBemPermanente = bemServico.getDrdBemServico()
					.isDRDBensPermanentes();

			// Items that point to an immobilized item take only the subclass's immobilized-item
			// checks.
			if (bemServico.getBemServicoImobilizado() == null) {

				if (isDrdEstimadoBemPermanente) {
					// Tipo do Bem Servico
					validarCampoComboBeanObrigatorio(bemServico.getTipoBem(),
							"tipoBem", "Tipo do bem ou serviço");

				}

				doValidacaoLancamento(bemServico);

				// The flag is passed as true here, so the prompt text chosen below is message M35.
				informarAlteracaoBemPermanente(bemServico, true);
			} else {
				doValidacaoBemImobilizado(bemServico);
			}
		}

		return resultadoValidacao;
	}

	private void informarAlteracaoBemPermanente(BemServico bemServico,
			boolean isDrdEstimadoBemPermanente) {
		// Only stored items (with an id) are edits that can need confirmation; new items get no
		// prompt here.
		if (bemServico.getIdBemServico() != null) {
			bemServico.adicionarTodasConfirmacoes(bemServico.getLancamento());
			verificarAlteracaoBemPermananteImobilizado(bemServico);

			// Não exibir aviso de alterar DRD se o CPF/CNPJ do doador for
			// inválido
			if (bemServico.getLancamento() instanceof Receita) {
				Receita receita = (Receita) bemServico.getLancamento();
				if (receita.getDoador() instanceof PessoaFisica) {
					if (!ValidadorUtils.isCPFValido(receita.getDoador()
							.getNumeroCpfCnpj())) {
						return;
					}
				} else if (receita.getDoador() instanceof PessoaJuridica) {
					if (!ValidadorUtils.isCNPJValido(receita.getDoador()
							.getNumeroCpfCnpj())) {
						return;
					}
				}
			}

			String mensagem = isDrdEstimadoBemPermanente ? MensagemFase1Reader
					.getString("spce.fase1.uc05.M35") : MensagemFase1Reader
					.getString("spce.fase1.uc05.M36");

			// Pede confirmação da alteração do DRD de um bem imobilizado
			if (!bemServico.isCampoConfirmado(DRD_BEM_SERVICO)
					&& bemServico.isBemImobilizado()) {
				resultadoValidacao.adicionarMensagemCampoConfirmacao(
						DRD_BEM_SERVICO, TipoCampoEnum.COMBO_BOX, mensagem);
			}
		}
	}

	private void verificarAlteracaoBemPermananteImobilizado(BemServico bemServico) {
		if (bemServico.getIdBemServico() != null) {
			bemServico.adicionarTodasConfirmacoes(bemServico.getLancamento());

				  // Exibir aviso de propagar a alteração somente para drds de bens permanentes não imobilizados e indisponíveis
				if (!bemServico.isCampoConfirmado("drdBemServico.propagarAlteracao") && bemServico.getDrdBemServico().isDRDBensPermanentes() && !bemServico.isBemImobilizado() 
						&& !bemServico.isDisponivel()) {
					resultadoValidacao.adicionarMensagemCampoConfirmacao("drdBemServico.propagarAlteracao", TipoCampoEnum.COMBO_BOX,
							MensagemFase1Reader.getString("spce.fase1.uc09.M27"));
				}
		}
	}

	public Prestador getPrestador() {
		return prestador;
	}

	public abstract void doValidacaoLancamento(BemServico bemServico);

	public abstract void doValidacaoBemImobilizado(BemServico bemServico);

}
