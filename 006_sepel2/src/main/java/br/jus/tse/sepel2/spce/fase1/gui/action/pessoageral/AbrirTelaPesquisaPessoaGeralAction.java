package br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaPessoaGeral;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Classe criada para abrir a tela de pesquisa de pessoa geral.
 * 
 *
 */
public class AbrirTelaPesquisaPessoaGeralAction implements ActionListener {

    /**
     * Instancia da tela de pessoa geral.
     */
    private TelaPessoaGeral telaPessoaGeral;

    /**
     * Construtor.
     * @param telaPessoaGeral instancia da tela de pessoa geral.
     */
    public AbrirTelaPesquisaPessoaGeralAction(TelaPessoaGeral telaPessoaGeral) {
        this.telaPessoaGeral = telaPessoaGeral;
    }

    /**
     * Método chamado quando o evento de click da tela for disparado.
     */
    public void actionPerformed(ActionEvent e) {
        // The list window receives the person screen so that a row picked there can be loaded back
        // into it. A new list is built on every click.
        TelaListaPessoaGeral telaListaPessoaGeral = new TelaListaPessoaGeral(telaPessoaGeral, null, true);
        telaListaPessoaGeral.setVisible(true);
    }

}
