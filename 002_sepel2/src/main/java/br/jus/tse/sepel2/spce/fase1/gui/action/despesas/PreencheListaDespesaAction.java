/*
 * Refreshes the despesa search table whenever a combo item changes. On each event it reads the DRD
 * chosen in the tipo de despesa combo and asks AplicacaoDespesa for one page of despesas, filtered
 * by the text field and optionally scoped to an event. It then rewrites the table, the page total
 * label, the go-to-page combo and the record count on TelaPesquisaDespesa. The page number is
 * fixed at construction, and each fetched ListaPaginada replaces the one given to the constructor.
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
import java.util.ArrayList;
import java.util.List;

/**
 * Ação que preenche a lista de pesquisa de Despesa
 * 
 */
public class PreencheListaDespesaAction implements ItemListener {
	private TelaPesquisaDespesa telaPesquisaDespesa;
	private TelaComercializacaoEvento telaComercializacaoEvento;
	/**
	 * Page requested on every event; it is also the index selected in the page combo afterwards.
	 */
	private Integer pagina;

	private ListaPaginada<Despesa> listaPaginada;

	public PreencheListaDespesaAction(final TelaPesquisaDespesa telaPesquisaDespesa, final ListaPaginada<Despesa> listaPaginada, final Integer pagina) {
		this.telaPesquisaDespesa = telaPesquisaDespesa;
		this.listaPaginada = listaPaginada;
		this.pagina = pagina;
	}

	/**
	 * When telaComercializacaoEvento is set, the query is limited to its event.
	 */
	public PreencheListaDespesaAction(final TelaPesquisaDespesa telaPesquisaDespesa, final TelaComercializacaoEvento telaComercializacaoEvento, final ListaPaginada<Despesa> listaPaginada, final Integer pagina) {
		this(telaPesquisaDespesa,listaPaginada, pagina);
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}
	
	@Override
	public void itemStateChanged(final ItemEvent ev) {
		
		// The ItemEvent itself is not consulted; the current selection in the tipo de despesa
		// combo drives the query.
		final Object objFromCbxFonteRecurso = this.telaPesquisaDespesa.getCbxTipoDespesa().getSelectedItem();
		
		// A null or non-DRD selection leaves the table and the labels unchanged.
		if (objFromCbxFonteRecurso instanceof DRD) {
			
			final DRD drd = (DRD) objFromCbxFonteRecurso;
			
			try {
				final AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
				
				if(telaComercializacaoEvento != null) {
					listaPaginada = aplicacaoDespesa.recuperarDespesasPorDRD(telaComercializacaoEvento.getEvento(), drd, PrestadorSession.getPrestadorContaAtual(), new RecuperarTodosPO(pagina, telaPesquisaDespesa.getTxtFiltrar().getText()));
				}else {
				listaPaginada = aplicacaoDespesa.recuperarDespesasPorDRD(drd, PrestadorSession.getPrestadorContaAtual(), new RecuperarTodosPO(pagina, telaPesquisaDespesa.getTxtFiltrar().getText()));
				}
				// A null result empties the table and shows a record count of 0, without touching
				// the page controls.
				if (listaPaginada != null) {
					final List<Despesa> despesas = listaPaginada.getLista();
					
					// The table's existing rows are cleared before the new page is set.
					this.telaPesquisaDespesa.getTblDoacoes().getTodasLinhas().clear();
					this.telaPesquisaDespesa.getTblDoacoes().setDadosTabela(despesas);
					
					//Atualiza o total de paginas e a pagina selecionada
					this.telaPesquisaDespesa.getPnlNavegacaoTabela().getLblTotalPagina().setText(String.valueOf(listaPaginada.getTotalPaginas()));
					// The page combo is rebuilt from the new total before the selection is set by
					// index, so the index refers to the rebuilt list.
					new PopularComboIrParaPaginaAction(listaPaginada.getTotalPaginas()).populate(this.telaPesquisaDespesa.getPnlNavegacaoTabela().getCbxPagina());
					this.telaPesquisaDespesa.getPnlNavegacaoTabela().getCbxPagina().setSelectedIndex(pagina);
					// The count shown is the size of the returned page list.
					this.telaPesquisaDespesa.getLblTotalRegistros().setText(String.valueOf(despesas.size()));
				}else {
					this.telaPesquisaDespesa.getTblDoacoes().setDadosTabela(new ArrayList<Despesa>());
					this.telaPesquisaDespesa.getLblTotalRegistros().setText("0");
				}
			} catch (ServicoNaoLocalizadoException | RepositorioException e1) {
				PrestadorSession.getSpceLogger().errorLog(PreencheListaDespesaAction.class, null, e1);
			}
		}

	}

}
