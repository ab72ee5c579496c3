/*
 * Runs the asset-disposal action when Enter is released on the focused disposal button. It builds
 * an AlienarBemPermanenteAction with the same event and disposal screens.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

/**
 * Tratar o evento de quando o usuário pressiona a tecla ENTER no botão
 * alienar.
 * 
 */
public class AlienarBemPermanenteKeyReleased extends KeyAdapter {

	private TelaComercializacaoEvento telaComercializacaoEvento;

	private TelaAlienacaoBens telaAlienacaoBens;

	public AlienarBemPermanenteKeyReleased(
			TelaComercializacaoEvento telaComercializacaoEvento,
			TelaAlienacaoBens telaAlienacaoBens) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		this.telaAlienacaoBens = telaAlienacaoBens;
	}

	@Override
	public void keyReleased(KeyEvent evt) {
		// The action runs only when the session's OS name is contained in "Windows", the released
		// key is Enter and the source button has focus. The cast means this listener must be
		// attached to a JButton.
		if ("Windows".contains(PrestadorSession
				.getSistemaOperacional())
				&& evt.getKeyCode() == KeyEvent.VK_ENTER
				&& ((JButton) evt.getSource()).hasFocus()) {
			AlienarBemPermanenteAction alienarBemPermAct = new AlienarBemPermanenteAction(
					telaComercializacaoEvento, telaAlienacaoBens);
			// AlienarBemPermanenteAction never reads its event argument and catches its own
			// exceptions, so nothing propagates back into this key handler.
			alienarBemPermAct.actionPerformed(null);
		}
	}
}
