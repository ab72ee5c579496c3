/*
 * Moves the donation search to the next page by selecting the following number in the page combo,
 * leaving the reload to whatever listens on that combo.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaPesquisaDoacoes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ProximoAction implements ActionListener {

   private final TelaPesquisaDoacoes telaPesquisaDoacoes;

   public ProximoAction(final TelaPesquisaDoacoes telaPesquisaDoacoes) {
      this.telaPesquisaDoacoes = telaPesquisaDoacoes;
   }

   @Override
   public void actionPerformed(final ActionEvent e) {
      Object pagina = telaPesquisaDoacoes.getPnlNavegacaoTabela().getCbxPagina().getSelectedItem();
      if (pagina instanceof Integer) {
         int intPagina = ((Integer) pagina).intValue();
         int proximaPagina = intPagina + 1;
         // The total comes from the label text set after each load. At the last page, for example
         // page 3 of 3, the next page would be 4, so nothing is selected.
         int totalPagina = Integer.valueOf(telaPesquisaDoacoes.getPnlNavegacaoTabela().getLblTotalPagina().getText());
         if (proximaPagina <= totalPagina) {
            telaPesquisaDoacoes.getPnlNavegacaoTabela().getCbxPagina().setSelectedItem(proximaPagina);
         }
      }
   }
}
