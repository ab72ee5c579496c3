/*
 * Swaps a new TelaContasBancarias into the main screen's content container on each click. The new
 * screen is kept in a field, so callers can reach it afterwards through getTelaContasBancarias.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ação que abre a tela com os campos para cadastro de conta bancária.
 *
 */
public class AbrirTelaContasBancariasAction implements ActionListener {
	
	/**
	 * This is null until the first actionPerformed, and each later click replaces it with a newly
	 * built screen.
	 */
	private TelaContasBancarias telaContasBancarias;
	private TelaPrincipal telaPrincipal;
	
	public AbrirTelaContasBancariasAction(TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		 telaContasBancarias = new TelaContasBancarias(telaPrincipal);
		 telaContasBancarias.setVisible(true);
		 telaPrincipal.getConteinerTela().removeAll();
		 telaPrincipal.getConteinerTela().add(telaContasBancarias, BorderLayout.CENTER);
		 telaPrincipal.getConteinerTela().updateUI();
		 // Focus is requested last, after the screen is added to the container, so the bank combo
		 // is already in the displayed hierarchy when it asks for focus.
		 telaContasBancarias.getCbxBanco().grabFocus();
	}
	
	public TelaContasBancarias getTelaContasBancarias() {
		return telaContasBancarias;
	}
}
