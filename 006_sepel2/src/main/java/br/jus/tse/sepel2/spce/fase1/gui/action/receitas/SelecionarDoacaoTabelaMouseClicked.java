/*
 * Lets a double click on the search table select a donation, reusing SelecionarDoacaoAction so
 * mouse and button selection behave the same.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaPesquisaDoacoes;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Seleciona uma doação ao ser executado um clique duplo
 * na Tela TelaPesquisaDoacoes.
 *
 */
public class SelecionarDoacaoTabelaMouseClicked extends MouseAdapter {

    private TelaPesquisaDoacoes telaPesquisaDoacoes;
    private TelaDoacoes telaDoacoes;

    public SelecionarDoacaoTabelaMouseClicked(TelaDoacoes telaDoacoes, TelaPesquisaDoacoes telaPesquisaDoacoes) {
        this.telaDoacoes = telaDoacoes;
        this.telaPesquisaDoacoes = telaPesquisaDoacoes;
    }

    @Override
    public void mouseClicked(MouseEvent e) {

        // Single clicks and clicks counted above two are ignored.
        if (e.getClickCount() == 2) {
            SelecionarDoacaoAction selecionarDoacaoAction = new SelecionarDoacaoAction(telaDoacoes, telaPesquisaDoacoes);
            // The event argument is not read by SelecionarDoacaoAction, so null is passed.
            selecionarDoacaoAction.actionPerformed(null);

        }

    }
}
