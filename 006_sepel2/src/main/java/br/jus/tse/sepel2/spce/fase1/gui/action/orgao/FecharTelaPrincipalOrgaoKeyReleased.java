/*
 * Lets ENTER on the focused close button trigger FecharTelaPrincipalOrgaoAction, building a new
 * one on each qualifying key release.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

public class FecharTelaPrincipalOrgaoKeyReleased extends KeyAdapter{

    private TelaPrincipal telaPrincipal;

    public FecharTelaPrincipalOrgaoKeyReleased(TelaPrincipal telaPrincipal){
        this.telaPrincipal = telaPrincipal;
    }

    @Override
    public void keyReleased(KeyEvent evt) {
        // Executa a ação com ENTER no botão em foco, apenas no Windows.
        if ("Windows".contains(PrestadorSession.getSistemaOperacional()) && evt.getKeyCode() == KeyEvent.VK_ENTER
                && ((JButton) evt.getSource()).hasFocus()) {
            // The check passes only when the session's system name is a substring of "Windows",
            // and the cast requires the listener to sit on a JButton. actionPerformed receives
            // null, since it ignores its event.
            FecharTelaPrincipalOrgaoAction fecharTelaPrincipalOrgaoAction = new FecharTelaPrincipalOrgaoAction(telaPrincipal);
            fecharTelaPrincipalOrgaoAction.actionPerformed(null);
        }
    }

}
