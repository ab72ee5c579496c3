/*
 * Copies the bank account selected in the search dialog's table into the bank-accounts screen,
 * then closes the dialog. The screen's own account-type field picks the path. An electoral account
 * first fills the main data tab. It then looks up that account's reconciliation for the session's
 * current prestador through the application service, and shows or removes the reconciliation
 * panel. Any other type goes through the non-electoral setter and binder. The event argument is
 * never read, so the double-click table handler can call actionPerformed directly with null.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaPesquisaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.bind.conciliacaobancaria.PnlConciliacaoBancariaBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.contasbancarias.TelaContasBancariasBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SelecionarContaBancariaAction implements ActionListener {

	private final TelaContasBancarias telaContasBancarias;
	private final TelaPesquisaContasBancarias telaPesquisaContasBancarias;

	public SelecionarContaBancariaAction(
			TelaContasBancarias telaContasBancarias, TelaPesquisaContasBancarias telaPesquisaContasBancarias) {
		super();
		this.telaContasBancarias = telaContasBancarias;
		this.telaPesquisaContasBancarias = telaPesquisaContasBancarias;
	}

	public void actionPerformed(ActionEvent e) {

		try {
			
			// The selected table row is cast straight to ContaBancaria before any branching, so
			// both paths bind the same object.
			ContaBancaria contaBancaria = (ContaBancaria)telaPesquisaContasBancarias.gettblContasBancarias().getLinhaSelecionada();
			
			// Calling equals on the constant means a null account type on the screen falls into
			// the non-electoral branch.
			if (TipoContaBancariaEnum.ELEITORAL.equals(telaContasBancarias.tipoContaBancariaEnum)) {				
				//Aba principal - Dados da conta bancária
				bindContaBancaria(contaBancaria);

				//Aba conciliacao bancaria
				bindConciliacaoBancaria(contaBancaria);
			} else {
				bindContaBancariaNaoEleitoral(contaBancaria);
			}
						
			// Reached only when no checked exception was thrown. If the reconciliation lookup
			// fails, the error is logged and the dialog stays open, with the main tab already
			// bound because bindContaBancaria ran first.
			telaPesquisaContasBancarias.dispose();
		} catch (RepositorioException | ServicoNaoLocalizadoException e1) {
			PrestadorSession.getSpceLogger().errorLog(SelecionarContaBancariaAction.class, null, e1);
		}
	}

	/**
	 * The service lookup and the reconciliation retrieval for this account and the current
	 * prestador are the sources of the checked exceptions caught in actionPerformed.
	 */
	private void bindConciliacaoBancaria(ContaBancaria contaBancaria)
			throws RepositorioException, ServicoNaoLocalizadoException {
		AplicacaoContaBancaria aplicacaoContaBancaria = (AplicacaoContaBancaria)ServiceLocatorSingleton.getInstance().getServico(AplicacaoContaBancaria.class);
		ConciliacaoBancaria conciliacaoBancaria = aplicacaoContaBancaria.recuperarConciliacaoBancaria(contaBancaria, PrestadorSession.getPrestadorContaAtual());
		
		// With a reconciliation, the checkbox is ticked and the panel is attached before it is
		// fetched and filled. Without one, the panel is removed, so the screen shows no
		// reconciliation panel for this account.
		if(conciliacaoBancaria != null){
			telaContasBancarias.getChkConciliar().setSelected(true);
			telaContasBancarias.addPnlConciliacaoBancaria();
			PnlConciliacaoBancariaBind.bind(telaContasBancarias.getPnlConciliacaoBancaria(), conciliacaoBancaria);
		} else{
			telaContasBancarias.removePnlConciliacaoBancaria();
		}
	}

	private void bindContaBancaria(ContaBancaria contaBancaria) {
		telaContasBancarias.setContaBancaria(contaBancaria);
		TelaContasBancariasBind.bindContaBancariaEleitoral(this.telaContasBancarias, contaBancaria);
	}
	
	/**
	 * The non-electoral path uses its own setter and binder, so the electoral fields and the
	 * reconciliation panel are not touched here.
	 */
	private void bindContaBancariaNaoEleitoral(ContaBancaria contaBancaria) {
		telaContasBancarias.setContaBancariaNaoEleitoral(contaBancaria);
		TelaContasBancariasBind.bindContaBancariaNaoEleitoral(this.telaContasBancarias, contaBancaria);
	}
}
