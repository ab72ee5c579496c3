/*
 * Shows the resource-movement screen inside the main window by replacing whatever the main
 * window's content container currently holds.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.movimentacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.TelaMovimentacaoRecurso;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaMovimentacaoAction implements ActionListener {
	
	private TelaPrincipal telaPrincipal;

	public AbrirTelaMovimentacaoAction(TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}

	public void actionPerformed(ActionEvent ae) {

		TelaMovimentacaoRecurso telaMovimentacaoRecurso = new TelaMovimentacaoRecurso(telaPrincipal);
		telaMovimentacaoRecurso.setVisible(true);

		// removeAll runs first so the previous screen is not left next to the new one; updateUI
		// then refreshes the container after the swap.
		telaPrincipal.getConteinerTela().removeAll();
		telaPrincipal.getConteinerTela().add(telaMovimentacaoRecurso, BorderLayout.CENTER);
		telaPrincipal.getConteinerTela().updateUI();
	}
}
