/*
 * Picks the person selected in the originating-donor list and applies it to that screen. The
 * constructor fixes the screen and the doadorOriginario flag, and each action run reads the
 * table's selected row, stores it on the screen and passes all three to TelaPessoaRateoBind.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaDoadorOriginario;
import br.jus.tse.sepel2.spce.fase1.gui.bind.receitas.TelaPessoaRateoBind;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SelecionarPessoaRateioAction implements ActionListener {

	private final TelaListaDoadorOriginario telaListaDoadorOriginario;
	private final boolean doadorOriginario;

	public SelecionarPessoaRateioAction(TelaListaDoadorOriginario telaListaDoadorOriginario, boolean doadorOriginario) {
		this.telaListaDoadorOriginario = telaListaDoadorOriginario;
		this.doadorOriginario = doadorOriginario;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final PessoaRateio pessoaRateio = 
				(PessoaRateio)telaListaDoadorOriginario.configurarTblPessoa().getLinhaSelecionada();
		
		// A null row means nothing is selected, and then the screen is left untouched.
		if(pessoaRateio != null){
			telaListaDoadorOriginario.setPessoaRateioSelecionada(pessoaRateio);
			// The screen already holds the new selection when the bind runs, and the flag is
			// passed through unchanged.
			TelaPessoaRateoBind.bind(telaListaDoadorOriginario, pessoaRateio, doadorOriginario);
		}
	}

}
