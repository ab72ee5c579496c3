/*
 * Runs a progress-bar task off the event thread: run refreshes the main screen's container, calls
 * the subclass's executar and then disposes the dialog. If executar throws, the dialog is
 * disposed, the error is shown and logged, and the thread then sleeps for 2000 ms.
 * setDialogoProgressBar must be called before the thread starts, because run disposes that dialog
 * on both paths.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.gerarprestacaoconta;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

abstract class DialogoProgressBarThread extends Thread {

    private final TelaPrincipal telaPrincipal;
    private DialogoProgressBar dialogoProgressBar;

    public DialogoProgressBarThread(final TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

    @Override
    public void run() {
        try {
            this.telaPrincipal.getConteinerTela().updateUI();
            executar();
            this.dialogoProgressBar.dispose();
        } catch (final Exception ex) {
            try {

                // The dialog is disposed before the error message so that the message is not
                // hidden behind it.
                this.dialogoProgressBar.dispose();
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
                PrestadorSession.getSpceLogger().errorLog(TelaSelecionarModulo.class, null, ex);
            } finally {
                try {
                    // The two-second pause happens only after a failure, inside finally, so it
                    // runs even if showing or logging the error throws.
                    Thread.sleep(2000);
                } catch (final InterruptedException e) {
                    PrestadorSession.getSpceLogger().errorLog(TelaSelecionarModulo.class, null, e);
                }
            }
        }
    }

    public abstract void executar();

    public DialogoProgressBar getDialogoProgressBar() {
        return this.dialogoProgressBar;
    }

    public void setDialogoProgressBar(final DialogoProgressBar dialogoProgressBar) {
        this.dialogoProgressBar = dialogoProgressBar;
    }
}
