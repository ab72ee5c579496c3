/*
 * A click on the permanent-asset table enables two buttons on the commercialization screen:
 * edit-alienation and delete. A double click also opens alienation editing.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarBemPermanenteTabelaMouseClicked extends MouseAdapter {

	private final TelaComercializacaoEvento telaComercializacaoEvento;

	public SelecionarBemPermanenteTabelaMouseClicked(final TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}

	public void mouseClicked(final MouseEvent e) {
		// Enabling runs on every click, including the first click of a double click, before
		// editing is opened.
		telaComercializacaoEvento.enabledBtnEditarAlienacao();
		telaComercializacaoEvento.enabledBtnExcluirDespesa();
		if (e.getClickCount() == 2) {
			new EditarAlienacaoAction(telaComercializacaoEvento).actionPerformed(null);
		}
	}

}
