/*
 * Asks for confirmation over the main window and ends the JVM with status 0 only on Yes. Choosing
 * No or closing the prompt leaves the program running.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comum;

import br.jus.tse.sepel2.spce.fase1.gui.session.NFESession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class SairSistemaAction  implements ActionListener{

	public void actionPerformed(ActionEvent e) {
		int opcao = JOptionPane.showConfirmDialog(NFESession.getTelaPrincipal(),"Confirma sa\u00edda do sistema?", "Confirma\u00e7\u00e3o", JOptionPane.YES_NO_OPTION);
		if(opcao == JOptionPane.YES_OPTION){
			    System.exit(0);
		}
    }
}
