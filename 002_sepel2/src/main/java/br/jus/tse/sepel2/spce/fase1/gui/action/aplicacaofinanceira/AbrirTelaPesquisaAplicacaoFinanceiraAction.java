/*
 * Opens a TelaPesquisaDoacoes search dialog tied to the given financial-application screen,
 * passing the session's main window and true as well. A new dialog is built on every action, so no
 * search state carries over from one opening to the next.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.aplicacaofinanceira.TelaAplicacaoFinanceira;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaPesquisaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaPesquisaAplicacaoFinanceiraAction implements ActionListener {

    private final TelaAplicacaoFinanceira telaAplicacaoFinanceira;

    public AbrirTelaPesquisaAplicacaoFinanceiraAction(TelaAplicacaoFinanceira telaAplicacaoFinanceira) {
        this.telaAplicacaoFinanceira = telaAplicacaoFinanceira;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TelaPesquisaDoacoes telaPesquisaDoacoes = new TelaPesquisaDoacoes(telaAplicacaoFinanceira, PrestadorSession.getTelaPrincipal(), true);
        telaPesquisaDoacoes.setVisible(true);
    }

}
