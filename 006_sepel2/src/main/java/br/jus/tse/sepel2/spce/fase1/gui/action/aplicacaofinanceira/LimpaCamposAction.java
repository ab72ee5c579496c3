/*
 * Resets the financial application form.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira;

import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.aplicacaofinanceira.TelaAplicacaoFinanceira;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class LimpaCamposAction implements ActionListener {

    private TelaAplicacaoFinanceira telaAplicacaoFinanceira;

    public LimpaCamposAction(TelaAplicacaoFinanceira telaAplicacaoFinanceira) {
        this.telaAplicacaoFinanceira = telaAplicacaoFinanceira;
    }

    /**
     * The fields are cleared and the screen's held Receita is dropped to null, so it no longer
     * points at an earlier record. Focus then returns to the bank data combo for the next entry.
     */
    public void actionPerformed(ActionEvent e) {
        LimpaCamposUtil.limpaCampos(telaAplicacaoFinanceira);
        telaAplicacaoFinanceira.setReceita(null);
        telaAplicacaoFinanceira.getCbxDadosBancario().grabFocus();
    }
}
