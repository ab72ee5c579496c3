package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;

import javax.swing.JComboBox;

/**
 * Classe responsável por popular o JCombo que contém o tipo do receptor do bem 
 * 
 *
 */
public class PopulaComboTipoReceptor extends PopulaCombo {

	/**
	 * Only person types that are not prestadores are offered as receivers.
	 */
	public void populate(JComboBox comboCargo) {
		super.populate(TipoPessoaEnum.getDescricoesNaoPrestadores(), comboCargo);
	}
}
