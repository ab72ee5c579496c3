/*
 * Fills the source-of-funds combo with three fixed string entries, without calling any service,
 * through a lazily created shared instance.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;

import javax.swing.JComboBox;

public final class PopularComboFonteRecursoAction extends PopulaCombo<TipoFonteOrigemEnum>{

	private static PopularComboFonteRecursoAction popularComboFonteRecursoAction;

	public static PopularComboFonteRecursoAction getInstance() {
		if (popularComboFonteRecursoAction == null)
			popularComboFonteRecursoAction = new PopularComboFonteRecursoAction();
		return popularComboFonteRecursoAction;
	}
	
	public void populate(JComboBox comboFonteRecurso){
		// The empty first entry is the no-choice option; the entries are Strings, so listeners
		// reading the selection get a String, not an enum value.
		comboFonteRecurso.addItem("");
		comboFonteRecurso.addItem("Fundo partidário");
		comboFonteRecurso.addItem("Outros recursos");
	}
	

}
