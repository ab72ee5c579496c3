/*
 * Keyboard counterpart of LimpaCamposQualificacaoComiteAction: releasing Enter on the focused
 * button under Windows clears the comitê qualification screen.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro.TelaQualificacaoComite;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

/**
 * @category KeyAdapter - TelaQualificacaoComite
 */
public class LimpaCamposQualificacaoComiteKeyReleased extends KeyAdapter {

	private final TelaQualificacaoComite telaQualificacaoComite;

	public LimpaCamposQualificacaoComiteKeyReleased(final TelaQualificacaoComite pTelaQualificacaoComite) {
		telaQualificacaoComite = pTelaQualificacaoComite;
	}

	@Override
	public void keyReleased(final KeyEvent evt) {

		// A new action is built on each key release and called with a null event, which
		// actionPerformed ignores; the JButton cast requires this listener to be on a button.
		if("Windows".contains(PrestadorSession.getSistemaOperacional()) && evt.getKeyCode() == KeyEvent.VK_ENTER && ((JButton)evt.getSource()).hasFocus()) {
			new LimpaCamposQualificacaoComiteAction(telaQualificacaoComite).actionPerformed(null);
		}

	}



}
