/*
 * Opens the person search list: each event builds a new TelaListaPessoaGeral tied to the person
 * screen given at construction and to the main window kept in PrestadorSession, then shows it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaPesquisaPessoaGeralAction implements ActionListener {

    private final TelaPessoaGeral telaPessoaGeral;

    public AbrirTelaPesquisaPessoaGeralAction(TelaPessoaGeral telaPessoaGeral) {
        super();
        this.telaPessoaGeral = telaPessoaGeral;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A new list is created on every event, so nothing from an earlier search is reused.
        TelaListaPessoaGeral telaListaPessoaGeral = new TelaListaPessoaGeral(telaPessoaGeral,
                PrestadorSession.getTelaPrincipal(), true);
        telaListaPessoaGeral.setVisible(true);
    }

}
