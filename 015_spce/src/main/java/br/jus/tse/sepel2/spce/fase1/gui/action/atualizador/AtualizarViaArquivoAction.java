/*
 * Installs an update from a file the user picks. If the user approves the chooser, it builds a
 * progress dialog and gives it a worker thread that calls Atualizador.instalarDoZipCipher with the
 * file path, version and key string. It then calls execute and shows the dialog. Errors inside the
 * worker or in this handler reach the user as message dialogs.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.atualizador;

import br.jus.tse.sepel2.arquitetura.atualizador.Atualizador;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.IConguradorBar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

public class AtualizarViaArquivoAction implements ActionListener {

    private final JFrame tela;


    public AtualizarViaArquivoAction(JFrame tela) {
        this.tela = tela;
    }
    

    public void actionPerformed( ActionEvent e) {

        final JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogTitle("Selecione o arquivo a importar");
        fileChooser.setVisible(true);
        int option = fileChooser.showOpenDialog(tela);

        if (option == JFileChooser.APPROVE_OPTION) {
         // The bar is configured to run from 1 to 100. Each setProgressBar call advances it by one
         // step, and getJProgressBar returns null.
         final DialogoProgressBar dialogoProgressBar = new DialogoProgressBar(this.tela, true, new IConguradorBar() {

            @Override
            public int getValorInicial() {
                return 1;
            }

            @Override
            public int getValorFinal() {
                return 100;
            }

            @Override
            public void setProgressBar(JProgressBar jProgressBar) {
                jProgressBar.setValue(jProgressBar.getValue() + 1);
            }

            @Override
            public JProgressBar getJProgressBar() {
                return null;
            }
        });
        try {
            dialogoProgressBar.setThread(new Thread(new Runnable() {

                public void run() {
                    try {

                        // Runs on the worker thread, so a slow installation does not run inside
                        // this handler's own code.
                        Atualizador.instalarDoZipCipher(fileChooser.getSelectedFile().getAbsolutePath(), "5.0.0", "CHAVE_ATUALIZACAO_PLACEHOLDER");
                        // Once installation returns, the bar jumps straight to 100 instead of
                        // waiting for more one-step increments.
                        dialogoProgressBar.getProgressBar().setValue(100);
                        dialogoProgressBar.dispose();

                    } catch (Exception ex) {
                        // On failure the dialog is closed before the error message appears, so the
                        // message is not hidden behind the progress dialog.
                        dialogoProgressBar.dispose();
                        JOptionPane.showMessageDialog(null, "Erro ao atualizar vers\u00c3\u00a3o: " + ex.getMessage());
                    } 
                }
            }));
            // The thread is handed over and execute is called before the dialog is shown.
            dialogoProgressBar.execute();
            dialogoProgressBar.setVisible(true);

            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, "Erro ao atualizar vers\303\243o: " + ex.getMessage());
            } finally {
                // Disposes the dialog again once the handler finishes or fails, on top of the
                // disposal the worker already does.
                dialogoProgressBar.dispose();
            }

        }
    }
}
