/*
 * Replaces whatever the main screen's content container shows with a new TelaConferirDados, which
 * is built for that main screen on each click.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.conferirdados;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.conferirdados.TelaConferirDados;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaConferirDadosAction implements ActionListener {

    private TelaPrincipal telaPrincipal;

    public AbrirTelaConferirDadosAction(TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        TelaConferirDados telaConferirDados = new TelaConferirDados(this.telaPrincipal);
        telaConferirDados.setVisible(true);
        // Clearing the container first leaves the new screen as its only child. The updateUI call
        // afterwards makes the container redraw so the swap shows at once.
        this.telaPrincipal.getConteinerTela().removeAll();
        this.telaPrincipal.getConteinerTela().add(telaConferirDados, BorderLayout.CENTER);
        this.telaPrincipal.getConteinerTela().updateUI();
    }
}
