/*
 * Takes the row chosen in the donation search dialog as a Receita and loads it into the
 * financial-investment screen. The dialog is then closed.
 * SelecionarAplicacaoFinanceiraTabelaMouseClicked reaches this by calling actionPerformed(null).
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.aplicacaofinanceira.TelaAplicacaoFinanceira;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaPesquisaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.aplicacaofinanceira.TelaAplicacaoFinanceiraBind;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SelecionarAplicacaoFinanceiraAction implements ActionListener {

    private TelaPesquisaDoacoes telaPesquisaDoacoes;
    private TelaAplicacaoFinanceira telaAplicacaoFinanceira;

    public SelecionarAplicacaoFinanceiraAction(final TelaAplicacaoFinanceira telaAplicacaoFinanceira, final TelaPesquisaDoacoes telaPesquisaDoacoes) {
        this.telaAplicacaoFinanceira = telaAplicacaoFinanceira;
        this.telaPesquisaDoacoes = telaPesquisaDoacoes;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {

        Receita aplicacaoFinanceira = (Receita) this.telaPesquisaDoacoes.getTblDoacoes().getLinhaSelecionada();
        // The receipt is stored on the screen before binding, so the screen holds the same object
        // whose values the bind step shows.
        telaAplicacaoFinanceira.setReceita(aplicacaoFinanceira);
        TelaAplicacaoFinanceiraBind.execute(telaAplicacaoFinanceira, aplicacaoFinanceira);
        // The search dialog is closed only after the values are copied, since the selected row is
        // read from its table.
        this.telaPesquisaDoacoes.dispose();
    }
}
