/*
 * Reloads the donations table on TelaPesquisaDoacoes when an item event reaches this listener. It
 * reads the DRD chosen in the donation-type combo and the filter text, then asks AplicacaoReceita
 * for one page of Receita records for the account holder in session. With the result it fills the
 * table, the total-pages label, the page-selector combo and the record-count label. The page
 * number is fixed when the listener is constructed.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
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
import java.util.logging.Level;
import java.util.logging.Logger;

public class PreencheListaReceitaAction implements ItemListener{
    
    private TelaPesquisaDoacoes telaPesquisaDoacoes;
    /**
     * Zero-based or not, this value is used twice: as the page passed in RecuperarTodosPO and as
     * the combo index selected afterwards.
     */
    private Integer pagina;
    
    public PreencheListaReceitaAction(TelaPesquisaDoacoes telaPesquisaDoacoes, Integer pagina){
        this.telaPesquisaDoacoes = telaPesquisaDoacoes;
        this.pagina = pagina;
    }

    /**
     * The event's state is not checked, so a combo change that fires both a deselect and a select
     * event runs the query twice.
     */
    public void itemStateChanged(ItemEvent e) {
        Object objFromCbxFonteRecurso = telaPesquisaDoacoes.getCbxTipoDoacao().getSelectedItem();
        // Nothing happens when the selection is null or is not a DRD, and the table keeps its
        // previous contents.
        if (objFromCbxFonteRecurso instanceof DRD) {
            try {
                AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);
                ListaPaginada<Receita> listaPaginada = aplicacaoReceita.recuperarReceitasPorDRD((DRD) objFromCbxFonteRecurso, PrestadorSession.getPrestadorContaAtual(), new RecuperarTodosPO(pagina, telaPesquisaDoacoes.getTxtFiltrar().getText()));
                if (listaPaginada != null) {
                    List<Receita> receitas = listaPaginada.getLista();
                    telaPesquisaDoacoes.getTblDoacoes().setDadosTabela(receitas);
                    telaPesquisaDoacoes.getPnlNavegacaoTabela().getLblTotalPagina().setText(String.valueOf(listaPaginada.getTotalPaginas()));
                    // The page combo is rebuilt from the returned total. For example, a total of 4
                    // gives four choices, so pagina must be below the new item count, or
                    // setSelectedIndex throws IllegalArgumentException and the catch below logs
                    // it.
                    new PopularComboIrParaPaginaAction(listaPaginada.getTotalPaginas()).populate(telaPesquisaDoacoes.getPnlNavegacaoTabela().getCbxPagina());
                    telaPesquisaDoacoes.getPnlNavegacaoTabela().getCbxPagina().setSelectedIndex(pagina);
                    // This counts only the records in the returned page, not the records across
                    // all pages.
                    telaPesquisaDoacoes.getLblTotalRegistrosGeral().setText(String.valueOf(receitas.size()));
                } else {
                    // With no result, the table is emptied and the count shows 0, but the
                    // total-pages label and the page combo keep their old values.
                    telaPesquisaDoacoes.getTblDoacoes().setDadosTabela(new ArrayList<Receita>());
                    telaPesquisaDoacoes.getLblTotalRegistrosGeral().setText("0");
                }
            } catch (Exception ex) {
                Logger.getLogger(PreencheListaReceitaAction.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
}
