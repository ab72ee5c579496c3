/*
 * Delivers the expense chosen in the expense search dialog to whichever screen opened the search.
 * The selected row is read as a Despesa. With an expense screen, the expense is set and bound into
 * that screen. With an event-sales screen, the expense is linked to the event through the
 * application service, and the event's expense table and total label are then refreshed. The
 * search dialog closes only after a delivery succeeds, so it stays open when nothing is selected
 * or when an error is caught.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaPesquisaDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.bind.despesas.TelaDespesaBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

/**
 * Classe action que estende {@link ActionListener}, possibilita selecionar uma despesa.
 * 
 *
 */
public class SelecionarDespesaAction implements ActionListener
{

	/**
	 * Always set. Each constructor sets one of the two screen fields below, and that choice
	 * decides which branch actionPerformed takes.
	 */
	private final TelaPesquisaDespesa telaPesquisaDespesa;
	private TelaDespesas telaDespesas;
	private TelaComercializacaoEvento telaComercializacaoEvento;
	
	public SelecionarDespesaAction(TelaDespesas telaDespesas, TelaPesquisaDespesa telaPesquisaDespesa)
	{
		super();
		this.telaDespesas = telaDespesas;
		this.telaPesquisaDespesa = telaPesquisaDespesa;
	}
	
	/**
	 * Construtor da classe.
	 */
	public SelecionarDespesaAction(final TelaComercializacaoEvento telaComercializacaoEvento, final TelaPesquisaDespesa telaPesquisaDespesa)
	{
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		this.telaPesquisaDespesa = telaPesquisaDespesa;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{                 
		// The cast assumes the search table holds Despesa rows. A null result means no row is
		// selected, and the method then does nothing.
		Despesa despesa = (Despesa) this.telaPesquisaDespesa.getTblDoacoes().getLinhaSelecionada();

		if( despesa != null )
		{
			// The expense screen is checked first. If neither screen was given, the selection is
			// ignored.
			if (telaDespesas != null)
			{
				this.telaDespesas.setDespesa( despesa );
				TelaDespesaBind.getInstance().bindTelaDespesas( this.telaDespesas, despesa );
				this.telaPesquisaDespesa.dispose();
			}
			else if(telaComercializacaoEvento !=null){
				try
				{
					AplicacaoComercializacaoEvento aplicacaoComercializacaoEvento = (AplicacaoComercializacaoEvento) ServiceLocatorSingleton.getInstance().getServico(AplicacaoComercializacaoEvento.class);
					aplicacaoComercializacaoEvento.associarDespesaAoEvento(despesa, telaComercializacaoEvento.getEvento(), PrestadorSession.getPrestadorContaAtual());
					// The table is refilled from the event's own expense list, so it shows
					// everything the event holds after the association, not just the row that was
					// picked.
					telaComercializacaoEvento.getTblDespesas().setDadosTabela(telaComercializacaoEvento.getEvento().getDespesas());
					Collection<Despesa> despesas = telaComercializacaoEvento.getTblDespesas().getTodasLinhas();						
					Iterator<Despesa> itDespesas = despesas.iterator();
					
					// Sums getValor over every row now in the table. For example, rows of 10.50
					// and 20.25 give 30.75, which is formatted as Brazilian currency and appended
					// to the label prefix. An empty table gives 0.
					double valorDespesas = 0d;
					while (itDespesas.hasNext())
					{
						Despesa d = (Despesa) itDespesas.next();
						valorDespesas += d.getValor().doubleValue();
					}
					
					telaComercializacaoEvento.getLblTotalDespesasRealizadas().setText(TelaComercializacaoEvento.TOTAL_DESPESAS_REALIZADAS
							+ MoedaUtils.converterMoedaBR( valorDespesas ));
					
					// Reached only when nothing above threw, so on any caught error the search
					// dialog stays open.
					this.telaPesquisaDespesa.dispose();
				}
				catch (Sepel2RuntimeException ex)
				{
					// Framework runtime errors go to the shared handler together with the expense
					// and this action, and are then logged.
					TratarSepel2Exception.tratar( this.telaComercializacaoEvento, null, despesa, ex, this );
					PrestadorSession.getSpceLogger().errorLog( SelecionarDespesaAction.class, null, ex );
				}
				catch (ServicoNaoLocalizadoException | RepositorioException excecao)
				{
					// Both checked exceptions are read as Sepel2Exception to get the message shown
					// over the event screen.
					TratarSepel2Exception.mostraMensagemErro( ( ( Sepel2Exception ) excecao ).getMessage(), this.telaComercializacaoEvento, null );
					PrestadorSession.getSpceLogger().errorLog( SelecionarDespesaAction.class, null, excecao );
				}				
			}
		}
	}
}
