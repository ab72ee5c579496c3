/*
 * Loads an electoral bank account chosen on the search screen into the accounts screen, together
 * with its stored reconciliation if there is one. actionPerformed reads the selected table row,
 * sets it on the main screen and binds its fields. It then asks the account service for that
 * account's reconciliation for the current provider. A found reconciliation ticks the checkbox,
 * adds the panel and fills it; otherwise the panel is removed. The search screen closes only after
 * all steps succeed, and repository or lookup failures are just logged, leaving it open.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaPesquisaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.bind.conciliacaobancaria.PnlConciliacaoBancariaBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.contasbancarias.TelaContasBancariasBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SelecionarContaBancariaAction implements ActionListener {

	/**
	 * Main accounts screen that receives the chosen account and its reconciliation.
	 */
	private TelaContasBancarias telaContasBancarias;

	/**
	 * Search screen whose selected table row is loaded, and which is closed on success.
	 */
	private TelaPesquisaContasBancarias telaPesquisaContasBancarias;

	/**
	 * Construtor padrão.
	 */
	public SelecionarContaBancariaAction(
			TelaContasBancarias telaContasBancarias,
			TelaPesquisaContasBancarias telaPesquisaContasBancarias) {
		super();
		this.telaContasBancarias = telaContasBancarias;
		this.telaPesquisaContasBancarias = telaPesquisaContasBancarias;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			// The selected row object is cast to ContaBancaria.
			ContaBancaria contaBancaria = (ContaBancaria) telaPesquisaContasBancarias
					.gettblContasBancarias().getLinhaSelecionada();

			// The account is bound before the reconciliation query, which uses this same object.
			bindContaBancaria(contaBancaria);

			bindConciliacaoBancaria(contaBancaria);

			// Skipped when either exception is thrown, so the search window stays open after a
			// failure.
			telaPesquisaContasBancarias.dispose();

		} catch (RepositorioException ex) {
			Logger.getLogger(SelecionarContaBancariaAction.class.getName())
					.log(Level.SEVERE, null, ex);
		} catch (ServicoNaoLocalizadoException ex) {
			Logger.getLogger(SelecionarContaBancariaAction.class.getName())
					.log(Level.SEVERE, null, ex);
		}
	}

	/**
	 * Método que irá buscar no banco a conciliação bancária relacionada a
	 * conta corrente selecionada.
	 * 
	 * @param contaBancaria
	 * @throws RepositorioException
	 * @throws ServicoNaoLocalizadoException
	 */
	private void bindConciliacaoBancaria(ContaBancaria contaBancaria)
			throws RepositorioException, ServicoNaoLocalizadoException {
		AplicacaoContaBancaria aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton
				.getInstance().getServico(AplicacaoContaBancaria.class);

		// A null result means no reconciliation exists for this account and provider.
		ConciliacaoBancaria conciliacaoBancaria = aplicacaoContaBancaria
				.recuperarConciliacaoBancaria(contaBancaria, PrestadorSession.getPrestadorContaAtual());

		// Verifica se foi encontrado uma conciliação
		if (conciliacaoBancaria != null) {
			// Seleciona o painel
			telaContasBancarias.getChkConciliar().setSelected(true);

			// The panel is added before binding, because the bind fills the panel obtained from
			// the screen.
			telaContasBancarias.addPnlConciliacaoBancaria();

			PnlConciliacaoBancariaBind.bind(telaContasBancarias
					.getPnlConciliacaoBancaria(), conciliacaoBancaria);
		} else {
			// Remove o painel de conciliação
			telaContasBancarias.removePnlConciliacaoBancaria();
		}
	}

	/**
	 * Popula o objeto da tela conforme o objeto encontrado durante a pesquisa.
	 * 
	 * @param contaBancaria
	 */
	private void bindContaBancaria(ContaBancaria contaBancaria) {
		// The account is stored on the screen, so later actions on that screen work on this same
		// object.
		telaContasBancarias.setContaBancaria(contaBancaria);
		TelaContasBancariasBind.bind(telaContasBancarias, contaBancaria);
	}
}
