/*
 * Turns a double click on the administrator list table into the same selection the select action
 * performs.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.admfinanceiro;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.admfinanceiro.TelaAdmFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.admfinanceiro.TelaListaAdmFinanceiro;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarAdmFinanceiroTabelaMouseClicked extends MouseAdapter {

    private TelaListaAdmFinanceiro telaListaAdmFinanceiro;
    private TelaAdmFinanceiro telaAdmFinanceiro;

    public SelecionarAdmFinanceiroTabelaMouseClicked(TelaAdmFinanceiro telaAdmFinanceiro,
                                                     TelaListaAdmFinanceiro telaListaAdmFinanceiro) {
        this.telaAdmFinanceiro = telaAdmFinanceiro;
        this.telaListaAdmFinanceiro = telaListaAdmFinanceiro;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only a click count of exactly 2 acts, so single and triple clicks are ignored. Each
        // double click builds a fresh selection action and runs it with a null event.
        if (e.getClickCount() == 2) {
            SelecionarAdmFinanceiroAction selecionarAdmFinanceiroAction =
                new SelecionarAdmFinanceiroAction(telaAdmFinanceiro, telaListaAdmFinanceiro);
            selecionarAdmFinanceiroAction.actionPerformed(null);
        }
    }
}
