package br.jus.tse.sepel2.spce.fase1.gui.action.partido;

import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import javax.swing.JComboBox;

/**
 * Realiza a população do componente {@link javax.swing.JComboBox} partidos.
 * 
 */
public class PopularComboPartidoAction extends PopulaCombo{	
	
	/**
	 * Preenche o combo com a lista de partidos da sessão.
	 * 
	 * @param comboPartido o combo a ser preenchido
	 */
	public void populate(JComboBox comboPartido){		
		// Items come from the session's partido list, so the combo shows whatever that list holds
		// when this is called.
		super.populate(PrestadorSession.getPartidoList(), comboPartido);		
	}
	
	
	
}
