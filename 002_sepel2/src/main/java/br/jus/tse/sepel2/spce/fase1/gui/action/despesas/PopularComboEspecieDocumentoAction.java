/*
 * Fills the espécie de documento combo with the TipoDocumento list the AplicacaoDespesa service
 * returns for a DRD. getInstance lazily creates one shared instance, and populate fetches the
 * service through ServiceLocatorSingleton, queries it and hands the list to PopulaCombo.populate.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import javax.swing.JComboBox;

/**
 * Popula o campo de espécie de documento a partir do DRD informado
 * 
 */
public final class PopularComboEspecieDocumentoAction extends PopulaCombo<TipoDocumento> {

	private static PopularComboEspecieDocumentoAction popularComboTipoDocumentoAction;

	public static PopularComboEspecieDocumentoAction getInstance() {
		if (popularComboTipoDocumentoAction == null) {
			popularComboTipoDocumentoAction = new PopularComboEspecieDocumentoAction();
		}
		return popularComboTipoDocumentoAction;
	}

	private PopularComboEspecieDocumentoAction() {}

	/**
	 * Unlike the other despesa combos, this query depends only on the DRD, not on the current
	 * prestador. If the lookup or query throws, the error is logged and super.populate is skipped,
	 * so the combo keeps its previous items.
	 */
	public void populate(final JComboBox comboEspecieDocumento, final DRD drd) {
		try {
			final AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);

			super.populate(aplicacaoDespesa.recuperarTipoDocumentos(drd), comboEspecieDocumento);
		}catch (ServicoNaoLocalizadoException | RepositorioException e) {
			PrestadorSession.getSpceLogger().errorLog(PopularComboEspecieDocumentoAction.class, null, e);
		}
	}
	
}
