/*
 * Copies the person in the selected row of the search list into the person screen, then closes the
 * list. The event argument is never read, so callers such as a double-click handler can pass null.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.bind.pessoageral.TelaPessoaGeralBind;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Classe que realiza a seleção de uma pessoa ao clicar duas vezes em uma das linhas da tabela de pesquisa.
 * 
 *
 */
public class SelecionarPessoaGeralAction implements ActionListener {

    private TelaPessoaGeral telaPessoaGeral;
    
    private TelaListaPessoaGeral telaListaPessoaGeral;
    
    public SelecionarPessoaGeralAction(TelaPessoaGeral telaPessoaGeral, TelaListaPessoaGeral telaListaPessoaGeral) {
        this.telaPessoaGeral = telaPessoaGeral;
        this.telaListaPessoaGeral = telaListaPessoaGeral;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The table's rows must hold Pessoa objects for this cast to succeed.
        Pessoa pessoa = (Pessoa) telaListaPessoaGeral.getTblPessoa().getLinhaSelecionada();
        TelaPessoaGeralBind.getInstance().bindTelaPessoaGeral(telaPessoaGeral, pessoa);
        // The list is disposed only after binding, so a failure while binding leaves it open.
        telaListaPessoaGeral.dispose();
    }

}
