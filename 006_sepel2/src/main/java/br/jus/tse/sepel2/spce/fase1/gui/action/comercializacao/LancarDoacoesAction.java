/*
 * Saves the event on the commercialization screen without a success message. Only when that save
 * succeeds does it open an empty donation-entry dialog for the event.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaLancamentoDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.ComercializacaoEventoBind;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class LancarDoacoesAction implements ActionListener {
		
		private TelaComercializacaoEvento telaComercializacaoEvento;
		
		public LancarDoacoesAction(TelaComercializacaoEvento telaComercializacaoEvento) {
			this.telaComercializacaoEvento = telaComercializacaoEvento;
		}
		
		public void actionPerformed(ActionEvent e) {
			// Realiza o bind dos dados da tela no evento.
			ComercializacaoEventoBind.bind(telaComercializacaoEvento);
			
			// salvar binds the screen again, so the data is bound twice. Passing false skips
			// sucesso(), whose LimpaCamposAction call would swap in a new Evento before the dialog
			// opens. A failed save returns false and opens nothing.
			if(new SalvarComercializacaoEventoAction(telaComercializacaoEvento, false).salvar()){
				abrirTelaLancamentoDoacoes();
			}
		}

		/**
		 * Abre a tela de lançamento de doações.
		 */
		private void abrirTelaLancamentoDoacoes() {
			// Null in the revenue position opens the dialog for a new entry, unlike
			// EditarLancamentoAction, which passes the selected revenue.
			TelaLancamentoDoacoes telaLancamentoDoacoes = new TelaLancamentoDoacoes(telaComercializacaoEvento, null, null, true);
			telaLancamentoDoacoes.setVisible(true);
		}
}
