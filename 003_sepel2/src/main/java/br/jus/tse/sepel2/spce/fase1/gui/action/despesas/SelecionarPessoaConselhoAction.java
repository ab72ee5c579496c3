/*
 * Takes the row selected in the council-person list, stores it on the list screen as the chosen
 * person and binds it through TelaPessoaConselhoBind; with no selection the screen is left
 * unchanged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaConselho;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaConselho;
import br.jus.tse.sepel2.spce.fase1.gui.bind.despesas.TelaPessoaConselhoBind;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action para apoio a {@link SelecionarPessoaConselhoTabelaMouseClicked} 
 */
public class SelecionarPessoaConselhoAction implements ActionListener {

    private final TelaListaPessoaConselho telaListaPessoaConselho;

    public SelecionarPessoaConselhoAction(final TelaListaPessoaConselho telaListaPessoaConselho) {
        this.telaListaPessoaConselho = telaListaPessoaConselho;

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event argument is never read, which lets the double-click listener call this method
        // with null.
        PessoaConselho pessoaConselho = (PessoaConselho)telaListaPessoaConselho.configurarTblPessoa().getLinhaSelecionada();
        
        if (pessoaConselho != null) {
            telaListaPessoaConselho.setPessoaConselhoSelecionada(pessoaConselho);
            TelaPessoaConselhoBind.bind(telaListaPessoaConselho, pessoaConselho);
        }
    }
}
