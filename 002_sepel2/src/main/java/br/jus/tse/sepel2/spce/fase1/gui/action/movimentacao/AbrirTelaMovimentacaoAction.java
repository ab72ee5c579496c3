/*
 * Opens the resource movement screen, for fundo de caixa or transferência entre contas, inside the
 * main window's content container. Before it opens, the current provider is rolled back in the
 * session; a rollback failure is only logged and the screen still opens. A candidate whose cargo
 * is vice or suplente is refused a fundo de caixa with a message. Every other case reaches abrir.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.movimentacao;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.AbrirTelaDemostrativosAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.TelaMovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.TipoMovimentacaoEnum;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Classe responsável por efetuar ação de abrir tela de movimentacao.
 */
public class AbrirTelaMovimentacaoAction implements ActionListener {

	private final TelaPrincipal telaPrincipal;
	
	/**
	 * Movement type passed on to the screen and used for the vice/suplente check.
	 */
	private final TipoMovimentacaoEnum tipoMovimentacaoEnum;

	/**
	 * Construtor.
	 * @param telaPrincipal telaPrincipal
	 * @param tipo o tipo da movimentação (Fundo de caixa ou Transferência entre contas)
	 */
	public AbrirTelaMovimentacaoAction(TelaPrincipal telaPrincipal, TipoMovimentacaoEnum tipo) {
		this.telaPrincipal = telaPrincipal;
		this.tipoMovimentacaoEnum = tipo;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {

		try {
			// A rollback failure is logged at SEVERE and does not stop the action.
			PrestadorSession.rollbackPrestadorContaAtual();
		} catch (RuntimeException | RepositorioException | AplicacaoException ex) {
			Logger.getLogger(AbrirTelaDemostrativosAction.class.getName()).log(Level.SEVERE, null, ex);
		}
		// With no candidate in the session, or with a candidate whose cargo is not vice/suplente,
		// the screen opens for both movement types.
		if (PrestadorSession.getCandidato() != null) {
			if (PrestadorSession.getCandidato().getCargo().isViceSuplente()) {
				if (TipoMovimentacaoEnum.FUNDO_CAIXA.equals(tipoMovimentacaoEnum)) {
					JOptionPane.showMessageDialog(this.telaPrincipal,
							"Conforme § 8º. do artigo 31 da Resolução TSE 23.406/2014,\n"
							+ "candidatos a vice e/ou suplente não poderão constituir Fundo de Caixa.");
				} else {
					abrir();
				}
			} else {
				abrir();
			}
		} else {
			abrir();
		}
	}

	private void abrir() {
		TelaMovimentacaoRecurso telaMovimentacaoRecurso = new TelaMovimentacaoRecurso(telaPrincipal, tipoMovimentacaoEnum);
		telaMovimentacaoRecurso.setVisible(true);
		// removeAll runs first so the container ends up holding only the new screen, placed at
		// CENTER.
		this.telaPrincipal.getConteinerTela().removeAll();
		this.telaPrincipal.getConteinerTela().add(telaMovimentacaoRecurso, BorderLayout.CENTER);
		this.telaPrincipal.getConteinerTela().updateUI();
	}
}
