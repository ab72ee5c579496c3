/*
 * Fills the go-to-page combo with the Integer page numbers from 1 up to the page total given at
 * construction.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

public class PopularComboIrParaPaginaAction extends PopulaCombo<Integer> {

	private float totalPaginas;
	
	public PopularComboIrParaPaginaAction(float totalPaginas) {
		this.totalPaginas = totalPaginas;
	}
	
	public void populate(JComboBox comboPagina) {
		List<Integer> paginas = new ArrayList<Integer>();
		// The int counter is compared with a float: a total of 3.0 gives 1,2,3; a total of 2.5
		// gives 1,2; zero or less gives an empty list.
		for (int i = 1; i <= totalPaginas; i++) {
			paginas.add(i);
		}
		super.populate(paginas, comboPagina);
	}

}
