package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

/**
 * Popular o combo de tipo de despesa.
 * 
 */
public class PopularComboTipoDespesaAction extends PopulaCombo<DRD> {

	/**
	 * @uml.property  name="popularComboTipoDespesaAction"
	 * @uml.associationEnd  
	 */
	private static PopularComboTipoDespesaAction popularComboTipoDespesaAction;

	/**
	 * Singleton.
	 * @return popular combo tipo despesa
	 */
	public static PopularComboTipoDespesaAction getInstance() {
		// Created on first call and reused for every later call.
		if (PopularComboTipoDespesaAction.popularComboTipoDespesaAction == null) {
			PopularComboTipoDespesaAction.popularComboTipoDespesaAction = new PopularComboTipoDespesaAction();
		}
		return PopularComboTipoDespesaAction.popularComboTipoDespesaAction;
	}

	/**
	 * Relaciono os TipoDRD de despesa do tipo estimavel informado.
	 * @param comboTipoDespesa combo para popular os dados
	 * @param permitirFCC se o combo aceita ou nao o item FCC
	 * @param tipoDRDEstimavelEnum enum do tipo estimativel
	 */
	public void populate(final JComboBox comboTipoDespesa, 
			final boolean permitirFCC, 
			final TipoDRDEstimavelEnum tipoDRDEstimavelEnum) {
		try {
			final AplicacaoDespesa aplicacaoReceita = ServiceLocatorSingleton
					.getInstance().getServico(AplicacaoDespesa.class);

			final List<DRD> drds = aplicacaoReceita.recuperarDRDDespesas(tipoDRDEstimavelEnum, PrestadorSession.getPrestadorContaAtual());
			// The extra DRD is added only when allowed and the service returned a list; the list
			// must accept add.
			if (permitirFCC && drds != null) {
				final DRD drd = aplicacaoReceita.recuperarDrd("20410000");
				drds.add(drd);
				// Ordena a lista por ordem alfabética.
				final Collator collator = Collator.getInstance();
				// PRIMARY strength compares base letters only, so accent and case differences do
				// not change the order.
				collator.setStrength(Collator.PRIMARY);
				// Sorting happens only here; without the extra DRD the service's order is kept.
				drds.sort((o1, o2) -> collator.compare(o1.getDescricao(), o2.getDescricao()));
			}
	        // A null list from the service is passed to PopulaCombo as is.
	        super.populate(drds, comboTipoDespesa);
		} catch (ServicoNaoLocalizadoException | RepositorioException ex) {
			PrestadorSession.getSpceLogger().errorLog(PopularComboTipoDespesaAction.class,
					null, ex);
		}
    }

	/**
	 * Popular o combo apenas com o DRD 20370000.
	 * @param comboTipoDespesa combo tipo de despesa
	 * @param tipoDRDEstimavelEnum enum do tipo estimavel
	 * @param isRoni se eh RONI
	 */
	public void populate(final JComboBox comboTipoDespesa, 
			final TipoDRDEstimavelEnum tipoDRDEstimavelEnum, final boolean isRoni) {
		try {
			final AplicacaoDespesa aplicacaoReceita = ServiceLocatorSingleton
					.getInstance().getServico(AplicacaoDespesa.class);
			// The combo receives exactly one entry, the DRD fetched below.
			final List<DRD> lista = new ArrayList<>();

			final DRD drd = aplicacaoReceita.recuperarDrd("20370000");
			lista.add(drd);
			super.populate(lista, comboTipoDespesa);
		} catch (ServicoNaoLocalizadoException | RepositorioException ex) {
			PrestadorSession.getSpceLogger().errorLog(PopularComboTipoDespesaAction.class,
					null, ex);
		}
	}
}
