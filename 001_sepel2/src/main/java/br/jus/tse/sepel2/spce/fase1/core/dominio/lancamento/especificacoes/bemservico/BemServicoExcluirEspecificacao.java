/*
 * Checks whether a saved bem ou serviço may be deleted, and produces a ResultadoValidacao that
 * asks the user to confirm the deletion. validar resets the result and checks that the item and
 * its lançamento are present. Only for an item that already has an id does it run
 * tratarBemPermanenteIndisponivel. An item with an immobilized quantity above zero gets its own
 * confirmation key, tied to its id. Any other item gets the general EXCLUIR_BEM_SERVICO
 * confirmation.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.bemservico;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import java.math.BigDecimal;

public final class BemServicoExcluirEspecificacao extends AbstractEspecificacao<BemServico> {

    private static final long serialVersionUID = -5985013879873874441L;

	public static final String EXCLUIR_BEM_SERVICO = "excluirBemServico";
	public static final String EXCLUIR_BEM_SERVICO_IMOBILIZADO = "excluirBemServicoImobilizado";

	private static BemServicoExcluirEspecificacao especificacao;

	private BemServicoExcluirEspecificacao() {}

	public static BemServicoExcluirEspecificacao getInstance() {
		if (especificacao == null) {
			especificacao = new BemServicoExcluirEspecificacao();
		}
		return especificacao;
	}

    @Override
    public ResultadoValidacao validar(final BemServico bemServico) {
		// A new result on each call keeps messages from an earlier item out of this one, since
		// getInstance hands out one shared instance.
		resultadoValidacao = new ResultadoValidacaoImpl();
		// The && chain stops at the first failed check, so getLancamento is only read once the
		// item has passed the required check. An item with a null id has not been saved and gets
		// no deletion message.
		if(validarCampoObrigatorio(bemServico, "bemServico", "Detalhe bem ou serviço")
				&& validarObjetoObrigatorio(bemServico.getLancamento(), "Lançamento do bem ou serviço")
				&& bemServico.getIdBemServico() != null) {
			tratarBemPermanenteIndisponivel(bemServico);
		}
		return resultadoValidacao;
    }

	private void tratarBemPermanenteIndisponivel(final BemServico bemServico) {
		// The key carries the id, so confirming one item does not confirm another. For example, id
		// 42 gives "excluirBemServicoImobilizado42".
		String campoConfirmar = "excluirBemServicoImobilizado" + bemServico.getIdBemServico();

		if(bemServico.getLancamento() != null) {
			// Runs before isCampoConfirmado, so any confirmations held on the lançamento are added
			// to the item before it is checked.
			bemServico.adicionarTodasConfirmacoes(bemServico.getLancamento());
		}

		boolean bemServicoConfirmado = bemServico.isCampoConfirmado(campoConfirmar);
		// Once the immobilized deletion has been confirmed, the general deletion is marked as
		// confirmed as well, and no message is added.
		if (bemServicoConfirmado) {
		    bemServico.adicionarConfirmacao(EXCLUIR_BEM_SERVICO);
		} else {
			// A quantity such as 2.5 takes the immobilized branch, while 0 or a negative quantity
			// falls through to the general confirmation.
			boolean estahBemPermanenteIndisponivel = (!bemServicoConfirmado && bemServico.getQuantidadeImobilizada().compareTo(BigDecimal.ZERO) > 0);
			if(estahBemPermanenteIndisponivel) {
                resultadoValidacao.adicionarMensagemCampoConfirmacao(campoConfirmar, !bemServicoConfirmado, StringUtils.concatenar(MensagemFase1Reader.getString("spce.fase1.uc09.M22"), " [", bemServico.toString(), "]"));
			}
			else {
				// Tabs are removed from toString and the text is trimmed before it goes in the
				// brackets. The second argument stays true until the general deletion is
				// confirmed.
				adicionarMensagemCampoConfirmacao(EXCLUIR_BEM_SERVICO, !bemServico.isCampoConfirmado(EXCLUIR_BEM_SERVICO), "Excluir bem e serviço [" + bemServico.toString().replace("\t", "").trim() + "]. A exclusão deverá ser confirmada no botão gravar!");
			}
		}
    }

}
