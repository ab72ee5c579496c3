/*
 * Switches the main window's content area to the reports screen, after rolling back the session's
 * current prestador.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos.TelaDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AbrirTelaDemostrativosAction implements ActionListener {
	
	private final TelaPrincipal telaPrincipal;	
	
	public AbrirTelaDemostrativosAction(TelaPrincipal telaPrincipal) {
		super();
		this.telaPrincipal = telaPrincipal;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		try {
			// Rollback failures, runtime ones included, are only logged at SEVERE, so the reports
			// screen opens even when the rollback fails.
			PrestadorSession.rollbackPrestadorContaAtual();
		} catch (RuntimeException | RepositorioException | AplicacaoException ex) {
			Logger.getLogger(AbrirTelaDemostrativosAction.class.getName()).log(Level.SEVERE, null, ex);
		}
				
		TelaDemonstrativos telaDemonstrativos = new TelaDemonstrativos(telaPrincipal);

		telaDemonstrativos.setVisible(true);
		// The container is emptied before the new screen is added in the Center region. updateUI
		// is then called on it so the swap is reflected.
		telaPrincipal.getConteinerTela().removeAll();
		telaPrincipal.getConteinerTela().add(telaDemonstrativos, "Center");
		telaPrincipal.getConteinerTela().updateUI();
	}

}
