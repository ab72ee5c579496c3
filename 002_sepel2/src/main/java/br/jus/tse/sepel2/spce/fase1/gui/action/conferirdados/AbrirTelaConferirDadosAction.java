/*
 * Opens the data-check screen behind a progress dialog. The action builds a DialogoProgressBar and
 * an AbrirTelaConferirDadosThread and links them to each other before anything starts.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.conferirdados;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaConferirDadosAction implements ActionListener {
    
    private final TelaPrincipal telaPrincipal;

    public AbrirTelaConferirDadosAction(final TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }
    
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(final ActionEvent ae) {
    	
		// Each click creates a fresh dialog and thread. The thread is linked to the dialog in both
		// directions before execute, because the thread's run method disposes this same dialog on
		// both the normal and the error path.
		final DialogoProgressBar dialogoProgressBar = new DialogoProgressBar(null, true);
        final AbrirTelaConferirDadosThread abrirTelaConferirDadosThread = new AbrirTelaConferirDadosThread(this.telaPrincipal);
        abrirTelaConferirDadosThread.setDialogoProgressBar(dialogoProgressBar);
        dialogoProgressBar.setThread(abrirTelaConferirDadosThread);
        dialogoProgressBar.execute();
        dialogoProgressBar.setVisible(true);
	}
}
