/*
 * Double-click listener for the council-person list: on a click count of 2 it builds a new
 * SelecionarPessoaConselhoAction for the same list screen and runs it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaConselho;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * DoubleClickTabela para TelaListaPessoaConselho
 */
public class SelecionarPessoaConselhoTabelaMouseClicked extends MouseAdapter {

    private final TelaListaPessoaConselho telaListaPessoaConselho;
    private final boolean ehAdvogado;

    public SelecionarPessoaConselhoTabelaMouseClicked(
            final TelaListaPessoaConselho telaListaPessoaConselho,
            final boolean ehAdvogado) {
        this.telaListaPessoaConselho = telaListaPessoaConselho;
        this.ehAdvogado = ehAdvogado;
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        if (e.getClickCount() == 2) {
            SelecionarPessoaConselhoAction selecionarDoacaoAction = 
                    new SelecionarPessoaConselhoAction(telaListaPessoaConselho);
            // Passing null is possible because the action never reads its event argument.
            selecionarDoacaoAction.actionPerformed(null);
        }
    }
}
