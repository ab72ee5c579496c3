/*
 * Reloads the search table when the page combo changes. It reads the selected page and DRD and
 * builds a RecuperarTodosPO from the page and filter text. It then asks AplicacaoDespesa for that
 * page, limited to the event when built with the commercialisation screen, otherwise only by DRD
 * and the session's prestador. The returned ListaPaginada replaces the field and fills the table
 * and the total-pages label. A non-Integer page or a non-DRD type does nothing, and exceptions are
 * only logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaPesquisaDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Ação para navegação da combo de páginas.
 */
public class PaginacaoComboAction implements ItemListener {

    /**
     * Tela de pesquisa de despesas.
     */
    private TelaPesquisaDespesa telaPesquisaDespesa;
    /**
     * Tela de comercialização de eventos.
     */
    private TelaComercializacaoEvento telaComercializacaoEvento;
    /**
     * Lista paginada.
     */
    private ListaPaginada<Despesa> listaPaginada;

    /**
     * Construtor.
     * 
     * @param telaPesquisaDespesa Tela de pesquisa de despesas.
     * @param listaPaginada Lista paginada.
     */
    public PaginacaoComboAction(TelaPesquisaDespesa telaPesquisaDespesa, ListaPaginada<Despesa> listaPaginada) {
        // With this constructor telaComercializacaoEvento stays null, so the queries are not
        // limited to an event.
        this.telaPesquisaDespesa = telaPesquisaDespesa;
        this.listaPaginada = listaPaginada;
    }

    /**
     * Construtor.
     * 
     * @param telaComercializacaoEvento telaComercializacaoEvento.
     * @param telaPesquisaDespesa Tela de pesquisa de despesas.
     * @param listaPaginada Lista paginada.
     */
    public PaginacaoComboAction(TelaComercializacaoEvento telaComercializacaoEvento, TelaPesquisaDespesa telaPesquisaDespesa, ListaPaginada<Despesa> listaPaginada) {
        // This sets the event screen, so itemStateChanged uses the event-scoped query.
        this.telaComercializacaoEvento = telaComercializacaoEvento;
        this.telaPesquisaDespesa = telaPesquisaDespesa;
        this.listaPaginada = listaPaginada;
    }

    /**
     * There is no check of e.getStateChange(). JComboBox raises both a DESELECTED and a SELECTED
     * event on a change, and each one reads the current selection.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {

        Object pagina = telaPesquisaDespesa.getPnlNavegacaoTabela().getCbxPagina().getSelectedItem();

        // Any selection other than an Integer, null included, leaves the table and label as they
        // were.
        if (pagina instanceof Integer) {

            Object objFromCbxFonteRecurso = telaPesquisaDespesa.getCbxTipoDespesa().getSelectedItem();
            // Only a DRD selected in the type combo starts a query.
            if (objFromCbxFonteRecurso instanceof DRD) {

                try {

                    AplicacaoDespesa aplicacaoDespesa = ((AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class));

                    if (this.telaComercializacaoEvento != null) {

                        // For example, page 3 with filter text "abc" sends new RecuperarTodosPO(3,
                        // "abc") together with the event, the DRD and the prestador.
                        this.listaPaginada = aplicacaoDespesa.recuperarDespesasPorDRD(this.telaComercializacaoEvento.getEvento(), (DRD) objFromCbxFonteRecurso, PrestadorSession.getPrestadorContaAtual(), new RecuperarTodosPO((Integer) pagina, telaPesquisaDespesa.getTxtFiltrar().getText()));

                    } else {
                        this.listaPaginada = aplicacaoDespesa.recuperarDespesasPorDRD((DRD) objFromCbxFonteRecurso, PrestadorSession.getPrestadorContaAtual(), new RecuperarTodosPO((Integer) pagina, telaPesquisaDespesa.getTxtFiltrar().getText()));

                    }

                    // A null result leaves the previous rows and page total on screen, although
                    // the field now holds null.
                    if (listaPaginada != null) {
                        List<Despesa> despesas = listaPaginada.getLista();
                        // setar dados na tabela.
                        telaPesquisaDespesa.getTblDoacoes().setDadosTabela(despesas);

                        // The label shows the total page count as text, for example 5 becomes "5".
                        telaPesquisaDespesa.getPnlNavegacaoTabela().getLblTotalPagina().setText(String.valueOf(listaPaginada.getTotalPaginas()));

                    }

                } catch (Exception ex) {
                    // Failures are only logged; the user sees no dialog, and the table keeps its
                    // previous content.
                    Logger.getLogger(PaginacaoComboAction.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
}
