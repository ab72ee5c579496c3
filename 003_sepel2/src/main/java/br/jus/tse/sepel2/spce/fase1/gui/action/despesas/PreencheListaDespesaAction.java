/*
 * Fills the expense search screen with one page of expenses from AplicacaoDespesa and updates its
 * paging controls. actionPerformed picks a path from the item selected in the type combo. If it is
 * a DRD, the filter is cleared and expenses are queried by that DRD, limited to the event when a
 * commercialization screen was given. Otherwise, if the screen's expense form is of DESPESA type,
 * preencherLista queries every expense of the current account. In any other case the navigation is
 * disabled. Both query paths refill the table, the page-count label, the go-to-page combo and the
 * "start-end de total" label, log service or repository failures, and reinitialize the table in a
 * finally block.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.infra.ListaPaginadaImpl;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaPesquisaDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

public class PreencheListaDespesaAction implements ActionListener {

    private TelaPesquisaDespesa telaPesquisaDespesas;
    /**
     * Stays null with the two-argument constructor; when set, the DRD query is also restricted to
     * this screen's event.
     */
    private TelaComercializacaoEvento telaComercializacaoEvento;
    /**
     * Page number sent in the query, used as the combo's selected index, and read by
     * montarTotalRegistros as a 1-based page; it never changes after construction.
     */
    private Integer pagina;

    public PreencheListaDespesaAction(final TelaPesquisaDespesa telaPesquisaDespesa, final Integer pagina) {
        super();
        this.telaPesquisaDespesas = telaPesquisaDespesa;
        this.pagina = pagina;
    }

    public PreencheListaDespesaAction(final TelaPesquisaDespesa telaPesquisaDespesa,
                                      final TelaComercializacaoEvento telaComercializacaoEvento,
                                      final Integer pagina) {
        this(telaPesquisaDespesa, pagina);
        this.telaComercializacaoEvento = telaComercializacaoEvento;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Only a DRD item takes the DRD query; any other item, including no selection, falls
        // through to the two checks further down.
        Object objFromCbxFonteRecurso = telaPesquisaDespesas.getCbxTipoDespesa().getSelectedItem();
        if (objFromCbxFonteRecurso instanceof DRD) {
            // The filter is turned off and its text cleared before the query is built, so the text
            // read into RecuperarTodosPO below is the cleared field, not an earlier filter.
            telaPesquisaDespesas.setFiltro(false);
            telaPesquisaDespesas.getTxtFiltrar().setText(null);
            DRD drd = (DRD)objFromCbxFonteRecurso;
            try {
                AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton
                        .getInstance().getServico(AplicacaoDespesa.class);

                // With an event screen the overload that also takes the event is used; otherwise
                // only the DRD and the current provider account limit the result.
                if (this.telaComercializacaoEvento != null) {
                    telaPesquisaDespesas.setListaPaginada(
                        aplicacaoDespesa.recuperarDespesasPorDRD(
                                this.telaComercializacaoEvento.getEvento(),
                                drd,
                                PrestadorSession.getPrestadorContaAtual(),
                                new RecuperarTodosPO(
                                        pagina,
                                        telaPesquisaDespesas.getTxtFiltrar().getText())));
                }
                else {
                    telaPesquisaDespesas.setListaPaginada(
                        aplicacaoDespesa.recuperarDespesasPorDRD(
                                drd,
                                PrestadorSession.getPrestadorContaAtual(),
                                new RecuperarTodosPO(
                                        pagina,
                                        telaPesquisaDespesas.getTxtFiltrar().getText())));
                }

                // A null result from the service is replaced by an empty ListaPaginadaImpl and
                // stored back on the screen, so the table and label steps below always have a list
                // to read.
                ListaPaginada<Despesa> listaPaginada = this.telaPesquisaDespesas.getListaPaginada();
                if (listaPaginada == null) {
                    listaPaginada = (ListaPaginada) new ListaPaginadaImpl();
                    this.telaPesquisaDespesas.setListaPaginada(listaPaginada);
                }
                List<Despesa> despesas = listaPaginada.getLista();
                // Existing rows are cleared before the new page is set, so only this page's
                // expenses remain in the table.
                telaPesquisaDespesas.getTblDoacoes().getTodasLinhas().clear();
                telaPesquisaDespesas.getTblDoacoes().setDadosTabela(despesas);

                telaPesquisaDespesas.getPnlNavegacaoTabela().getLblTotalPagina()
                        .setText(String.valueOf(listaPaginada.getTotalPaginas()));

                // The combo is rebuilt from the total page count before a page is selected in it,
                // and the selected index is the page number itself.
                new PopularComboIrParaPaginaAction(listaPaginada.getTotalPaginas())
                        .populate(telaPesquisaDespesas.getPnlNavegacaoTabela().getCbxPagina());

                telaPesquisaDespesas.getPnlNavegacaoTabela()
                        .getCbxPagina().setSelectedIndex(pagina);

                telaPesquisaDespesas.getLblTotalRegistros().setText(montarTotalRegistros(listaPaginada));
            } catch (final ServicoNaoLocalizadoException | RepositorioException ex) {
                PrestadorSession.getSpceLogger().errorLog(PreencheListaDespesaAction.class, null, ex);
            } finally {
                // Runs after success and after a logged failure alike, so the table is
                // reinitialized on every DRD query.
                telaPesquisaDespesas.initTblDoacoes();
            }

        }else if(telaPesquisaDespesas.getTeleDespesa() != null && 
        		telaPesquisaDespesas.getTeleDespesa().getTipoDRDEstimavelEnum().equals(TipoDRDEstimavelEnum.DESPESA)){
            // Reached when no DRD is selected but the screen's expense form is of DESPESA type.
            preencherLista();
        } else {
            // Nothing is queried here: the label shows an empty range, and the page combo and both
            // arrow buttons are disabled, while the table keeps its rows.
            telaPesquisaDespesas.getLblTotalRegistros().setText("0-0 de 0");
            telaPesquisaDespesas.getPnlNavegacaoTabela().getCbxPagina().setEnabled(false);
            telaPesquisaDespesas.getPnlNavegacaoTabela().getBtnAnterior().setEnabled(false);
            telaPesquisaDespesas.getPnlNavegacaoTabela().getBtnProximo().setEnabled(false);
        }
    }

    /**
     * Same steps as the DRD path but without a DRD or event, listing all expenses of the current
     * account; the filter text is not cleared, so the current filter is sent with the query.
     */
    private void preencherLista() {
        try {
            AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton
                    .getInstance().getServico(AplicacaoDespesa.class);
            telaPesquisaDespesas.setListaPaginada(
                    aplicacaoDespesa.recuperarDespesasPorDRD(
                    		PrestadorSession.getPrestadorContaAtual(),
                    		new RecuperarTodosPO(
                    			pagina,
                    			telaPesquisaDespesas.getTxtFiltrar().getText())));
            
            ListaPaginada<Despesa> listaPaginada = this.telaPesquisaDespesas.getListaPaginada();
            if (listaPaginada == null) {
                listaPaginada = (ListaPaginada) new ListaPaginadaImpl();
                this.telaPesquisaDespesas.setListaPaginada(listaPaginada);
            }
            List<Despesa> despesas = listaPaginada.getLista();
            telaPesquisaDespesas.getTblDoacoes().getTodasLinhas().clear();
            telaPesquisaDespesas.getTblDoacoes().setDadosTabela(despesas);
            telaPesquisaDespesas.getPnlNavegacaoTabela().getLblTotalPagina()
                    .setText(String.valueOf(listaPaginada.getTotalPaginas()));
            
            new PopularComboIrParaPaginaAction(listaPaginada.getTotalPaginas())
                    .populate(telaPesquisaDespesas.getPnlNavegacaoTabela().getCbxPagina());
            
            telaPesquisaDespesas.getPnlNavegacaoTabela()
                    .getCbxPagina().setSelectedIndex(pagina);
            
            telaPesquisaDespesas.getLblTotalRegistros().setText(montarTotalRegistros(listaPaginada));
        } catch (final ServicoNaoLocalizadoException | RepositorioException ex) {
            PrestadorSession.getSpceLogger().errorLog(PreencheListaDespesaAction.class, null, ex);
        } finally {
            telaPesquisaDespesas.initTblDoacoes();
        }
    }

    /**
     * Monta o rótulo "início-fim de total" dos registros da página exibida.
     */
    private String montarTotalRegistros(final ListaPaginada<?> listaPaginada) {
        // Example with 10 items per page and 25 records: page 2 of 3 gives fimItens 20 and "11-20
        // de 25"; page 3 holds 5 items, so fimItens becomes 25 and the label is "21-25 de 25"; an
        // empty page gives "0-0 de 25".
        StringBuilder total = new StringBuilder();
        int tamanho = listaPaginada.getLista().size();
        // Assumes every earlier page held as many items as this one; the long cast keeps the
        // product from overflowing int.
        long fimItens = tamanho * (long) pagina.intValue();
        // On the last page (or past it) the end is taken from the total record count, because that
        // page may be shorter than the others.
        if (pagina.intValue() >= listaPaginada.getTotalPaginas()) {
            fimItens = listaPaginada.getTotalRegistros();
        }
        long inicio = fimItens - tamanho;
        if (tamanho >= 1) {
            total.append(inicio + 1);
            total.append("-");
            total.append(fimItens);
        } else {
            total.append("0-0");
        }
        total.append(" de ");
        total.append(listaPaginada.getTotalRegistros());
        return total.toString();
    }
}
