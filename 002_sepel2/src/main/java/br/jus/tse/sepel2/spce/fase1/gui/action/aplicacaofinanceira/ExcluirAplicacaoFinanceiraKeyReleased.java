/*
 * Lets Enter on a focused button trigger deletion. On key release it runs a new
 * ExcluirAplicacaoFinanceiraAction with a null event, but only when the session's operating-system
 * string is contained in "Windows", the key is Enter and the event source, cast to JButton, has
 * focus.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.aplicacaofinanceira.TelaAplicacaoFinanceira;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

public class ExcluirAplicacaoFinanceiraKeyReleased extends KeyAdapter {
    private final TelaAplicacaoFinanceira telaAplicacaoFinanceira;

    public ExcluirAplicacaoFinanceiraKeyReleased(TelaAplicacaoFinanceira telaAplicacaoFinanceira) {
        this.telaAplicacaoFinanceira = telaAplicacaoFinanceira;
    }

    @Override
    public void keyReleased(KeyEvent evt) {
        if ("Windows".contains(PrestadorSession.getSistemaOperacional()) && evt.getKeyCode() == KeyEvent.VK_ENTER && ((JButton) evt.getSource()).hasFocus()) {
            new ExcluirAplicacaoFinanceiraAction(telaAplicacaoFinanceira).actionPerformed(null);
        }
    }
}
