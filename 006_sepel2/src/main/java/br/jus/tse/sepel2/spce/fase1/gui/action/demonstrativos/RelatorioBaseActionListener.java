/*
 * Base for report listeners that keeps the account holder given at construction; subclasses read
 * it through getPrestador when building their reports.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.awt.event.ActionListener;

public abstract class RelatorioBaseActionListener implements ActionListener {
	
	private Prestador prestador;
	
	public RelatorioBaseActionListener(final Prestador prestador) {
		this.prestador = prestador;
	}

	/**
	 * getPrestador.
	 *
	 * @return prestador
	 */
	public Prestador getPrestador() {
		return prestador;
	}

}
