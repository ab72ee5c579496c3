/*
 * Turns a double-click in the donation search table into a selection. It reuses
 * SelecionarAplicacaoFinanceiraAction, which loads the chosen row into the financial-investment
 * screen and closes the search dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.aplicacaofinanceira.TelaAplicacaoFinanceira;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaPesquisaDoacoes;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarAplicacaoFinanceiraTabelaMouseClicked extends MouseAdapter {

    private TelaPesquisaDoacoes telaPesquisaDoacoes;
    private TelaAplicacaoFinanceira telaAplicacaoFinanceira;

    public SelecionarAplicacaoFinanceiraTabelaMouseClicked(final TelaAplicacaoFinanceira telaAplicacaoFinanceira,
            final TelaPesquisaDoacoes telaPesquisaDoacoes) {
        this.telaAplicacaoFinanceira = telaAplicacaoFinanceira;
        this.telaPesquisaDoacoes = telaPesquisaDoacoes;
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        // Single clicks only move the table selection. A click count of exactly 2 commits it. A
        // later click in the same burst reports a count of 3, so it is ignored.
        if (e.getClickCount() == 2) {
            final SelecionarAplicacaoFinanceiraAction selecionarDoacaoAction = new SelecionarAplicacaoFinanceiraAction(
                    this.telaAplicacaoFinanceira, this.telaPesquisaDoacoes);
            selecionarDoacaoAction.actionPerformed(null);
        }
    }
}
