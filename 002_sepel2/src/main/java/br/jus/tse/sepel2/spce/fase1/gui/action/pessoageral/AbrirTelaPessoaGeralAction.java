/*
 * Replaces whatever the main window's content container holds with a new person screen built
 * against the stored main window, places it in the center region and refreshes the container.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaPessoaGeral;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaPessoaGeralAction implements ActionListener {
    
    private final TelaPrincipal telaPrincipal;

    public AbrirTelaPessoaGeralAction(TelaPrincipal telaPrincipal) {
        super();
        this.telaPrincipal = telaPrincipal;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TelaPessoaGeral telaPessoaGeral = new TelaPessoaGeral(telaPrincipal);
        telaPessoaGeral.setVisible(true);
        // Removing first keeps earlier screens from staying in the container next to the new one.
        telaPrincipal.getConteinerTela().removeAll();
        telaPrincipal.getConteinerTela().add(telaPessoaGeral, BorderLayout.CENTER);
        telaPrincipal.getConteinerTela().updateUI();
    }
}
