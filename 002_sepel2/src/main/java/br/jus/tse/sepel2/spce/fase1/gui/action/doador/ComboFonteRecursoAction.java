/*
 * Reacts to selection changes of a resource-source combo: choosing "Fundo Partidário" rebuilds the
 * donor area of the given panel through AddPnlDadosDoadorCandComiteAction, and any other value
 * changes nothing.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.doador;

import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

public class ComboFonteRecursoAction implements ItemListener {

	private final JComboBox comboBox;

	private final PnlDoadorCandComite pnlDoadorCandComite;

	public ComboFonteRecursoAction(final JComboBox cbx, final PnlDoadorCandComite pnlDadosDoadorCandComite) {
		this.comboBox = cbx;
		this.pnlDoadorCandComite = pnlDadosDoadorCandComite;
	}

	@Override
	public void itemStateChanged(final ItemEvent e) {
		// The value is read from the combo, not from the event, and cast to String, so the combo's
		// items must be Strings.
		final String obj = (String) comboBox.getSelectedItem();
		if ("Fundo Partid\u00e1rio".equals(obj)) {
			AddPnlDadosDoadorCandComiteAction.execute(pnlDoadorCandComite);
		} else if ("Outros Recursos".equals(obj)) {
		}
	}
}
