/*
 * Shows a new TelaContasBancariasSobras in the main screen's content container and replaces what
 * was there. It keeps no reference to the screen and moves no focus.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancariasSobras;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaContasBancariasSobrasAction implements ActionListener {

	private TelaPrincipal telaPrincipal;
	
	public AbrirTelaContasBancariasSobrasAction(TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		TelaContasBancariasSobras telaContasBancariasSobras = new TelaContasBancariasSobras(telaPrincipal);
		telaContasBancariasSobras.setVisible(true);
		 // Calling removeAll before add leaves the new screen as the container's only child, and
		 // updateUI then redraws it.
		 telaPrincipal.getConteinerTela().removeAll();
		 telaPrincipal.getConteinerTela().add(telaContasBancariasSobras, BorderLayout.CENTER);
		 telaPrincipal.getConteinerTela().updateUI();
	}

}
