/*
 * Replaces whatever the main window's content container holds with a freshly built
 * TelaSobreSistema panel in the CENTER position, then refreshes the container so the change shows.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.ajuda;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.ajuda.TelaSobreSistema;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaSobreAction implements ActionListener {
	
	private final TelaPrincipal telaPrincipal;
	
	public AbrirTelaSobreAction(TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		TelaSobreSistema telaSobreSistema = new TelaSobreSistema(telaPrincipal);
		telaSobreSistema.setVisible(true);
		// Removing everything first leaves the about panel as the only child of the container.
		telaPrincipal.getConteinerTela().removeAll();
		telaPrincipal.getConteinerTela().add(telaSobreSistema, BorderLayout.CENTER);
		telaPrincipal.getConteinerTela().updateUI();
	}
	
}
