/*
 * Closes the party-directorate list window and opens a new module-selection window in its place.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria.TelaListaDirecaoPartidaria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @category ActionListener
 */
public class FecharTelaListaOrgaoAction implements ActionListener {

	private final TelaListaDirecaoPartidaria telaListarDirecaoPartidaria;

	public FecharTelaListaOrgaoAction(final TelaListaDirecaoPartidaria telaListaDirecaoPartidaria) {

		this.telaListarDirecaoPartidaria =  telaListaDirecaoPartidaria;

	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// The list window is disposed before the module screen appears, and a fresh
		// TelaSelecionarModulo is built on each call.
		telaListarDirecaoPartidaria.dispose();
		final TelaSelecionarModulo telaSelecionarModulo = new TelaSelecionarModulo();
        telaSelecionarModulo.setVisible(true);

	}

}
