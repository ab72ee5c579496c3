/*
 * Lets ENTER on the focused button run LimpaCamposQualificacaoComiteAction, which clears the
 * comitê qualification screen and its address panel and then moves focus to the órgão combo.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro.TelaQualificacaoComite;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

public class LimpaCamposQualificacaoComiteKeyReleased extends KeyAdapter{

    private TelaQualificacaoComite telaQualificacaoComite;

    public LimpaCamposQualificacaoComiteKeyReleased(TelaQualificacaoComite telaQualificacaoComite) {
        this.telaQualificacaoComite = telaQualificacaoComite;
    }

    @Override
    public void keyReleased(KeyEvent evt) {
        // Executa a ação com ENTER no botão em foco, apenas no Windows.
        if ("Windows".contains(PrestadorSession.getSistemaOperacional()) && evt.getKeyCode() == KeyEvent.VK_ENTER
                && ((JButton) evt.getSource()).hasFocus()) {
            // Runs only when the session's system name is a substring of "Windows" and the event
            // source is a focused JButton. A fresh action is built on each key release and given
            // null, which it ignores.
            LimpaCamposQualificacaoComiteAction limpaCampos = new LimpaCamposQualificacaoComiteAction(telaQualificacaoComite);
            limpaCampos.actionPerformed(null);
        }
    }
}
