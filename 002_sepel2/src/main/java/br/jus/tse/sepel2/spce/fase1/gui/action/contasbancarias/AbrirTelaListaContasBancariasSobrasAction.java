/*
 * Opens the search dialog for the campaign-surplus bank-account screen. Each click builds a new
 * TelaPesquisaContasBancariasSobras from the screen given at construction and the main window from
 * PrestadorSession, then shows it. It mirrors the electoral-account search action, using the
 * surplus screen and dialog types.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancariasSobras;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaPesquisaContasBancariasSobras;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ação para pesquisar conta bancária.
 */
public class AbrirTelaListaContasBancariasSobrasAction implements ActionListener {

    private final TelaContasBancariasSobras telaContasBancariasSobras;
    
    public AbrirTelaListaContasBancariasSobrasAction(final TelaContasBancariasSobras telaContasBancariasSobras) {
        this.telaContasBancariasSobras = telaContasBancariasSobras;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final TelaPesquisaContasBancariasSobras telaPesquisaContasBancarias = new TelaPesquisaContasBancariasSobras(this.telaContasBancariasSobras, PrestadorSession.getTelaPrincipal(), true);
        telaPesquisaContasBancarias.setVisible(true);
    }
}
