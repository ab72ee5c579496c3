/*
 * Refreshes the expense search screen when an item event fires. It reads the DRD selected in the
 * screen's expense-type combo and fetches one page of that DRD's expenses for the session
 * provider, using the screen's filter text. When a commercialization-event screen is supplied, the
 * search is limited to that screen's event. It then rewrites the table, the total-pages label, the
 * page combo and the record count. The listaPaginada field is replaced on every event, while
 * pagina stays fixed from construction, so one listener always reloads the same page.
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
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PreencheListaDespesaAction implements ItemListener {

	private TelaPesquisaDespesa telaPesquisaDespesa;
	private TelaComercializacaoEvento telaComercializacaoEvento;
	/**
	 * Set once in the constructor; used both as the page requested from the service and as the
	 * index selected in the page combo.
	 */
	private Integer pagina;
	/**
	 * The value given at construction is replaced by the result of every service call.
	 */
	private ListaPaginada<Despesa> listaPaginada;


	public PreencheListaDespesaAction(
			TelaPesquisaDespesa telaPesquisaDespesa,
			ListaPaginada<Despesa> listaPaginada,
			Integer pagina) {
		this.telaPesquisaDespesa = telaPesquisaDespesa;
		this.listaPaginada = listaPaginada;
		this.pagina = pagina;
	}
	
	/**
	 * Stores the event screen after delegating to the other constructor; when it is non-null, each
	 * event queries only expenses tied to that screen's event.
	 */
	public PreencheListaDespesaAction(
			TelaPesquisaDespesa telaPesquisaDespesa,
			TelaComercializacaoEvento telaComercializacaoEvento,
			ListaPaginada<Despesa> listaPaginada,
			Integer pagina) {
		this(telaPesquisaDespesa, listaPaginada, pagina);
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		// The expense-type combo is read whatever component fired the event; a blank or non-DRD
		// selection makes the handler do nothing.
		Object objFromCbxFonteRecurso = telaPesquisaDespesa.getCbxTipoDespesa().getSelectedItem();
		if (objFromCbxFonteRecurso instanceof DRD) {
			try {
				AplicacaoDespesa aplicacaoDespesa = ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
				// The event screen decides which service overload runs; both get the same provider
				// and a RecuperarTodosPO built from pagina and the filter text.
				if (telaComercializacaoEvento != null)
					listaPaginada = aplicacaoDespesa.recuperarDespesasPorDRD(telaComercializacaoEvento.getEvento(), (DRD) objFromCbxFonteRecurso, PrestadorSession.getPrestadorContaAtual(), new RecuperarTodosPO(pagina, telaPesquisaDespesa.getTxtFiltrar().getText()));
				else 
					listaPaginada = aplicacaoDespesa.recuperarDespesasPorDRD((DRD) objFromCbxFonteRecurso, PrestadorSession.getPrestadorContaAtual(), new RecuperarTodosPO(pagina, telaPesquisaDespesa.getTxtFiltrar().getText()));
				
				// A null result clears the table and shows 0 records, but leaves the page label
				// and page combo unchanged.
				if (listaPaginada != null) {
					List<Despesa> despesas = listaPaginada.getLista();
					// The existing rows are cleared before the new page's expenses are set.
					telaPesquisaDespesa.getTblDoacoes().getTodasLinhas().clear();
					telaPesquisaDespesa.getTblDoacoes().setDadosTabela(despesas);
					telaPesquisaDespesa.getPnlNavegacaoTabela().getLblTotalPagina().setText(String.valueOf(listaPaginada.getTotalPaginas()));
					// The page total is cast to float for PopularComboIrParaPaginaAction, which
					// lists pages 1..total in the combo.
					new PopularComboIrParaPaginaAction((float)listaPaginada.getTotalPaginas()).populate(telaPesquisaDespesa.getPnlNavegacaoTabela().getCbxPagina());
					// The index is zero-based while the page items start at 1; with items 1,2,3,
					// pagina 1 selects item 2. An out-of-range index makes JComboBox throw
					// IllegalArgumentException, which the catch below logs.
					telaPesquisaDespesa.getPnlNavegacaoTabela().getCbxPagina().setSelectedIndex(pagina);
					// Shows the size of the current page's list, not a count across all pages.
					telaPesquisaDespesa.getLblTotalRegistros().setText(String.valueOf(despesas.size()));
				} else {
					telaPesquisaDespesa.getTblDoacoes().setDadosTabela(new ArrayList<Despesa>());
					telaPesquisaDespesa.getLblTotalRegistros().setText("0");
				}
			} catch (Exception ex) {
				// Any failure during the lookup or the screen update is logged, and the screen may
				// be left partly updated.
				Logger.getLogger(PreencheListaDespesaAction.class.getName()).log(Level.SEVERE, null, ex);
			}
		}

	}

}
