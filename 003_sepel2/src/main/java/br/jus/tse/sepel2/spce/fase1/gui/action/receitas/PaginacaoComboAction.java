/*
 * Loads one page of receipts into the donation search screen when the page combo fires, or when
 * called directly with a null event. The page number comes from the navigation combo and the text
 * filter from the filter field. Both go to AplicacaoReceita.recuperarReceitasPorDRD, and the
 * returned paged list is stored on the screen. carregarComponentes then fills the table, the page
 * count and the "first-last de total" label, and habilitarComponentes enables or disables
 * navigation. Lookup and repository failures are only logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.infra.ListaPaginadaImpl;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaPesquisaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComboBox;

public class PaginacaoComboAction implements ActionListener
{

    private final TelaPesquisaDoacoes telaPesquisaDoacoes;

    public PaginacaoComboAction(final TelaPesquisaDoacoes telaPesquisaDespesa)
    {
        this.telaPesquisaDoacoes = telaPesquisaDespesa;
    }

    @Override
    public void actionPerformed(final ActionEvent e)
    {

        // True for a null event (a direct call) or for an event from an enabled combo. Events from
        // a disabled combo or from another source are ignored.
        final boolean ativo = e != null && e.getSource() instanceof JComboBox
                && ((JComboBox) e.getSource()).isEnabled() || e == null;
        final Object pagina = this.telaPesquisaDoacoes.getPnlNavegacaoTabela().getCbxPagina().getSelectedItem();

        // A non-Integer page selection, such as an empty combo, loads nothing.
        if (ativo && pagina instanceof Integer)
        {
            final Object objFromCbxFonteRecurso = this.telaPesquisaDoacoes.getCbxTipoDoacao().getSelectedItem();
            if (objFromCbxFonteRecurso instanceof DRD)
            {
                try
                {
                    final AplicacaoReceita aplicacaoReceita = ServiceLocatorSingleton.getInstance().getServico(
                            AplicacaoReceita.class);

                    // Without a TelaDoacoes, the query runs with a blank DRD even though a DRD is
                    // selected in the type combo.
                    DRD drd = new DRD();

                    if (this.telaPesquisaDoacoes.getTelaDoacoes() != null)
                    {
                        drd = (DRD) objFromCbxFonteRecurso;
                    }
                    this.telaPesquisaDoacoes.setListaPaginada(aplicacaoReceita
                            .recuperarReceitasPorDRD(drd, PrestadorSession.getPrestadorContaAtual(),
                                    new RecuperarTodosPO((Integer) pagina, this.telaPesquisaDoacoes.getTxtFiltrar()
                                            .getText())));

                    // A null result is replaced by an empty ListaPaginadaImpl so the size and
                    // total calls below can run.
                    if (this.telaPesquisaDoacoes.getListaPaginada() == null)
                    {
                        this.telaPesquisaDoacoes.setListaPaginada(new ListaPaginadaImpl());
                    }

                    // Unfiltered results use the server's totals and enable navigation only when
                    // the page has rows. Filtered results are shown as a single page of their own
                    // size, with navigation disabled.
                    if (!this.telaPesquisaDoacoes.isFiltro())
                    {
                        carregarComponentes(pagina, this.telaPesquisaDoacoes.getListaPaginada().getTamanhoPagina(),
                                this.telaPesquisaDoacoes.getListaPaginada().getTotalRegistros(), this.telaPesquisaDoacoes
                                        .getListaPaginada().getTotalPaginas());

                        if (this.telaPesquisaDoacoes.getListaPaginada().getLista().size() == 0)
                        {
                            habilitarComponentes(false);
                        }
                        else
                        {
                            habilitarComponentes(true);
                        }
                    }
                    else
                    {
                        carregarComponentes(pagina, this.telaPesquisaDoacoes.getListaPaginada().getTamanhoPagina(),
                                this.telaPesquisaDoacoes.getListaPaginada().getLista().size(), 1);
                        habilitarComponentes(false);
                    }
                }
                catch (ServicoNaoLocalizadoException | RepositorioException e1)
                {
                    PrestadorSession.getSpceLogger().errorLog(PaginacaoComboAction.class, null, e1);
                }
            }

            // Se estiver na tela principal de Aplicação Financeira
            else if (this.telaPesquisaDoacoes.getTelaAplicacaoFinanceira() != null)
            {

                try
                {
                    // This branch repeats the one above with a fixed DRD code of receipt type. It
                    // is used when the type combo holds no DRD and the screen has a
                    // financial-investment parent.
                    final DRD drd = new DRD();
                    drd.setCodigo("10030200");
                    drd.setTipo(TipoDRDEnum.RECEITA);

                    final AplicacaoReceita aplicacaoReceita = ServiceLocatorSingleton.getInstance().getServico(
                            AplicacaoReceita.class);
                    this.telaPesquisaDoacoes.setListaPaginada(aplicacaoReceita
                            .recuperarReceitasPorDRD(drd, PrestadorSession.getPrestadorContaAtual(),
                                    new RecuperarTodosPO((Integer) pagina, this.telaPesquisaDoacoes.getTxtFiltrar()
                                            .getText())));

                    if (this.telaPesquisaDoacoes.getListaPaginada() == null)
                    {
                        this.telaPesquisaDoacoes.setListaPaginada(new ListaPaginadaImpl());
                    }

                    if (!this.telaPesquisaDoacoes.isFiltro())
                    {
                        carregarComponentes(pagina, this.telaPesquisaDoacoes.getListaPaginada().getTamanhoPagina(),
                                this.telaPesquisaDoacoes.getListaPaginada().getTotalRegistros(), this.telaPesquisaDoacoes
                                        .getListaPaginada().getTotalPaginas());

                        if (this.telaPesquisaDoacoes.getListaPaginada().getLista().size() == 0)
                        {
                            habilitarComponentes(false);
                        }
                        else
                        {
                            habilitarComponentes(true);
                        }
                    }
                    else
                    {
                        carregarComponentes(pagina, this.telaPesquisaDoacoes.getListaPaginada().getTamanhoPagina(),
                                this.telaPesquisaDoacoes.getListaPaginada().getLista().size(), 1);
                        habilitarComponentes(false);
                    }
                }
                catch (ServicoNaoLocalizadoException | RepositorioException e1)
                {
                    PrestadorSession.getSpceLogger().errorLog(PaginacaoComboAction.class, null, e1);
                }
            }
        }
    }

    /**
     * Passing true enables the total-pages label, the page combo and the previous/next buttons;
     * passing false disables them all.
     */
    private void habilitarComponentes(final boolean disabilitar)
    {
        this.telaPesquisaDoacoes.getPnlNavegacaoTabela().getLblTotalPagina().setEnabled(disabilitar);
        this.telaPesquisaDoacoes.getPnlNavegacaoTabela().getCbxPagina().setEnabled(disabilitar);
        this.telaPesquisaDoacoes.getPnlNavegacaoTabela().getBtnAnterior().setEnabled(disabilitar);
        this.telaPesquisaDoacoes.getPnlNavegacaoTabela().getBtnProximo().setEnabled(disabilitar);
    }

    /**
     * Replaces the table rows with the current page and writes the range label, where pagina is
     * the 1-based page number as an Integer. Example: page 3, page size 10 and 25 records give
     * inicio 2 and start 10*2+1 = 21. The end is min(30, 25) = 25, so the label reads "21-25 de
     * 25".
     */
    private void carregarComponentes(final Object pagina, final int tamanhoPagina, final int totalRegistro,
            final int totalPagina)
    {
        final List<Receita> receitas = this.telaPesquisaDoacoes.getListaPaginada().getLista();

        this.telaPesquisaDoacoes.getTblDoacoes().getTodasLinhas().clear();
        this.telaPesquisaDoacoes.getTblDoacoes().setDadosTabela(receitas);

        this.telaPesquisaDoacoes.getPnlNavegacaoTabela().getLblTotalPagina().setText(String.valueOf(totalPagina));

        // The combo item at index pagina is selected only when that index exists, so an
        // out-of-range page leaves the selection unchanged.
        if (this.telaPesquisaDoacoes.getPnlNavegacaoTabela().getCbxPagina().getItemAt((Integer) pagina) != null)
        {
            this.telaPesquisaDoacoes.getPnlNavegacaoTabela().getCbxPagina().setSelectedIndex((Integer) pagina);
        }

        final StringBuilder total = new StringBuilder();
        final int inicio = ((Integer) pagina).intValue() - 1;

        if (inicio == 0 && tamanhoPagina >= 1)
        {
            total.append(1);
        }
        else
        {
            total.append(tamanhoPagina * inicio + 1);
        }

        total.append("-");

        final int fimItens = tamanhoPagina * ((Integer) pagina).intValue();

        // The last page is usually short, so the end of the range is capped at the total record
        // count.
        if (fimItens > totalRegistro)
        {
            total.append(totalRegistro);
        }
        else
        {
            total.append(fimItens);
        }

        total.append(" de ");
        total.append(totalRegistro);

        this.telaPesquisaDoacoes.getLblTotalRegistrosGeral().setText(total.toString());
    }
}
