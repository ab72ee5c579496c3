/*
 * Refreshes the edit-donation button on every click and opens the editor on a double click.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class EditarLancamentoMouseClicked extends MouseAdapter {
	private final TelaComercializacaoEvento telaComercializacaoEvento;

	public EditarLancamentoMouseClicked(TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}

	@Override
	public void mouseClicked(MouseEvent evt) {
		telaComercializacaoEvento.enabledBtnEditarDoacao();
		// A double click delivers two clicked events, with counts 1 then 2. The button refresh
		// therefore runs twice, and the editor opens once.
		if (evt.getClickCount() == 2) {
			new EditarLancamentoAction(telaComercializacaoEvento).actionPerformed(null);
		}
	}
}
