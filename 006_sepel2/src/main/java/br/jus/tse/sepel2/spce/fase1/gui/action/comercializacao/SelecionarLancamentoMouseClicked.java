/*
 * Lets a double-click on the lancamento list do the same as the select button. It builds a new
 * SelecionarLancamentoAction from the same three screens and runs it with a null event. Selection
 * checks, field updates and closing the dialog all happen in that action.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaListaLancamentos;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarLancamentoMouseClicked extends MouseAdapter {

    private TelaComercializacaoEvento telaComercializacaoEvento;
    private TelaAlienacaoBens telaAlienacaoBens;
    private TelaListaLancamentos telaListaLancamentos;

    public SelecionarLancamentoMouseClicked(TelaComercializacaoEvento telaComercializacaoEvento, TelaAlienacaoBens telaAlienacaoBens, TelaListaLancamentos telaListaLancamentos) {
        this.telaComercializacaoEvento = telaComercializacaoEvento;
        this.telaListaLancamentos = telaListaLancamentos;
        this.telaAlienacaoBens = telaAlienacaoBens;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only a click count of 2 triggers selection; single clicks just move the table selection.
        if (e.getClickCount() == 2) {
            new SelecionarLancamentoAction(telaComercializacaoEvento, telaAlienacaoBens, telaListaLancamentos).actionPerformed(null);
        }
    }
}
