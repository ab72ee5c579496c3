/*
 * Swaps the main window's content area to a new TelaAplicacaoFinanceira screen and gives focus to
 * its DadosBancario combo box. Each invocation builds a fresh screen, so input typed on an earlier
 * one is not carried over.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.aplicacaofinanceira.TelaAplicacaoFinanceira;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaAplicacaoFinanceiraAction implements ActionListener {
	
	/**
	 * Holds the screen built by the latest actionPerformed; it is null until the action has fired
	 * once, and the getter returns it as is.
	 */
	private TelaAplicacaoFinanceira telaAplicFinanceira;
	
	private final TelaPrincipal telaPrincipal;
	
	public AbrirTelaAplicacaoFinanceiraAction(TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {	
		telaAplicFinanceira = new TelaAplicacaoFinanceira(telaPrincipal);
		telaAplicFinanceira.setVisible(true);
		telaPrincipal.getConteinerTela().removeAll();
		telaPrincipal.getConteinerTela().add(telaAplicFinanceira, BorderLayout.CENTER);
		telaPrincipal.getConteinerTela().updateUI();
		telaAplicFinanceira.getCbxDadosBancario().grabFocus();
	}

	public TelaAplicacaoFinanceira getTelaAplicFinanceira() {
		return telaAplicFinanceira;
	}
	
}
