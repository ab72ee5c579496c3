/*
 * Clears the commercialization screen through LimpaCamposAction when Enter is released on a
 * focused button and the session OS value is a substring of "Windows".
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

public class LimpaCamposKeyRelseased extends KeyAdapter {
	private final TelaComercializacaoEvento telaComercializacaoEvento;

	public LimpaCamposKeyRelseased(TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}

	@Override
	public void keyReleased(KeyEvent evt) {
		if ("Windows".contains(PrestadorSession.getSistemaOperacional())) {
			// A non-JButton source fails the cast; LimpaCamposAction ignores the null event.
			if (evt.getKeyCode() == KeyEvent.VK_ENTER && ((JButton) evt.getSource()).hasFocus()) {
				new LimpaCamposAction(this.telaComercializacaoEvento).actionPerformed(null);
			}
		}
	}
}
