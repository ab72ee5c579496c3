/*
 * Opens the search screen for finding an event sale, with the event screen as its owner.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaPesquisaComercializacaoEvento;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Abrir a tela de pesquisa para localizar a comercialização do evento
 */
public class AbrirTelaPesquisaComercializacaoEventoAction implements
		ActionListener {

	private TelaComercializacaoEvento telaComercializacaoEvento;

	public AbrirTelaPesquisaComercializacaoEventoAction(
			TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// A new search screen is built on every call and no reference to it is kept. The event
		// argument is never read, so key listeners pass null.
		TelaPesquisaComercializacaoEvento telaPesquisaComercializacaoEvento = new TelaPesquisaComercializacaoEvento(
				telaComercializacaoEvento, null, true);
		telaPesquisaComercializacaoEvento.setVisible(true);
	}

}
