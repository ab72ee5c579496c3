/*
 * Refreshes the vice/suplente panel of the candidate qualification screen when its table is
 * clicked. On failure it shows a fixed error message and logs the exception.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.candidato;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.bind.candidato.PnlViceSuplenteBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

/**
 * Action do mouse clicado na celula da tabela para selecionar vice/suplente
 */
public class SelecionarViceSuplenteTabelaMouseClicked extends MouseAdapter {

	/**
	 * This is the only state the listener holds, and all work is delegated to PnlViceSuplenteBind
	 * with it.
	 */
	private final TelaQualificacaoCandidato telaQualificacaoCandidato;
	
	/**
	 * Construtor da Classe
	 */
	public SelecionarViceSuplenteTabelaMouseClicked(
			TelaQualificacaoCandidato telaQualificacaoCandidato) {
		super();
		this.telaQualificacaoCandidato = telaQualificacaoCandidato;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		
		// This runs on every click, whatever the click count.
		try{
			
			// Bind Vice Suplente
			PnlViceSuplenteBind.bind(this.telaQualificacaoCandidato);
		
		}catch(Exception ex){
			// The dialog text is fixed, so the exception's own message is seen only in the log.
			JOptionPane.showMessageDialog(telaQualificacaoCandidato, "Erro ao obter Candidato Vice da lista.");
			PrestadorSession.getSpceLogger().errorLog(
					SelecionarViceSuplenteTabelaMouseClicked.class, null, ex);
		}
		
	}
	
}
