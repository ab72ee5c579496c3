/*
 * Swaps the main window's content area to a newly built representatives form and puts the cursor
 * in the CPF field. Each click creates a new form, and the field keeps the most recent one for
 * callers of getTelaAdmFinanceiro.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.representante;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaRepresentantes;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaRepresentanteAction implements ActionListener {

    /**
     * Null until the first actionPerformed; after that it holds only the form from the latest
     * click.
     */
    private TelaRepresentantes telaAdmFinanceiro;
    private final TelaPrincipal telaPrincipal;

    public AbrirTelaRepresentanteAction(TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        telaAdmFinanceiro = new TelaRepresentantes(telaPrincipal);
        telaAdmFinanceiro.setVisible(true);

        // Everything is removed first, so the container holds exactly one screen, placed in the
        // CENTER region.
        telaPrincipal.getConteinerTela().removeAll();
        telaPrincipal.getConteinerTela().add(telaAdmFinanceiro, BorderLayout.CENTER);
        // Without this refresh, the swapped-in form may not be painted until some other event
        // triggers a repaint.
        telaPrincipal.getConteinerTela().updateUI();
        telaAdmFinanceiro.getTxtNumeroCpf().grabFocus();
    }

    /**
     * Returns the form built by the last click, or null if the action has not run yet.
     */
    public TelaRepresentantes getTelaAdmFinanceiro() {
        return telaAdmFinanceiro;
    }
}
