/*
 * Loads the donation chosen in the TelaPesquisaDoacoes table into TelaDoacoes for editing. It sets
 * the receita on the screen, enables deletion, fills the fields through TelaDoacoesBind and closes
 * the search window.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaPesquisaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.receitas.TelaDoacoesBind;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action executada para selecionar uma doação na Tela TelaPesquisaDoacoes.
 *
 */
public class SelecionarDoacaoAction implements ActionListener {

    private TelaPesquisaDoacoes telaPesquisaDoacoes;
    private TelaDoacoes telaDoacoes;

    public SelecionarDoacaoAction(TelaDoacoes telaDoacoes, TelaPesquisaDoacoes telaPesquisaDoacoes) {
        this.telaDoacoes = telaDoacoes;
        this.telaPesquisaDoacoes = telaPesquisaDoacoes;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        Receita doacao = (Receita) telaPesquisaDoacoes.getTblDoacoes().getLinhaSelecionada();

        // With no row selected nothing happens and the search window stays open.
        if (doacao != null) {
            telaDoacoes.setReceita(doacao);

            // Delete is enabled because the screen now holds a stored donation.
            telaDoacoes.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(true);

            // The receita is set before binding, so the screen and its fields refer to the same
            // object.
            TelaDoacoesBind.getInstance().bindTelaDoacoes(telaDoacoes, doacao);

            telaPesquisaDoacoes.dispose();

        }

    }
}
