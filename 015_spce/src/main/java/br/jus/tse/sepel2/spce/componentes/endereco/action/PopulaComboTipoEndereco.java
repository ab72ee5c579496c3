/*
 * Holds a TipoLogradouro list fixed at construction and loads it into whichever combo is passed to
 * populate, using the inherited PopulaCombo logic, so one instance can fill several combos.
 */
package br.jus.tse.sepel2.spce.componentes.endereco.action;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.TipoLogradouro;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;

import java.util.List;

import javax.swing.JComboBox;

public class PopulaComboTipoEndereco extends PopulaCombo<TipoLogradouro> {

	private List<TipoLogradouro> tipoLogradouroList;

	public PopulaComboTipoEndereco(List<TipoLogradouro> tipoLogradouroList) {
		this.tipoLogradouroList = tipoLogradouroList;
	}

	public void populate(JComboBox comboTipoEndereco) {
		super.populate(this.tipoLogradouroList, comboTipoEndereco);
	}

}
