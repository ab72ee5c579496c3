/*
 * Replaces the donor area of a PnlDoadorCandComite with a fresh PnlDadosDoadorCandComite that is
 * fixed to the candidate donor type.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.doador;

import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDadosDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;

import java.awt.BorderLayout;

public class AddPnlDadosDoadorCandComiteAction {
	
	public static void execute(PnlDoadorCandComite pnlDoadorCandComite) {
		PnlDadosDoadorCandComite pnlDadosDoadorCandComite = new PnlDadosDoadorCandComite(true, true);
		pnlDadosDoadorCandComite.populaComboCandidatoComite();
		// The listener is registered before the selection below, so that a change to CANDIDATO
		// reaches it and builds the candidate sub-panel. The combo is then disabled so the type
		// cannot change.
		pnlDadosDoadorCandComite.getCbxTipoDoador().addItemListener(new ComboRecursosOutrosCandComiAction(pnlDadosDoadorCandComite.getCbxTipoDoador(), pnlDadosDoadorCandComite));
		pnlDadosDoadorCandComite.getCbxTipoDoador().setSelectedItem(PnlDadosDoadorCandComite.CANDIDATO);
		pnlDadosDoadorCandComite.getCbxTipoDoador().setEnabled(false);
		
		pnlDoadorCandComite.getConteinerDoador().removeAll();
		pnlDoadorCandComite.getConteinerDoador().add(pnlDadosDoadorCandComite, BorderLayout.CENTER);
		pnlDoadorCandComite.getConteinerDoador().updateUI();
	}
}
