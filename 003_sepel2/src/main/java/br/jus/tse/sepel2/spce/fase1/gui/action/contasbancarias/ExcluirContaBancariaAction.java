/*
 * Deletes the bank account loaded on the accounts screen once the user confirms. The screen's
 * account type picks the path: an electoral account is deleted together with its bank
 * reconciliation, and a non-electoral account is deleted without one. Both paths use
 * AplicacaoContaBancaria from the service locator and pass EXTRATOS_BANCARIOS as the receipt
 * category. On success, sucesso resets the form through LimpaCamposAction, confirms the deletion
 * and fires the screen's removal callback. Errors are shown in a dialog and logged, and declining
 * returns focus to the matching bank combo.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.GerenciarComprovantes;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class ExcluirContaBancariaAction implements ActionListener {
		
	/**
	 * Supplies the account type that picks the branch, the account to delete, the combos that get
	 * focus and the dialog parent.
	 */
	private final TelaContasBancarias telaContasBancarias;

	public ExcluirContaBancariaAction(TelaContasBancarias telaContasBancarias) {
		this.telaContasBancarias = telaContasBancarias;
	}
	
	@Override
	public void actionPerformed(final ActionEvent e) {
		// The constant is on the left, so a null account type runs the non-electoral path instead
		// of throwing.
		if (TipoContaBancariaEnum.ELEITORAL.equals(telaContasBancarias.tipoContaBancariaEnum)) {
			excluirContaBancariaEleitoral();
		} else {
			excluirContaBancariaNaoEleitoral();
		}
	}
	
	private void excluirContaBancariaEleitoral() throws HeadlessException {
		int resposta = JOptionPane.showConfirmDialog(telaContasBancarias,
				"Confirma a exclusão desta conta bancária?",
				"Confirmação", JOptionPane.YES_NO_OPTION);

		if (resposta == JOptionPane.YES_OPTION) {
			try {
				AplicacaoContaBancaria aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton
						.getInstance().getServico(AplicacaoContaBancaria.class);

				// The reconciliation is read before the delete so that excluir receives it along
				// with the account.
				ConciliacaoBancaria conciliacaoBancaria = aplicacaoContaBancaria.recuperarConciliacaoBancaria(
						telaContasBancarias.getContaBancaria(),
						PrestadorSession.getPrestadorContaAtual());

				aplicacaoContaBancaria.excluir(
						telaContasBancarias.getContaBancaria(),
						conciliacaoBancaria,
						PrestadorSession.getPrestadorContaAtual(),
						ArquivosComprovantesEnum.EXTRATOS_BANCARIOS);

				// sucesso runs inside the try, so a failure while resetting the form is reported
				// through the same error dialog even though the account is already gone.
				sucesso();
			} catch (Sepel2RuntimeException | ServicoNaoLocalizadoException | RepositorioException | HeadlessException e) {
				TratarSepel2Exception.mostraMensagemErro(e.getMessage(), telaContasBancarias, null);
				PrestadorSession.getSpceLogger().errorLog(ExcluirContaBancariaAction.class, null, e);
			}
		} else {
			telaContasBancarias.getCbxBanco().grabFocus();
		}
	}
	
	private void excluirContaBancariaNaoEleitoral() throws HeadlessException {
		int resposta = JOptionPane.showConfirmDialog(telaContasBancarias,
				"Confirma a exclusão desta conta bancária?",
				"Confirmação", JOptionPane.YES_NO_OPTION);

		if (resposta == JOptionPane.YES_OPTION) {
			try {
				AplicacaoContaBancaria aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton
						.getInstance().getServico(AplicacaoContaBancaria.class);

				// Null takes the place of the reconciliation because this path never looks one up.
				aplicacaoContaBancaria.excluir(
						telaContasBancarias.getContaBancariaNaoEleitoral(),
						null,
						PrestadorSession.getPrestadorContaAtual(),
						ArquivosComprovantesEnum.EXTRATOS_BANCARIOS);

				sucesso();
			} catch (Sepel2RuntimeException | ServicoNaoLocalizadoException | RepositorioException | HeadlessException e) {
				TratarSepel2Exception.mostraMensagemErro(e.getMessage(), telaContasBancarias, null);
				PrestadorSession.getSpceLogger().errorLog(ExcluirContaBancariaAction.class, null, e);
			}
		} else {
			telaContasBancarias.getCbxBancoNaoEleitoral().grabFocus();
		}
	}

	private void sucesso() {
		// The form is cleared before the dialog, so the deleted account's data is off screen while
		// the message is shown.
		new LimpaCamposAction(telaContasBancarias)
		.actionPerformed(null);

		JOptionPane.showMessageDialog(telaContasBancarias, "Conta bancária excluída com sucesso.");
		
		// The assignment below compiles without a cast, so the screen type is already a
		// GerenciarComprovantes and this test is false only for a null screen.
		if (telaContasBancarias instanceof GerenciarComprovantes) {
			GerenciarComprovantes tela = telaContasBancarias;
			tela.callbackRemoverObjeto();
		}
	}
}
