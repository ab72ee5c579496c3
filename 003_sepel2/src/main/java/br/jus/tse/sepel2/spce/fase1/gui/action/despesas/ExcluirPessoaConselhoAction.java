/*
 * After a Yes confirmation, removes the PessoaConselho selected in the table from the current
 * expense's list, then rebuilds and repaints the table and clears the entry form. On Yes the form
 * is cleared even when there is no expense or list to remove from.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaConselho;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaConselho;
import br.jus.tse.sepel2.spce.fase1.gui.bind.despesas.TelaPessoaConselhoBind;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class ExcluirPessoaConselhoAction implements ActionListener{
    
    private final TelaListaPessoaConselho telaListaPessoaConselho;
    
    public ExcluirPessoaConselhoAction( TelaListaPessoaConselho tela ) {
        telaListaPessoaConselho = tela;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final int resposta = JOptionPane.showConfirmDialog(telaListaPessoaConselho,
            "Confirma a exclusão?", "Confirmação", JOptionPane.YES_NO_OPTION);
        if ( resposta == 0 ) {
            if ( telaListaPessoaConselho.getDespesa() != null && telaListaPessoaConselho.getDespesa().getPessoasConselho() != null ) {
                // The removal works on the expense's own list by object, so the table must be
                // re-initialised afterwards to show the changed list.
                PessoaConselho pessoaConselhoEscolhido = (PessoaConselho) telaListaPessoaConselho.configurarTblPessoa().getLinhaSelecionada();
                telaListaPessoaConselho.getDespesa().getPessoasConselho().remove(pessoaConselhoEscolhido);
                telaListaPessoaConselho.initTblPessoa();
                telaListaPessoaConselho.configurarTblPessoa().updateUI();
            }
            TelaPessoaConselhoBind.clear(telaListaPessoaConselho);
        }
        
    }
}
