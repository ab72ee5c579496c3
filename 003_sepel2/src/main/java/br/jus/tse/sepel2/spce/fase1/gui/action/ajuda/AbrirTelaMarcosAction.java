/*
 * Opens the milestones screen inside the main window. Each click builds a new TelaMarcosSistema,
 * clears the main window's content container, places the new screen in its center and refreshes
 * the container.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.ajuda;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.ajuda.TelaMarcosSistema;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaMarcosAction implements ActionListener {

	private final TelaPrincipal telaPrincipal;
	
	public AbrirTelaMarcosAction(TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
		
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		TelaMarcosSistema telaMarcosSistema = new TelaMarcosSistema(telaPrincipal);
		telaMarcosSistema.setVisible(true);
		// Everything is removed first, so after the add below the container holds only this
		// screen.
		telaPrincipal.getConteinerTela().removeAll();
		telaPrincipal.getConteinerTela().add(telaMarcosSistema, BorderLayout.CENTER);
		telaPrincipal.getConteinerTela().updateUI();
	}

}
