/*
 * Swaps the main window's content area for a new donations screen and puts focus on its DRD combo.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaDoacoesAction implements ActionListener {

    private TelaPrincipal telaPrincipal;
    private TelaDoacoes telaDoacoes;

    public AbrirTelaDoacoesAction(TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each click builds a new screen, so any earlier one is dropped. getTelaDoacoes returns
        // null until the first click.
        telaDoacoes = new TelaDoacoes(telaPrincipal);
        telaDoacoes.setVisible(true);
        telaPrincipal.getConteinerTela().removeAll();
        telaPrincipal.getConteinerTela().add(telaDoacoes, BorderLayout.CENTER);
        // Refreshes the container after the remove and add so the new screen appears.
        telaPrincipal.getConteinerTela().updateUI();
        // Focus is requested only after the screen sits in the container.
        telaDoacoes.getComboDrd().grabFocus();
    }

    public TelaDoacoes getTelaDoacoes() {
        return telaDoacoes;
    }
}
