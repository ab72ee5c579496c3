/*
 * Worker thread that imports internet donations from the file selected in the passed JFileChooser,
 * using AplicacaoReceita from the service locator. The progress dialog must be set before run. run
 * fills the bar, closes the dialog and then reports success or failure in a message box.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class ImportaDoacoesInternet extends Thread {

	private DialogoProgressBar dialogoProgressBar;
	private final JFileChooser fileChooser;

    public ImportaDoacoesInternet(JFileChooser fileChooser) {
        this.fileChooser = fileChooser;
    }

    @Override
    public void run() {
        try {
            AplicacaoReceita aplicacaoReceita = ServiceLocatorSingleton
                    .getInstance().getServico(AplicacaoReceita.class);

            // The donations are attached to PrestadorSession's current prestador as it stands at
            // the moment the thread runs.
            aplicacaoReceita.importarDoacoesInternet(fileChooser.getSelectedFile(), PrestadorSession.getPrestadorContaAtual());
            dialogoProgressBar.getProgressBar().setValue(100);
            dialogoProgressBar.dispose();

            JOptionPane.showMessageDialog(null,
                    "Importação concluída com sucesso.");
        } catch (Sepel2RuntimeException | ServicoNaoLocalizadoException | HeadlessException ex) {
            // There is no finally here, so each path closes the dialog itself: the success path
            // above, and this catch, which covers only the three listed exception types. The error
            // is logged under TelaPrincipal.
            dialogoProgressBar.dispose();
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
            PrestadorSession.getSpceLogger().errorLog(TelaPrincipal.class, null, ex);
		}

	}

	public DialogoProgressBar getDialogoProgressBar() {
		return dialogoProgressBar;
	}

	public void setDialogoProgressBar(DialogoProgressBar dialogoProgressBar) {
		this.dialogoProgressBar = dialogoProgressBar;
	}
}
