/*
 * Background thread that restores a backup file and then restarts the application. run() calls
 * CopiaSegurancaHelper.restaurarBackup, closes the progress dialog, shows a success message over
 * pai and calls Restart.execute, passing pai when one was given. Failures are only reported with a
 * message. The finally block disposes the progress dialog on every path, so setDialogoProgressBar
 * must be called before start.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.backup;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.CopiaSegurancaHelper;
import br.jus.tse.sepel2.spce.fase1.gui.Restart;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.Component;
import java.awt.HeadlessException;
import java.io.File;

import javax.swing.JOptionPane;

public class RestaurarBackup extends Thread {

	private DialogoProgressBar dialogoProgressBar;

	private final File file;
	
	/**
	 * Optional parent for the success message and the restart; null selects the no-argument
	 * Restart.execute.
	 */
	private final Component pai;
	
	/**
	 * Cria um novo Restaurar Backup
	 * 
	 * @param file
	 */
	public RestaurarBackup(File file) {
		this(file, null);
	}
	
	/**
	 * Cria um novo Restaurar Backup
	 * 
	 * @param file
	 * @param pai
	 */
	public RestaurarBackup(File file, Component pai) {
		this.file = file;
		this.pai = pai;
	}

	@Override
	public void run() {
		try {
			CopiaSegurancaHelper.restaurarBackup(this.file);
			this.dialogoProgressBar.dispose();
			JOptionPane.showMessageDialog(pai, "Arquivo de segurança restaurado com sucesso.");
			// Restart runs only after the success message is closed, because showMessageDialog
			// blocks until then.
			if (pai == null) {
				Restart.execute();
			} else {
				Restart.execute(pai);
			}
		} catch (Sepel2RuntimeException | Sepel2Exception | HeadlessException ex) {
			this.dialogoProgressBar.dispose();
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
		} catch (Exception ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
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
