/*
 * Double-clicking a row in the search screen's event table loads that event into the
 * commercialization screen through its bind and closes the search window. Single clicks are
 * ignored.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaPesquisaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.TelaComercializacaoEventoBind;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarComercializacaoTabelaMouseClicked extends MouseAdapter {

	private final TelaPesquisaComercializacaoEvento telaPesquisaComercializacaoEvento;
	private final TelaComercializacaoEvento telaComercializacaoEvento;

	public SelecionarComercializacaoTabelaMouseClicked(final TelaComercializacaoEvento telaComercializacaoEvento,
			final TelaPesquisaComercializacaoEvento telaPesquisaComercializacaoEvento) {
		this.telaPesquisaComercializacaoEvento = telaPesquisaComercializacaoEvento;
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}

	public void mouseClicked(final MouseEvent e) {
		if (e.getClickCount() == 2) {
			// The selected row is cast to Evento and bound before the search window is disposed,
			// so the selection is read while the window is still open.
			TelaComercializacaoEventoBind.bind(telaComercializacaoEvento, (Evento) telaPesquisaComercializacaoEvento.getTblEventos().getLinhaSelecionada());
			telaPesquisaComercializacaoEvento.dispose();
		}
	}

}
