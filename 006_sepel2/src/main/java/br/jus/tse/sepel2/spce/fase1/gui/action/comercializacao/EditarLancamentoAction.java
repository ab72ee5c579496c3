/*
 * Opens the donation-entry dialog for the revenue selected in the commercialization screen's
 * revenues table. If no row is selected, it shows an error asking for one instead.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaLancamentoDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EditarLancamentoAction implements ActionListener {

	private TelaComercializacaoEvento telaComercializacaoEvento;

	public EditarLancamentoAction(TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}
	
	public void actionPerformed(ActionEvent e) {
		abrirTelaLancamentoDoacoes();
	}

	/**
	 * Abre a tela de lançamento de doações.
	 */
	private void abrirTelaLancamentoDoacoes() {
		
		// Verifica se há uma receita selecionada.
		if(telaComercializacaoEvento.getTblReceitas().getLinhaSelecionada() != null) {
		
			// The selected row is read again and cast to Receita. LancarDoacoesAction builds the
			// same dialog with null in place of the revenue; here the selected revenue is passed,
			// so an existing entry is edited.
			TelaLancamentoDoacoes telaLancamentoDoacoes = new TelaLancamentoDoacoes(telaComercializacaoEvento, (Receita) telaComercializacaoEvento.getTblReceitas().getLinhaSelecionada(), null, true);
			telaLancamentoDoacoes.setVisible(true);
				
		}else {
			// Shown in place of the dialog when getLinhaSelecionada returns null.
			TratarSepel2Exception.mostraMensagemErro("Selecione um lançamento da lista para efetuar a edição.", telaComercializacaoEvento, null);
		}
	}
}
