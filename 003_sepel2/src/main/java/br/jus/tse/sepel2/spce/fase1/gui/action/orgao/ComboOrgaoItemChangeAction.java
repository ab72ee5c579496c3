/*
 * Rebuilds the UF combo when the organ combo changes, using the UEs allowed for the chosen organ's
 * scope. It shows the municipality combo and its label only for municipal or zonal scope, and
 * locks the UF when the scope or a comite context fixes it. The municipality combo is emptied here
 * and refilled by ComboUfOrgaoItemChangeAction. That listener acts only while the municipality
 * combo is visible, which is why visibility is set before the UF combo is repopulated.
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

/**
 * Método para atualizar a combo de Uf (Diretório Partidario) após ser
 * escolhido um órgão das lista.
 * 
 * As UF's que estarão disponíveis para serem escolhidas seguirão conforme o
 * tipo de abrangência de cada órgão.
 * 
 */
public class ComboOrgaoItemChangeAction implements ItemListener {

	private final JComboBox cbxOrgao;
	private final JComboBox cbxUf;
	private final JComboBox cbxMunicipio;
	private final JLabel lblMunicipio;
	/**
	 * Left null by the four-argument constructor; then the comite branch of itemStateChanged is
	 * skipped, because equals on the constant returns false for null.
	 */
	private TipoPessoaEnum tipoPessoaEnum;
	
	public ComboOrgaoItemChangeAction(TipoPessoaEnum tipoPessoaEnum, 
			JComboBox cbxOrgao, JComboBox cbxUf, JComboBox cbxMunicipio, JLabel lblMunicipio){
		this.cbxOrgao = cbxOrgao;
		this.cbxUf = cbxUf;
		this.cbxMunicipio = cbxMunicipio;
		this.lblMunicipio = lblMunicipio;
		this.tipoPessoaEnum = tipoPessoaEnum;
	}
	
	public ComboOrgaoItemChangeAction(JComboBox cbxOrgao,
			JComboBox cbxUf, JComboBox cbxMunicipio, JLabel lblMunicipio) {
		this.cbxOrgao = cbxOrgao;
		this.cbxUf = cbxUf;
		this.cbxMunicipio = cbxMunicipio;
		this.lblMunicipio = lblMunicipio;
	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		
		// The event itself is ignored and the current selection is read, so the DESELECTED and
		// SELECTED events that a JComboBox fires for one change both produce the same state.
		Object obj = cbxOrgao.getSelectedItem();
		if (obj instanceof Orgao) {
			Orgao orgao = (Orgao) obj;

			boolean cbxMunicipioVisivel = orgao.getAbrangencia().equals(AbrangenciaCargoOrgao.MUNICIPAL) 
			|| orgao.getAbrangencia().equals(AbrangenciaCargoOrgao.ZONAL);
			cbxMunicipio.setVisible(cbxMunicipioVisivel);
			lblMunicipio.setVisible(cbxMunicipioVisivel);
			cbxMunicipio.removeAllItems();
			
			// The lookup always passes DIRETORIO_PARTIDARIO, whatever the tipoPessoaEnum field
			// holds.
			List<Ue> ueDiretorioList = PrestadorSession.getEpa()
					.recuperarUEs(orgao.getAbrangencia(), TipoPessoaEnum.DIRETORIO_PARTIDARIO);

			new PopulaComboUEs().populate(cbxUf, ueDiretorioList);
			cbxUf.setEnabled(true);

			if (orgao.getAbrangencia().equals(AbrangenciaCargoOrgao.NACIONAL)) {
				// National scope forces the first returned UE as the selection and locks the
				// combo; get(0) needs the list to be non-empty.
				cbxUf.setSelectedItem(ueDiretorioList.get(0));
				cbxUf.setEnabled(false);
				
			}else if (orgao.getAbrangencia().equals(AbrangenciaCargoOrgao.ESTADUAL)) {
				cbxUf.setEnabled(true);
			}
			
			if(TipoPessoaEnum.COMITE_FINANCEIRO.equals(tipoPessoaEnum)){
				// For a comite, the UF comes from the parent directorio held in the session and is
				// locked unless the organ code equals the string "9".
				cbxUf.setSelectedItem(PrestadorSession.getDiretorioPartidarioPaiComite().getUe());
				//TODO ALTERAR REFERENCIA DIRETORIO NACIONAL
				if(!"9".equals(orgao.getCodigo())){
					cbxUf.setEnabled(false);
				}
			}
			
		} else {
			// A selection that is not an Orgao, such as none, clears only the UF selection; the UF
			// items and municipality visibility stay as they were.
			cbxUf.setSelectedItem(null);
		}
		
	}
	
}
