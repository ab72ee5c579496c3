/*
 * When its action fires, closes the frame given at construction; it does nothing if that frame is
 * null and never reads the event.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comum;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

public class FecharAction implements ActionListener {

	private final JFrame telaPrincipal;
	
	public FecharAction(JFrame telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}

	public void actionPerformed(ActionEvent e) {
		if(this.telaPrincipal != null){
			this.telaPrincipal.dispose();
		}
	}
}
