/*
 * Key listener meant for a JButton, since it casts the event source. The Enter check runs only
 * when the session's system name is contained in the text "Windows".
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao;

import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

public class ExcluirQualificacaoKeyReleased extends KeyAdapter {

	public void keyReleased(final KeyEvent evt) {

		if ("Windows".contains(PrestadorSession.getSistemaOperacional())) {
			if (evt.getKeyCode() == KeyEvent.VK_ENTER && ((JButton) evt.getSource()).hasFocus()) {
				return;
			}
		}
	}
}
