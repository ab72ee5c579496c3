/*
 * Lets the user pick one file and installs a system update from it on a separate thread while a
 * progress dialog is open. The chosen path, the current system version from VersaoSistemaReader
 * and the CHAVE_ARQUIVO_UPDATER value from ConfigEleicao2020 are passed to
 * Atualizador.instalarDoZipCipher. Errors raised inside the worker, or while preparing and showing
 * the dialog, are reported in a message box.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.atualizador;

import br.jus.tse.sepel2.arquitetura.atualizador.Atualizador;
import br.jus.tse.sepel2.spce.fase1.core.infra.VersaoSistemaReader;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;
import br.jus.tse.sepel2.spce.valida.prestacao.model.eleicao2020.ConfigEleicao2020;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Action de atualização via arquivo. O objetivo será importar um arquivo de
 * atualização para por fim, instalar uma nova versão do sistema.
 *
 */
public class AtualizarViaArquivoAction implements ActionListener {

    /**
     * Parent frame for both the file chooser and the progress dialog.
     */
    private final JFrame tela;

    /**
     * Instancia um novo AtualizarViaArquivoAction
     *
     * @param tela a ser relacionada a este Action.
     */
    public AtualizarViaArquivoAction(JFrame tela) {
        this.tela = tela;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogTitle("Selecione o arquivo a importar");
        fileChooser.setVisible(true);
        // showOpenDialog blocks until the chooser closes. Cancel or error returns something other
        // than APPROVE_OPTION, and then the action does nothing.
        int option = fileChooser.showOpenDialog(tela);
        if (option == JFileChooser.APPROVE_OPTION) {
            final DialogoProgressBar dialogoProgressBar = new DialogoProgressBar(tela, true, "Atualizando o Sistema");
            try {
                // The install runs inside this Runnable, which reads the final local fileChooser
                // to get the selected path.
                dialogoProgressBar.setThread(new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            //Efetua a atualizacao das classes através do arquivo .ZIP
                            ConfigEleicao2020 config = new ConfigEleicao2020();
                            String chaveUpdater = config.getProperty("CHAVE_ARQUIVO_UPDATER").toString();
                            Atualizador.instalarDoZipCipher(fileChooser.getSelectedFile().getAbsolutePath(), VersaoSistemaReader.getVersaoSistema(), chaveUpdater);
                            // The bar is set to 100 only after instalarDoZipCipher returns without
                            // throwing.
                            dialogoProgressBar.getProgressBar().setValue(100);
                            dialogoProgressBar.dispose();
                        } catch (Exception ex) {
                            //se ocorreu algum erro
                            dialogoProgressBar.dispose();
                            // The dialog is disposed before this message, and the message has no
                            // parent component.
                            JOptionPane.showMessageDialog(null, "Erro ao atualizar versão: " + ex.getMessage());
                        }
                    }
                }));
                // The thread is handed over and started through execute before the dialog is made
                // visible.
                dialogoProgressBar.execute();
                dialogoProgressBar.setVisible(true);
            } catch (Exception ex) {
                //se ocorreu algum erro
                JOptionPane.showMessageDialog(null, "Erro ao atualizar versão: " + ex.getMessage());
            } finally {
                // Runs on every outcome, so the dialog is disposed even when the worker has
                // already disposed it.
                dialogoProgressBar.dispose();
            }
        }
    }
}
