/*
 * Turns the candidate panel's inputs into a PessoaCandidato. The static entry point looks up an
 * existing candidate by the typed CNPJ or starts a new one, then wraps it in an instance whose
 * methods each copy one widget into that same object. Here the party comes from the first two
 * digits of the candidate number rather than from a combo, while UE and cargo come from the
 * combos.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.candidato;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;

public class CandidatoBind {
	
	/**
	 * The object every bind method writes into.
	 */
	private final PessoaCandidato candidato; 
	
	public static PessoaCandidato bindCandidato(PnlCandidato pnlCandidato) 
			throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException {
		// The lookup uses the field text as typed, mask included, while the CNPJ stored further
		// down is unmasked.
		PessoaCandidato candidato = FindPessoaUtil.recuperarPessoaCandidato(pnlCandidato.getTxtNumeroCnpj()
				.getText()); 
						
		if (candidato == null){
			candidato = new PessoaCandidato();
		}
		
		CandidatoBind candidatoBind = new CandidatoBind(candidato);
		
		candidato.setNome(pnlCandidato.getTxtNomeCandidato().getText());
		// Runs outside the try below, so non-numeric text throws NumberFormatException out of this
		// method and the party lookup never happens.
		candidatoBind.bindNumeroCandidato(pnlCandidato.getTxtNumeroCandidato());
		
		try {
			// The first two digits of the trimmed number pick the party, e.g. "45123" looks up
			// "45". Shorter text leaves the party as loaded, and any lookup failure is logged and
			// clears it.
			if (pnlCandidato.getTxtNumeroCandidato().getText().trim().length() >= 2) {
				Partido partido = ConfiguradorEleicao.getPartido(pnlCandidato.getTxtNumeroCandidato().getText()
						.trim().substring(0, 2));
				candidato.setPartido(partido);
			}
		}
		catch (Exception ex) {
			PrestadorSession.getSpceLogger().errorLog(CandidatoBind.class, null, ex);
			candidato.setPartido(null);
		}
		
		candidato.setNumeroCnpj(FormataTextoString.retiraMascara(pnlCandidato.getTxtNumeroCnpj().getText()));
		candidatoBind.bindUeCandidato(pnlCandidato.getCbxUfCandidato(), 
				pnlCandidato.getCbxMunicipioCandidato());
		candidatoBind.bindCargo(pnlCandidato.getCbxCandidaturaCandidato());
	
		return candidato;
	}
	
	public CandidatoBind(PessoaCandidato candidato){
		this.candidato = candidato;
	}
	
	public void bindPartidoCandidato(JComboBox cbxPartido){
		Object obj = cbxPartido.getSelectedItem();
		if (obj instanceof Partido){
			Partido partido = (Partido)obj;
			this.candidato.setPartido(partido);
		}else{
			this.candidato.setPartido(null);
		}
	}
	
	/**
	 * Blank text leaves the stored number untouched. Only spaces are removed before parsing, so
	 * "12 34" becomes 1234, while any other non-digit throws.
	 */
	public void bindNumeroCandidato(JFormattedTextField txtNumeroCandidato) throws NumberFormatException{
		if (!txtNumeroCandidato.getText().trim().isEmpty()){
			candidato.setNumeroCandidato(Integer.valueOf(txtNumeroCandidato.getText().replaceAll(" ", "")));
		}
	}
	
	public void bindCargo(JComboBox cbxCandidatura){
		Object object = cbxCandidatura.getSelectedItem();
		if (object instanceof Cargo) {
		    Cargo cargo = (Cargo) cbxCandidatura.getSelectedItem();
		    candidato.setCargo(cargo);
		}else{
			candidato.setCargo(null);
		}
	}
	
	/**
	 * Método que efetua o bindind da UE do Candidato.
	 * Na eleição municipal, se encontra visível, busca os dois combos
	 * (UF - Municipio), usa o objeto Ue selecionado e adiciona a ue super do objeto mais acima.
	 * 
	 * @param cbxUf
	 * @param cbxMunicipio
	 */
	public void bindUeCandidato(JComboBox cbxUf, JComboBox cbxMunicipio){
		// A visible municipality combo means the municipal case: the chosen municipality becomes
		// the UE and the selected UF is written into it as its superior UE, which changes the same
		// Ue object the combo holds. With no municipality chosen the UE is cleared.
		if (cbxMunicipio.isVisible()){
			if (cbxMunicipio.getSelectedItem() instanceof Ue){
				Object objMunic = cbxMunicipio.getSelectedItem();
				if (objMunic instanceof Ue) {
					Ue municipio = (Ue)objMunic; 
					municipio.setUeSuperior((Ue)cbxUf.getSelectedItem());
					candidato.setUe(municipio);
				}
			}else
			{
				this.candidato.setUe(null);
			}
		}else{
			// With the municipality combo hidden, the UF selection alone is the UE.
			Object objUf = cbxUf.getSelectedItem(); 
			if (objUf instanceof Ue) {
				candidato.setUe((Ue)objUf);
			}else{
				this.candidato.setUe(null);
			}
		}
	}
	
	/**
	 * Método que efetua o bindind da UE do candidato.
	 * Na eleição Nacional ou Estadual, depende apenas do combo de UFs.
	 * @param cbxUf
	 */
	public void bindUeCandidato(JComboBox cbxUf){
		Object objUe = cbxUf.getSelectedItem(); 
		if(objUe instanceof Ue) {
			Ue ue = (Ue)objUe;
			candidato.setUe(ue);
		}else{
			candidato.setUe(null);
		}
	}
}
