/*
 * Background thread that writes a backup into the folder selected in a JFileChooser and reports
 * the result. run() calls CopiaSegurancaHelper.gerarBackup with the chooser's absolute selection,
 * sets the progress bar to 100, closes the progress dialog and shows a success message. A
 * Sepel2Exception or HeadlessException is shown to the user and logged. setDialogoProgressBar must
 * be called before start, since run() uses the dialog on every path.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.backup;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.CopiaSegurancaHelper;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class GerarBackup extends Thread {

	/**
	 * Set by the caller after construction; the finally block disposes it whether generation
	 * succeeds or fails.
	 */
	private DialogoProgressBar dialogoProgressBar;

	private final JFileChooser fileChooser;

	/**
	 * Cria a tarefa que gera o backup
	 * 
	 * @param fileChooser
	 */
	public GerarBackup(JFileChooser fileChooser) {
		this.fileChooser = fileChooser;
	}

	@Override
	public void run() {
		try {
			// getAbsoluteFile resolves a relative selection against the working directory before
			// the helper receives it.
			CopiaSegurancaHelper.gerarBackup(fileChooser.getSelectedFile().getAbsoluteFile());
			this.dialogoProgressBar.getProgressBar().setValue(100);
			this.dialogoProgressBar.dispose();
			JOptionPane.showMessageDialog(this.dialogoProgressBar, "Arquivo de segurança gerado com sucesso.");

		} catch (Sepel2Exception | HeadlessException ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
			// The error is logged under TelaSelecionarModulo, the screen that starts this task.
			PrestadorSession.getSpceLogger().errorLog(TelaSelecionarModulo.class, null, ex);
		} finally {
			this.dialogoProgressBar.dispose();
		}

	}

	/**
	 *
	 * @return retorna dialogoProgressBar
	 */
	public DialogoProgressBar getDialogoProgressBar() {
		return dialogoProgressBar;
	}

	/**
	 *
	 * @param dialogoProgressBar altera o valor dialogoProgressBar
	 */
	public void setDialogoProgressBar(DialogoProgressBar dialogoProgressBar) {
		this.dialogoProgressBar = dialogoProgressBar;
	}

}
