/*
 * Fills the tipo de despesa combo with the DRD list that AplicacaoDespesa.recuperarDRDDespesas
 * returns for a TipoDRDEstimavelEnum and the current prestador. getInstance hands out one lazily
 * built instance, and populate queries the service and feeds the result to PopulaCombo.populate.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import javax.swing.JComboBox;

/**
 * Popula o campo "Tipo de Despesa"
 * 
 */
public class PopularComboTipoDespesaAction extends PopulaCombo<DRD> {

	private static PopularComboTipoDespesaAction popularComboTipoDespesaAction;

	public static PopularComboTipoDespesaAction getInstance() {
		if (popularComboTipoDespesaAction == null) {
			popularComboTipoDespesaAction = new PopularComboTipoDespesaAction();
		}
		return popularComboTipoDespesaAction;
	}

	/**
	 * The caller's TipoDRDEstimavelEnum selects which DRD set the service returns, so the same
	 * combo can be refilled with a different set by calling again with another value. Lookup or
	 * repository errors are logged and leave the combo untouched.
	 */
	public void populate(final JComboBox comboTipoDespesa, final TipoDRDEstimavelEnum tipoDRDEstimavelEnum) {
		try {
			final AplicacaoDespesa aplicacaoReceita = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);

			super.populate(aplicacaoReceita.recuperarDRDDespesas(tipoDRDEstimavelEnum, PrestadorSession.getPrestadorContaAtual()), comboTipoDespesa);
		} catch (ServicoNaoLocalizadoException | RepositorioException e) {
			PrestadorSession.getSpceLogger().errorLog(PopularComboTipoDespesaAction.class, null, e);
		}
	}

}
