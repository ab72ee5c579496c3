/*
 * When the UF combo changes, refills the municipality combo with the municipalities that the
 * session's delivery application returns for the selected UE. The filling itself is delegated to
 * PopulaComboMunicipios.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboMunicipios;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * @category ItemChangeListener
 */
public class ComboUfOrgaoItemChangeAction implements ItemListener {

	private final JComboBox cbxUf;
	private final JComboBox cbxMunicipio;

	public ComboUfOrgaoItemChangeAction(final JComboBox cbxUf, final JComboBox cbxMunicipio) {
		this.cbxUf=cbxUf;
		this.cbxMunicipio=cbxMunicipio;
	}

	@Override
	public void itemStateChanged(final ItemEvent e) {
		// Nothing happens while the municipality combo is hidden. When it is visible it is emptied
		// first and stays empty if the UF selection is not a Ue.
		if(cbxMunicipio.isVisible()) {
			cbxMunicipio.removeAllItems();
			final Object obj = cbxUf.getSelectedItem();
			if(obj instanceof Ue) {
				final PopulaComboMunicipios populaComboMunicipios = new PopulaComboMunicipios(cbxUf, cbxMunicipio);
				populaComboMunicipios.itemStateChanged(PrestadorSession.getAplicacaoEntregaPrestacao().recuperarMunicipios((Ue)obj));
			}
		}
	}
}
