/*
 * Fills a combo box with the DRD natures of resource for the current account through one shared
 * instance. populate looks up the AplicacaoReceita service and asks it for the DRD list of the
 * session's current account. It hands that list to the inherited PopulaCombo.populate, and lookup
 * or repository failures are only logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.naturezarecurso;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import javax.swing.JComboBox;

/**
 * @category PopulaComboActionListener
 */
public class PopularComboNaturezaRecursoAction extends PopulaCombo<DRD> {

	private static PopularComboNaturezaRecursoAction popularComboNaturezaRecursoAction;
	
	/**
	 * Creates the instance on the first call and returns that same object on later calls; the
	 * private constructor keeps other code from making more.
	 */
	public static PopularComboNaturezaRecursoAction getInstance() {
		if(popularComboNaturezaRecursoAction == null) {
			popularComboNaturezaRecursoAction = new PopularComboNaturezaRecursoAction();
		}
		return popularComboNaturezaRecursoAction;
	}
	
	private PopularComboNaturezaRecursoAction() {
	
	}
	
	public void populate(final JComboBox comboNaturezaRecurso) {
		AplicacaoReceita aplicacaoReceita;
		try {
			aplicacaoReceita = (AplicacaoReceita)ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);
			super.populate(aplicacaoReceita.recuperarDRDNaturezaRecursos(PrestadorSession.getPrestadorContaAtual()), comboNaturezaRecurso);
		} catch (ServicoNaoLocalizadoException | RepositorioException e) {
			// On failure super.populate is never reached, so the combo keeps its current items,
			// and the exception goes to the session logger instead of the caller.
			PrestadorSession.getSpceLogger().errorLog(PopularComboNaturezaRecursoAction.class, null, e);
		} 

		
	}

}
