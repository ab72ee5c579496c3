package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

import javax.swing.JComboBox;

/**
 * Classe utilitária para obter a espécie de recurso selecionada em um combo.
 */
public final class EspecieRecursoUtil {
	
	private EspecieRecursoUtil() {
	}
	
	/**
	 * Returns null when nothing is selected or the item is not an EspecieRecurso. The combo itself
	 * must be non-null.
	 */
	public static EspecieRecurso getEspecieRecurso(JComboBox cbxEspecieRecurso) {
		Object obj = cbxEspecieRecurso.getSelectedItem();
		if (obj instanceof EspecieRecurso) {
			return (EspecieRecurso) obj;
		} else {
			return null;
		}
	}

}
