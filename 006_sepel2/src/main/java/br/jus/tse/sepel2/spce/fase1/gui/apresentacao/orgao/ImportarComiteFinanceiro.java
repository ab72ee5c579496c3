/*
 * Imports a committee file away from the event thread. It fetches the delivery application service
 * from the service locator, passes the chosen file through ValidaPrestacaoConta.load, and imports
 * the returned file under the session's party directory. On success it sets the bar to 100, closes
 * the dialog and reports success. On failure it closes the dialog, shows the exception message,
 * waits, removes the loaded files and logs. Either way the finally block removes the files, waits
 * two seconds and calls Restart.execute().
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.orgao;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoGeracaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.gui.Restart;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;
import br.jus.tse.sepel2.spce.fase1.gui.util.ValidaPrestacaoConta;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class ImportarComiteFinanceiro extends Thread {

    /**
     * Each use calls getSelectedFile() afresh, so the chooser's selection must stay unchanged
     * until run ends.
     */
    private JFileChooser fileChooser;
    /**
     * Must be set through setDialogoProgressBar before start, because both the success and failure
     * paths dereference it.
     */
    private DialogoProgressBar dialogoProgressBar;

    public ImportarComiteFinanceiro(JFileChooser fileChooser) {
        this.fileChooser = fileChooser;
    }

    @Override
    public void run() {
        ValidaPrestacaoConta validaPrestacaoConta = null;
        try {
            AplicacaoGeracaoEntregaPrestacao aplicacao = (AplicacaoGeracaoEntregaPrestacao) ServiceLocatorSingleton.getInstance().getServico(AplicacaoGeracaoEntregaPrestacao.class);
            File file = fileChooser.getSelectedFile();

            validaPrestacaoConta = new ValidaPrestacaoConta();
            // load takes the selected file and its name and returns the file actually imported,
            // replacing the one read above.
            file = validaPrestacaoConta.load(fileChooser.getSelectedFile(), fileChooser.getSelectedFile().getName());

            aplicacao.importarEntregaPrestacao(file, PrestadorSession.getDiretorioPartidario());
            dialogoProgressBar.getProgressBar().setValue(100);
            dialogoProgressBar.dispose();

            // Comitê Financeiro importado com sucesso.
            JOptionPane.showMessageDialog(null, "Comitê Financeiro importado com sucesso.");
        } catch (Exception ex) {
            try {
                dialogoProgressBar.dispose();
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
                // Pauses two seconds after the error message before the files are removed.
                Thread.sleep(2000);
                validaPrestacaoConta.removeFiles(fileChooser.getSelectedFile(), fileChooser.getSelectedFile().getName());
                Logger.getLogger(ImportarComiteFinanceiro.class.getName()).log(Level.SEVERE, null, ex);
            } catch (Exception ex1) {
                Logger.getLogger(ImportarComiteFinanceiro.class.getName()).log(Level.SEVERE, null, ex1);
            }
        } finally {
            // Cleanup runs after success and failure alike, so a failed import calls removeFiles
            // twice for the same file.
            validaPrestacaoConta.removeFiles(fileChooser.getSelectedFile(), fileChooser.getSelectedFile().getName());
            try {
                Thread.sleep(2000);
                // Restart runs whatever the outcome, two seconds after cleanup.
                Restart.execute();
            } catch (Exception ex) {
                Logger.getLogger(ImportarComiteFinanceiro.class.getName()).log(Level.SEVERE, null, ex);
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
