/*
 * Moves the page selector on TelaPesquisaDoacoes forward by one, but only while the next page does
 * not go past the number shown in the total-pages label.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaPesquisaDoacoes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ProximoAction implements ActionListener{
    
    private TelaPesquisaDoacoes telaPesquisaDoacoes;
    
    public ProximoAction(TelaPesquisaDoacoes telaPesquisaDoacoes){
        this.telaPesquisaDoacoes = telaPesquisaDoacoes;
    }

    public void actionPerformed(ActionEvent e) {
        Object pagina = telaPesquisaDoacoes.getPnlNavegacaoTabela().getCbxPagina().getSelectedItem();
        // Does nothing when nothing is selected or the item is not an Integer.
        if (pagina instanceof Integer) {
            int intPagina = (Integer) pagina;
            int proximaPagina = intPagina + 1;
            // A label that is not numeric throws NumberFormatException, which this method does not
            // catch.
            int totalPagina = Integer.valueOf(telaPesquisaDoacoes.getPnlNavegacaoTabela().getLblTotalPagina().getText());
            // Example: on page 2 of 3 it selects 3, while on page 3 of 3 the check fails (4 > 3)
            // and the selection stays as it is.
            if (proximaPagina <= totalPagina) {
                telaPesquisaDoacoes.getPnlNavegacaoTabela().getCbxPagina().setSelectedItem(proximaPagina);
            }
        }
    }
    
}
