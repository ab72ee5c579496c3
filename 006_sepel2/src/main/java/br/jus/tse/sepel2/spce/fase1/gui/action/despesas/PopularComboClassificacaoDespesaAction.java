/*
 * Fills an expense-classification combo box with the DRD entries of estimated expenses for the
 * account provider currently held in the session. A single shared instance is created lazily by
 * getInstance. Its populate looks up the AplicacaoDespesa service, asks it for the entries and
 * hands the list with the combo to the inherited PopulaCombo.populate. Any failure is logged and
 * swallowed.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;

public class PopularComboClassificacaoDespesaAction extends PopulaCombo<DRD> {

	/**
	 * Shared instance; it stays null until the first getInstance call.
	 */
	private static PopularComboClassificacaoDespesaAction popularComboNaturezaRecursoAction;

	
	/**
	 * Construtor privado para não permitir o uso direto
	 * Usar sempre Singleton para esta classe
	 */
	private PopularComboClassificacaoDespesaAction() {
		super();
	}
	
	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static PopularComboClassificacaoDespesaAction getInstance() {
		if (popularComboNaturezaRecursoAction == null)
			popularComboNaturezaRecursoAction = new PopularComboClassificacaoDespesaAction();
		return popularComboNaturezaRecursoAction;
	}
	
	public void populate(JComboBox comboNaturezaRecurso) {
		try {
			AplicacaoDespesa aplicacaoDespesa = ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
			// The provider is read from the session on each call, so the list follows whichever
			// account is active when populate runs.
			super.populate(aplicacaoDespesa.recuperarDRDDespesasEstimadas(PrestadorSession.getPrestadorContaAtual()), comboNaturezaRecurso);
		} catch (Exception ex) {
			// Exceptions from the lookup or the service are only logged, so the caller gets no
			// signal and the combo may stay unfilled.
			Logger.getLogger(PopularComboClassificacaoDespesaAction.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	
}
