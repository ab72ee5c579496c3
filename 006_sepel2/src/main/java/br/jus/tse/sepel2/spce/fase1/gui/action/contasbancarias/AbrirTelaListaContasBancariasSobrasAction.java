/*
 * Opens the search dialog for the Sobras bank accounts over the TelaContasBancariasSobras screen
 * given at construction.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancariasSobras;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaPesquisaContasBancariasSobras;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Abre a tela com a lista de contas bancárias cadastrada.
 *
 */
public class AbrirTelaListaContasBancariasSobrasAction implements ActionListener {
	
	private TelaContasBancariasSobras telaContasBancariasSobras;
	
	public AbrirTelaListaContasBancariasSobrasAction(TelaContasBancariasSobras  telaContasBancariasSobras) {
		this.telaContasBancariasSobras = telaContasBancariasSobras;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The variable's name lacks Sobras, but it holds a TelaPesquisaContasBancariasSobras. A
		// new one is built on each click, so nothing carries over between openings.
		TelaPesquisaContasBancariasSobras telaPesquisaContasBancarias
			= new TelaPesquisaContasBancariasSobras(telaContasBancariasSobras, null, true);
	     telaPesquisaContasBancarias.setVisible(true);
	}

}
