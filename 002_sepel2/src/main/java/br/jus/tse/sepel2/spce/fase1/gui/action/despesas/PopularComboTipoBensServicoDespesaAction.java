/*
 * Fills the bens e serviços tipo de despesa combo with the DRD list that
 * AplicacaoDespesa.recuperarDRDBemServico returns for the current prestador. getInstance lazily
 * creates and reuses one instance, and populate looks the service up on every call and passes the
 * result to PopulaCombo.populate.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import javax.swing.JComboBox;

/**
 * Classe responsável pela lógica de popular o combo de Tipo de despesa de bens e serviços
 * 
 */
public class PopularComboTipoBensServicoDespesaAction extends PopulaCombo<DRD> {

	/**
	 * Holds the instance that getInstance returns; it is null until the first call.
	 */
	private static PopularComboTipoBensServicoDespesaAction popularComboTipoDespesaAction;

	public static PopularComboTipoBensServicoDespesaAction getInstance() {
		if (popularComboTipoDespesaAction == null) {
			popularComboTipoDespesaAction = new PopularComboTipoBensServicoDespesaAction();
		}
		return popularComboTipoDespesaAction;
	}
	
	/**
	 * Popula o combo de Tipo de despesa
	 * @param comboTipoDespesa
	 * 
	 */
	public void populate(final JComboBox comboTipoDespesa) {
		
			// If the service cannot be located or the repository read fails, the error is logged
			// through the session logger and super.populate is not reached, so the combo keeps its
			// previous items.
			try {
				final AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
				
				super.populate(aplicacaoDespesa.recuperarDRDBemServico(PrestadorSession.getPrestadorContaAtual()), comboTipoDespesa);
			}catch (ServicoNaoLocalizadoException | RepositorioException e) {
				PrestadorSession.getSpceLogger().errorLog(PopularComboTipoBensServicoDespesaAction.class, null, e);
			}
			
	}

}
