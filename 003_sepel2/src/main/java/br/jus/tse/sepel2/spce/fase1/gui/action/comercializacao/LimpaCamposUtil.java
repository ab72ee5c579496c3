/*
 * Clears the TelaAlienacaoBens dialog and drops the bem and receita de venda held by the event
 * window. It then restores the dialog's button label, focus and add-receipt button.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;

public class LimpaCamposUtil {

    public static void limpar(final TelaComercializacaoEvento telaComercializacaoEvento, final TelaAlienacaoBens telaAlienacaoBens) {
        // When a sale Receita was set, the dialog is disposed first. The clearing steps below
        // still run on it.
        if (telaComercializacaoEvento.getReceitaVenda() != null) {
            telaAlienacaoBens.dispose();
        }
        br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil.limpaCampos(telaAlienacaoBens);
        telaComercializacaoEvento.setBemImobilizado(null);
        telaComercializacaoEvento.setReceitaVenda(null);
        telaAlienacaoBens.alterarLabelBtnAlienar();
        telaAlienacaoBens.getCbxBemPermanente().grabFocus();
        telaAlienacaoBens.configurarBotaoAddComprovante();
    }

}
