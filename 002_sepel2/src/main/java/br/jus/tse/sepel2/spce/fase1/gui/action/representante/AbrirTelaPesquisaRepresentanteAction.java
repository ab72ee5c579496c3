/*
 * Opens a new representatives list dialog on top of the main window each time the action fires. It
 * hands over the representatives form so that a row picked in the list can be written back into
 * that form.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.representante;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaListaRepresentantes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaRepresentantes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaPesquisaRepresentanteAction implements ActionListener {

    private final TelaRepresentantes telaAdmFinanceiro;

    public AbrirTelaPesquisaRepresentanteAction(TelaRepresentantes telaAdmFinanceiro) {
        this.telaAdmFinanceiro = telaAdmFinanceiro;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A fresh dialog is built on every click, so no list state carries over between openings.
        TelaListaRepresentantes telaListaAdmFinanceiro = new TelaListaRepresentantes(telaAdmFinanceiro, PrestadorSession.getTelaPrincipal(), true);
        telaListaAdmFinanceiro.setVisible(true);

    }
}
