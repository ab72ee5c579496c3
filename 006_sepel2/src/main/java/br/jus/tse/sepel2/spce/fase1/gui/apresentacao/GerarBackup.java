package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoGeracaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * {@code GerarBackup} é uma classe do pacote gui.apresentacao que contém o métodos necessários para 
 * para Gerar Backup do sistema. 
 * É criada uma cópia do banco de dados do sistema em uma pasta escolhida pelo usuário.
 * Contém o ProgressBar que permitirá ao usuário acompanhar o processamento da operação.
 */

class GerarBackup extends Thread{

    /**
     * Must be set before run starts, because run calls dispose on it in every path.
     */
    private DialogoProgressBar dialogoProgressBar;
    private JFileChooser fileChooser;

    public GerarBackup(JFileChooser fileChooser){
        this.fileChooser = fileChooser;
    }

    /**
     * Progress goes straight to 100 once gerarBackup returns. There are no intermediate steps.
     */
    public void run(){
        try {
            AplicacaoGeracaoEntregaPrestacao aplicacao = (AplicacaoGeracaoEntregaPrestacao) ServiceLocatorSingleton.
                    getInstance().
                    getServico(AplicacaoGeracaoEntregaPrestacao.class);
            // The absolute path of the chosen folder is the backup destination.
            aplicacao.gerarBackup( this.fileChooser.getSelectedFile().getAbsoluteFile() );
            this.dialogoProgressBar.getProgressBar().setValue(100);
            this.dialogoProgressBar.dispose();
            JOptionPane.showMessageDialog(null, "Arquivo de segurança gerado com sucesso.");
        } catch (Exception ex) {
            // The progress dialog is closed before the error message so the two do not overlap.
            this.dialogoProgressBar.dispose();
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
            Logger.getLogger(TelaPrincipal.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            // The database server is closed and started again whether the backup succeeded or
            // failed.
            AplicacaoGeracaoEntregaPrestacao.fecharServidorBancoDados();
            AplicacaoGeracaoEntregaPrestacao.iniciarServidorBancoDados();
        }

    }

    public DialogoProgressBar getDialogoProgressBar() {
        return dialogoProgressBar;
    }

    public void setDialogoProgressBar(DialogoProgressBar dialogoProgressBar) {
        this.dialogoProgressBar = dialogoProgressBar;
    }


}
