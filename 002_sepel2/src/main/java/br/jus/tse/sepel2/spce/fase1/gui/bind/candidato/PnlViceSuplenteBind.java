/*
 * Copies the vice or substitute selected in the table into the edit fields of the qualification
 * screen; the cast requires the selected row to be a ViceSuplente.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.candidato;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.SituacaoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;

public class PnlViceSuplenteBind {

	public static void bind(TelaQualificacaoCandidato telaQualificacaoCandidato) throws Exception{
		ViceSuplente viceSuplente = (ViceSuplente) telaQualificacaoCandidato.getTblViceSuplentes().getLinhaSelecionada();
		telaQualificacaoCandidato.getTxtNomeViceSuplente().setText(viceSuplente.getNome());
		telaQualificacaoCandidato.getTxtNumeroCnpjViceSuplente().setText(viceSuplente.getNumeroCnpj());
		telaQualificacaoCandidato.getTxtNumeroCpfViceSuplente().setText(viceSuplente.getNumeroCpf());
		telaQualificacaoCandidato.getTxtNumeroTituloEleitorViceSuplente().setText(viceSuplente
				.getNumeroTituloEleitor());
		telaQualificacaoCandidato.getCbxCargoViceSuplente().setSelectedItem(viceSuplente.getCargo());
		telaQualificacaoCandidato.getCbxPartidoVice().setSelectedItem(viceSuplente.getPartido());
		
		// The Ativo box always starts unchecked and is shown only for an INATIVO record.
		// ViceSuplenteBind reads it only when visible, so saving without ticking it keeps the
		// record INATIVO.
		telaQualificacaoCandidato.getChkAtivo().setSelected(false);
		
		telaQualificacaoCandidato.getChkAtivo().setVisible(SituacaoPessoaEnum.INATIVO.equals(viceSuplente
				.getSituacao()));
	}
}
