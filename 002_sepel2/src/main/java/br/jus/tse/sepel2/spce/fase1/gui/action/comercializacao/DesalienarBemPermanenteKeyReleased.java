/*
 * Lets the Enter key trigger the un-alienation action from a focused button. On key release it
 * checks the session operating system, the key and the focus, then runs
 * DesalienarBemPermanenteAction with both screens.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

public class DesalienarBemPermanenteKeyReleased extends KeyAdapter {
	private final TelaComercializacaoEvento telaComercializacaoEvento;
	private final TelaAlienacaoBens telaAlienacaoBens;

	public DesalienarBemPermanenteKeyReleased(
			TelaComercializacaoEvento telaComercializacaoEvento,
			TelaAlienacaoBens telaAlienacaoBens) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		this.telaAlienacaoBens = telaAlienacaoBens;
	}

	@Override
	public void keyReleased(KeyEvent evt) {
		// Passes only when the session OS value is a substring of "Windows"; a null value makes
		// contains throw NullPointerException.
		if ("Windows".contains(PrestadorSession.getSistemaOperacional())) {
			// The cast requires the listener to be registered on a JButton; any other source
			// throws ClassCastException.
			if (evt.getKeyCode() == KeyEvent.VK_ENTER && ((JButton) evt.getSource()).hasFocus()) {
				new DesalienarBemPermanenteAction(this.telaComercializacaoEvento, this.telaAlienacaoBens).actionPerformed(null);
			}
		}
	}
}
