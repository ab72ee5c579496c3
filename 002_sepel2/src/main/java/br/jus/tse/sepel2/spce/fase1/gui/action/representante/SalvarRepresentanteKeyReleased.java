/*
 * Lets the Enter key trigger the save button. It fires only when the session's operating-system
 * string is contained in "Windows", the key is Enter, and the source button has focus.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.representante;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaRepresentantes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

public class SalvarRepresentanteKeyReleased extends KeyAdapter {

    private final TelaRepresentantes telaAdmFinanceiro;

    public SalvarRepresentanteKeyReleased(TelaRepresentantes telaAdmFinanceiro) {
        this.telaAdmFinanceiro = telaAdmFinanceiro;
    }

    @Override
    public void keyReleased(KeyEvent evt) {
        // A new SalvarRepresentanteAction, with its own bind helper, is created for every key
        // release that passes the check. The source must be a JButton for the cast to succeed.
        if ("Windows".contains(PrestadorSession.getSistemaOperacional()) &&
                evt.getKeyCode() == KeyEvent.VK_ENTER &&
                ((JButton)evt.getSource()).hasFocus()) {
            (new SalvarRepresentanteAction(telaAdmFinanceiro)).actionPerformed(null);
        }
    }
}
