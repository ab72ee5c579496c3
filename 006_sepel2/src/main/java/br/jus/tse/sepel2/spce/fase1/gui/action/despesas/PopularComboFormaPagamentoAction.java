/*
 * Fills the payment-form combo with the EspecieRecurso choices that AplicacaoDespesa returns for a
 * given DRD and the session's current provider, using one lazily created shared instance. Because
 * the choices depend on the DRD argument, each call produces the list for the DRD passed in.
 * Failures are logged, not thrown.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;

/**
 * Classe responsável por popular as FormasPagamento na comboBox da tela de despesas.
 */
public final class PopularComboFormaPagamentoAction extends PopulaCombo<EspecieRecurso>{

	/**
	 * Shared instance; it is null until the first getInstance call.
	 */
	private static PopularComboFormaPagamentoAction popularComboFormaPagamentoAction;

	private PopularComboFormaPagamentoAction() {
		super();
	}
	
	/**
	 * Creates the single instance on the first call and returns that same instance afterwards.
	 */
	public static PopularComboFormaPagamentoAction getInstance() {
		if (popularComboFormaPagamentoAction == null)
			popularComboFormaPagamentoAction = new PopularComboFormaPagamentoAction();
		return popularComboFormaPagamentoAction;
	}
	
	public void populate(JComboBox comboFormaPagamento, DRD drd){
		try {
			AplicacaoDespesa aplicacaoDespesa = ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
			// Both the given DRD and the provider from the session are passed to the service, so
			// the same DRD can yield different choices for different accounts.
			super.populate(aplicacaoDespesa.recuperarFormaPagamento(drd, PrestadorSession.getPrestadorContaAtual()), comboFormaPagamento);
		} catch (Exception ex) {
			// Any exception ends populate quietly after logging; the combo may be left without the
			// new choices.
			Logger.getLogger(PopularComboFormaPagamentoAction.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
}
