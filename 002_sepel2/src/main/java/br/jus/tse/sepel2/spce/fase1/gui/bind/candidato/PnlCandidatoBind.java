/*
 * Fills the candidate panel from a PessoaCandidato, the reverse of CandidatoBind, and calls
 * enableCampos(false) on the panel only after every value is in place.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.candidato;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

public class PnlCandidatoBind {
	
	public static void bind(PnlCandidato pnlCandidato, PessoaCandidato candidato){
		pnlCandidato.getCbxCandidaturaCandidato().setSelectedItem(candidato.getCargo());
		pnlCandidato.getTxtNomeCandidato().setText(candidato.getNome());
		pnlCandidato.getTxtNumeroCandidato().setText(String.valueOf(candidato.getNumeroCandidato()));
		
		pnlCandidato.getTxtNumeroCnpj().setText(candidato.getNumeroCnpj());
		
		bindUeCandidato(pnlCandidato, candidato);
		
		pnlCandidato.enableCampos(false);
	}
	
	private static void bindUeCandidato(PnlCandidato pnlCandidato, PessoaCandidato candidato){
		Ue uf = null;
		Ue municipio = null;
		if (candidato.getUe() != null){
			// In a municipal election the stored UE is the municipality and its superior is the
			// UF; otherwise the UE is the UF and the municipality combo gets null. A candidate
			// with no UE sets both combos to null.
			if (PrestadorSession.isEleicaoMunicipal(candidato)){
				uf = candidato.getUe().getUeSuperior();
				municipio = candidato.getUe();
			} else {
				uf = candidato.getUe();
			}
		}
		
		pnlCandidato.getCbxUfCandidato().setSelectedItem(uf);
		pnlCandidato.getCbxMunicipioCandidato().setSelectedItem(municipio);
	}
}
