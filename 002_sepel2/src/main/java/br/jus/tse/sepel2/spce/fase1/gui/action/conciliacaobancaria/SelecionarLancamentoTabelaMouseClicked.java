/*
 * Copies the table row a user clicks in the bank reconciliation panel into that panel's editing
 * fields. On each click the selected row is cast to DebitoCredito, and its description and value
 * fill the two text fields. The entry is then stored on the panel with setDebitoCredito, and the
 * delete-entry button is enabled.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.conciliacaobancaria;

import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.DebitoCredito;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.conciliacaobancaria.PnlConciliacaoBancaria;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarLancamentoTabelaMouseClicked extends MouseAdapter {
	
	private final PnlConciliacaoBancaria pnlConciliacaoBancaria ;

	public SelecionarLancamentoTabelaMouseClicked(final PnlConciliacaoBancaria pnlConciliacaoBancaria) {
		super();
		this.pnlConciliacaoBancaria = pnlConciliacaoBancaria;
	}

	@Override
	public void mouseClicked(final MouseEvent e) {
		DebitoCredito debitoCredito = (DebitoCredito) pnlConciliacaoBancaria.gettblLancamentos()
				.getLinhaSelecionada();
		
		pnlConciliacaoBancaria.getTxtDescricao().setText(debitoCredito.getDescricao());
		pnlConciliacaoBancaria.getTxtValorLancamento().setText(debitoCredito.getValor());
		pnlConciliacaoBancaria.setDebitoCredito(debitoCredito);
		
		// Habilita o botão de excluir lançamento
		pnlConciliacaoBancaria.getBtnExcluirLancamento().setEnabled(true);
	}
}
