/*
 * Mouse listener for the surplus search table: a double click runs
 * SelecionarContaBancariaSobrasAction, which loads the selected account into the surplus screen
 * and closes the search screen.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancariasSobras;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaPesquisaContasBancariasSobras;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarContaBancariaSobrasTabelaMouseClicked extends
		MouseAdapter {

	private TelaPesquisaContasBancariasSobras telaPesquisaContasBancariasSobras;

	private TelaContasBancariasSobras telaContasBancariasSobras;

	public SelecionarContaBancariaSobrasTabelaMouseClicked(
			TelaContasBancariasSobras telaContasBancariasSobras,
			TelaPesquisaContasBancariasSobras telaPesquisaContasBancariasSobras) {
		super();
		this.telaContasBancariasSobras = telaContasBancariasSobras;
		this.telaPesquisaContasBancariasSobras = telaPesquisaContasBancariasSobras;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Only a click count of exactly 2 triggers the selection; for example, a count of 1 or 3
		// is ignored.
		if (e.getClickCount() == 2) {
			// A new action is built on each double click. The null event is passed because that
			// action's actionPerformed never reads it.
			SelecionarContaBancariaSobrasAction selecionarContaBancariaAction = new SelecionarContaBancariaSobrasAction(
					telaContasBancariasSobras,
					telaPesquisaContasBancariasSobras);

			selecionarContaBancariaAction.actionPerformed(null);
		}
	}
}
