/*
 * Opens the asset-disposal dialog for the commercialization screen. It gets the dialog through
 * getInstance, binds the screen's data into it and updates the alienate button label. These steps
 * run before setVisible, so the data and label are in place when the dialog is shown.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.TelaAlienacaoBensBind;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EditarAlienacaoAction implements ActionListener {
    
	private TelaComercializacaoEvento telaComercializacaoEvento;

	public EditarAlienacaoAction(TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}
	
	public void actionPerformed(ActionEvent e) {
		TelaAlienacaoBens telaAlienacaoBens = TelaAlienacaoBens.getInstance(telaComercializacaoEvento);
		TelaAlienacaoBensBind.bind(telaComercializacaoEvento, telaAlienacaoBens);
		telaAlienacaoBens.alterarLabelBtnAlienar();
		telaAlienacaoBens.setVisible(true);
	}
}
