/*
 * Fills the expense-type combo with the DRD expense entries for a given TipoDRDEstimavelEnum and
 * the session's current provider, taken from the AplicacaoDespesa service. One instance is created
 * lazily and shared. Errors are logged and swallowed.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.PopularComboTipoDoacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;

public class PopularComboTipoDespesaAction extends PopulaCombo<DRD>  {
	
	private static PopularComboTipoDespesaAction popularComboTipoDespesaAction;
	
	/**
	 * Creates the shared instance on the first call and returns it on every later call.
	 */
	public static PopularComboTipoDespesaAction getInstance() {
		if (popularComboTipoDespesaAction == null)
			popularComboTipoDespesaAction = new PopularComboTipoDespesaAction();
		return popularComboTipoDespesaAction;
	}
	
	/**
	 * The enum argument chooses which group of DRD entries the service returns; the provider
	 * always comes from the session at call time.
	 */
	public void populate(JComboBox comboTipoDespesa, TipoDRDEstimavelEnum tipoDRDEstimavelEnum){
		try {
			AplicacaoDespesa aplicacaoReceita = ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
			super.populate(aplicacaoReceita.recuperarDRDDespesas(tipoDRDEstimavelEnum, PrestadorSession.getPrestadorContaAtual()), comboTipoDespesa);
		} catch (Exception ex) {
			// The logger used here is the one named after PopularComboTipoDoacaoAction, so
			// failures from this class show up in the log under that name.
			Logger.getLogger(PopularComboTipoDoacaoAction.class.getName()).log(Level.SEVERE, null, ex);
		}
	}	
	
}
