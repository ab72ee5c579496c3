/*
 * Moves the search dialog's page combo back one page. Changing the selected item is what fires the
 * combo's item listeners, the role PaginacaoComboAction fills.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaPesquisaDespesa;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AnteriorAction implements ActionListener {

    private final TelaPesquisaDespesa telaPesquisaDespesa;

    public AnteriorAction(final TelaPesquisaDespesa telaPesquisaDespesa) {
        this.telaPesquisaDespesa = telaPesquisaDespesa;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final Object pagina = telaPesquisaDespesa.getPnlNavegacaoTabela().getCbxPagina().getSelectedItem();

        // Non-Integer selections, including null, are ignored. On page 1, paginaAnterior is 0, the
        // check fails and the selection stays on 1.
        if (pagina instanceof Integer) {
            final int intPagina = (Integer) pagina;
            final int paginaAnterior = intPagina - 1;
            if (paginaAnterior >= 1) {
                telaPesquisaDespesa.getPnlNavegacaoTabela().getCbxPagina().setSelectedItem(paginaAnterior);
            }
        }
    }

}
