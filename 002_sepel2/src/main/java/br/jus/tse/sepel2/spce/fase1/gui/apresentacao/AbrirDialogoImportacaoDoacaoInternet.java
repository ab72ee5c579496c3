/*
 * Lets the user pick one file of internet donations and imports it in the background. The approved
 * chooser goes to an ImportaDoacoesInternet thread, which the progress dialog receives through
 * setThread before execute and setVisible are called.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;

import javax.swing.JFileChooser;

class AbrirDialogoImportacaoDoacaoInternet {

	private final TelaPrincipal telaPrincipal;

    public AbrirDialogoImportacaoDoacaoInternet(TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}

	public void run() {
    	JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogTitle("Selecione o arquivo a importar");
        fileChooser.setVisible(true);
        int option = fileChooser.showOpenDialog(telaPrincipal);
        if (option == JFileChooser.APPROVE_OPTION) {

            // Unlike the backup and restore dialogs, this one is given telaPrincipal as its owner
            // rather than null.
            DialogoProgressBar dialogoProgressBar = new DialogoProgressBar(telaPrincipal, true);
            ImportaDoacoesInternet importaDoacoesInternet = new  ImportaDoacoesInternet(fileChooser);
            importaDoacoesInternet.setDialogoProgressBar(dialogoProgressBar);

            dialogoProgressBar.setThread(importaDoacoesInternet);

            dialogoProgressBar.execute();
            dialogoProgressBar.setVisible(true);
        }
	}
}
