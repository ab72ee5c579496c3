package br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral;

import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaPessoaGeral;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ação para limpar os campos das interfaces
 *
 */
public class LimpaCamposAction implements ActionListener {

	private final TelaPessoaGeral tela;

	/**
	 * Cria um novo objeto LimpaCamposAction com os parâmetros especificados.
	 *
	 * @param telaEspecificaPessoa tela
	 */
	public LimpaCamposAction(final TelaPessoaGeral telaEspecificaPessoa) {
		super();
		tela = telaEspecificaPessoa;
	}

	/**
	 * The event is never read, so callers may invoke this directly with null.
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		// Delete is disabled because the current person is set to null right below, leaving
		// nothing to delete.
		this.tela.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(Boolean.FALSE);
		this.tela.setPessoa(null);
		LimpaCamposUtil.limpaCampos(this.tela.getPnlPessoaGeral());

	}

}
