/*
 * Copies the name, place description and date range from the event screen into the Evento the
 * screen already holds, then sets that Evento back on the screen.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;

public class ComercializacaoEventoBind {

	public static void bind(TelaComercializacaoEvento tela) throws Sepel2RuntimeException{
		Evento evento =  tela.getEvento();
		evento.setNome(tela.getTxtNome().getText());
		evento.setDescricaoLocal(tela.getTxtDescricaoLocal().getText());
		// Any exception while reading either date or building the period becomes a
		// Sepel2RuntimeException with a fixed message. The name and place set above stay on the
		// Evento.
		try{
			DataPeriodo dataPeriodo = new DataPeriodo();
			dataPeriodo.setDataFim(tela.getTxtDataFim().getDate());
			dataPeriodo.setDataInicio(tela.getTxtDataInicio().getDate());
			evento.setDataPeriodo(dataPeriodo);			
		}catch(Exception e){
			throw new Sepel2RuntimeException("Data inv\u00e1lida.");
		}
		
		tela.setEvento(evento);
	}
}
