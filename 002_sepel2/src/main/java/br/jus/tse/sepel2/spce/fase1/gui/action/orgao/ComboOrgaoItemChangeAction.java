/*
 * Reacts to a change in the organ combo by adjusting the address combos to the selected Orgao's
 * scope. The municipality combo and label show only for MUNICIPAL scope, and the UF combo is
 * refilled with the UEs for that scope, locked to the first one for NACIONAL. Optional
 * second-round and complementary panels are hidden for municipal scope, and for COMITE_FINANCEIRO
 * the UF is preset from the session's parent directorate. A selection that is not an Orgao only
 * clears the UF selection.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboUEs;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * @category ItemChangeListener
 */
public class ComboOrgaoItemChangeAction implements ItemListener {

	private final JComboBox cbxOrgao;
	private final JComboBox cbxUf;
	private final JComboBox cbxMunicipio;
	private final JLabel lblMunicipio;

	/**
	 * These two panels are set only by the six-argument constructor and are null otherwise, which
	 * skips both panel-visibility blocks.
	 */
	private JPanel pnlCandConcorre2Turno;
	private JPanel pnlPrestacaoComplementar;
	/**
	 * Set only by the five-argument constructor; while it is null the comitê handling below never
	 * runs.
	 */
	private TipoPessoaEnum tipoPessoaEnum;

	public ComboOrgaoItemChangeAction(final TipoPessoaEnum tipoPessoaEnum, final JComboBox cbxOrgao, final JComboBox cbxUf, final JComboBox cbxMunicipio, final JLabel lblMunicipio) {
		this.cbxOrgao = cbxOrgao;
		this.cbxUf = cbxUf;
		this.cbxMunicipio = cbxMunicipio;
		this.lblMunicipio = lblMunicipio;
		
		this.tipoPessoaEnum = tipoPessoaEnum;

	}

	public ComboOrgaoItemChangeAction(final JComboBox cbxOrgao, final JComboBox cbxUf, final JComboBox cbxMunicipio, final JLabel lblMunicipio) {
		this.cbxOrgao=cbxOrgao;
		this.cbxUf=cbxUf;
		this.cbxMunicipio=cbxMunicipio;
		this.lblMunicipio=lblMunicipio;
	}

	public ComboOrgaoItemChangeAction(final JPanel pnlCandConcorre2Turno, final JPanel pnlPrestacaoComplementar, final JComboBox cbxOrgao, final JComboBox cbxUf, final JComboBox cbxMunicipio, final JLabel lblMunicipio) {
		this.cbxOrgao=cbxOrgao;
		this.cbxUf=cbxUf;
		this.cbxMunicipio=cbxMunicipio;
		this.lblMunicipio=lblMunicipio;
		this.pnlCandConcorre2Turno = pnlCandConcorre2Turno;
		this.pnlPrestacaoComplementar = pnlPrestacaoComplementar;
	}

	@Override
	public void itemStateChanged(final ItemEvent e) {

		final Object obj = cbxOrgao.getSelectedItem();
		if(obj instanceof Orgao) {
			final Orgao orgao = (Orgao) obj;
			// Visibility is decided before the UF combo is refilled, so a UF listener checking
			// cbxMunicipio.isVisible() already sees the new state.
			cbxMunicipio.setVisible(orgao.getAbrangencia().equals(AbrangenciaCargoOrgao.MUNICIPAL));
			lblMunicipio.setVisible(orgao.getAbrangencia().equals(AbrangenciaCargoOrgao.MUNICIPAL));
			cbxMunicipio.removeAllItems();
			// UEs are requested for DIRETORIO_PARTIDARIO whatever tipoPessoaEnum holds; only the
			// scope varies.
			final List<Ue> ueDiretorioList = PrestadorSession.getEpa().recuperarUEs(orgao.getAbrangencia(), TipoPessoaEnum.DIRETORIO_PARTIDARIO);
			new PopulaComboUEs().populate(cbxUf, ueDiretorioList);
			cbxUf.setEnabled(true);

			if(orgao.getAbrangencia().equals(AbrangenciaCargoOrgao.NACIONAL)) {
				// For NACIONAL scope the list must be non-empty or get(0) throws; the first UE is
				// selected and the combo is disabled so the user cannot change it.
				cbxUf.setSelectedItem(ueDiretorioList.get(0));
				cbxUf.setEnabled(false);
			} else if(orgao.getAbrangencia().equals(AbrangenciaCargoOrgao.ESTADUAL)) {
				cbxUf.setEnabled(true);
			}
			if(pnlCandConcorre2Turno != null) {
				pnlCandConcorre2Turno.setVisible(!orgao.getAbrangencia().equals(AbrangenciaCargoOrgao.MUNICIPAL));
				// pnlPrestacaoComplementar is used whenever pnlCandConcorre2Turno is non-null, so
				// both must be supplied together.
				pnlPrestacaoComplementar.setVisible(!orgao.getAbrangencia().equals(AbrangenciaCargoOrgao.MUNICIPAL));
			}
			
			//Tratamento para CFE
			if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(tipoPessoaEnum)) {
				// For a comitê the UF is replaced by the parent directorate's UE, and it is
				// disabled for any organ code other than "9". Code "9" leaves the enabled state
				// set above, so it is still disabled for NACIONAL.
				cbxUf.setSelectedItem(PrestadorSession.getDiretorioPartidarioPaiComite().getUe());
				if (!"9".equals(orgao.getCodigo())) {
					cbxUf.setEnabled(false);
				}
				if(pnlCandConcorre2Turno != null) {
					// Here the panels follow verificarConcorreSegundoTurno, overriding the
					// scope-based visibility set just above.
					pnlCandConcorre2Turno.setVisible(orgao.verificarConcorreSegundoTurno());
					pnlPrestacaoComplementar.setVisible(orgao.verificarConcorreSegundoTurno());
				}
			}
			//Fim Tratamento para CFE
			
		} else {
			// A null or non-Orgao item only clears the UF selection; the municipality combo, label
			// and panels keep their current state.
			cbxUf.setSelectedItem(null);
		}
	}
}
