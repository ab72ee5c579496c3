package br.jus.tse.sepel2.spce.fase1.gui.action.modulo;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Classe responsável por efetuar ação de abrir tela de selecionar módulo.
 */
public class AbrirTelaSelecionarModuloAction implements ActionListener {

	private final TelaPrincipal telaPrincipal;

	/**
	 * Construtor.
	 * 
	 * @param telaPrincipal TELA Principal
	 */
	public AbrirTelaSelecionarModuloAction(TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}

	/**
	 * Disposes the main window before showing module selection; unlike the other screen actions,
	 * this one does no session rollback.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		this.telaPrincipal.dispose();
		
		TelaSelecionarModulo selecionarModulo = new TelaSelecionarModulo();
		selecionarModulo.setVisible(true);
	}
}
