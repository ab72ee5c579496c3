package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;

import javax.swing.JComboBox;

/**
 * Popular o combo de fonte de recursos.
 * 
 */
public final class PopularComboFonteRecursoAction extends
	PopulaCombo<TipoFonteOrigemEnum> {

	/**
	 * @uml.property  name="popularComboFonteRecursoAction"
	 * @uml.associationEnd  
	 */
	private static PopularComboFonteRecursoAction popularComboFonteRecursoAction;

	/**
	 * Singleton. 
	 * @return popular combo fonte recurso
	 */
	public static PopularComboFonteRecursoAction getInstance() {
		if (PopularComboFonteRecursoAction.popularComboFonteRecursoAction == null) {
			PopularComboFonteRecursoAction.popularComboFonteRecursoAction = new PopularComboFonteRecursoAction();
		}
		return PopularComboFonteRecursoAction.popularComboFonteRecursoAction;
	}

	/**
	 * Popular o combo de fonte de recursos.
	 * @param comboFonteRecurso combo para seter os dados
	 */
	public void populate(final JComboBox comboFonteRecurso) {
		// Clearing first keeps repeated calls from duplicating entries.
		comboFonteRecurso.removeAllItems();
		// The blank first entry leaves room for no selection.
		comboFonteRecurso.addItem("");
		// Items are description strings, not enum constants, so getSelectedItem returns a String.
		comboFonteRecurso.addItem(TipoFonteOrigemEnum.FUNDO_PARTIDARIO.getDescricao());
		comboFonteRecurso.addItem(TipoFonteOrigemEnum.OUTROS_RECURSOS.getDescricao());
		comboFonteRecurso.addItem(TipoFonteOrigemEnum.FUNDO_ESPECIAL.getDescricao());
	}
}
