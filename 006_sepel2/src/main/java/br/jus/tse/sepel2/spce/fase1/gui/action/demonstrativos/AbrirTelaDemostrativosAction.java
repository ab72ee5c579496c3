/*
 * Replaces whatever the main window's content container holds with a freshly built statements
 * screen each time the action fires.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos.TelaDemonstrativos;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaDemostrativosAction implements ActionListener {

    private TelaPrincipal telaPrincipal;

    public AbrirTelaDemostrativosAction(TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TelaDemonstrativos telaDemonstrativos = new TelaDemonstrativos(telaPrincipal);
        telaDemonstrativos.setVisible(true);

        // Clearing first leaves the new screen as the container's only child, placed in the centre
        // region; updateUI then refreshes the container so the swap becomes visible.
        telaPrincipal.getConteinerTela().removeAll();
        telaPrincipal.getConteinerTela().add(telaDemonstrativos, BorderLayout.CENTER);
        telaPrincipal.getConteinerTela().updateUI();

    }
}
