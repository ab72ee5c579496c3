/*
 * Disposes the dialog given at construction whenever its action fires. Unlike FecharAction, it
 * does not check the dialog for null.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comum;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

public class FecharTelaListaAction implements ActionListener{

	private final JDialog telaLista;
	
	public FecharTelaListaAction(JDialog telaLista) {
		this.telaLista = telaLista;
	}
	
	public void actionPerformed(ActionEvent e) {
		this.telaLista.dispose();
	}

}
