package br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaPessoaGeral;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Classe criada para abrir a tela de pessoa geral quando ocorre um evento de click do menu. 
 * 
 *
 */
public class AbrirTelaPessoaGeralAction implements ActionListener {

    /**
     * Instancia da tela principal.
     */
    private TelaPrincipal telaPrincipal;

    /**
     * Construtor.
     * @param telaPrincipal instancia da tela principal.
     */
    public AbrirTelaPessoaGeralAction(TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

    /**
     * Método chamado quando o evento de click do menu for disparado.
     */
    public void actionPerformed(ActionEvent e) {
        // A new screen is created on every click, so anything typed in an earlier one is
        // discarded.
        TelaPessoaGeral telaPessoaGeral = new TelaPessoaGeral(telaPrincipal);
        telaPessoaGeral.setVisible(true);
        // The container is emptied before adding, so only this screen occupies the center area;
        // updateUI then repaints the swapped content.
        telaPrincipal.getConteinerTela().removeAll();
        telaPrincipal.getConteinerTela().add(telaPessoaGeral, BorderLayout.CENTER);
        telaPrincipal.getConteinerTela().updateUI();
    }

}
