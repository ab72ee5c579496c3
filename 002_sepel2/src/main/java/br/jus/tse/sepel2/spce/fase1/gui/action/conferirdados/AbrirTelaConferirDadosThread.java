/*
 * Builds the data-check screen and swaps it into the main window's content container, then closes
 * the progress dialog. The dialog must be set with setDialogoProgressBar before the thread starts,
 * because run uses it on both the normal and the error path.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.conferirdados;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.conferirdados.TelaConferirDados;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.BorderLayout;

class AbrirTelaConferirDadosThread extends Thread {


	private final TelaPrincipal telaPrincipal;
	private DialogoProgressBar dialogoProgressBar;

	public AbrirTelaConferirDadosThread(final TelaPrincipal telaPrincipal) {
		super();
		this.telaPrincipal = telaPrincipal;
	}

	@Override
	public void run() {

		try {

			final TelaConferirDados telaConferirDados = new TelaConferirDados(this.telaPrincipal);
			telaConferirDados.setVisible(true);
			// Clearing the container first leaves the new screen as its only content, placed in
			// the CENTER region.
			this.telaPrincipal.getConteinerTela().removeAll();
			this.telaPrincipal.getConteinerTela().add(telaConferirDados, BorderLayout.CENTER);
			this.telaPrincipal.getConteinerTela().updateUI();

			this.dialogoProgressBar.getProgressBar().setValue(100);
			this.dialogoProgressBar.dispose();

		} catch (final Exception ex) {
			// On any failure the dialog is closed before the error message appears, and the
			// exception is logged. The finally block then pauses this thread for 2000 ms whether
			// or not those steps succeeded.
			try {
				this.dialogoProgressBar.dispose();
				TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
				PrestadorSession.getSpceLogger().errorLog((TelaSelecionarModulo.class), null, ex);
			} finally {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					PrestadorSession.getSpceLogger().errorLog((TelaSelecionarModulo.class), null, e);
				}
			}
		}




	}

	public DialogoProgressBar getDialogoProgressBar() {
		return dialogoProgressBar;
	}


	public void setDialogoProgressBar(final DialogoProgressBar dialogoProgressBar) {
		this.dialogoProgressBar = dialogoProgressBar;
	}

}
