/*
 * Fills a Swing combo with the BemServico entries that the AplicacaoDespesa service returns for
 * the current prestador and a given BemServico. getInstance hands out one lazily created instance.
 * Each populate call looks the service up, runs the query and passes the list to the inherited
 * PopulaCombo.populate. Lookup and query failures are logged rather than thrown.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.util.List;

import javax.swing.JComboBox;

/**
 * Classe responsável pela lógica de popular o combo de Classificação de Despesas
 *
 */
public class PopularComboClassificacaoDespesaAction extends PopulaCombo<BemServico> {
	
	/**
	 * Shared instance, created on the first getInstance call and reused afterwards.
	 */
	private static PopularComboClassificacaoDespesaAction  popularComboNaturezaRecursoAction;

	public static PopularComboClassificacaoDespesaAction getInstance() {
		if (popularComboNaturezaRecursoAction == null) {
			popularComboNaturezaRecursoAction = new PopularComboClassificacaoDespesaAction();
		}
		return popularComboNaturezaRecursoAction;
	}

	private PopularComboClassificacaoDespesaAction() {}

	/**
	 * The prestador is read from PrestadorSession at call time, so the result follows whichever
	 * account is current when the combo is filled.
	 */
	public void populate(final JComboBox comboNaturezaRecurso, final BemServico bemServico) {
		try {
			final AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
			final List<BemServico> bemServicoList = aplicacaoDespesa.recuperarBemServicoOutrosBens(PrestadorSession.getPrestadorContaAtual(), bemServico);

			super.populate(bemServicoList, comboNaturezaRecurso);
		}catch (ServicoNaoLocalizadoException | RepositorioException e) {
			PrestadorSession.getSpceLogger().errorLog(PopularComboClassificacaoDespesaAction.class, null, e);
		}
	}

}
