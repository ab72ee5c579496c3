/*
 * Abstract base for report listeners that holds the prestador a report is built for, fixed at
 * construction and exposed through getPrestador.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.awt.event.ActionListener;

public abstract class RelatorioBaseActionListener implements ActionListener {

	private final Prestador prestador;
	
	public RelatorioBaseActionListener(Prestador prestador) {
		this.prestador = prestador;
	}

	public Prestador getPrestador() {
		return this.prestador;
	}	
}
