/*
 * Copies the campaign-surplus account selected on the search screen into the surplus accounts
 * screen, then closes the search screen. Unlike the electoral selection, no reconciliation is
 * looked up, and nothing here catches exceptions.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancariasSobras;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaPesquisaContasBancariasSobras;
import br.jus.tse.sepel2.spce.fase1.gui.bind.contasbancarias.TelaContasBancariasSobrasBind;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SelecionarContaBancariaSobrasAction implements ActionListener {

	private TelaContasBancariasSobras telaContasBancariasSobras;

	private TelaPesquisaContasBancariasSobras telaPesquisaContasBancarias;

	/**
	 * Construtor padrão.
	 */
	public SelecionarContaBancariaSobrasAction(
			TelaContasBancariasSobras telaContasBancariasSobras,
			TelaPesquisaContasBancariasSobras telaPesquisaContasBancarias) {
		super();
		this.telaContasBancariasSobras = telaContasBancariasSobras;
		this.telaPesquisaContasBancarias = telaPesquisaContasBancarias;
	}

	public void actionPerformed(ActionEvent e) {
		// The selected row is cast to ContaBancaria. An exception from the cast or the bind
		// propagates, and dispose is then not reached.
		ContaBancaria contaBancaria = (ContaBancaria) telaPesquisaContasBancarias
				.gettblContasBancarias().getLinhaSelecionada();

		TelaContasBancariasSobrasBind.bind(this.telaContasBancariasSobras,
				contaBancaria);

		// Closes the search screen only after the account has been bound.
		telaPesquisaContasBancarias.dispose();
	}
}
