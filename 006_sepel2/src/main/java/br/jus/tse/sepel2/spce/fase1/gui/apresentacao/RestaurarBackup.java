package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoGeracaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.gui.Restart;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * {@code RestaurarBackup} é uma classe do pacote gui.apresentacao que contém o métodos necessários para 
 * para Restaurar o Backup do sistema.
 * Os dados recuperados, substituem os já existentes.
 * Contém o ProgressBar que permitirá ao usuário acompanhar o processamento da operação.
 * Cria a visualização em diálogo e representa a notificação sobre o progresso realizado.
 */

class RestaurarBackup extends Thread{

    /**
     * Must be set before run starts, because run calls dispose on it in every path.
     */
    private DialogoProgressBar dialogoProgressBar;
    private JFileChooser fileChooser;

    public RestaurarBackup(JFileChooser fileChooser){
        this.fileChooser = fileChooser;
    }

    public void run(){
        // Becomes true only after the success message, so a failed restore never triggers a
        // restart.
        boolean podeReiniciar = false;
        try {
            AplicacaoGeracaoEntregaPrestacao aplicacao = (AplicacaoGeracaoEntregaPrestacao) ServiceLocatorSingleton.
                    getInstance().
                    getServico(AplicacaoGeracaoEntregaPrestacao.class);
            // The selected file is passed unchanged. Existing data is replaced by its contents.
            aplicacao.restaurarBackup( this.fileChooser.getSelectedFile() );
            this.dialogoProgressBar.getProgressBar().setValue(100);
            this.dialogoProgressBar.dispose();
            JOptionPane.showMessageDialog(null, "Arquivo de segurança restaurado com sucesso.");
            podeReiniciar = true;
        } catch (Exception ex) {
            // The progress dialog is closed before the error message so the two do not overlap.
            this.dialogoProgressBar.dispose();
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
            Logger.getLogger(TelaPrincipal.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            // Unlike GerarBackup and ImportarPrestacaoConta, this worker never closes or restarts
            // the database server itself.
            if(podeReiniciar){
                // If Restart.execute fails, the error is only logged, even though the user has
                // already been told the system will restart.
                try {
                JOptionPane.showMessageDialog(null, "O sistema será reiniciado para concluir a restauração.");     
                Restart.execute();
                } catch (Exception ex) {
                    Logger.getLogger(ImportarPrestacaoConta.class.getName()).log(Level.SEVERE, null, ex);
                }               
            }
        }
    }

    public DialogoProgressBar getDialogoProgressBar() {
        return dialogoProgressBar;
    }

    public void setDialogoProgressBar(DialogoProgressBar dialogoProgressBar) {
        this.dialogoProgressBar = dialogoProgressBar;
    }


}
