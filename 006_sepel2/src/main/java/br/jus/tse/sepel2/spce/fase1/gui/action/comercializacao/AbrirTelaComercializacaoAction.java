/*
 * Replaces the main window's content area with a new event-sale screen each time the action fires,
 * then puts keyboard focus on that screen's name field.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Abre a tela de Comercialização de Evento
 */
public class AbrirTelaComercializacaoAction implements ActionListener {

	private TelaPrincipal telaPrincipal;

	private TelaComercializacaoEvento telaComercializacaoEvento;

	public AbrirTelaComercializacaoAction(TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// A new screen is built on every call, so getTelaComercializacaoEvento returns the one
		// from the latest call, or null if the action has not fired yet.
		telaComercializacaoEvento = new TelaComercializacaoEvento(telaPrincipal);
		telaComercializacaoEvento.setVisible(true);
		// Clearing the container before adding leaves this screen as its only child, placed in the
		// BorderLayout center.
		telaPrincipal.getConteinerTela().removeAll();
		telaPrincipal.getConteinerTela().add(telaComercializacaoEvento,
				BorderLayout.CENTER);
		telaPrincipal.getConteinerTela().updateUI();

		// Focus is requested only after the screen is added and the container refreshed, because
		// the field must be part of the displayed hierarchy.
		telaComercializacaoEvento.getTxtNome().grabFocus();
	}

	/**
	 * Retorna a tela de comercialização aberta.
	 * 
	 * @return tela de comercialização do evento
	 */
	public TelaComercializacaoEvento getTelaComercializacaoEvento() {
		return telaComercializacaoEvento;
	}

}
