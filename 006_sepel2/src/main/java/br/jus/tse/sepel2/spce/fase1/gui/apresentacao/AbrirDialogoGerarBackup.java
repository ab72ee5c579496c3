package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;

import javax.swing.JFileChooser;

/**
 * {@code AbrirDialogoGerarBackup} é uma classe do pacote gui.apresentacao que contém o métodos necessários para 
 * para Abrir o diálogo JFileChooser que será utilizado para informar onde será salvo o backup do sistema. 
 * Cria a visualização em diálogo e representa a notificação sobre o progresso realizado.
 * Utiliza a thread GerarBackup.   
 */

class AbrirDialogoGerarBackup{

    private TelaSelecionarModulo telaSelecionarModulo;
    public AbrirDialogoGerarBackup(TelaSelecionarModulo telaSelecionarModulo){
        this.telaSelecionarModulo = telaSelecionarModulo;
    }

    public void run(){
        JFileChooser fileChooser = new JFileChooser();
        // Only folders can be picked, because the worker passes the chosen folder to gerarBackup
        // as the backup destination.
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fileChooser.setApproveButtonText("Salvar");
        fileChooser.setDialogTitle("Selecione a pasta de destino");
        fileChooser.setVisible(true);

        int option = fileChooser.showOpenDialog(telaSelecionarModulo);

        // Cancelling or closing the chooser generates no backup.
        if(option == JFileChooser.APPROVE_OPTION){
            DialogoProgressBar dialogoProgressBar = new DialogoProgressBar(null, true);
            GerarBackup gerarBackup = new GerarBackup(fileChooser);
            // The worker must hold the dialog before it starts, since it disposes the dialog on
            // both success and failure.
            gerarBackup.setDialogoProgressBar(dialogoProgressBar);
            dialogoProgressBar.setThread(gerarBackup);
            //inicia o progress bar
            dialogoProgressBar.execute();
            dialogoProgressBar.setVisible(true);
        }
    }

}
