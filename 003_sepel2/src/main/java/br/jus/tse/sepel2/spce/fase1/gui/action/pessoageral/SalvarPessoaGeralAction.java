/*
 * Turns the fields of a TelaPessoaGeral form into a Pessoa through PessoaGeralBind, stores it
 * through the AplicacaoPessoaGeral service fetched from ServiceLocatorSingleton, and then resets
 * the form. actionPerformed binds, saves, reports success and, when the action was built with a
 * list screen, hands the saved person to that list through SelecionarPessoaGeralAction.
 * salvarPessoa inserts or updates depending on whether the person already has an id.
 * Sepel2RuntimeException goes to the shared TratarSepel2Exception handler. Any other exception is
 * shown in a dialog and logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.bind.pessoageral.PessoaGeralBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Action para salvar uma pessoa
 *
 */
public class SalvarPessoaGeralAction implements ActionListener {

	private final TelaPessoaGeral telaPessoaGeral;
	/**
	 * Null unless the two-argument constructor was used. It decides whether a successful save also
	 * fills the list's selection fields and closes the popup.
	 */
	private TelaListaPessoaGeral telaListaPessoaGeral;
	private final PessoaGeralBind pessoaGeralBind;

	/**
	 * Cria um novo objeto SalvarPessoaGeralAction com o parâmetro especificado.
	 *
	 * @param telaPessoaGeralParam tela pessoa geral
	 */
	public SalvarPessoaGeralAction(final TelaPessoaGeral telaPessoaGeralParam) {
		super();
		this.telaPessoaGeral = telaPessoaGeralParam;
		// One binder is built per action and stays tied to the same screen, so every click reads
		// the same form.
		this.pessoaGeralBind = new PessoaGeralBind(this.telaPessoaGeral);
	}

	/**
	 * Cria um novo objeto SalvarPessoaGeralAction com os parâmetros especificados.
	 *
	 * @param telaPessoaEspecificaParam tela pessoa específica
	 * @param telaListaPessoaGeralParam tela pessoa geral
	 */
	public SalvarPessoaGeralAction(final TelaPessoaGeral telaPessoaEspecificaParam,
			final TelaListaPessoaGeral telaListaPessoaGeralParam) {
		this(telaPessoaEspecificaParam);
		this.telaListaPessoaGeral = telaListaPessoaGeralParam;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		try {
			final Pessoa pessoa = this.pessoaGeralBind.bindPessoaGeral();
			// The person is stored on the screen before saving so the catch below can pass it to
			// the error handler. After a successful save, sucesso clears it again, so later steps
			// use the local variable.
			this.telaPessoaGeral.setPessoa(pessoa);
			this.salvarPessoa(pessoa);
			this.sucesso();

			// fecha a tela pessoa específica e troca pessoa selecionada na lista de
			// pessoas
			if (this.telaListaPessoaGeral != null) {
				// Reuses the selection logic so the list's CPF/CNPJ and related fields get the
				// person just saved, as if it had been picked from the table.
				final SelecionarPessoaGeralAction selecionarPessoaGeralAction = new SelecionarPessoaGeralAction(
						this.telaPessoaGeral, this.telaListaPessoaGeral);
				selecionarPessoaGeralAction.configurarPessoaSelecionada(pessoa);
				this.telaPessoaGeral.getPopupTelaPessoaGeral().dispose();
				this.telaListaPessoaGeral.ordenarOuFiltrar();
			}

		} catch (final Sepel2RuntimeException ex) {
			// Also catches the exception thrown by salvarPessoa when the binder returns no person.
			TratarSepel2Exception.tratar(this.telaPessoaGeral, null, this.telaPessoaGeral.getPessoa(), ex, this);
		} catch (final Exception ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this.telaPessoaGeral, null);
			PrestadorSession.getSpceLogger().errorLog(SalvarPessoaGeralAction.class, null, ex);
		}
	}

	/**
	 * The order here is: confirmation dialog, then clearing the form (which disables the delete
	 * button and nulls the screen's person), then refreshing the main window title for party
	 * directory prestadores, then rebuilding the person type combo.
	 */
	private void sucesso() throws HeadlessException {
		JOptionPane.showMessageDialog(this.telaPessoaGeral, "Dados gravados com sucesso.", "Sucesso",
				JOptionPane.INFORMATION_MESSAGE);
		// The null event is accepted because LimpaCamposAction never reads its event.
		new LimpaCamposAction(this.telaPessoaGeral).actionPerformed(null);
		if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())
				&& this.telaPessoaGeral.getTelaPrincipal() != null) {
			this.telaPessoaGeral.getTelaPrincipal().configuraTituloDirecaoPartidaria();
		}

		this.telaPessoaGeral.configurarCbxTipoPessoa();
	}

	/**
	 *
	 * Insere ou altera uma pessoa
	 *
	 * @param pessoa .
	 *
	 * @throws RepositorioException lançada
	 * @throws AplicacaoException lançada
	 * @throws ServicoNaoLocalizadoException lançada
	 */
	private void salvarPessoa(final Pessoa pessoa)
			throws RepositorioException, AplicacaoException, ServicoNaoLocalizadoException {

		// A null result from the binder means no person type was chosen. This exception is not a
		// checked one and is caught by the first catch in actionPerformed.
		if (pessoa == null) {
			throw new Sepel2RuntimeException("Selecione um tipo pessoa!", null);
		}

		final AplicacaoPessoaGeral aplicacaoPessoa = ServiceLocatorSingleton.getInstance()
				.getServico(AplicacaoPessoaGeral.class);

		// A null id means the person was never stored, so it is inserted. Otherwise it is updated.
		// Both calls pass the current prestador's account.
		if (pessoa.getIdPessoa() == null) {
			aplicacaoPessoa.inserirPessoa(pessoa, PrestadorSession.getPrestadorContaAtual());
		} else {
			aplicacaoPessoa.alterarPessoa(pessoa, PrestadorSession.getPrestadorContaAtual());
		}
	}

}
