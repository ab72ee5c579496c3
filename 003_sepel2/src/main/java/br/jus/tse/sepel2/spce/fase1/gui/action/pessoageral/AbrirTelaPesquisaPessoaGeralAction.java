package br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action para abrir a pesquisa de pessoa
 *
 */
public class AbrirTelaPesquisaPessoaGeralAction implements ActionListener {

	private final TelaPessoaGeral telaPessoaGeral;

	/**
	 * Cria um novo objeto AbrirTelaPesquisaPessoaGeralAction com o parâmetro
	 * especificado.
	 *
	 * @param telaPessoaGeralParam tela pessoa geral
	 */
	public AbrirTelaPesquisaPessoaGeralAction(final TelaPessoaGeral telaPessoaGeralParam) {
		super();
		telaPessoaGeral = telaPessoaGeralParam;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {

		// Each click builds a fresh list window owned by the main window. It is handed this screen
		// and the triggering event, so a person chosen there can be loaded back into this screen.
		final TelaListaPessoaGeral telaListaPessoaGeral = new TelaListaPessoaGeral(telaPessoaGeral,
				PrestadorSession.getTelaPrincipal(), true, e);
		telaListaPessoaGeral.setVisible(true);
	}

}
