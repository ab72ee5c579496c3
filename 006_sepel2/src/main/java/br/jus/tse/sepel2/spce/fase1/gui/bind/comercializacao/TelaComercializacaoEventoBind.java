/*
 * Loads an Evento into the event screen. It keeps the Evento on the screen, fills the dates, place
 * and name, and feeds the receipts, assets and expenses tables. It then sets the two count labels
 * and enables event deletion.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;

public class TelaComercializacaoEventoBind {

	public static void bind(TelaComercializacaoEvento tela, Evento evento){
		
		tela.setEvento(evento);
		tela.getTxtDataFim().setText(evento.getDataPeriodo().getDataFim());
		tela.getTxtDataInicio().setText(evento.getDataPeriodo().getDataInicio());
		tela.getTxtDescricaoLocal().setText(evento.getDescricaoLocal());
		tela.getTxtNome().setText(evento.getNome());
		tela.getTblReceitas().setDadosTabela(evento.getReceitas());
		tela.getTblBens().setDadosTabela(evento.getBensPermanentes());
		tela.getTblDespesas().setDadosTabela(evento.getDespesas());
		
		// Each label is a screen constant followed by a list size; for example, 3 assets gives the
		// constant with "3" appended. The period and both lists must be non-null.
		tela.getLblTotalBensAlienados().setText(TelaComercializacaoEvento.TOTAL_BENS_ALIENADOS+evento.getBensPermanentes().size());
		tela.getLblTotalDespesasRealizadas().setText(TelaComercializacaoEvento.TOTAL_DESPESAS_REALIZADAS+evento.getDespesas().size());
		
		tela.enabledExcluirEvento();
	}
}
