/*
 * Reloads the municipality combo when the UF changes, but only while that combo is visible. It
 * empties cbxMunicipio and then, if the selection is a Ue, fetches that Ue's municipalities
 * through PrestadorSession.getAplicacaoEntregaPrestacao(). The result goes to a new
 * PopulaComboMunicipios built over both combos.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboMunicipios;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * Ação do combo de Uf para Orgao.
 *
 */
public class ComboUfOrgaoItemChangeAction implements ItemListener {

    private JComboBox cbxUf;
    private JComboBox cbxMunicipio;

    /**
     * Constrói a ação para o combo.
     *
     * @param cbxUf combo de uf
     * @param cbxMunicipio combo de municipio
     */
    public ComboUfOrgaoItemChangeAction(JComboBox cbxUf, JComboBox cbxMunicipio) {
        this.cbxUf = cbxUf;
        this.cbxMunicipio = cbxMunicipio;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (cbxMunicipio.isVisible()) {
            cbxMunicipio.removeAllItems();
            Object obj = cbxUf.getSelectedItem();
            // A selection that is not a Ue, such as null, leaves the municipality combo empty.
            if (obj instanceof Ue) {
                PopulaComboMunicipios populaComboMunicipios = new PopulaComboMunicipios(cbxUf, cbxMunicipio);
                populaComboMunicipios.itemStateChanged(PrestadorSession.getAplicacaoEntregaPrestacao().recuperarMunicipios((Ue) obj));
            }
        }
    }
}
