/*
 * Opens the search screen for commercialization events. A new search screen is created on each
 * action, linked to the current event screen and to the main screen held in the session.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaPesquisaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Abre tela que ira efetuar a pesquisar por eventos de comercializacao
 */
public class AbrirTelaPesquisaComercializacaoEventoAction implements ActionListener {

	private final TelaComercializacaoEvento telaComercializacaoEvento;
	
	/**
	 * Construtor
	 * @param telaComercializacaoEvento
	 */
	public AbrirTelaPesquisaComercializacaoEventoAction(TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The event argument is never read, so callers such as the Enter-key listener may pass
		// null.
		TelaPesquisaComercializacaoEvento telaPesquisaComercializacaoEvento = new TelaPesquisaComercializacaoEvento(telaComercializacaoEvento,PrestadorSession.getTelaPrincipal(),true);
		telaPesquisaComercializacaoEvento.setVisible(true);
	}
	
}
