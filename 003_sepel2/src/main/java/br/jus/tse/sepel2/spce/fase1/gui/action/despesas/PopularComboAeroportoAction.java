/*
 * Fills a Swing combo with the airports returned by the AplicacaoDespesa service, through one
 * shared instance. getInstance creates that instance on its first call and returns it afterwards.
 * populate looks up the service, then passes the airport list and the combo to the superclass
 * PopulaCombo populate.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Aeroporto;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import javax.swing.JComboBox;

/**
 * Popular o combo de aeroporto.
 * 
 */
public class PopularComboAeroportoAction extends PopulaCombo<Aeroporto> {

	/**
	 * @uml.property  name="popularComboAeroportoAction"
	 * @uml.associationEnd  
	 */
	private static PopularComboAeroportoAction popularComboAeroportoAction;

	/**
	 * Singleton.
	 * @return popular combo aeroportos
	 */
	public static PopularComboAeroportoAction getInstance() {
		// Created lazily on the first call, and later calls return the same object.
		if (
				PopularComboAeroportoAction.popularComboAeroportoAction == null) {
			PopularComboAeroportoAction.popularComboAeroportoAction = new PopularComboAeroportoAction();
		}
		return PopularComboAeroportoAction.popularComboAeroportoAction;
	}

	/**
	 * Popular view com a relacao de aeroportos
	 * @param comboAeroporto de aeroporto para popular 
	 */
	public void populate(final JComboBox comboAeroporto) {
		try {
			final AplicacaoDespesa aplicacaoReceita = ServiceLocatorSingleton
					.getInstance().getServico(AplicacaoDespesa.class);
			
	        // recuperarAeroportos runs before the superclass populate, so if it throws, the combo
	        // is never handed over.
	        super.populate(aplicacaoReceita.recuperarAeroportos(), comboAeroporto);
			
		} catch (ServicoNaoLocalizadoException | RepositorioException ex) {
			// Lookup and repository failures are logged and swallowed, so the caller gets no
			// exception and this method leaves the combo unchanged.
			PrestadorSession.getSpceLogger().errorLog(PopularComboAeroportoAction.class,
					null, ex);
		}
    }
}
