/*
 * Resets the vice/suplente entry panel of TelaQualificacaoCandidato to a blank state, for example
 * after a delete. Text fields are emptied, combos return to their first entry, the table is
 * rebuilt and the address subpanel is cleared. clear always ends by calling clearEndereco, which
 * can also be called on its own and does nothing for a null screen or a null address panel.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao;

import br.jus.tse.sepel2.spce.componentes.endereco.PnlEndereco;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;

public class LimparPnlViceSuplenteAction {
	public static void clear(TelaQualificacaoCandidato telaQualificacaoCandidato) throws Exception {
		
		telaQualificacaoCandidato.selecionarDadosBasicosViceSuplente();
		
		telaQualificacaoCandidato.getTxtNomeViceSuplente().setText(null);
		telaQualificacaoCandidato.getTxtNumeroCpfViceSuplente().setText(null);
		telaQualificacaoCandidato.getTxtNumeroCnpjViceSuplente().setText(null);
		telaQualificacaoCandidato.getTxtNumeroTituloEleitorViceSuplente().setText(null);
		//Pode gerar exceção; é ignorada
		try {
			telaQualificacaoCandidato.getCbxCargoViceSuplente().setSelectedIndex(0);
		}catch (Exception e) {
		}
		// Unlike the cargo combo, this call is not guarded, so an exception here escapes clear to
		// its caller.
		telaQualificacaoCandidato.getCbxPartidoVice().setSelectedIndex(0);	
		telaQualificacaoCandidato.getTxtNomeViceSuplente().grabFocus();
        telaQualificacaoCandidato.setTblVice(null);
        telaQualificacaoCandidato.getTxtNomeViceSuplente().grabFocus();
        telaQualificacaoCandidato.setTblVice(null);      
        // The table reference was set to null just above, and it is rebuilt here from scratch.
        telaQualificacaoCandidato.initTblViceSuplementes();
        telaQualificacaoCandidato.getChkAtivo().setVisible(false);
		clearEndereco(telaQualificacaoCandidato);
	}
	
	/**
	 * Text fields get an empty string, while the combos get a null selection. This leaves
	 * municipio, tipo de endereço and UF with nothing selected rather than on their first entry.
	 */
	public static void clearEndereco(TelaQualificacaoCandidato telaQualificacaoCandidato){
		if(telaQualificacaoCandidato != null){
			 PnlEndereco pnlEnderecoViceSuplente = telaQualificacaoCandidato.getPnlEnderecoViceSuplente();
			 if(pnlEnderecoViceSuplente != null) {
				pnlEnderecoViceSuplente.getTxtBairroDistrito().setText("");
				pnlEnderecoViceSuplente.getTxtCelular().setText("");
				pnlEnderecoViceSuplente.getTxtCep().setText("");
				pnlEnderecoViceSuplente.getTxtComplemento().setText("");
				pnlEnderecoViceSuplente.getTxtEmail().setText("");
				pnlEnderecoViceSuplente.getTxtFax().setText("");
				pnlEnderecoViceSuplente.getTxtLogradouro().setText("");
				pnlEnderecoViceSuplente.getTxtNumero().setText("");
				pnlEnderecoViceSuplente.getTxtTelefone().setText("");
				pnlEnderecoViceSuplente.getCbxMunicipio().setSelectedItem(null);
				pnlEnderecoViceSuplente.getCbxTipoEndereco().setSelectedItem(null);
				pnlEnderecoViceSuplente.getCbxUf().setSelectedItem(null);
			}
		}
	}

}
