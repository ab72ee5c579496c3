/*
 * Handles the action that opens the asset-disposal screen. It first saves the event through
 * SalvarComercializacaoEventoAction, and only when that save returns true does it fetch the
 * TelaAlienacaoBens instance for the event screen, clear its fields and show it. Any exception is
 * logged and shown as an error message over the event screen.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AbrirTelaAlienacaoBensAction implements ActionListener {

	private TelaComercializacaoEvento telaComercializacaoEvento;

	public AbrirTelaAlienacaoBensAction(
			TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		try {

			SalvarComercializacaoEventoAction salvarEvento = new SalvarComercializacaoEventoAction(
					telaComercializacaoEvento, false);

			// When the save returns false, the disposal screen is not opened and this method shows
			// nothing itself.
			if (salvarEvento.salvar()) {

				TelaAlienacaoBens telaAlienacaoBens = TelaAlienacaoBens
						.getInstance(telaComercializacaoEvento);

				// Limpa os campos da tela antes do usuário alienar um outro
				// bem.
				LimpaCamposUtil.limpar(telaComercializacaoEvento,
						telaAlienacaoBens);

				telaAlienacaoBens.setVisible(true);
			}

		} catch (Exception ex) {
			Logger.getLogger(TelaComercializacaoEvento.class.getName()).log(
					Level.SEVERE, null, ex);
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(),
					telaComercializacaoEvento, null);
		}

	}

}
