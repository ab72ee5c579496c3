/*
 * Runs the disposal action when Enter is released on a focused button. It only does so when the
 * session's operating-system string is contained in "Windows". Each qualifying key release creates
 * a new AlienarBemPermanenteAction with the same two screens.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

/**
 * Event listener de alienação de bens permanentes quando a tecla ENTER é solta
 */
public class AlienarBemPermanenteKeyReleased extends KeyAdapter {

	private final TelaComercializacaoEvento telaComercializacaoEvento;
	private final TelaAlienacaoBens telaAlienacaoBens;

	/**
	 * Construtor
	 * @param telaComercializacaoEvento
	 * @param telaAlienacaoBens
	 */
	public AlienarBemPermanenteKeyReleased(TelaComercializacaoEvento telaComercializacaoEvento, TelaAlienacaoBens telaAlienacaoBens) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		this.telaAlienacaoBens = telaAlienacaoBens;		
	}

	/**
	 * The source is cast to JButton, so this listener must be registered on a button; any other
	 * source would throw ClassCastException.
	 */
	@Override
	public void keyReleased(KeyEvent evt) {
		if ( "Windows".contains(PrestadorSession.getSistemaOperacional()) && 
			 evt.getKeyCode() == KeyEvent.VK_ENTER &&
			 ((JButton)evt.getSource()).hasFocus() ) {

			// Null is passed as the event, which AlienarBemPermanenteAction.actionPerformed does
			// not read.
			new AlienarBemPermanenteAction(this.telaComercializacaoEvento, this.telaAlienacaoBens).actionPerformed(null);
		}
		
	}
	
}
