/*
 * Clears a municipality combo as soon as it is built and records the UF selected at that moment.
 * itemStateChanged later fills that combo from a list the caller supplies, through the inherited
 * populate.
 */
package br.jus.tse.sepel2.spce.componentes.endereco.action;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;

import java.util.List;

import javax.swing.JComboBox;

public class PopulaComboMunicipios extends PopulaCombo<Ue> {

	private Ue uf;

	private JComboBox cbxMunicipios;

	public PopulaComboMunicipios(final JComboBox cbxUf, final JComboBox cbxMunicipios) {
		this.cbxMunicipios = cbxMunicipios;
		this.cbxMunicipios.removeAllItems();
		// Stays null when the UF combo's selection is null or not a Ue.
		if (cbxUf.getSelectedItem() instanceof Ue) {
			this.uf = (Ue) cbxUf.getSelectedItem();
		}
	}

	public void itemStateChanged(final List<Ue> municipios) {
		super.populate(municipios, this.cbxMunicipios);

	}

	/**
	 * @return the uf
	 */
	public Ue getUf() {
		return this.uf;
	}

}
