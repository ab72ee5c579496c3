/*
 * Worker thread that imports an accountability file chosen in the passed JFileChooser. run checks
 * that the file exists, passes it through ValidaPrestacaoConta.load along with its own name, and
 * hands the File returned by load to AplicacaoGeracaoEntregaPrestacao for import. The progress
 * dialog must be set beforehand, since every path ends by disposing it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoGeracaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;
import br.jus.tse.sepel2.spce.fase1.gui.util.ValidaPrestacaoConta;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class ImportarPrestacaoConta extends Thread {

    private DialogoProgressBar dialogoProgressBar;
    private final JFileChooser fileChooser;

    public ImportarPrestacaoConta(JFileChooser fileChooser) {
        this.fileChooser = fileChooser;
    }

    @Override
    public void run() {
        try {
            AplicacaoGeracaoEntregaPrestacao aplicacao = ServiceLocatorSingleton
                    .getInstance().getServico(
                            AplicacaoGeracaoEntregaPrestacao.class);
            ValidaPrestacaoConta validaPrestacaoConta = new ValidaPrestacaoConta();

            File arquivoImportacao = fileChooser.getSelectedFile();

            // A missing file becomes a Sepel2Exception whose message includes the path, so it
            // reaches the user through the catch below like any service error.
            if(!arquivoImportacao.exists()){
                throw new Sepel2Exception("Arquivo não existe! Favor selecionar um arquivo válido! \n " + arquivoImportacao);
            }
            File prestacaoConta = validaPrestacaoConta.load(arquivoImportacao, arquivoImportacao.getName() );

            // The file imported is the one load returned, not necessarily the one the user picked.
            aplicacao.importarEntregaPrestacao(prestacaoConta);
            dialogoProgressBar.getProgressBar().setValue(100);
            dialogoProgressBar.dispose();
            JOptionPane.showMessageDialog(null, "Prestação de contas importada com sucesso.");

        } catch (Exception ex) {
			// The inner try keeps logging going if showing the message throws; the inner catch
			// still logs the original exception ex, not ex1.
			try {
				TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
				PrestadorSession.getSpceLogger().errorLog(
						ImportarPrestacaoConta.class, null, ex);
			} catch (Exception ex1) {
				PrestadorSession.getSpceLogger().errorLog(
						ImportarPrestacaoConta.class, null, ex);
			}
		} finally {
            dialogoProgressBar.dispose();
        }
	}


    public DialogoProgressBar getDialogoProgressBar() {
        return dialogoProgressBar;
    }


    public void setDialogoProgressBar(DialogoProgressBar dialogoProgressBar) {
        this.dialogoProgressBar = dialogoProgressBar;
    }
}
