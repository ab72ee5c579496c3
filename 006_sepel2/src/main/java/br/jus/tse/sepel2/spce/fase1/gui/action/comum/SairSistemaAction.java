/*
 * Asks the user to confirm leaving the application and, on Yes, ends the JVM with status 0. The H2
 * server property reader decides which prompt appears. In server mode the prompt warns that no
 * client may still be connected; otherwise it only asks for confirmation.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comum;

import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.H2ServerPropertyReader;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class SairSistemaAction implements ActionListener {
	
	private H2ServerPropertyReader h2ServerPropertyReader;
	
	public SairSistemaAction() {
		this.h2ServerPropertyReader = new H2ServerPropertyReader();
	}
	
	@Override
    public void actionPerformed(ActionEvent e) {
		if(h2ServerPropertyReader.isServidor()) {
			sairModoServidor();
		} else {
			sairModoNormal();
		}
	}

	private void sairModoServidor() throws HeadlessException {
		StringBuilder mensagem = new StringBuilder();
		mensagem.append("O sistema está sendo executado em modo servidor.\n");
		mensagem.append("Certifique-se de que não há nenhum cliente conectado antes de abandonar o sistema.\n");
		mensagem.append("Confirma a saída do sistema?");
		
		// The null parent centres the dialog on the screen. Answering No or closing the dialog
		// returns without exiting, and the application keeps running.
		int resposta = JOptionPane.showConfirmDialog(null, mensagem, "Confirmação", JOptionPane.YES_NO_OPTION);

		if (resposta == JOptionPane.YES_OPTION) {
		    // System.exit stops the whole JVM at once, so no code after this call runs.
		    System.exit(0);
		}
	}

	private void sairModoNormal() throws HeadlessException {
		int opcao = JOptionPane.showConfirmDialog(null, "Confirma saída do sistema?", "Confirmação", JOptionPane.YES_NO_OPTION);
        if (opcao == JOptionPane.YES_OPTION) {
        	System.exit(0);
        }
	}
}
