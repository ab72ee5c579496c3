/*
 * Deletes the account on the sobras (leftover campaign funds) transfer screen after confirmation.
 * It fetches the account's bank reconciliation, passes it to AplicacaoContaBancaria.excluir with
 * the SOBRAS_CAMPANHA_RECOLHIMENTO receipt category, and then resets the screen through
 * LimpaCamposAction. Unlike the main accounts action, this class has a single path and reports any
 * exception.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancariasSobras;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.GerenciarComprovantes;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class ExcluirContaBancariaSobrasAction implements ActionListener {

	private final TelaContasBancariasSobras telaContasBancariasSobras;

	public ExcluirContaBancariaSobrasAction(TelaContasBancariasSobras telaContasBancariasSobras) {
		this.telaContasBancariasSobras = telaContasBancariasSobras;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		int resposta = JOptionPane.showConfirmDialog(telaContasBancariasSobras,
				"Confirma a exclusão da transferência de recursos de sobras de campanha?",
				"Confirmação", JOptionPane.YES_NO_OPTION);

		if (resposta == JOptionPane.YES_OPTION) {
			try {
				AplicacaoContaBancaria aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton
						.getInstance().getServico(AplicacaoContaBancaria.class);
				
				// The reconciliation is looked up first because excluir takes it with the account.
				ConciliacaoBancaria conciliacaoBancaria = aplicacaoContaBancaria.recuperarConciliacaoBancaria(
						telaContasBancariasSobras.getContaBancaria(),
						PrestadorSession.getPrestadorContaAtual());

				aplicacaoContaBancaria.excluir(
						telaContasBancariasSobras.getContaBancaria(),
						conciliacaoBancaria,
						PrestadorSession.getPrestadorContaAtual(),
						ArquivosComprovantesEnum.SOBRAS_CAMPANHA_RECOLHIMENTO);

				sucesso();
			} catch (Exception e1) {
				TratarSepel2Exception.mostraMensagemErro(e1.getMessage(), telaContasBancariasSobras, null);
				PrestadorSession.getSpceLogger().errorLog(ExcluirContaBancariaSobrasAction.class, null, e1);
			}
		} else {
			// Declining the dialog only moves focus back to the bank combo.
			telaContasBancariasSobras.getCbxBanco().grabFocus();
		}
	}

	private void sucesso() {
		// The reset runs first, then the message, then the callback, the same order as the main
		// accounts screen.
		new LimpaCamposAction(telaContasBancariasSobras)
		.actionPerformed(null);

		JOptionPane.showMessageDialog(telaContasBancariasSobras, "Conta bancária excluída com sucesso.");
		
		if (telaContasBancariasSobras instanceof GerenciarComprovantes) {
			GerenciarComprovantes tela = telaContasBancariasSobras;
			tela.callbackRemoverObjeto();
		}
	}
}
