/*
 * Binds the commercialization screen, saves the event, and opens a blank donation-entry screen for
 * a new entry.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.confirmacao.ControladorMensagensConfirmativa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaLancamentoDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.ComercializacaoEventoBind;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class LancarDoacoesAction implements ActionListener {
	private final TelaComercializacaoEvento telaComercializacaoEvento;

	public LancarDoacoesAction(TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		ComercializacaoEventoBind.bind(telaComercializacaoEvento);
		// The screen also opens when salvar returns false, provided the static flag in
		// ControladorMensagensConfirmativa reports the Sim button clicked. A false result with no
		// such flag opens nothing.
		if (new SalvarComercializacaoEventoAction(telaComercializacaoEvento, false).salvar()) {
			abrirTelaLancamentoDoacoes();
		} else if (ControladorMensagensConfirmativa.isBtnSimClicked()) {
			abrirTelaLancamentoDoacoes();
		}
	}

	private void abrirTelaLancamentoDoacoes() {
		// A null receipt opens the screen for a new entry, unlike EditarLancamentoAction, which
		// passes the selected Receita.
		TelaLancamentoDoacoes telaLancamentoDoacoes = new TelaLancamentoDoacoes(this.telaComercializacaoEvento, null, null, true);
		telaLancamentoDoacoes.setVisible(true);
	}
}
