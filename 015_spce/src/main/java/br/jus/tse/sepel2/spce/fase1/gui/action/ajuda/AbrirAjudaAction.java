/*
 * Opens a DialogoManualSistema, built with null and true, each time the action fires.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.ajuda;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirAjudaAction implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
		new DialogoManualSistema(null, true).setVisible(true);
	}
}
