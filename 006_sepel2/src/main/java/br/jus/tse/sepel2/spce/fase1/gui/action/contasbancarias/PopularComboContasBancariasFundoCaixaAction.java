/*
 * Fills a combo box with the electoral fund-cash bank accounts of the current account provider.
 * The accounts come from the account service, found through the service locator, and are handed to
 * the generic PopulaCombo populate. One shared instance is created on first request and reused
 * afterwards.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;

public final class PopularComboContasBancariasFundoCaixaAction extends
		PopulaCombo<ContaBancaria> {

	/**
	 * The single shared instance; it stays null until getInstance is first called.
	 */
	private static PopularComboContasBancariasFundoCaixaAction popularComboContasBancariasAction;

	/**
	 * Private, so instances come only from getInstance.
	 */
	private PopularComboContasBancariasFundoCaixaAction() {
		super();
	}

	/**
	 * The first call creates the instance and every later call returns that same object.
	 */
	public static PopularComboContasBancariasFundoCaixaAction getInstance() {
		if (popularComboContasBancariasAction == null) {
			popularComboContasBancariasAction = new PopularComboContasBancariasFundoCaixaAction();
		}
		return popularComboContasBancariasAction;
	}

	/**
	 * Sobrecarga de metodo para popular o combo.
	 */
	public void populate(JComboBox comboContasBancarias) {
		try {
			// The service is looked up on each call rather than kept in a field. Any exception
			// from the lookup, the query or populate is logged at SEVERE and not rethrown, so the
			// caller gets no signal that the combo was not filled.
			AplicacaoContaBancaria aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton
					.getInstance().getServico(AplicacaoContaBancaria.class);

			super.populate(aplicacaoContaBancaria
					.recuperarContasEleitoraisFundoCaixa(PrestadorSession
							.getPrestadorContaAtual()), comboContasBancarias);
		} catch (Exception ex) {
			Logger.getLogger(PopularComboContasBancariasFundoCaixaAction.class
					.getName()).log(Level.SEVERE, null, ex);
		}
	}
}
