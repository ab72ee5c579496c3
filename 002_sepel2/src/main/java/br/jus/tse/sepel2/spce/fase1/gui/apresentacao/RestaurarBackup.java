/*
 * Worker thread that restores a backup from the file chosen in the passed JFileChooser, using
 * AplicacaoGeracaoEntregaPrestacao. On success it shows a message and then calls Restart.execute.
 * The progress dialog must be set before run, because every path ends in the finally that disposes
 * it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoGeracaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.gui.Restart;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class RestaurarBackup extends Thread {

    private DialogoProgressBar dialogoProgressBar;
    private final JFileChooser fileChooser;

    public RestaurarBackup(JFileChooser fileChooser) {
        this.fileChooser = fileChooser;
    }

    @Override
    public void run() {
        try {
            AplicacaoGeracaoEntregaPrestacao aplicacao = ServiceLocatorSingleton
                    .getInstance().getServico(
                            AplicacaoGeracaoEntregaPrestacao.class);

            aplicacao.restaurarBackup(fileChooser.getSelectedFile());
            dialogoProgressBar.getProgressBar().setValue(100);
            dialogoProgressBar.dispose();

            JOptionPane.showMessageDialog(null,
                    "Arquivo de segurança restaurado com sucesso.");
            // showMessageDialog blocks until the user closes it, so the restart happens only
            // afterwards.
            Restart.execute();
        } catch (Sepel2RuntimeException | Sepel2Exception
                | InterruptedException | HeadlessException ex) {
            // InterruptedException is a checked exception, so some call in the try declares it.
            // All four listed types get the same show-and-log handling as the broader catch below,
            // plus an early dispose.
            dialogoProgressBar.dispose();
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
            PrestadorSession.getSpceLogger().errorLog(TelaSelecionarModulo.class, null, ex);
        } catch (Exception ex) {
			// Any other exception is shown and logged the same way, relying on the finally to
			// close the dialog.
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
			PrestadorSession.getSpceLogger().errorLog(
					TelaSelecionarModulo.class, null, ex);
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
