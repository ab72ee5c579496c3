package br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaPessoaGeral;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Evento disparado ao se clicar sobre a tabela da lista de pessoaGeral.
 * 
 *
 */
public class SelecionarPessoaGeralTabelaMouseClicked extends MouseAdapter  {
    
    /**
     * Instancia da lista de pessoaGeral.
     */
    private TelaListaPessoaGeral telaListaPessoaGeral;
    
    /**
     * Instancia da tela de pessoa geral.
     */
    private TelaPessoaGeral telaPessoaGeral;
    
    /**
     * Construtor.
     * @param telaPessoaGeral instancia da tela de pessoa geral
     * @param telaListaPessoaGeral instancia da lista de pessoaGeral.
     */
    public SelecionarPessoaGeralTabelaMouseClicked(TelaPessoaGeral telaPessoaGeral, TelaListaPessoaGeral telaListaPessoaGeral){
        this.telaPessoaGeral = telaPessoaGeral;
        this.telaListaPessoaGeral = telaListaPessoaGeral;
    }
    
    /**
     * Método chamado quando ocorre o evento de clique da tabela.
     */
    public void mouseClicked(MouseEvent e) {
        // A third rapid click reports a count of 3, so a double or triple click selects only once.
        if(e.getClickCount() == 2){
            SelecionarPessoaGeralAction selecionarPessoaGeralAction = new SelecionarPessoaGeralAction(telaPessoaGeral, telaListaPessoaGeral);
            // A null event is passed; the selection action never reads it.
            selecionarPessoaGeralAction.actionPerformed(null);
        }
    }

}
