/*
 * Builds a new candidate/committee donor-data panel, wires its donor-type combo to
 * ComboRecursosOutrosCandComiAction, preselects CANDIDATO and places the panel alone in the centre
 * of the given panel's donor container.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.doador;

import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDadosDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;

import java.awt.BorderLayout;

public class AddPnlDadosDoadorCandComiteAction {

	public static void execute(final PnlDoadorCandComite pnlDoadorCandComite) {

		final PnlDadosDoadorCandComite pnlDadosDoadorCandComite = new PnlDadosDoadorCandComite(Boolean.TRUE, Boolean.TRUE);
		pnlDadosDoadorCandComite.populaComboCandidatoComite();
		pnlDadosDoadorCandComite.getCbxTipoDoador().addItemListener(new ComboRecursosOutrosCandComiAction(pnlDadosDoadorCandComite.getCbxTipoDoador(), pnlDadosDoadorCandComite));
		// The listener is added before this selection so that, when it changes the combo's current
		// item, it already runs the listener and fills the new panel with the candidate form.
		pnlDadosDoadorCandComite.getCbxTipoDoador().setSelectedItem(PnlDadosDoadorCandComite.CANDIDATO);

		// Clearing first keeps a single donor panel in the container across repeated calls.
		pnlDoadorCandComite.getConteinerDoador().removeAll();
		pnlDoadorCandComite.getConteinerDoador().add(pnlDadosDoadorCandComite, BorderLayout.CENTER);
		pnlDoadorCandComite.getConteinerDoador().updateUI();
	}

}
