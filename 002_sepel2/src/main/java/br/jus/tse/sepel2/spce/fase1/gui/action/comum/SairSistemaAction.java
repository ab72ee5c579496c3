/*
 * Asks for confirmation and then ends the JVM when the user leaves through the main menu.
 * H2ServerPropertyReader chooses between two dialogs. In server mode the message warns that no
 * client should still be connected. Otherwise a short confirmation appears. In both cases only a
 * Yes answer calls System.exit(0); No or closing the dialog leaves the application running.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comum;

import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.H2ServerPropertyReader;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * 
 * Action para executar a Saída da aplicação via menu principal
 * 
 */
public class SairSistemaAction implements ActionListener {

    /**
     * The reader is created once per action instance and asked on each action.
     */
    private final H2ServerPropertyReader h2ServerPropertyReader = new H2ServerPropertyReader();

    @Override
    public void actionPerformed(ActionEvent e) {
        if (this.h2ServerPropertyReader.isServidor()) {
            sairModoServidor();
        } else {
            sairModoNormal();
        }
    }

    private void sairModoServidor() throws HeadlessException {
        StringBuilder mensagem = new StringBuilder();
        mensagem.append("O sistema está sendo executado em modo servidor.\n");
        mensagem.append("Certifique-se de que não há nenhum cliente conectado antes de abandonar o sistema.\n");
        mensagem.append("Confirma a saída do sistema?");

        // The dialog is parented to the main window kept in PrestadorSession.
        int resposta = JOptionPane.showConfirmDialog(PrestadorSession.getTelaPrincipal(), mensagem, "Confirmação", JOptionPane.YES_NO_OPTION);
        if (resposta == JOptionPane.YES_OPTION) {
            // System.exit ends the whole JVM, which also shuts down the embedded database server
            // in this mode.
            System.exit(0);
        }
    }

    private void sairModoNormal() throws HeadlessException {
        // Same Yes/No rule as in server mode, with only the short confirmation text.
        int opcao = JOptionPane.showConfirmDialog(
                PrestadorSession.getTelaPrincipal(), "Confirma saída do sistema?", "Confirmação", JOptionPane.YES_NO_OPTION
        );

        if ( JOptionPane.YES_OPTION == opcao ) {
            System.exit(0);
        }
    }

}
