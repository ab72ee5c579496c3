/*
 * Reloads the donation search table for the page number selected in the paging combo. The DRD
 * filter depends on where the search dialog was opened from. From the donations screen it is the
 * DRD in the type combo; from the financial-application screen it is a fixed receipt code;
 * otherwise it is an empty DRD. The AplicacaoReceita service then returns one page of receipts for
 * the session account, page number and filter text. That page fills the table, the record count
 * label and the total-pages label.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaPesquisaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JComboBox;

/**
 * Permite a paginacao dos valores do combo na tela de pesquisa de receitas.
 */
public class PaginacaoComboAction implements ItemListener{
 
    private final TelaPesquisaDoacoes telaPesquisaDoacoes;

    public PaginacaoComboAction(TelaPesquisaDoacoes telaPesquisaDespesa){
        this.telaPesquisaDoacoes = telaPesquisaDespesa;
    }
    
    @Override
    public void itemStateChanged(ItemEvent e) {
        // Proceeds when called directly with a null event or when the event comes from an enabled
        // combo. Events from a disabled combo, or from a source that is not a JComboBox, are
        // ignored.
        boolean ativo = (e != null && e.getSource() instanceof JComboBox &&((JComboBox)e.getSource()).isEnabled()) || e==null;
        Object pagina = telaPesquisaDoacoes.getPnlNavegacaoTabela().getCbxPagina().getSelectedItem();
        
        // Page numbers must be Integers, so any other selected item skips the reload.
        if(ativo && pagina instanceof Integer){
            Object objFromCbxFonteRecurso = telaPesquisaDoacoes.getCbxTipoDoacao().getSelectedItem();
            try {
                AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton
                        .getInstance().getServico(AplicacaoReceita.class);

                DRD drd = new DRD();
                // The donations screen takes precedence: if both screens are set, only the type
                // combo is used. A non-DRD selection there leaves the empty DRD.
                if (telaPesquisaDoacoes.getTelaDoacoes() != null) {
                    if (objFromCbxFonteRecurso instanceof DRD) {
                        drd = (DRD) objFromCbxFonteRecurso;
                    }
                } else if (telaPesquisaDoacoes.getTelaAplicacaoFinanceira() != null) {
                    // A fixed code with the RECEITA type is used for the financial-application
                    // search.
                    drd.setCodigo("10030200");
                    drd.setTipo(TipoDRDEnum.RECEITA);
                }

                ListaPaginada<Receita> listaPaginada = aplicacaoReceita.recuperarReceitasPorDRD(
                                drd, PrestadorSession.getPrestadorContaAtual(),
                                new RecuperarTodosPO((Integer)pagina, telaPesquisaDoacoes.getTxtFiltrar().getText()));
                
                // A null result leaves the table and labels showing the previous page.
                if (listaPaginada != null) {
                    List<Receita> receitas = listaPaginada.getLista();

                    telaPesquisaDoacoes.getTblDoacoes().setDadosTabela(receitas);
                    // This label gets the number of receipts on the returned page, not a count
                    // across all pages.
                    telaPesquisaDoacoes.getLblTotalRegistrosGeral().setText(String.valueOf(receitas.size()));
                    telaPesquisaDoacoes.getPnlNavegacaoTabela().getLblTotalPagina()
                                        .setText(String.valueOf(listaPaginada.getTotalPaginas()));
                }
                
            } catch (ServicoNaoLocalizadoException | RepositorioException e1) {
                // Lookup and repository failures are only logged, and the table keeps its previous
                // contents.
                PrestadorSession.getSpceLogger().errorLog(PaginacaoComboAction.class, null, e1);
            } 
        }
    }

}
