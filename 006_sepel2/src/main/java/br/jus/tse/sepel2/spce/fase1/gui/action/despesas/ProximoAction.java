/*
 * Moves the search screen's page combo one page forward when its button fires, but only while the
 * next page does not pass the total shown in the total-pages label.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaPesquisaDespesa;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ProximoAction implements ActionListener {

	private TelaPesquisaDespesa telaPesquisaDespesa;

	public ProximoAction(TelaPesquisaDespesa telaPesquisaDespesa) {
		this.telaPesquisaDespesa = telaPesquisaDespesa;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object pagina = telaPesquisaDespesa.getPnlNavegacaoTabela().getCbxPagina().getSelectedItem();
		// A blank or non-Integer selection makes the action do nothing.
		if (pagina instanceof Integer) {
			int intPagina = ((Integer) pagina).intValue();
			int proximaPagina = intPagina + 1;
			// Parses the label text that PreencheListaDespesaAction writes; any non-numeric text
			// makes the parse throw.
			int totalPagina = Integer.valueOf(telaPesquisaDespesa.getPnlNavegacaoTabela().getLblTotalPagina().getText());
			// Example: on page 2 of 3 the combo moves to 3; on page 3 of 3 nothing changes.
			if (proximaPagina <= totalPagina) {
				telaPesquisaDespesa.getPnlNavegacaoTabela().getCbxPagina().setSelectedItem(proximaPagina);
			}
		}
	}

}
