package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.arquivo.util.ZipUtils;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoGeracaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.gui.Restart;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;
import br.jus.tse.sepel2.spce.fase1.gui.util.ValidaPrestacaoConta;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * {@code ImportarPrestacaoConta} é uma classe do pacote gui.apresentacao que contém o métodos necessários para 
 * para Importar Prestação de Contas. 
 * Contém o ProgressBar que permitirá ao usuário acompanhar o processamento da operação.
 */

class ImportarPrestacaoConta extends Thread{

    /**
     * Must be set before run starts, because run calls dispose on it in every path.
     */
    private DialogoProgressBar dialogoProgressBar;
    private JFileChooser fileChooser;

    public ImportarPrestacaoConta(final JFileChooser fileChooser){
        this.fileChooser = fileChooser;
    }

    public void run(){
        ValidaPrestacaoConta validaPrestacaoConta = null;
        // Becomes true only after the success message. Any exception leaves it false, so the
        // program restarts only after a complete import.
        boolean podeReiniciar = false;
        try {
            AplicacaoGeracaoEntregaPrestacao aplicacao = (AplicacaoGeracaoEntregaPrestacao) ServiceLocatorSingleton.
                    getInstance().
                    getServico(AplicacaoGeracaoEntregaPrestacao.class);

            // Created inside the try so that a failure here follows the same error path as the
            // import.
            validaPrestacaoConta = new ValidaPrestacaoConta();
            // The chooser accepts a typed name, so the file may not exist; that case is rejected
            // below with its path in the message.
            final File arquivoImportacao = this.fileChooser.getSelectedFile();
            //se o arquivo não existir, lançar exceção e informar o usuário
            if(!arquivoImportacao.exists()){
                podeReiniciar = false;
                throw new  Sepel2Exception("Arquivo não existe! Favor selecionar um arquivo válido! \n " + arquivoImportacao);
            }
            //chama metodo de validação passando o arquivo e o nome do arquivo.
            final File prestacaoConta = validaPrestacaoConta.load(arquivoImportacao, arquivoImportacao.getName());
            //chama método de importação da prestação.
            aplicacao.importarEntregaPrestacao( prestacaoConta );
            // Progress goes straight to 100 once the import returns.
            this.dialogoProgressBar.getProgressBar().setValue(100);
            this.dialogoProgressBar.dispose();
            JOptionPane.showMessageDialog(null, "Prestação de contas importada com sucesso.");
            podeReiniciar = true;
        } catch (Exception ex) {
            // A failure while disposing or showing the error is logged here instead of escaping
            // run.
            try {
                this.dialogoProgressBar.dispose();
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
                Logger.getLogger(TelaPrincipal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (Exception ex1) {
                Logger.getLogger(ImportarPrestacaoConta.class.getName()).log(Level.SEVERE, null, ex1);
            }
        }finally{
            //deleta os arquivos da pasta temporaria de importação do sistema.
            try {
                // The temporary import folder is emptied on success and on failure. The path is
                // relative to the working directory. A failed delete is only logged, so the later
                // steps still run.
                ZipUtils.deletarArquivosDoDiretorio("bancodados/importacao/temp");
            } catch (ArquivoException ex) {
                Logger.getLogger(ImportarPrestacaoConta.class.getName()).log(Level.SEVERE, null, ex);
            }

            // Waits 2000 ms after the import. An interruption is only logged, and the steps below
            // still run.
            try {
                //pausa ao final da importacao de arquivos
                Thread.sleep(2000);
            } catch (InterruptedException ex) {
                Logger.getLogger(ImportarPrestacaoConta.class.getName()).log(Level.SEVERE, null, ex);
            }
            //se não atirar exceção, podereiniciar vira true que vai mandar mensagem avisando, e reinicia o sistema.
            if (podeReiniciar) {
                // The user is told about the restart before Restart.execute runs. A failure there
                // is only logged.
                try {
                    JOptionPane.showMessageDialog(null, "O sistema será reiniciado para concluir a importação.");
                    Restart.execute();
                } catch (Exception ex) {
                    Logger.getLogger(ImportarPrestacaoConta.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            //fecha servidor para atualizar as mudanças
            AplicacaoGeracaoEntregaPrestacao.fecharServidorBancoDados();
            //inicia o servidor novamente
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
