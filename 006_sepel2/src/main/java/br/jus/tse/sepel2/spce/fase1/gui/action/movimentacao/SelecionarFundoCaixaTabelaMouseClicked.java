/*
 * Loads a fund-cash table row for editing: on each mouse click it takes the table's selected row
 * as a MovimentacaoRecurso, stores it on the panel and fills the panel fields from it through
 * TelaMovimentacaoBind.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.movimentacao;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.PnlFundoCaixa;
import br.jus.tse.sepel2.spce.fase1.gui.bind.movimentacao.TelaMovimentacaoBind;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarFundoCaixaTabelaMouseClicked extends MouseAdapter {

    private PnlFundoCaixa pnlFundoCaixa;

    public SelecionarFundoCaixaTabelaMouseClicked(PnlFundoCaixa pnlFundoCaixa) {
        this.pnlFundoCaixa = pnlFundoCaixa;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        MovimentacaoRecurso movimentacaoRecurso = (MovimentacaoRecurso) pnlFundoCaixa.getTblFundoCaixa().getLinhaSelecionada();
        // Stored on the panel first so that a later save or delete acts on this row.
        pnlFundoCaixa.setMovimentacaoRecurso(movimentacaoRecurso);
        TelaMovimentacaoBind.bind(pnlFundoCaixa, movimentacaoRecurso);
    }
}
