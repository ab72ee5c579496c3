/*
 * Runs LimpaCamposAction with a null event when Enter is released on the focused clear button,
 * under the same OS-name test as the delete key handler.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.admfinanceiro;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.admfinanceiro.TelaAdmFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

public class LimpaCamposKeyReleased extends KeyAdapter {

    private TelaAdmFinanceiro telaAdmFinanceiro;
    
    public LimpaCamposKeyReleased(TelaAdmFinanceiro telaAdmFinanceiro){
        this.telaAdmFinanceiro = telaAdmFinanceiro;
    }

    public void keyReleased(KeyEvent evt) {
        // Same substring test: "Windows" passes but "Windows 7" does not. A source that is not a
        // JButton makes the cast throw.
        if ("Windows".contains(PrestadorSession.getSistemaOperacional()) && evt.getKeyCode() == KeyEvent.VK_ENTER
                && ((JButton)evt.getSource()).hasFocus() ) {
            new LimpaCamposAction(this.telaAdmFinanceiro).actionPerformed(null);
        }
    }
}
