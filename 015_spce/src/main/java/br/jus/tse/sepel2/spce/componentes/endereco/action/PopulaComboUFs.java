/*
 * Loads a Ue list fixed at construction into a UF combo, first emptying the dependent municipality
 * combo so it does not keep entries from an earlier UF.
 */
package br.jus.tse.sepel2.spce.componentes.endereco.action;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;

import java.util.List;

import javax.swing.JComboBox;

public class PopulaComboUFs extends PopulaCombo<Ue> {

	private List<Ue> ueList;

	public PopulaComboUFs(List<Ue> ueList) {
		super();
		this.ueList = ueList;
	}

	public void populate(JComboBox comboUF, JComboBox cbxMunicipio) {
		// A null municipality combo is allowed, and then only the UF combo is filled.
		if (cbxMunicipio != null) {
			cbxMunicipio.removeAllItems();
		}

		super.populate(this.ueList, comboUF);
	}
}
