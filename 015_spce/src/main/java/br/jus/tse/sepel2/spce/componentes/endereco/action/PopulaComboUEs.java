/*
 * Stateless wrapper that loads a caller-supplied Ue list into a combo, only swapping the argument
 * order for the inherited PopulaCombo.populate.
 */
package br.jus.tse.sepel2.spce.componentes.endereco.action;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;

import java.util.List;

import javax.swing.JComboBox;

public class PopulaComboUEs extends PopulaCombo<Ue> {

	public PopulaComboUEs() {
		super();
	}

	public void populate(JComboBox comboUF, List<Ue> ueList) {
		super.populate(ueList, comboUF);
	}
}
