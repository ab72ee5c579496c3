/*
 * Moves the despesa search to the next page by advancing the page combo's selection by one,
 * bounded by the total shown in the page total label.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaPesquisaDespesa;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Classe responsável pela lógica de ir para página seguinte
 * 
 */
public class ProximoAction implements ActionListener {

	private final TelaPesquisaDespesa telaPesquisaDespesa;

	public ProximoAction(final TelaPesquisaDespesa telaPesquisaDespesa) {
		this.telaPesquisaDespesa = telaPesquisaDespesa;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		final Object pagina = this.telaPesquisaDespesa.getPnlNavegacaoTabela().getCbxPagina().getSelectedItem();

		if (pagina instanceof Integer) {
			final int intPagina = (Integer) pagina;
			final int proximaPagina = intPagina + 1;
			// Integer.valueOf throws NumberFormatException if the label does not hold a whole
			// number. With page 3 of 3, proximaPagina is 4 and the selection does not change.
			final int totalPagina = Integer.valueOf(this.telaPesquisaDespesa.getPnlNavegacaoTabela().getLblTotalPagina().getText());

			if (proximaPagina <= totalPagina) {
				this.telaPesquisaDespesa.getPnlNavegacaoTabela().getCbxPagina().setSelectedItem(proximaPagina);
			}
		}
	}

}
