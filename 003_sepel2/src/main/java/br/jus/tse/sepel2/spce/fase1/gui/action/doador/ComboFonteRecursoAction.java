/*
 * Item listener on a funding-source combo. Choosing either public-fund option swaps in the
 * candidate/committee donor panel through AddPnlDadosDoadorCandComiteAction.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.doador;

import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

public class ComboFonteRecursoAction implements ItemListener {

	private final JComboBox comboBox;
	private final PnlDoadorCandComite pnlDoadorCandComite;
	
	public ComboFonteRecursoAction(JComboBox comboBox, PnlDoadorCandComite pnlDoadorCandComite) {
		this.comboBox = comboBox;
		this.pnlDoadorCandComite = pnlDoadorCandComite;
	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
	    // The event type is not checked: the combo's current selection decides. Comparing with the
	    // constants first keeps a null selection from throwing.
	    String obj = ((String)comboBox.getSelectedItem());
	    
	    if ("Fundo Partidário".equals(obj)  || "Fundo Especial de Financiamento de Campanha".equals(obj)) {
	    	AddPnlDadosDoadorCandComiteAction.execute(pnlDoadorCandComite);  	    	
	    } else if ("Outros Recursos".equals(obj)) {
	    	
	    }
	}
}
