/*
 * Fills the given combo with the person-type descriptions that TipoPessoaEnum lists as
 * non-prestador, using the PopulaCombo routine.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;

import javax.swing.JComboBox;

public class PopulaComboTipoReceptor extends PopulaCombo  {

	public void populate(JComboBox comboCargo) {
		super.populate(TipoPessoaEnum.getDescricoesNaoPrestadores(), comboCargo);
	}
}
