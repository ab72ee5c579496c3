/*
 * Turns a double click on the person table into the same selection step as the select action, by
 * building a SelecionarPessoaRateioAction with this listener's screen and flag and running it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaDoadorOriginario;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarPessoaRateioTabelaMouseClicked extends MouseAdapter {

	private final TelaListaDoadorOriginario telaListaDoadorOriginario;
	private final boolean doadorOriginario;
	
	public SelecionarPessoaRateioTabelaMouseClicked(TelaListaDoadorOriginario telaListaDoadorOriginario, 
			boolean doadorOriginario) {
		this.telaListaDoadorOriginario = telaListaDoadorOriginario;
		this.doadorOriginario = doadorOriginario;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Single clicks are ignored; only a click count of exactly 2 selects.
		if(e.getClickCount() == 2){
			SelecionarPessoaRateioAction selecionarDoacaoAction = 
					new SelecionarPessoaRateioAction(telaListaDoadorOriginario, doadorOriginario);
			
			// A null event is acceptable because actionPerformed never reads its argument.
			selecionarDoacaoAction.actionPerformed(null);
		}
		
	}
	
}
