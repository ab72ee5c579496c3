package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * {@code AbrirDialogoRestaurarBackup} é uma classe do pacote gui.apresentacao que contém o métodos necessários para 
 * para Abrir o diálogo JFileChooser que será utilizado para informar de onde será recuperado o backup do sistema. 
 * Cria a visualização em diálogo e representa a notificação sobre o progresso realizado.
 * Utiliza a thread RestaurarBackup.
 */

class AbrirDialogoRestaurarBackup{

    private TelaSelecionarModulo telaSelecionarModulo;
    public AbrirDialogoRestaurarBackup(TelaSelecionarModulo telaSelecionarModulo){
        this.telaSelecionarModulo = telaSelecionarModulo;
    }

    public void run(){

        // Asks for confirmation first, because a restore replaces every existing prestação de
        // contas. The chooser does not open unless the user agrees.
        StringBuilder msg = new StringBuilder();
        msg.append("Ao restaurar uma cópia de segurança, o sistema substituirá todas as prestações de contas existentes.\n");
        msg.append("Certifique-se de que é exatamente esta operação que deseja realizar.\n\n");
        msg.append("Confirma a restauração e substituição de todas as prestações de contas existentes?");
        int resposta = JOptionPane.showConfirmDialog(null, msg, "Confirmação", JOptionPane.YES_NO_OPTION);

        // 0 is JOptionPane.YES_OPTION. Choosing No or closing the dialog cancels the restore.
        if(resposta == 0){
            JFileChooser fileChooser = new JFileChooser();
            // The restore takes the backup file itself, not a folder.
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setDialogTitle("Selecione o arquivo gerado");
            fileChooser.setVisible(true);

            int option = fileChooser.showOpenDialog(telaSelecionarModulo);
            
            if(option == JFileChooser.APPROVE_OPTION){
                DialogoProgressBar dialogoProgressBar = new DialogoProgressBar(null, true);
                RestaurarBackup restaurarBackup = new RestaurarBackup(fileChooser);
                // The worker disposes this dialog on both outcomes, so it must be set before the
                // worker runs.
                restaurarBackup.setDialogoProgressBar(dialogoProgressBar);
                dialogoProgressBar.setThread(restaurarBackup);
                //inicia o progress bar
                dialogoProgressBar.execute();
                dialogoProgressBar.setVisible(true);
            }
        }

    }

}
