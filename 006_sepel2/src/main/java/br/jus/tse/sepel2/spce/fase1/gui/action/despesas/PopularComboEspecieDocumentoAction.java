/*
 * Fills the document-type combo box with the document types returned by the AplicacaoDespesa
 * service, through one lazily created shared instance. Unlike the other expense combos, the list
 * does not depend on the session's provider. Errors are logged and swallowed.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;

public final class PopularComboEspecieDocumentoAction extends PopulaCombo<TipoDocumento>{

	/**
	 * Shared instance; it stays null until getInstance first runs.
	 */
	private static PopularComboEspecieDocumentoAction popularComboTipoDocumentoAction;
	
	private PopularComboEspecieDocumentoAction() {
		super();
	}
	
	/**
	 * Lazily creates the only instance through the private constructor, then reuses it.
	 */
	public static PopularComboEspecieDocumentoAction getInstance() {
		if (popularComboTipoDocumentoAction == null)
			popularComboTipoDocumentoAction = new PopularComboEspecieDocumentoAction();
		return popularComboTipoDocumentoAction;
	}
	
	public void populate(JComboBox comboEspecieDocumento){
		try {
			AplicacaoDespesa aplicacaoDespesa = ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
			super.populate(aplicacaoDespesa.recuperarTipoDocumentos(), comboEspecieDocumento);
		} catch (Exception ex) {
			// A failure is logged at SEVERE level and not rethrown, so a broken lookup leaves the
			// combo as it is.
			Logger.getLogger(PopularComboEspecieDocumentoAction.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
}
