/*
 * Swaps the main window's content area to the receipt-loading screen when an action fires, after
 * first discarding any uncommitted changes to the account currently held in the session.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comum;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaCarregarComprovantes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AbrirTelaCarregarComprovantesAction implements ActionListener {

    private final TelaPrincipal telaPrincipal;

    public AbrirTelaCarregarComprovantesAction(TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A failed rollback is only logged at SEVERE level, so the screen switch below still
        // happens even when the discard did not succeed.
        try {
            PrestadorSession.rollbackPrestadorContaAtual();
        } catch (RuntimeException | RepositorioException | AplicacaoException ex) {
            Logger.getLogger(AbrirTelaCarregarComprovantesAction.class.getName())
                    .log(Level.SEVERE, null, ex);
        }
        TelaCarregarComprovantes telaCarregarComprovantes = new TelaCarregarComprovantes(telaPrincipal);
        telaCarregarComprovantes.setVisible(true);
        // Removing everything first leaves the new screen as the only child in the CENTER region;
        // updateUI is then called on the container so the swap becomes visible.
        telaPrincipal.getConteinerTela().removeAll();
        telaPrincipal.getConteinerTela().add(telaCarregarComprovantes, BorderLayout.CENTER);
        telaPrincipal.getConteinerTela().updateUI();
    }

}
