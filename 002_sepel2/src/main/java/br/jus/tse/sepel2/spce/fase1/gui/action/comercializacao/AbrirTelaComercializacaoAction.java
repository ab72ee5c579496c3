/*
 * Puts a new commercialization event panel into the main screen. It empties the main screen's
 * content container, adds the panel in the center, refreshes it and focuses the name field. The
 * last panel created is kept so callers can reach it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Abre a tela de gerenciar eventos de comercialização
 */
public class AbrirTelaComercializacaoAction implements ActionListener {

	private final TelaPrincipal telaPrincipal;
	/**
	 * Stays null until actionPerformed runs, and is replaced by a new instance on each run.
	 */
	private TelaComercializacaoEvento telaComercializacaoEvento;

	/**
	 * Construtor
	 * @param telaPrincipal
	 */
	public AbrirTelaComercializacaoAction(TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		telaComercializacaoEvento = new TelaComercializacaoEvento(telaPrincipal);
		telaComercializacaoEvento.setVisible(true);
		// removeAll ensures the new panel is the only content; updateUI then refreshes the
		// container.
		telaPrincipal.getConteinerTela().removeAll();
		telaPrincipal.getConteinerTela().add(telaComercializacaoEvento,BorderLayout.CENTER);
		telaPrincipal.getConteinerTela().updateUI();
		telaComercializacaoEvento.getTxtNome().grabFocus();
	}
	
	/**
	 * @return the telaComercializacaoEvento
	 */
	public TelaComercializacaoEvento getTelaComercializacaoEvento() {
		return telaComercializacaoEvento;
	}

}
