package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;

import javax.swing.JComboBox;

/**
 * Classe responsável pela lógica de popular o combo de Fonte de recurso.
 * <br><br>
 * Exemplos: Fundo Partidario, Outros Recursos
 * 
 */
public final class PopularComboFonteRecursoAction extends PopulaCombo<TipoFonteOrigemEnum> {
	
	private static PopularComboFonteRecursoAction popularComboFonteRecursoAction;
	
	public static PopularComboFonteRecursoAction getInstance() {
		if (popularComboFonteRecursoAction == null) {
			popularComboFonteRecursoAction = new PopularComboFonteRecursoAction();
		}
		return popularComboFonteRecursoAction;
	}

	/**
	 * Popula o combo de Fonte de Recurso
	 * 
	 * @param comboFonteRecurso
	 */
	public void populate(final JComboBox comboFonteRecurso) {
		// Items are cleared first so repeated calls do not duplicate entries.
		comboFonteRecurso.removeAllItems();
		// The empty first entry allows "no selection". The entries are plain Strings, not
		// TipoFonteOrigemEnum values, so getSelectedItem returns a String.
		comboFonteRecurso.addItem("");
		comboFonteRecurso.addItem("Fundo Partid\u00e1rio");
		comboFonteRecurso.addItem("Outros Recursos");
	}

}
