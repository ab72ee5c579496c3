/*
 * Lets Enter on the focused save button run the committee save. Each key release that passes the
 * checks builds a new SalvarQualificacaoComiteAction.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro.TelaQualificacaoComite;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

public class SalvarQualificacaoComiteKeyReleased extends KeyAdapter {

    private TelaQualificacaoComite telaQualificacaoComite;

    public SalvarQualificacaoComiteKeyReleased(TelaQualificacaoComite telaQualificacaoComite) {
        this.telaQualificacaoComite = telaQualificacaoComite;
    }

    @Override
    public void keyReleased(KeyEvent evt) {
        // Passes only when the session's operating system name is contained in "Windows", the key
        // is Enter, and the source button holds focus.
        if ("Windows".contains(PrestadorSession.getSistemaOperacional()) && evt.getKeyCode() == KeyEvent.VK_ENTER && ((JButton) evt.getSource()).hasFocus()) {
            // A null event is enough here, since that actionPerformed never reads its argument.
            new SalvarQualificacaoComiteAction(telaQualificacaoComite).actionPerformed(null);
        }
    }
}
