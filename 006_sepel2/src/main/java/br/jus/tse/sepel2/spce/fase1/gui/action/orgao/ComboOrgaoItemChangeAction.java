/*
 * Keeps the UF and municipality combos, and two optional panels, in step with the selected Orgao.
 * On each item event it reads the órgão's abrangência. NACIONAL fills cbxUf with the session's
 * national UE list, selects index 1 and locks the combo; ESTADUAL fills it with directorate UEs
 * from PrestadorSession.getEpa(); MUNICIPAL fills it with the session's municipal list. The
 * municipality combo and label are shown only for MUNICIPAL, and the combo is emptied on every
 * órgão change.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboUEs;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Ação do combo de Orgao.
 *
 */
public class ComboOrgaoItemChangeAction implements ItemListener {

    private JComboBox cbxOrgao;

    private JComboBox cbxUf;

    private JComboBox cbxMunicipio;

    private JLabel lblMunicipio;

    /**
     * Null when built with the four-argument constructor; in that case the second-round and
     * complementary panels are left alone.
     */
    private JPanel pnlCandConcorre2Turno;

    private JPanel pnlPrestacaoComplementar;

    /**
     * Constrói a ação para o combo.
     *
     * @param cbxOrgao combo de orgao
     * @param cbxUf combo de uf
     * @param cbxMunicipio combo de municipio
     */
    public ComboOrgaoItemChangeAction(JComboBox cbxOrgao, JComboBox cbxUf, JComboBox cbxMunicipio, JLabel lblMunicipio) {
        this.cbxOrgao = cbxOrgao;
        this.cbxUf = cbxUf;
        this.cbxMunicipio = cbxMunicipio;
        this.lblMunicipio = lblMunicipio;
    }

    public ComboOrgaoItemChangeAction(JPanel pnlCandConcorre2Turno, JPanel pnlPrestacaoComplementar, JComboBox cbxOrgao, JComboBox cbxUf, JComboBox cbxMunicipio, JLabel lblMunicipio) {
        this.cbxOrgao = cbxOrgao;
        this.cbxUf = cbxUf;
        this.cbxMunicipio = cbxMunicipio;
        this.lblMunicipio = lblMunicipio;
        this.pnlCandConcorre2Turno = pnlCandConcorre2Turno;
        this.pnlPrestacaoComplementar = pnlPrestacaoComplementar;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        Object obj = cbxOrgao.getSelectedItem();
        if (obj instanceof Orgao) {
            Orgao orgao = (Orgao) obj;
            // If cbxUf carries a ComboUfOrgaoItemChangeAction, that listener loads municipalities
            // only while cbxMunicipio is visible, so visibility is set before cbxUf is repopulated
            // below.
            cbxMunicipio.setVisible(orgao.getAbrangencia().equals(AbrangenciaCargoOrgao.MUNICIPAL));
            cbxMunicipio.removeAllItems();
            lblMunicipio.setVisible(orgao.getAbrangencia().equals(AbrangenciaCargoOrgao.MUNICIPAL));

            if (orgao.getAbrangencia().equals(AbrangenciaCargoOrgao.NACIONAL)) {
                new PopulaComboUEs().populate(cbxUf, PrestadorSession.getUeNacionalList());
                // JComboBox.setSelectedIndex throws IllegalArgumentException unless the list holds
                // at least two entries.
                cbxUf.setSelectedIndex(1);
                cbxUf.setEnabled(false);
            } else if (orgao.getAbrangencia().equals(AbrangenciaCargoOrgao.ESTADUAL)) {
                cbxUf.setEnabled(true);
                List<Ue> ueDiretorioList = PrestadorSession.getEpa().recuperarUEs(AbrangenciaCargoOrgao.ESTADUAL, TipoPessoaEnum.DIRETORIO_PARTIDARIO);
                new PopulaComboUEs().populate(cbxUf, ueDiretorioList);
            } else if (orgao.getAbrangencia().equals(AbrangenciaCargoOrgao.MUNICIPAL)) {
                cbxUf.setEnabled(true);
                new PopulaComboUEs().populate(cbxUf, PrestadorSession.getUeMunicipalList());
            }
            if (pnlCandConcorre2Turno != null) {
                // Both panels are shown or hidden by the same check; they are supplied together by
                // the six-argument constructor.
                pnlCandConcorre2Turno.setVisible(orgao.verificarConcorreSegundoTurno());
                pnlPrestacaoComplementar.setVisible(orgao.verificarConcorreSegundoTurno());
            }
        }
    }
}
