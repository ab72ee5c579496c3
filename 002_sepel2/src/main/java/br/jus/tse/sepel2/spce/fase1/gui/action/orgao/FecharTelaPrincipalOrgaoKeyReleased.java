/*
 * Lets Enter on the main screen's close button run FecharTelaPrincipalOrgaoAction with the same
 * screen and prestador type.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

/**
 * @category KeyAdapter - TelaPrincipal
 */
public class FecharTelaPrincipalOrgaoKeyReleased extends KeyAdapter {

	private final TelaPrincipal telaPrincipal;
	private final TipoPessoaEnum tipoPessoaEnum;

	public FecharTelaPrincipalOrgaoKeyReleased(TelaPrincipal telaPrincipal, TipoPessoaEnum tipoPessoaEnum) {
		this.telaPrincipal = telaPrincipal;
		this.tipoPessoaEnum = tipoPessoaEnum;
	}

	@Override
	public void keyReleased(final KeyEvent evt) {

		// Three conditions must hold: the session's OS name must be contained in "Windows", the
		// key must be Enter, and the JButton source must have focus. A source that is not a button
		// makes the cast throw, and the action receives a null event, which it never reads.
		if("Windows".contains(PrestadorSession.getSistemaOperacional()) && evt.getKeyCode() == KeyEvent.VK_ENTER && ((JButton)evt.getSource()).hasFocus()) {
			new FecharTelaPrincipalOrgaoAction(telaPrincipal, tipoPessoaEnum).actionPerformed(null);
		}

	}



}
