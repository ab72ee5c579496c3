/*
 * Resets the vice/substitute entry area of the candidate qualification screen. It empties the text
 * fields, returns both combos to their first item, hides the active checkbox and rebuilds the vice
 * table through initTblViceSuplementes after its reference is cleared.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;

public class LimparPnlViceSuplenteAction {
	public static void clear(final TelaQualificacaoCandidato telaQualificacaoCandidato) throws Exception {
		telaQualificacaoCandidato.getTxtNomeViceSuplente().setText(null);
		telaQualificacaoCandidato.getTxtNumeroCpfViceSuplente().setText(null);
		telaQualificacaoCandidato.getTxtNumeroCnpjViceSuplente().setText(null);
		telaQualificacaoCandidato.getTxtNumeroTituloEleitorViceSuplente().setText(null);
		// setSelectedIndex(0) needs each combo to hold at least one item. On an empty combo, Swing
		// throws IllegalArgumentException.
		telaQualificacaoCandidato.getCbxCargoViceSuplente().setSelectedIndex(0);
		telaQualificacaoCandidato.getCbxPartidoVice().setSelectedIndex(0);
		telaQualificacaoCandidato.getTxtNomeViceSuplente().grabFocus();
		telaQualificacaoCandidato.setTblVice(null);
		telaQualificacaoCandidato.getTxtNomeViceSuplente().grabFocus();
		telaQualificacaoCandidato.setTblVice(null);
		telaQualificacaoCandidato.initTblViceSuplementes();
		telaQualificacaoCandidato.getChkAtivo().setVisible(false);
	}
}
