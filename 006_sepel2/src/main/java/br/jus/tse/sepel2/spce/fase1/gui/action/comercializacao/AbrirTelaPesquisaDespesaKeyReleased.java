/*
 * Opens the event-sale search screen when Enter is released on a focused button. It delegates to
 * AbrirTelaPesquisaComercializacaoEventoAction with the same event screen.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

/**
 * Abrir a tela de pesquisa para localizar a comercialização do evento ao clicar
 * em enter
 */
public class AbrirTelaPesquisaDespesaKeyReleased extends KeyAdapter {

	private TelaComercializacaoEvento telaComercializacaoEvento;

	public AbrirTelaPesquisaDespesaKeyReleased(
			TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}

	@Override
	public void keyReleased(KeyEvent evt) {
		// The search opens only when the session's OS name is contained in "Windows", the key is
		// Enter and the source, cast to JButton, has focus. Any other key release is ignored.
		if ("Windows".contains(PrestadorSession
				.getSistemaOperacional())
				&& evt.getKeyCode() == KeyEvent.VK_ENTER
				&& ((JButton) evt.getSource()).hasFocus()) {
			AbrirTelaPesquisaComercializacaoEventoAction abrirTelaPesquisaDespesaAct = new AbrirTelaPesquisaComercializacaoEventoAction(
					telaComercializacaoEvento);
			// A null event is enough, because the delegated action never reads it.
			abrirTelaPesquisaDespesaAct.actionPerformed(null);
		}
	}
}
