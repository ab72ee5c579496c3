/*
 * Mouse listener that asks the air-ticket detail panel to bind the clicked route leg on a double
 * click.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.PnlDetalhamentoPassagens;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarDespesaTrechoTabelaMouseClicked extends MouseAdapter{

    private final PnlDetalhamentoPassagens detalhamentoPassagens;

    public SelecionarDespesaTrechoTabelaMouseClicked(
            final PnlDetalhamentoPassagens detalhamentoPassagens){
        this.detalhamentoPassagens = detalhamentoPassagens;
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        // Only a click count of exactly 2 triggers the bind; single clicks and a null panel are
        // ignored.
        if (e.getClickCount() == 2 && this.detalhamentoPassagens != null) {
            this.detalhamentoPassagens.bindTrecho();
        }
    }
}
