/*
 * Asks the user for a destination folder and, on approval, runs GerarBackup on a thread handed to
 * a progress dialog; the chooser itself is passed along, and the worker reads the chosen folder
 * from it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;

import javax.swing.JFileChooser;

class AbrirDialogoGerarBackup {

	private final TelaSelecionarModulo telaSelecionarModulo;

	public AbrirDialogoGerarBackup(TelaSelecionarModulo telaSelecionarModulo) {
		this.telaSelecionarModulo = telaSelecionarModulo;
	}

	public void run() {

		JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fileChooser.setApproveButtonText("Salvar");
        fileChooser.setDialogTitle("Selecione a pasta de destino");
        fileChooser.setVisible(true);
        int option = fileChooser.showOpenDialog(telaSelecionarModulo);
        // A cancel or error result from the chooser ends here without creating the dialog or the
        // worker.
        if (option == JFileChooser.APPROVE_OPTION) {

            DialogoProgressBar dialogoProgressBar = new DialogoProgressBar(null, true);

            GerarBackup gerarBackup = new  GerarBackup(fileChooser);
            gerarBackup.setDialogoProgressBar(dialogoProgressBar);

            // execute is called before setVisible; the worker disposes the dialog itself when it
            // finishes.
            dialogoProgressBar.setThread(gerarBackup);

            dialogoProgressBar.execute();
            dialogoProgressBar.setVisible(true);
        }
	}
}
