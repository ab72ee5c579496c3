/*
 * Lets the user pick one file from a chooser owned by the party-direction list screen and, on
 * approval, starts the committee import on a worker thread paired with a progress dialog. The
 * worker gets the chooser itself and reads the selection from it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.orgao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria.TelaListaDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;

import javax.swing.JFileChooser;

class AbrirDialogoImportarComite {

    private TelaListaDirecaoPartidaria telaListaDirecaoPartidaria;

    public AbrirDialogoImportarComite(TelaListaDirecaoPartidaria telaListaDirecaoPartidaria) {
        this.telaListaDirecaoPartidaria = telaListaDirecaoPartidaria;
    }

    public void run() {
        JFileChooser fileChooser = new JFileChooser();
        //permite selecionar somente arquivos
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        fileChooser.setDialogTitle("Selecione o arquivo de Comitê Financeiro.");
        fileChooser.setVisible(true);

        // showOpenDialog blocks until the user approves or cancels; any result other than
        // APPROVE_OPTION imports nothing.
        int option = fileChooser.showOpenDialog(telaListaDirecaoPartidaria);

        if (option == JFileChooser.APPROVE_OPTION) {
            DialogoProgressBar dialogoProgressBar = new DialogoProgressBar(telaListaDirecaoPartidaria, true);
            ImportarComiteFinanceiro importarComiteFinanceiro = new ImportarComiteFinanceiro(fileChooser);
            // The worker fills and disposes this dialog in run, so it must be set before the
            // dialog executes the thread.
            importarComiteFinanceiro.setDialogoProgressBar(dialogoProgressBar);
            dialogoProgressBar.setThread(importarComiteFinanceiro);
            dialogoProgressBar.execute();
            dialogoProgressBar.setVisible(true);
        }
    }
}
