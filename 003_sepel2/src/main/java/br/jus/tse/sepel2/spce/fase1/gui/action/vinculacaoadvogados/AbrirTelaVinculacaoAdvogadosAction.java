/*
 * Replaces the main window's content with a fresh lawyer-linking screen on each action event. It
 * keeps the last screen built so that getTelaVinculacaoAdvogados can hand it out. Any exception
 * during construction or swapping is logged at SEVERE through java.util.logging, with nothing
 * shown to the user.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.vinculacaoadvogados;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.vinculacaoadvogados.TelaVinculacaoAdvogados;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Action que abre a tela de vinculação de advogados ao prestador de conta.
 */
public class AbrirTelaVinculacaoAdvogadosAction implements ActionListener {

	/**
	 * This is null until the first actionPerformed and is replaced on every later event.
	 */
	private TelaVinculacaoAdvogados telaVinculacaoAdvogados;
	private final TelaPrincipal telaPrincipal;

	public AbrirTelaVinculacaoAdvogadosAction(final TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {

		try {
			this.telaVinculacaoAdvogados = new TelaVinculacaoAdvogados(this.telaPrincipal);
			this.telaVinculacaoAdvogados.setVisible(true);
			this.telaPrincipal.getConteinerTela().removeAll();
			this.telaPrincipal.getConteinerTela().add(this.telaVinculacaoAdvogados, "Center");
			this.telaPrincipal.getConteinerTela().updateUI();
		} catch (final Exception ex) {
			Logger.getLogger(AbrirTelaVinculacaoAdvogadosAction.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	public TelaVinculacaoAdvogados getTelaVinculacaoAdvogados() {
		return this.telaVinculacaoAdvogados;
	}
}
