/*
 * Lets the Enter key fire the administrator save on systems whose session OS name is contained in
 * the literal "Windows".
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.admfinanceiro;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.admfinanceiro.TelaAdmFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

public class SalvarAdmFinanceiroKeyReleased extends KeyAdapter {

    private TelaAdmFinanceiro telaAdmFinanceiro;

    public SalvarAdmFinanceiroKeyReleased(TelaAdmFinanceiro telaAdmFinanceiro) {
        this.telaAdmFinanceiro = telaAdmFinanceiro;
    }

    @Override
    public void keyReleased(KeyEvent evt) {
        if ("Windows".contains(PrestadorSession.getSistemaOperacional())) {
            // Key code 10 is the value of KeyEvent.VK_ENTER. The source is cast to JButton, so
            // this listener must only be attached to buttons; a saving run is started only while
            // that button has focus.
            if (evt.getKeyCode() == 10 && ((JButton) evt.getSource()).hasFocus()) {
                new SalvarAdmFinanceiroAction(telaAdmFinanceiro).actionPerformed(null);
            }
        }
    }
}
