package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;

import javax.swing.JFileChooser;

/**
 * {@code AbrirDialogoImportacaoDoacaoInternet} é uma classe do pacote gui.apresentacao que contém o métodos necessários para 
 * para Abrir o diálogo JFileChooser que será utilizado para informar onde estão as doações feitas via internet. 
 * Cria a visualização em diálogo e representa a notificação sobre o progresso realizado.
 * Utiliza a thread ImportaDoacoesInternet.   
 */

class AbrirDialogoImportacaoDoacaoInternet{

    private TelaPrincipal telaPrincipal;
    public AbrirDialogoImportacaoDoacaoInternet(TelaPrincipal telaPrincipal){
        this.telaPrincipal = telaPrincipal;
    }

    public void run(){

        JFileChooser fileChooser = new JFileChooser();
        // Only files can be picked, because the worker passes the selected file itself to
        // importarDoacoesInternet.
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogTitle("Selecione a pasta de destino");
        fileChooser.setVisible(true);

        int option = fileChooser.showOpenDialog(telaPrincipal);

        // Cancelling or closing the chooser imports nothing.
        if(option == JFileChooser.APPROVE_OPTION){
            // Unlike the backup and import dialogs, this progress dialog is owned by the main
            // window.
            DialogoProgressBar dialogoProgressBar = new DialogoProgressBar(telaPrincipal, true);
            ImportaDoacoesInternet importarDoacoesInternet = new ImportaDoacoesInternet(fileChooser);
            // The worker disposes this dialog on both success and failure, so it must be set
            // before the worker runs.
            importarDoacoesInternet.setDialogoProgressBar(dialogoProgressBar);
            dialogoProgressBar.setThread(importarDoacoesInternet);
            //inicia o progress bar
            dialogoProgressBar.execute();
            dialogoProgressBar.setVisible(true);
        }
    }

}
