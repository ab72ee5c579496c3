/*
 * Lists the page numbers 1 to totalPaginas in the go-to-page combo.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

/**
 * Ação responsável pela lógica de popular o combo de página
 * 
 */
public class PopularComboIrParaPaginaAction extends PopulaCombo<Integer> {
	private final float totalPaginas;

	public PopularComboIrParaPaginaAction(final float totalPaginas) {
		this.totalPaginas = totalPaginas;
	}
	
	public void populate(final JComboBox comboPagina){
		final List<Integer> paginas = new ArrayList<>();
		// Comparing an int with the float total keeps whole pages only: a total of 3.0 gives 1, 2,
		// 3; 2.5 gives 1, 2; and 0 gives an empty list.
		for(int i = 1; i <= totalPaginas; i++) {
			paginas.add(i);
		}
		super.populate(paginas, comboPagina);
	}
}
