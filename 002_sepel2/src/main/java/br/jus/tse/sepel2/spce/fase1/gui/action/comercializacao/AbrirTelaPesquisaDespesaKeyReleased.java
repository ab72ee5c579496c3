package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

/**
 * Captura evento no botão pesquisar na tela de comercializacao que faz a pesquisa de um evento de comercializacao
 */
public class AbrirTelaPesquisaDespesaKeyReleased extends KeyAdapter {

	private final TelaComercializacaoEvento telaComercializacaoEvento;

	/**
	 * Construtor
	 * @param telaComercializacaoEvento
	 */
	public AbrirTelaPesquisaDespesaKeyReleased(
			TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}

	@Override
	public void keyReleased(KeyEvent evt)
	{
		// This acts only when the session OS name is a substring of "Windows", the key released is
		// Enter, and the source button has focus. The source must be a JButton or the cast throws.
		if ( "Windows".contains(PrestadorSession.getSistemaOperacional()) && 
			 evt.getKeyCode() == KeyEvent.VK_ENTER &&
			 ((JButton)evt.getSource()).hasFocus() ) {
			
			new AbrirTelaPesquisaComercializacaoEventoAction(telaComercializacaoEvento).actionPerformed(null); 
		}
	}
}
