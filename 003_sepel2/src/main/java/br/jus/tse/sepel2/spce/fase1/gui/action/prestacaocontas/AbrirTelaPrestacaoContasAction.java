/*
 * Replaces the main window's content area with a new Prestação de Contas screen, after first
 * rolling back the current provider account held in PrestadorSession.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.prestacaocontas;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.prestacaocontas.TelaPrestacaoContas;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Classe responsável pela ação de abrir a tela de Prestação de Contas
 *
 */
public class AbrirTelaPrestacaoContasAction implements ActionListener {

    private final TelaPrincipal telaPrincipal;

    public AbrirTelaPrestacaoContasAction(TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Rollback failures are only logged at SEVERE, and the new screen opens regardless.
        try {
            PrestadorSession.rollbackPrestadorContaAtual();
        } catch (RuntimeException | RepositorioException | AplicacaoException ex) {
            Logger.getLogger(AbrirTelaPrestacaoContasAction.class.getName()).log(Level.SEVERE, null, ex);
        }

        // A new screen is built on every action, and nothing is reused from an earlier opening.
        TelaPrestacaoContas telaPrestacaoContas = new TelaPrestacaoContas(telaPrincipal);

        telaPrestacaoContas.setVisible(true);

        // Clearing first leaves the new screen as the only child, placed in the centre; updateUI
        // then refreshes the container so the swap shows.
        telaPrincipal.getConteinerTela().removeAll();
        telaPrincipal.getConteinerTela().add(telaPrestacaoContas, BorderLayout.CENTER);
        telaPrincipal.getConteinerTela().updateUI();
    }
}
