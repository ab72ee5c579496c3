/*
 * Lets a double click on the search results pick a row. When a mouse click reports a click count
 * of exactly 2, it builds a SelecionarAplicacaoFinanceiraAction for the same screen and dialog and
 * runs it with a null event.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.aplicacaofinanceira.TelaAplicacaoFinanceira;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaPesquisaDoacoes;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarAplicacaoFinanceiraTabelaMouseClicked extends MouseAdapter {

    private final TelaPesquisaDoacoes telaPesquisaDoacoes;
	private final TelaAplicacaoFinanceira telaAplicacaoFinanceira;

    public SelecionarAplicacaoFinanceiraTabelaMouseClicked(TelaAplicacaoFinanceira telaAplicacaoFinanceira, TelaPesquisaDoacoes telaPesquisaDoacoes) {
		this.telaAplicacaoFinanceira = telaAplicacaoFinanceira;
        this.telaPesquisaDoacoes = telaPesquisaDoacoes;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Single clicks do nothing here, and because the test is for equality, a triple click
        // reporting a count of 3 is ignored as well.
        if (e.getClickCount() == 2) {
            SelecionarAplicacaoFinanceiraAction selecionarDoacaoAction = new SelecionarAplicacaoFinanceiraAction(telaAplicacaoFinanceira, telaPesquisaDoacoes);
            selecionarDoacaoAction.actionPerformed(null);
        }
    }
}
