/*
 * Reloads one page of expense search results whenever the page combo's item state changes. It
 * reads the selected page number, the selected DRD and the filter text, and builds a
 * RecuperarTodosPO from the page and text. It then asks AplicacaoDespesa for that page, scoped to
 * the current Prestador and, when built with a TelaComercializacaoEvento, also to that screen's
 * event. The returned ListaPaginada replaces the stored one, and its rows and total page count go
 * into the table and the navigation label. Lookup and repository errors are logged and leave the
 * table unchanged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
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

public class PaginacaoComboAction implements ItemListener {

    private final TelaPesquisaDespesa telaPesquisaDespesa;

    private TelaComercializacaoEvento telaComercializacaoEvento;

    /**
     * Set by the constructor and replaced on each reload; only its list and its page total are
     * read here.
     */
    private ListaPaginada<Despesa> listaPaginada;

    public PaginacaoComboAction(final TelaPesquisaDespesa telaPesquisaDespesa, final ListaPaginada<Despesa> listaPaginada) {
        this.telaPesquisaDespesa = telaPesquisaDespesa;
        this.listaPaginada = listaPaginada;
    }

    /**
     * With this constructor, the search is also restricted to the event of the given
     * TelaComercializacaoEvento.
     */
    public PaginacaoComboAction(final TelaComercializacaoEvento telaComercializacaoEvento,
            final TelaPesquisaDespesa telaPesquisaDespesa, final ListaPaginada<Despesa> listaPaginada) {
        this.telaComercializacaoEvento = telaComercializacaoEvento;
        this.telaPesquisaDespesa = telaPesquisaDespesa;
        this.listaPaginada = listaPaginada;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        final Object pagina = telaPesquisaDespesa.getPnlNavegacaoTabela().getCbxPagina().getSelectedItem();
        // Nothing loads unless the selected page is an Integer and the type combo holds a DRD; a
        // null selection in either combo skips the query.
        if (pagina instanceof Integer) {
            final Object objFromCbxFonteRecurso = telaPesquisaDespesa.getCbxTipoDespesa().getSelectedItem();
            if (objFromCbxFonteRecurso instanceof DRD) {

                try {
                    final AplicacaoDespesa aplicacaoDespesa = ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
                    if (telaComercializacaoEvento != null) {

                        // Example: with page 3 selected and filter text "abc", RecuperarTodosPO(3,
                        // "abc") is sent together with the event, the DRD and the Prestador, and
                        // page 3 of that result is returned.
                        listaPaginada = aplicacaoDespesa.recuperarDespesasPorDRD(telaComercializacaoEvento.getEvento(),
                                (DRD) objFromCbxFonteRecurso, PrestadorSession.getPrestadorContaAtual(), new RecuperarTodosPO(
                                        (Integer) pagina, telaPesquisaDespesa.getTxtFiltrar().getText()));

                    } else {
                        listaPaginada = aplicacaoDespesa.recuperarDespesasPorDRD((DRD) objFromCbxFonteRecurso,
                                PrestadorSession.getPrestadorContaAtual(), new RecuperarTodosPO((Integer) pagina, telaPesquisaDespesa
                                        .getTxtFiltrar().getText()));
                    }

                    // A null result leaves the table and total label showing the previous page.
                    if (listaPaginada != null) {
                        final List<Despesa> despesas = listaPaginada.getLista();

                        telaPesquisaDespesa.getTblDoacoes().setDadosTabela(despesas);

                        telaPesquisaDespesa.getPnlNavegacaoTabela().getLblTotalPagina()
                                .setText(String.valueOf(listaPaginada.getTotalPaginas()));
                    }

                } catch (ServicoNaoLocalizadoException | RepositorioException e1) {
                    PrestadorSession.getSpceLogger().errorLog(PaginacaoComboAction.class, null, e1);
                }
            }
        }
    }

}
