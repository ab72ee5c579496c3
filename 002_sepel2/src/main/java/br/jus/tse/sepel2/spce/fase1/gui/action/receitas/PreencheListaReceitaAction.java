/*
 * Refreshes the donation search table on a combo selection change or on a direct call with a null
 * event. It takes the selected DRD and asks AplicacaoReceita for the receipts on the page fixed at
 * construction, filtered by that DRD, the current account holder and the filter text. It then
 * writes the rows, the page count and the page selector back to TelaPesquisaDoacoes.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboIrParaPaginaAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaPesquisaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

public class PreencheListaReceitaAction implements ItemListener {

   private final TelaPesquisaDoacoes telaPesquisaDoacoes;
   private final Integer pagina;

   public PreencheListaReceitaAction(final TelaPesquisaDoacoes telaPesquisaDoacoes, final Integer pagina) {
      this.telaPesquisaDoacoes = telaPesquisaDoacoes;
      this.pagina = pagina;

   }

   @Override
   public void itemStateChanged(final ItemEvent e) {
      // Runs only for a null event, as on a direct call, or for an event whose source is an
      // enabled JComboBox; events from any other source or from a disabled combo are ignored.
      boolean ativo = (e != null && e.getSource() instanceof JComboBox && ((JComboBox) e.getSource()).isEnabled()) || e == null;
      Object objFromCbxFonteRecurso = telaPesquisaDoacoes.getCbxTipoDoacao().getSelectedItem();

      // Nothing happens unless the type combo holds a DRD, so an empty selection or a non-DRD item
      // leaves the table unchanged.
      if (ativo && objFromCbxFonteRecurso instanceof DRD) {
         try {
            AplicacaoReceita aplicacaoReceita = ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);
            ListaPaginada<Receita> listaPaginada = aplicacaoReceita.recuperarReceitasPorDRD((DRD) objFromCbxFonteRecurso, PrestadorSession.getPrestadorContaAtual(),
                  new RecuperarTodosPO(pagina, telaPesquisaDoacoes.getTxtFiltrar().getText()));

            if (listaPaginada != null) {
               List<Receita> receitas = listaPaginada.getLista();
               telaPesquisaDoacoes.getTblDoacoes().setDadosTabela(receitas);
               // The page combo is disabled while it is rebuilt and reselected, so a listener of
               // this class attached to it sees ativo false and starts no new query; it is
               // re-enabled at the end.
               telaPesquisaDoacoes.getPnlNavegacaoTabela().getCbxPagina().setEnabled(Boolean.FALSE);
               telaPesquisaDoacoes.getPnlNavegacaoTabela().getLblTotalPagina().setText(String.valueOf(listaPaginada.getTotalPaginas()));
               new PopularComboIrParaPaginaAction(listaPaginada.getTotalPaginas()).populate(telaPesquisaDoacoes.getPnlNavegacaoTabela().getCbxPagina());
               // The page number is used as a combo index, so pagina 0 selects the first entry
               // built above.
               telaPesquisaDoacoes.getPnlNavegacaoTabela().getCbxPagina().setSelectedIndex(pagina);
               telaPesquisaDoacoes.getLblTotalRegistrosGeral().setText(String.valueOf(receitas.size()));
               telaPesquisaDoacoes.getPnlNavegacaoTabela().getCbxPagina().setEnabled(Boolean.TRUE);
            } else {
               // A null result clears the table and shows zero records, while the page label and
               // selector keep their previous values.
               telaPesquisaDoacoes.getTblDoacoes().setDadosTabela(new ArrayList<>());
               telaPesquisaDoacoes.getLblTotalRegistrosGeral().setText("0");
            }
         } catch (ServicoNaoLocalizadoException | RepositorioException e1) {
            PrestadorSession.getSpceLogger().errorLog(PreencheListaReceitaAction.class, null, e1);
         }
      }
   }

}
