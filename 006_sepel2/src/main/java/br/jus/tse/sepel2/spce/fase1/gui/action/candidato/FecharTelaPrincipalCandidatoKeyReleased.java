/*
 * Lets Enter, released on a focused button, close the candidate main screen as a click would. It
 * builds a FecharTelaPrincipalCandidatoAction for the stored screen.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.candidato;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

public class FecharTelaPrincipalCandidatoKeyReleased extends KeyAdapter {

    private TelaPrincipal telaPrincipal;

    public FecharTelaPrincipalCandidatoKeyReleased(final TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

    @Override
    public void keyReleased(final KeyEvent evt) {
        // Acts only when the session's operating-system name is a substring of "Windows", the key
        // is Enter and the source button has focus. A source that is not a JButton causes a
        // ClassCastException.
        if ("Windows".contains(PrestadorSession.getSistemaOperacional()) && (evt.getKeyCode() == KeyEvent.VK_ENTER)
                && ((JButton) evt.getSource()).hasFocus()) {
            new FecharTelaPrincipalCandidatoAction(telaPrincipal).actionPerformed(null);
        }
    }
}
