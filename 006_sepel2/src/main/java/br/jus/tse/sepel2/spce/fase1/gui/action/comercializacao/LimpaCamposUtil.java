package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;

/**
 * Classe utilitária para limpar os campos
 *
 */
public class LimpaCamposUtil {

	/**
	 * Esse metodo limpa os campos da tela
	 * @param telaComercializacaoEvento
	 * @param telaAlienacaoBens
	 */
	public static void limpar(TelaComercializacaoEvento telaComercializacaoEvento, TelaAlienacaoBens telaAlienacaoBens) {
		// Limpa os campos.
		br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil.limpaCampos(telaAlienacaoBens);
		// Also drops the selected asset and sale receipt held by the event screen, not just the
		// fields of the disposal screen.
		telaComercializacaoEvento.setBemImobilizado(null);
		telaComercializacaoEvento.setReceitaVenda(null);
		telaAlienacaoBens.alterarLabelBtnAlienar();
		// Focus returns to asset selection so the next disposal can start there.
		telaAlienacaoBens.getBtnSelecionarBem().grabFocus();
	}
}
