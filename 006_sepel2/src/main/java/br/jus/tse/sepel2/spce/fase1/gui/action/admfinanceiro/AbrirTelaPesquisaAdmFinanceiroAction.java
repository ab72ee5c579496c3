/*
 * Opens the financial-administrator search list, passing the current administrator screen as its
 * owner, each time the action fires.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.admfinanceiro;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.admfinanceiro.TelaAdmFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.admfinanceiro.TelaListaAdmFinanceiro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaPesquisaAdmFinanceiroAction implements ActionListener {

    private TelaAdmFinanceiro telaAdmFinanceiro;

    public AbrirTelaPesquisaAdmFinanceiroAction(TelaAdmFinanceiro telaAdmFinanceiro) {
        this.telaAdmFinanceiro = telaAdmFinanceiro;
    }

    public void actionPerformed(ActionEvent arg0) {
        // The local variable shadows the field of the same name. The field is the owner screen,
        // while the local is the new list window, built anew on each call.
        TelaListaAdmFinanceiro telaAdmFinanceiro = new TelaListaAdmFinanceiro(this.telaAdmFinanceiro, null, true);
        telaAdmFinanceiro.setVisible(true);
    }


}
