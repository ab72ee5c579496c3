/*
 * Handles double-clicks on the expense search table by handing the selection to
 * SelecionarDespesaAction. That action is built with the same target screen, expense or
 * event-sales, that this listener received, so a double-click delivers the choice exactly as the
 * select button does.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaPesquisaDespesa;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Classe action que estende {@link MouseAdapter}, seleciona a despesa ao clicar duas vezes.
 * 
 *
 */
public class SelecionarDespesaTabelaMouseClicked extends MouseAdapter
{

	private final TelaPesquisaDespesa telaPesquisaDespesa;
	private TelaDespesas telaDespesas;
	private TelaComercializacaoEvento telaComercializacaoEvento;
	
	public SelecionarDespesaTabelaMouseClicked(TelaDespesas telaDespesas, TelaPesquisaDespesa telaPesquisaDespesa)
	{
		super();
		this.telaDespesas = telaDespesas;
		this.telaPesquisaDespesa = telaPesquisaDespesa;
	}
	
	/**
	 * Construtor da classe.
	 */
	public SelecionarDespesaTabelaMouseClicked(final TelaComercializacaoEvento telaComercializacaoEvento, final TelaPesquisaDespesa telaPesquisaDespesa)
	{
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		this.telaPesquisaDespesa = telaPesquisaDespesa;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void mouseClicked(MouseEvent e)
	{
		// Only a click count of exactly 2 acts; single and triple clicks are ignored.
		if( e.getClickCount() == 2 )
		{
			if(telaDespesas != null)
			{
				SelecionarDespesaAction selecionarDespesaAction = new SelecionarDespesaAction( this.telaDespesas, this.telaPesquisaDespesa );            
				// A null event is acceptable because actionPerformed never reads its event
				// argument.
				selecionarDespesaAction.actionPerformed( null );
			}
			else if(telaComercializacaoEvento != null)
			{
				SelecionarDespesaAction selecionarDespesaAction = new SelecionarDespesaAction( this.telaComercializacaoEvento, this.telaPesquisaDespesa );            
				selecionarDespesaAction.actionPerformed( null );
			}			
		}
	}
}
