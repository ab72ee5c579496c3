/*
 * Opens the bank-account search dialog over the TelaContasBancarias screen given at construction.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaPesquisaContasBancarias;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Abre a tela com a lista de contas bancárias cadastrada.
 *
 */
public class AbrirTelaListaContasBancariasAction implements ActionListener {
	
	private TelaContasBancarias telaContasBancarias;
	
	public AbrirTelaListaContasBancariasAction(TelaContasBancarias telaContasBancarias) {
		this.telaContasBancarias = telaContasBancarias;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// A new dialog is built on each click, so the dialog object is never reused between
		// openings. The registration screen is passed as its first argument.
		TelaPesquisaContasBancarias telaPesquisaContasBancarias
			= new TelaPesquisaContasBancarias(telaContasBancarias, null, true);
	     telaPesquisaContasBancarias.setVisible(true);
	}

}
