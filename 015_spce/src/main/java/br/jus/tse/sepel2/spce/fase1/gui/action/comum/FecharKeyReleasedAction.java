/*
 * Lets the Enter key close a frame by reusing FecharAction. This happens on key release only if
 * the session's operating-system name is contained in "Windows", the key is Enter and the source
 * button has focus.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comum;

import br.jus.tse.sepel2.spce.fase1.gui.session.NFESession;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JFrame;

public class FecharKeyReleasedAction extends KeyAdapter{

	private final JFrame telaPrincipal;
	
	public FecharKeyReleasedAction(JFrame telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}
	
	public void keyReleased(KeyEvent evt) {
		// The event source is cast to JButton, so this listener may only be attached to buttons.
		if("Windows".contains(NFESession.getSistemaOperacional()) && evt.getKeyCode() == KeyEvent.VK_ENTER  && ((JButton)evt.getSource()).hasFocus()){
			new FecharAction(this.telaPrincipal).actionPerformed(null);
		}
	}
}
