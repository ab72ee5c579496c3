/*
 * Opens the donation search dialog, owned by the financial application screen, when the search
 * button is used.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.aplicacaofinanceira.TelaAplicacaoFinanceira;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaPesquisaDoacoes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaPesquisaAplicacaoFinanceiraAction implements ActionListener {

    private TelaAplicacaoFinanceira telaAplicacaoFinanceira;

    public AbrirTelaPesquisaAplicacaoFinanceiraAction(TelaAplicacaoFinanceira telaAplicacaoFinanceira) {
        this.telaAplicacaoFinanceira = telaAplicacaoFinanceira;
    }

    public void actionPerformed(ActionEvent e) {
        // The dialog's owner is the application screen, with null and true passed as the other
        // constructor arguments.
        TelaPesquisaDoacoes telaPesquisaDoacoes = new TelaPesquisaDoacoes(telaAplicacaoFinanceira, null, true);
        telaPesquisaDoacoes.setVisible(true);
    }
}
