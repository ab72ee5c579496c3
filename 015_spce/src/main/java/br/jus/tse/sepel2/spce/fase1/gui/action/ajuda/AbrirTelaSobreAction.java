/*
 * Each time the action fires, shows the About screen in a new dialog owned by the main frame. The
 * TelaSobreSistema panel is added to the dialog. The dialog is then sized with pack, centered by
 * CentralizarTela and made visible.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.ajuda;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.ajuda.TelaSobreSistema;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class AbrirTelaSobreAction implements ActionListener {
	
	private final JFrame telaPrincipal;
	
	public AbrirTelaSobreAction(JFrame telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		JDialog dialog = new JDialog(this.telaPrincipal, "Sobre");
		dialog.setLayout(new BorderLayout());
		TelaSobreSistema telaSobreSistema = new TelaSobreSistema(this.telaPrincipal);
		dialog.add(telaSobreSistema);
		// Sizing comes before centering, so the dialog's final size is set when CentralizarTela
		// places it.
		dialog.pack();
		CentralizarTela.execute(dialog);
		dialog.setVisible(true);
	}

}
