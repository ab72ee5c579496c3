/*
 * Runs SelecionarContaBancariaAction when the bank-account search table is double-clicked, passing
 * the main screen and search dialog this handler was built with.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaPesquisaContasBancarias;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarContaBancariaTabelaMouseClicked extends MouseAdapter {

	private final TelaPesquisaContasBancarias telaPesquisaContasBancarias;
	private final TelaContasBancarias telaContasBancarias;

	public SelecionarContaBancariaTabelaMouseClicked(
			TelaContasBancarias telaContasBancarias, TelaPesquisaContasBancarias telaPesquisaContasBancarias) {
		super();
		this.telaContasBancarias = telaContasBancarias;
		this.telaPesquisaContasBancarias = telaPesquisaContasBancarias;
	}

	public void mouseClicked(MouseEvent e) {

		// Only a click count of exactly 2 acts. The action then reads whichever row the table has
		// selected at that moment.
		if(e.getClickCount() == 2){

			SelecionarContaBancariaAction selecionarContaBancariaAction = new SelecionarContaBancariaAction(
					telaContasBancarias, telaPesquisaContasBancarias);
			
			// The null event is safe because the action never reads it. Repository and
			// service-lookup errors are logged inside the action.
			selecionarContaBancariaAction.actionPerformed(null);
		}

	}
}
