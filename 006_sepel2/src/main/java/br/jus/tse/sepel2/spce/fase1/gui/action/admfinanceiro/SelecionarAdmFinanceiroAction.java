/*
 * Copies the member picked in the administrator list into the edit form, then closes the list
 * window.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.admfinanceiro;

import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.admfinanceiro.TelaAdmFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.admfinanceiro.TelaListaAdmFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.bind.admfinanceiro.TelaAdmFinanceiroBind;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SelecionarAdmFinanceiroAction implements ActionListener {

    private TelaAdmFinanceiro telaAdmFinanceiro;
    private TelaListaAdmFinanceiro telaListaAdmFinanceiro;

    public SelecionarAdmFinanceiroAction(TelaAdmFinanceiro telaAdmFinanceiro, TelaListaAdmFinanceiro telaListaAdmFinanceiro) {
        this.telaAdmFinanceiro = telaAdmFinanceiro;
        this.telaListaAdmFinanceiro = telaListaAdmFinanceiro;
    }

    public void actionPerformed(ActionEvent e) {
        // The selected row is cast straight to Membro, so the table must hold Membro rows. The
        // value comes from the table's getLinhaSelecionada.
        Membro admFinanceiro = (Membro) telaListaAdmFinanceiro.getTblAdmFinanceiro().getLinhaSelecionada();
        TelaAdmFinanceiroBind.getInstance().bindTelaAdmFinanceiro(telaAdmFinanceiro, admFinanceiro);
        // The list is disposed only after the form has been filled, so the selection is read while
        // the table still exists.
        telaListaAdmFinanceiro.dispose();
    }
}
