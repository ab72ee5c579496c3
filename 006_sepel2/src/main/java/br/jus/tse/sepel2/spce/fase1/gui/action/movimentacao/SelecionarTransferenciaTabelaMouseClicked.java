/*
 * Reacts to a click on the transfer table of a PnlTransferenciaEntreContas: it reads the selected
 * row, stores it on the panel and hands panel and row to TelaMovimentacaoBind.bind.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.movimentacao;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.PnlTransferenciaEntreContas;
import br.jus.tse.sepel2.spce.fase1.gui.bind.movimentacao.TelaMovimentacaoBind;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarTransferenciaTabelaMouseClicked extends MouseAdapter{

    private PnlTransferenciaEntreContas transferenciaEntreContas;

    public SelecionarTransferenciaTabelaMouseClicked(PnlTransferenciaEntreContas pnlFundoCaixa) {
        this.transferenciaEntreContas = pnlFundoCaixa;
    }


    /**
     * Runs on every click, single or double. The cast expects the table to hold
     * MovimentacaoRecurso rows, and the panel receives the object before bind is called.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        // Recupera a movimentação selecionada na tabela
        MovimentacaoRecurso movimentacaoRecurso = (MovimentacaoRecurso)
                transferenciaEntreContas.getTblTransferenciaEntreContas().getLinhaSelecionada();
        // Guarda o objeto no painel
        transferenciaEntreContas.setMovimentacaoRecurso(movimentacaoRecurso);

        TelaMovimentacaoBind.bind(transferenciaEntreContas, movimentacaoRecurso);
    }

}
