/*
 * Deletes the bank account held by TelaContasBancariasSobras once the user confirms. It passes the
 * account, its looked-up bank reconciliation and the session's current provider account to
 * AplicacaoContaBancaria.excluir. Success clears the screen and shows a message; a failure is
 * shown and logged, and a No answer returns focus to the bank combo.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancariasSobras;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class ExcluirContaBancariaSobrasAction implements ActionListener {
	private TelaContasBancariasSobras telaContasBancariasSobras;

	public ExcluirContaBancariaSobrasAction(TelaContasBancariasSobras telaContasBancariasSobras) {
		this.telaContasBancariasSobras = telaContasBancariasSobras;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int resposta = JOptionPane.showConfirmDialog(this.telaContasBancariasSobras,
				"Confirma a exclusão desta conta bancária?", "Confirmação", JOptionPane.YES_NO_OPTION);
		if (resposta == JOptionPane.YES_OPTION) {
			try {
				AplicacaoContaBancaria aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton
						.getInstance().getServico(AplicacaoContaBancaria.class);
				// The reconciliation is looked up first because excluir needs it together with the
				// account.
				ConciliacaoBancaria conciliacaoBancaria = aplicacaoContaBancaria
						.recuperarConciliacaoBancaria(telaContasBancariasSobras.getContaBancaria(),
								PrestadorSession.getPrestadorContaAtual());
				aplicacaoContaBancaria.excluir(telaContasBancariasSobras.getContaBancaria(), conciliacaoBancaria,
						PrestadorSession.getPrestadorContaAtual());
				sucesso();
			} catch (Exception ex) {
				// Any exception from the locator, the lookup or the deletion ends up here. The
				// screen fields are left as they were, so the user can see which account failed.
				TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this.telaContasBancariasSobras, null);
				Logger.getLogger(ExcluirContaBancariaSobrasAction.class.getName()).log(Level.SEVERE, null, ex);
			}
		} else {
			this.telaContasBancariasSobras.getCbxBanco().grabFocus();
		}
	}

	private void sucesso() throws HeadlessException {
		// Using the Sobras constructor makes LimpaCamposAction take its second branch, which also
		// resets the FonteRecurso combo and the PnlOrgao panel.
		new LimpaCamposAction(telaContasBancariasSobras).actionPerformed(null);
		JOptionPane.showMessageDialog(this.telaContasBancariasSobras, "Conta bancária excluída com sucesso.");
	}
}
