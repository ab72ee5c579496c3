/*
 * Swaps the main window's content area for a freshly built financial-administrator screen and puts
 * focus on its CPF field.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.admfinanceiro;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.admfinanceiro.TelaAdmFinanceiro;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaAdmFinanceiroAction implements ActionListener {

    private TelaAdmFinanceiro telaAdmFinanceiro;
    private TelaPrincipal telaPrincipal;

    public AbrirTelaAdmFinanceiroAction(TelaPrincipal telaPrincipal){
        this.telaPrincipal = telaPrincipal;
    }

    public void actionPerformed(ActionEvent arg0) {
        // Each click builds a new screen, so values typed into an earlier instance are discarded.
        // The getter returns the latest screen, or null before the first click.
        this.telaAdmFinanceiro = new TelaAdmFinanceiro(this.telaPrincipal);
        this.telaAdmFinanceiro.setVisible(true);

        // Emptying the container first leaves the new screen as its only child, in the center. The
        // updateUI call is relied on to redraw the container after the swap.
        telaPrincipal.getConteinerTela().removeAll();
        telaPrincipal.getConteinerTela().add(telaAdmFinanceiro, BorderLayout.CENTER);
        telaPrincipal.getConteinerTela().updateUI();

        //Foca no campo CPF
        telaAdmFinanceiro.getTxtNumeroCpf().grabFocus();
    }

    public TelaAdmFinanceiro getTelaAdmFinanceiro() {
        return telaAdmFinanceiro;
    }

}
