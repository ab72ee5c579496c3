/*
 * Lets the user pick a single file and runs the internet-donation import on it behind a progress
 * dialog owned by the main window. Cancelling or closing the chooser does nothing.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;

import javax.swing.JFileChooser;

/**
 * Classe que abre caixa de diálogo para importação de doações pela internet.
 */
class AbrirDialogoImportacaoDoacaoInternet {

	private final TelaPrincipal telaPrincipal;

	public AbrirDialogoImportacaoDoacaoInternet(final TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}

	public void run(){

		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setDialogTitle("Selecione o arquivo a importar");
		fileChooser.setVisible(true);

		int option = fileChooser.showOpenDialog(this.telaPrincipal);

		if (option == JFileChooser.APPROVE_OPTION) {
			DialogoProgressBar dialogoProgressBar = new DialogoProgressBar(
					this.telaPrincipal, true, "Importar Doações Pela Internet");

			ImportaDoacoesInternet importaDoacoesInternet = new ImportaDoacoesInternet(fileChooser);
			importaDoacoesInternet.setDialogoProgressBar(dialogoProgressBar);
			// The importer and the dialog reference each other: the importer is given the dialog,
			// and the dialog is given the importer as the thread it runs.
			dialogoProgressBar.setThread(importaDoacoesInternet);

			dialogoProgressBar.execute();
			dialogoProgressBar.setVisible(true);
		}
	}
}
