/*
 * Turns a double-click on a row of the representatives list into the same selection that
 * SelecionarRepresentanteAction performs: the member is bound into the form and the list is
 * closed.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.representante;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaListaRepresentantes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaRepresentantes;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarRepresentanteTabelaMouseClicked extends MouseAdapter {

    private final TelaListaRepresentantes telaListaAdmFinanceiro;
    private final TelaRepresentantes telaAdmFinanceiro;

    public SelecionarRepresentanteTabelaMouseClicked(
            TelaRepresentantes telaAdmFinanceiro,
            TelaListaRepresentantes telaListaAdmFinanceiro) {
        this.telaAdmFinanceiro = telaAdmFinanceiro;
        this.telaListaAdmFinanceiro = telaListaAdmFinanceiro;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only a click count of exactly 2 selects. A single click just moves the highlight, and in
        // a fast triple click the second press still fires while the third, with count 3, is
        // ignored.
        if (e.getClickCount() == 2) {
            SelecionarRepresentanteAction selecionarAdmFinanceiroAction =
                    new SelecionarRepresentanteAction(telaAdmFinanceiro, telaListaAdmFinanceiro);
            // The event is passed as null because SelecionarRepresentanteAction never reads it.
            selecionarAdmFinanceiroAction.actionPerformed(null);
        }
    }
}
