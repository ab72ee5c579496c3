/*
 * Resets the commercialization screen to a new, empty event. It clears the fields, focuses the
 * name field and replaces the event, then empties the goods, expense and receipt tables and
 * refreshes four buttons.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

public class LimpaCamposAction implements ActionListener {
	private final TelaComercializacaoEvento telaComercializacaoEvento;

	public LimpaCamposAction(TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		// Fully qualified because this package has its own LimpaCamposUtil, which the simple name
		// would resolve to.
		br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil.limpaCampos(this.telaComercializacaoEvento);
		this.telaComercializacaoEvento.getTxtNome().grabFocus();
		this.telaComercializacaoEvento.setEvento(new Evento());
		this.telaComercializacaoEvento.getTblBens().setDadosTabela(new ArrayList<>());
		this.telaComercializacaoEvento.getTblDespesas().setDadosTabela(new ArrayList<>());
		this.telaComercializacaoEvento.getTblReceitas().setDadosTabela(new ArrayList<>());
		// The button refreshes come last, after the new Evento and the empty tables are in place.
		this.telaComercializacaoEvento.enabledExcluirEvento();
		this.telaComercializacaoEvento.enabledBtnEditarAlienacao();
		this.telaComercializacaoEvento.enabledBtnExcluirDespesa();
		this.telaComercializacaoEvento.enabledBtnEditarDoacao();
	}
}
