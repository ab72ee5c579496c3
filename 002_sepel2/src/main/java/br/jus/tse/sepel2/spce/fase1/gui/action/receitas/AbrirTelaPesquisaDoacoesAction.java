/*
 * Opens the donation search dialog for the given donations screen, with the session's main window
 * as its parent. A new dialog is built on every click.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaPesquisaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Abre a tela de pesquisa de doacoes.
 */
public class AbrirTelaPesquisaDoacoesAction implements ActionListener {

    private final TelaDoacoes telaDoacoes;

    public AbrirTelaPesquisaDoacoesAction(TelaDoacoes telaDoacoes) {
        this.telaDoacoes = telaDoacoes;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The donations screen is passed along with the main window and a true flag to the
        // dialog's constructor.
        TelaPesquisaDoacoes telaPesquisaDoacoes = new TelaPesquisaDoacoes(telaDoacoes, PrestadorSession.getTelaPrincipal(), true);
        telaPesquisaDoacoes.setVisible(true);
    }
}
