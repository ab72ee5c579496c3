/*
 * Shows the person registration panel inside a dialog opened from a person list. The list's person
 * type is passed to the panel, and the panel is filled from the given person when one is supplied.
 * The panel reaches the list back through getTelaListaPessoaGeral when saving.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.fase1.gui.bind.pessoageral.TelaPessoaGeralBind;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;

public class PopupTelaPessoaGeral extends JDialog {

	private final TelaListaPessoaGeral telaListaPessoaGeral;

	public PopupTelaPessoaGeral(final TelaListaPessoaGeral telaListaPessoaGeral, final Frame parent,
			final boolean modal, final Pessoa pessoa) {
		super(parent, modal);

		this.telaListaPessoaGeral = telaListaPessoaGeral;

		initComponents();

		TelaPessoaGeral telaPessoaGeral = new TelaPessoaGeral(this, telaListaPessoaGeral.getTipoPessoa());
		if (pessoa != null) {
			TelaPessoaGeralBind.getInstance().bindTelaPessoaGeral(telaPessoaGeral, pessoa);
		}
		// The title bar, which also carries the search button, is hidden inside the dialog.
		telaPessoaGeral.getPnlTitulo().setVisible(false);
		this.add(telaPessoaGeral, BorderLayout.CENTER);
		// Packs again so the dialog takes the panel's preferred size, because the pack in
		// initComponents ran while the dialog was still empty.
		this.pack();

		CentralizarTela.execute(this);

	}

	private void initComponents() {

		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setResizable(false);

		this.pack();
	}

	public TelaListaPessoaGeral getTelaListaPessoaGeral() {
		return telaListaPessoaGeral;
	}
}
