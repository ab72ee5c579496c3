/*
 * Worker thread that imports internet donations from the file chosen in a JFileChooser into the
 * account owner currently held in PrestadorSession, using the AplicacaoReceita service. The caller
 * must hand over the progress dialog through setDialogoProgressBar before starting the thread,
 * because run disposes it on both the success path and the failure path. Success shows a
 * confirmation, and failure shows the exception message and logs it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * {@code ImportaDoacoesInternet} é uma classe do pacote gui.apresentacao que contém o métodos necessários para 
 * para Importar Doações feitas via Internet.
 * Contém o ProgressBar que permitirá ao usuário acompanhar o processamento da operação.
 */
class ImportaDoacoesInternet extends Thread{

    private DialogoProgressBar dialogoProgressBar;
    /**
     * The selected file is read only when run executes, not when the thread is constructed.
     */
    private JFileChooser fileChooser;

    public ImportaDoacoesInternet(JFileChooser fileChooser){
        this.fileChooser = fileChooser;
    }

    public void run(){
        try {
            AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.
                    getInstance().
                    getServico(AplicacaoReceita.class);
            aplicacaoReceita.importarDoacoesInternet( this.fileChooser.getSelectedFile() , PrestadorSession.getPrestadorContaAtual() );
            // The bar jumps to 100 only after the import returns. No intermediate progress is
            // reported from here.
            this.dialogoProgressBar.getProgressBar().setValue(100);
            this.dialogoProgressBar.dispose();
            JOptionPane.showMessageDialog(null, "Importação concluída com sucesso.");
        } catch (Exception ex) {
            // On both paths the progress dialog is disposed before the message dialog appears, so
            // the dialog does not stay open behind the result.
            this.dialogoProgressBar.dispose();
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
            Logger.getLogger(ImportaDoacoesInternet.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    public DialogoProgressBar getDialogoProgressBar() {
        return dialogoProgressBar;
    }

    public void setDialogoProgressBar(DialogoProgressBar dialogoProgressBar) {
        this.dialogoProgressBar = dialogoProgressBar;
    }


}
