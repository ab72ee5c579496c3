/*
 * Opens the bank-account search dialog for the electoral accounts screen. Each click builds a new
 * TelaPesquisaContasBancarias from the screen held since construction and the main window taken
 * from PrestadorSession, then makes it visible.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaPesquisaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ação para pesquisar conta bancária.
 */
public class AbrirTelaListaContasBancariasAction implements ActionListener {

    private final TelaContasBancarias telaContasBancarias;
    
    public AbrirTelaListaContasBancariasAction(final TelaContasBancarias telaContasBancarias) {
        this.telaContasBancarias = telaContasBancarias;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final TelaPesquisaContasBancarias telaPesquisaContasBancarias = new TelaPesquisaContasBancarias(this.telaContasBancarias, PrestadorSession.getTelaPrincipal(), true);
        telaPesquisaContasBancarias.setVisible(true);
    }
}
