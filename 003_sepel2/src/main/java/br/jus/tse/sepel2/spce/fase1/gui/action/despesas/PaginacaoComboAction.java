/*
 * Reloads the expense search table when the page selector on a TelaPesquisaDespesa changes, asking
 * the AplicacaoDespesa service for the chosen page together with the filter text. actionPerformed
 * picks the query variant from the selected expense type and the optional event screen. It stores
 * the resulting paginated list on the search screen, then hands it to carregarComponentes, which
 * fills the table, rebuilds the page selector and writes the "start-end de total" label.
 * habilitarComponentes then turns the navigation controls on or off. Both helpers read the list
 * from the screen, so it must be stored before either of them runs.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.infra.ListaPaginadaImpl;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaPesquisaDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Action para el tratamiendo del changed del combo de la paginacion (action.performed)
 * 
 *
 */
public class PaginacaoComboAction implements ActionListener {

	/**
	 * @uml.property  name="telaPesquisaDespesa"
	 * @uml.associationEnd  multiplicity="(1 1)"
	 */
	private final TelaPesquisaDespesa telaPesquisaDespesa;
	/**
	 * @uml.property  name="telaComercializacaoEvento"
	 */
	private TelaComercializacaoEvento telaComercializacaoEvento;
	
	/**
	 * Constructor de la clase.
	 * @param telaPesquisaDespesa painel del tipo de despesa
	 */
	public PaginacaoComboAction(final TelaPesquisaDespesa telaPesquisaDespesa) {
		// Leaves telaComercializacaoEvento null, so actionPerformed uses the queries that take no
		// event.
		this.telaPesquisaDespesa = telaPesquisaDespesa;
	}
	
	/**
	 * Constructor de la clase.
	 * @param telaComercializacaoEvento painel de comercializacao do evento
	 * @param telaPesquisaDespesa painel de pesquisa despesa
	 */
	public PaginacaoComboAction(
			final TelaComercializacaoEvento telaComercializacaoEvento, 
			final TelaPesquisaDespesa telaPesquisaDespesa) {
		// A non-null event screen makes the DRD branch also filter by that screen's event.
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		this.telaPesquisaDespesa = telaPesquisaDespesa;
	}	
	
	/**
	 * Each refresh queries the selected page with the text from txtFiltrar, replaces the screen's
	 * ListaPaginada and redraws the table and navigation controls.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
		//selecciono del combo de paginacion inferior
        final Object pagina = this.telaPesquisaDespesa
        		.getPnlNavegacaoTabela().getCbxPagina().getSelectedItem();		
		
        // If the page combo holds anything other than an Integer, including null, the handler does
        // nothing.
        if(pagina instanceof Integer) {
		
	        
	        //Reevaluo el combo
			final Object objFromCbxFonteRecurso = this.telaPesquisaDespesa.getCbxTipoDespesa().getSelectedItem();
			// A DRD selection filters by that expense type. Any other item in the type combo goes
			// to the else branch, whose query takes no DRD.
			if (objFromCbxFonteRecurso instanceof DRD) {
				
			
			try {
				final AplicacaoDespesa aplicacaoDespesa = ServiceLocatorSingleton.
						getInstance().getServico(AplicacaoDespesa.class);
				
				// Chooses between the event-scoped query and the one scoped only to the current
				// prestador.
				if (this.telaComercializacaoEvento != null) {
					this.telaPesquisaDespesa.setListaPaginada(aplicacaoDespesa.
							recuperarDespesasPorDRD(this.telaComercializacaoEvento.getEvento(), 
									(DRD) objFromCbxFonteRecurso, PrestadorSession.getPrestadorContaAtual(), 
									new RecuperarTodosPO((Integer) pagina, 
											this.telaPesquisaDespesa.getTxtFiltrar().getText())));
				} else {
					this.telaPesquisaDespesa.setListaPaginada(aplicacaoDespesa.recuperarDespesasPorDRD(
							 (DRD) objFromCbxFonteRecurso, PrestadorSession.getPrestadorContaAtual(), 
							 new RecuperarTodosPO((Integer) pagina, 
								this.telaPesquisaDespesa.getTxtFiltrar().getText())));
				}
				
				// Replacing a null result with an empty list keeps the getLista and getTotal calls
				// below from failing on null.
				if (this.telaPesquisaDespesa.getListaPaginada() == null) {
					this.telaPesquisaDespesa.setListaPaginada(new ListaPaginadaImpl<Despesa>());
				}
				
				// Outside filter mode the service's own totals drive the labels. In filter mode
				// the totals come from the returned list instead.
				if (!this.telaPesquisaDespesa.isFiltro()) {

					this.carregarComponentes(pagina, 
							this.telaPesquisaDespesa.getListaPaginada().getTamanhoPagina(), 
							this.telaPesquisaDespesa.getListaPaginada().getTotalRegistros(), 
							this.telaPesquisaDespesa.getListaPaginada().getTotalPaginas());

					
					// An empty page disables Total, the page combo, Anterior and Proximo, and any
					// rows enable them.
					if (this.telaPesquisaDespesa.getListaPaginada().getLista().size() == 0) {
						
						//seteo los componentes de paginacion (Total, Ir pagina, Anterior, Proxima)
						this.habilitarComponentes(false);
					} else {
						//seteo los componentes de paginacion (Total, Ir pagina, Anterior, Proxima)
						this.habilitarComponentes(true);
					}
				} else {
					// In filter mode the list size stands in for the total records and the current
					// page for the page count. For example, page 1 with 4 rows and page size 10
					// shows "1-4 de 4".
					this.carregarComponentes(pagina,
							this.telaPesquisaDespesa.getListaPaginada().getTamanhoPagina(), 
							this.telaPesquisaDespesa.getListaPaginada().getLista().size(), 
							(Integer) pagina);
					
					//seteo los componentes de paginacion (Total, Ir pagina, Anterior, Proxima)

					final JLabel lblTotal = this.telaPesquisaDespesa.getPnlNavegacaoTabela().getLblTotalPagina();	
					// Replaces the page count that carregarComponentes just wrote (the current
					// page) with the list's own total pages.
					lblTotal.setText(String.valueOf(this.telaPesquisaDespesa.getListaPaginada().getTotalPaginas()));
				
					// Rebuilds the page combo for that total, replacing the one built inside
					// carregarComponentes.
					new PopularComboIrParaPaginaAction(this.telaPesquisaDespesa.getListaPaginada().getTotalPaginas()).populate(
							this.telaPesquisaDespesa.getPnlNavegacaoTabela().getCbxPagina());
				
					final JComboBox cbxPagina = this.telaPesquisaDespesa.getPnlNavegacaoTabela().getCbxPagina();						
					// Index 1 is page 1, because carregarComponentes uses the page number directly
					// as the combo index.
					cbxPagina.setSelectedIndex(1);
					this.habilitarComponentes(false);
				}
			} catch (ServicoNaoLocalizadoException |RepositorioException ex) {
				// The exception is only logged. The screen keeps its previous ListaPaginada and
				// table, because the failing call comes before setListaPaginada.
				PrestadorSession.getSpceLogger().errorLog(PaginacaoComboAction.class, null, ex);
			} 
			
		 }  else {
			
			try {
				final AplicacaoDespesa aplicacaoDespesa = ServiceLocatorSingleton.
						getInstance().getServico(AplicacaoDespesa.class);
				
					// Follows the same flow as the DRD branch, but the query takes only the
					// prestador and the paging object, with no DRD or event.
					this.telaPesquisaDespesa.setListaPaginada(aplicacaoDespesa.recuperarDespesasPorDRD( 
									PrestadorSession.getPrestadorContaAtual(), 
									new RecuperarTodosPO((Integer) pagina, 
											this.telaPesquisaDespesa.getTxtFiltrar().getText())));
				
					if (this.telaPesquisaDespesa.getListaPaginada() == null) {
						this.telaPesquisaDespesa.setListaPaginada(new ListaPaginadaImpl<Despesa>());
					}
					
					if (!this.telaPesquisaDespesa.isFiltro()) {
						this.carregarComponentes(pagina, 
								this.telaPesquisaDespesa.getListaPaginada().getTamanhoPagina(), 
								this.telaPesquisaDespesa.getListaPaginada().getTotalRegistros(), 
								this.telaPesquisaDespesa.getListaPaginada().getTotalPaginas());
						
						
						if (this.telaPesquisaDespesa.getListaPaginada().getLista().size() == 0) {
							this.habilitarComponentes(false);
						} else {
							this.habilitarComponentes(true);
						}
					} else {
						// Uses the same filter-mode totals as the DRD branch: the list size as
						// total records and the current page as the page count.
						this.carregarComponentes(pagina,
								this.telaPesquisaDespesa.getListaPaginada().getTamanhoPagina(), 
								this.telaPesquisaDespesa.getListaPaginada().getLista().size(), 
								(Integer) pagina);
						
					    //seteo los componentes de paginacion (Total, Ir pagina, Anterior, Proxima)

						final JLabel lblTotal = this.telaPesquisaDespesa.getPnlNavegacaoTabela().getLblTotalPagina();	
						lblTotal.setText(String.valueOf(this.telaPesquisaDespesa.getListaPaginada().getTotalPaginas()));
					
						new PopularComboIrParaPaginaAction(this.telaPesquisaDespesa.getListaPaginada().getTotalPaginas()).populate(
								this.telaPesquisaDespesa.getPnlNavegacaoTabela().getCbxPagina());
					
						final JComboBox cbxPagina = this.telaPesquisaDespesa.getPnlNavegacaoTabela().getCbxPagina();						
						cbxPagina.setSelectedIndex(1);
						this.habilitarComponentes(false);					
					}
			} catch (ServicoNaoLocalizadoException | RepositorioException ex) {
				PrestadorSession.getSpceLogger().errorLog(PreencheListaDespesaAction.class, null, ex);
			}  finally {
				// Runs after success or failure, so every refresh through this branch calls
				// initTblDoacoes. The DRD branch has no such step.
				this.telaPesquisaDespesa.initTblDoacoes();
			}
		  }
        }
		
	}		
	
	/**
	 * Habilita los componentes (Total, Ir pagina, Anterior, Proxima)
	 * @param disabilitar true-> los habilita, false-> los deshabilita
	 */
	private void habilitarComponentes(final boolean disabilitar) {

		// The flag is applied unchanged to all four controls: true enables them and false disables
		// them.
		final JLabel lblTotal = 
				this.telaPesquisaDespesa.getPnlNavegacaoTabela().getLblTotalPagina();	
		lblTotal.setEnabled(disabilitar);
		
		
		final JComboBox cbxPagina = 
				this.telaPesquisaDespesa.getPnlNavegacaoTabela().getCbxPagina();						
		cbxPagina.setEnabled(disabilitar);
		
		final JButton btnAnterior = 
				this.telaPesquisaDespesa.getPnlNavegacaoTabela().getBtnAnterior();						
		btnAnterior.setEnabled(disabilitar);
		
		final JButton btnProximo = 
				this.telaPesquisaDespesa.getPnlNavegacaoTabela().getBtnProximo();						
		btnProximo.setEnabled(disabilitar);
		
	}
	
	/**
	 * Carga la tabla y el combo de paginacion con la informacion a mostrar
	 * @param pagina 
	 * @param tamanhoPagina
	 * @param totalRegistro
	 * @param totalPagina
	 */
	private void carregarComponentes(final Object pagina,
									 final int tamanhoPagina,
									 final int totalRegistro,
									 final int totalPagina) {
		
		// Reads the list already stored on the screen, clears the table's existing rows and then
		// loads these expenses into it.
		final List<Despesa> despesas = this.telaPesquisaDespesa.getListaPaginada().getLista();
		
		//Limpio las líneas de la tabla
		this.telaPesquisaDespesa.getTblDoacoes().getTodasLinhas().clear();
		
		this.telaPesquisaDespesa.getTblDoacoes().setDadosTabela(despesas);
		
        //seteo el total de paginas y el combo Ir pagina
        final JLabel lblTotal = this.telaPesquisaDespesa.getPnlNavegacaoTabela().getLblTotalPagina();	
		// totalPagina is both the page count shown and the size passed to
		// PopularComboIrParaPaginaAction.
		lblTotal.setText(String.valueOf(totalPagina));
		
		new PopularComboIrParaPaginaAction(totalPagina).
			populate(this.telaPesquisaDespesa.getPnlNavegacaoTabela().
					getCbxPagina());      
		
		// The page number is used directly as a combo index. The null check skips the selection
		// when the rebuilt combo has no item at that index.
		if(this.telaPesquisaDespesa.getPnlNavegacaoTabela().
				getCbxPagina().getItemAt((Integer) pagina) != null) {
			
			final JComboBox cbxPagina = this.telaPesquisaDespesa.getPnlNavegacaoTabela().getCbxPagina();						
			cbxPagina.setSelectedIndex((Integer) pagina);
			
		}
		
		 final StringBuilder total = new StringBuilder();
		 
		 // inicio is the number of full pages before this one. Page 3 with size 10 gives inicio 2
		 // and a first row of 21, and page 1 starts at 1.
		 final int inicio = (Integer) pagina - 1; 
		 
		 if (inicio == 0 && tamanhoPagina >= 1) {
			 total.append(1);
		 } else {
			 total.append(tamanhoPagina * inicio + 1);
		 }
			
			 
		 total.append("-");
		 // Last row of the page, capped at totalRegistro. Page 3 with size 10 and total 25 gives
		 // 30, which is capped to 25, so the label reads "21-25 de 25".
		 final int fimItens = tamanhoPagina * (Integer) pagina;
		 
		 if (fimItens > totalRegistro) { 
			 total.append(totalRegistro);
		 } else {
			 total.append(fimItens);
		 }
		 
		 total.append(" de ");
		 total.append(totalRegistro);
		 this.telaPesquisaDespesa.getLblTotalRegistros().setText(total.toString());
		
	}

	
}
