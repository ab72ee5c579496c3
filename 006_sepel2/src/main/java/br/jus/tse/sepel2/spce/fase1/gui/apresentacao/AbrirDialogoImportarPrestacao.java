package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;

import javax.swing.JFileChooser;

/**
 * {@code AbrirDialogoImportarPrestacao} é uma classe do pacote gui.apresentacao que contém o métodos necessários para 
 * para Abrir o diálogo para Importar Prestação. 
 * Cria a visualização em diálogo e representa a notificação sobre o progresso realizado.
 * Utiliza a thread ImportarPrestacaoConta.  
 */

class AbrirDialogoImportarPrestacao{

    private TelaSelecionarModulo telaSelecionarModulo;
    public AbrirDialogoImportarPrestacao(TelaSelecionarModulo telaSelecionarModulo){
        this.telaSelecionarModulo = telaSelecionarModulo;
    }

    public void run(){
        JFileChooser fileChooser = new JFileChooser();
        // Only one file can be picked. Because a name can be typed, the worker checks that the
        // file exists before validating it.
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogTitle("Selecione o arquivo de prestação de contas.");
        fileChooser.setVisible(true);

        int option = fileChooser.showOpenDialog(telaSelecionarModulo);
   
        // Only an approved selection starts the import; cancelling leaves existing data untouched.
        if(option == JFileChooser.APPROVE_OPTION){
            DialogoProgressBar dialogoProgressBar = new DialogoProgressBar(null, true);
            ImportarPrestacaoConta importarPrestacaoConta = new ImportarPrestacaoConta(fileChooser);
            // The worker disposes the dialog on both outcomes, so it must be set before the worker
            // runs.
            importarPrestacaoConta.setDialogoProgressBar(dialogoProgressBar);
            dialogoProgressBar.setThread(importarPrestacaoConta);
            //inicia o progress bar
            dialogoProgressBar.execute();
            dialogoProgressBar.setVisible(true);
        }
    }

}
