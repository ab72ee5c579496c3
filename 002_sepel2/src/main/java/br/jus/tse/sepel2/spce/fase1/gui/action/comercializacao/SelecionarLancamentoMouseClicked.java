/*
 * Double-click counterpart of SelecionarLancamentoAction. On two clicks in the entry list, it runs
 * that action with the same three screens, which applies the selected entry to the alienation form
 * and closes the list.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaListaLancamentos;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarLancamentoMouseClicked extends MouseAdapter {

	private final TelaComercializacaoEvento telaComercializacaoEvento;
	private final TelaAlienacaoBens telaAlienacaoBens;
	private final TelaListaLancamentos telaListaLancamentos;

	public SelecionarLancamentoMouseClicked(final TelaComercializacaoEvento telaComercializacaoEvento, final TelaAlienacaoBens telaAlienacaoBens, final TelaListaLancamentos telaListaLancamentos) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		this.telaListaLancamentos = telaListaLancamentos;
		this.telaAlienacaoBens = telaAlienacaoBens;
	}

	public void mouseClicked(final MouseEvent e) {
		if (e.getClickCount() == 2) {
			// A fresh action is built on each double click and given a null event, which its
			// actionPerformed never reads.
			new SelecionarLancamentoAction(telaComercializacaoEvento, telaAlienacaoBens, telaListaLancamentos).actionPerformed(null);
		}
	}

}
