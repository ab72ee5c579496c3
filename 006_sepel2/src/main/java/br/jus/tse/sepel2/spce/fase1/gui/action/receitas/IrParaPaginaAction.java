/*
 * Fills a page-number combo through PopulaCombo, passing null as the inherited populate's first
 * argument.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;

import javax.swing.JComboBox;

public class IrParaPaginaAction extends PopulaCombo<Integer> {

    public IrParaPaginaAction() {
    }

    public void populate(JComboBox comboPagina) {
        super.populate(null, comboPagina);
    }
}
