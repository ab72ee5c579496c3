/*
 * Fills combos with the current prestador's bank accounts. A single shared instance is created on
 * the first getInstance call. Each populate overload gets AplicacaoContaBancaria from the service
 * locator and picks a query from its arguments: a fund-source type, a Despesa or a Receita. The
 * resulting list goes to the inherited PopulaCombo.populate, and service or repository failures
 * are logged rather than shown.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

public final class PopularComboContasBancariasAction extends
		PopulaCombo<ContaBancaria> {

	private static PopularComboContasBancariasAction popularComboContasBancariasAction;
	
	/**
	 * The instance is built lazily on the first call, and every later call returns that same
	 * object.
	 */
	public static PopularComboContasBancariasAction getInstance() {
		if(popularComboContasBancariasAction == null) {
			popularComboContasBancariasAction = new PopularComboContasBancariasAction();
		}
		
		return popularComboContasBancariasAction;
	}
	
	private PopularComboContasBancariasAction() {}

	/**
	 * Lists the electoral accounts filtered by the given fund-source type. If the lookup fails,
	 * the error is logged and the combo is left untouched.
	 */
	public void populate(JComboBox comboContasBancarias, TipoFonteOrigemEnum tipoFonteOrigemEnum) {

		AplicacaoContaBancaria aplicacaoContaBancaria;
		try {
			aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton
					.getInstance().getServico(AplicacaoContaBancaria.class);
			
			super.populate(aplicacaoContaBancaria.recuperarContasEleitorais(PrestadorSession.getPrestadorContaAtual(), tipoFonteOrigemEnum),
					comboContasBancarias);
		} catch (ServicoNaoLocalizadoException | RepositorioException e) {
			PrestadorSession.getSpceLogger().errorLog(PopularComboContasBancariasAction.class, null, e);
		}
		
	}
	
	/**
	 * Chooses the account query based on the expense. The despesa must be non-null because
	 * getParcelamentos is called without a check.
	 */
	public void populate(Despesa despesa, JComboBox comboContasBancarias) {
		
		// Starts as an empty list so the combo still receives a list when the lookup throws.
		List<ContaBancaria> contas = new ArrayList<ContaBancaria>();
		
		AplicacaoContaBancaria aplicacaoContaBancaria;
		try {
			aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton
					.getInstance().getServico(AplicacaoContaBancaria.class);
			// An expense with at least one installment uses the alienation query. A null or empty
			// installment list falls through to all electoral accounts, passing a null fund-source
			// type.
			if (despesa.getParcelamentos() != null && despesa.getParcelamentos().isEmpty() == false) {
				contas = aplicacaoContaBancaria.recuperarContasPorDespesaParaAlienacao(PrestadorSession.getPrestadorContaAtual(), despesa);
			} else {
				contas = aplicacaoContaBancaria.recuperarContasEleitorais(PrestadorSession.getPrestadorContaAtual(), null);
			}
		} catch (ServicoNaoLocalizadoException | RepositorioException e) {
			PrestadorSession.getSpceLogger().errorLog(PopularComboContasBancariasAction.class, null, e);
		}
		
		// This runs after the catch, so on failure the combo is populated from the empty list.
		super.populate(contas,
				comboContasBancarias);

	}
	
	/**
	 * Unlike the expense overload, a revenue always uses the alienation query, with no installment
	 * check.
	 */
	public void populate(Receita receita, JComboBox comboContasBancarias) {
		
		List<ContaBancaria> contas = new ArrayList<ContaBancaria>();
		
		AplicacaoContaBancaria aplicacaoContaBancaria;
		try {
			aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton
					.getInstance().getServico(AplicacaoContaBancaria.class);
				contas = aplicacaoContaBancaria.recuperarContasPorReceitaParaAlienacao(PrestadorSession.getPrestadorContaAtual(), receita);
		} catch (ServicoNaoLocalizadoException | RepositorioException e) {
			PrestadorSession.getSpceLogger().errorLog(PopularComboContasBancariasAction.class, null, e);
		}
		
		// As with expenses, a failed lookup still populates the combo, using the empty list
		// created above.
		super.populate(contas,
				comboContasBancarias);

	}

}
