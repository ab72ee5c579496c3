/*
 * Copies the row picked in a TelaListaPessoaGeral table into whichever screen or panel opened that
 * list, then closes the list. Each constructor stores the list plus at most one target.
 * actionPerformed tests the targets in a fixed order, and the first non-null one picks the branch.
 * With no target set, the list's own selection fields are filled by configurarPessoaSelecionada,
 * which SalvarPessoaGeralAction also calls directly after a save. Five branches stop with a
 * "Selecione um registro!" dialog when no row is selected, which leaves the list open. Several
 * branches write a CPF/CNPJ into a field and then call FindPessoaAction.focusLost(null), so the
 * handling that runs when that field loses focus runs at once.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCnpj;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCpf;
import br.jus.tse.sepel2.spce.componentes.textos.inputverifier.CNPJInputVerifier;
import br.jus.tse.sepel2.spce.componentes.textos.inputverifier.CPFInputVerifier;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaConselho;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoa.FindPessoaAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaDoadorOriginario;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaConselho;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaRepresentantes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.candidato.PnlCandidatoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comitefinanceiro.PnlOrgaoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.pessoageral.TelaPessoaGeralBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;

/**
 * Action para selecionar uma pessoa
 *
 */
public class SelecionarPessoaGeralAction implements ActionListener {

	/**
	 * Not final because only one constructor sets it. Like the other targets below, it stays null
	 * otherwise.
	 */
	private TelaPessoaGeral telaPessoaGeral;
	/**
	 * The list screen that every constructor receives. Each branch reads its selected row from it,
	 * and it is disposed at the end.
	 */
	private final TelaListaPessoaGeral telaListaPessoaGeral;
	private TelaContasBancarias telaContasBancarias;
	private PnlCandidato pnlCandidato;
	private PnlOrgao pnlOrgao;
	private PnlDoadorPessoaJuridica pnlDoadorPessoaJuridica;
	private TelaRepresentantes telaRepresentantes;
	private TelaListaDoadorOriginario telaListaDoadorOriginario;
	private TelaListaPessoaConselho telaListaPessoaConselho;

	/**
	 * Cria um novo objeto SelecionarPessoaGeralAction com os parâmetros
	 * especificados.
	 *
	 * @param telaListaPessoaConselhoParam tela lista pessoa conselho
	 * @param telaListaPessoaGeralParam tela de pessoa geral
	 */
	public SelecionarPessoaGeralAction(final TelaListaPessoaConselho telaListaPessoaConselhoParam,
			final TelaListaPessoaGeral telaListaPessoaGeralParam) {
		super();
		this.telaListaPessoaConselho = telaListaPessoaConselhoParam;
		this.telaListaPessoaGeral = telaListaPessoaGeralParam;
	}

	/**
	 * Cria um novo objeto SelecionarPessoaGeralAction com os parâmetros
	 * especificados.
	 *
	 * @param telaDoadorOriginarioParam tela do doador originário
	 * @param telaListaPessoaGeralParam tela de pessoa geral
	 */
	public SelecionarPessoaGeralAction(final TelaListaDoadorOriginario telaDoadorOriginarioParam,
			final TelaListaPessoaGeral telaListaPessoaGeralParam) {
		super();
		this.telaListaDoadorOriginario = telaDoadorOriginarioParam;
		this.telaListaPessoaGeral = telaListaPessoaGeralParam;
	}

	/**
	 * Cria um novo objeto SelecionarPessoaGeralAction com os parâmetros
	 * especificados.
	 *
	 * @param telaPessoaGeralParam tela de pessoa geral
	 * @param telaListaPessoaGeralParam tela de pessoa geral
	 */
	public SelecionarPessoaGeralAction(final TelaPessoaGeral telaPessoaGeralParam,
			final TelaListaPessoaGeral telaListaPessoaGeralParam) {
		super();
		this.telaPessoaGeral = telaPessoaGeralParam;
		this.telaListaPessoaGeral = telaListaPessoaGeralParam;
	}

	/**
	 * Cria um novo objeto SelecionarPessoaGeralAction com o parâmetro especificado
	 * .
	 *
	 * @param telaPessoaGeralParam tela de pessoa geral
	 */
	public SelecionarPessoaGeralAction(final TelaListaPessoaGeral telaPessoaGeralParam) {
		super();
		// No target is set here, so actionPerformed always takes its final else branch for this
		// instance.
		this.telaListaPessoaGeral = telaPessoaGeralParam;
	}

	/**
	 * Cria um novo objeto SelecionarPessoaGeralAction com os parâmetros
	 * especificados.
	 *
	 * @param telaContasBancariasParam tela contas bancárias
	 * @param telaListaPessoaGeralParam tela lista pessoa geral
	 */
	public SelecionarPessoaGeralAction(final TelaContasBancarias telaContasBancariasParam,
			final TelaListaPessoaGeral telaListaPessoaGeralParam) {
		super();
		this.telaContasBancarias = telaContasBancariasParam;
		this.telaListaPessoaGeral = telaListaPessoaGeralParam;
	}

	/**
	 * Cria um novo objeto SelecionarPessoaGeralAction com os parâmetros
	 * especificados.
	 *
	 * @param telaRepresentantesParam tela repesentantes
	 * @param telaListaPessoaGeralParam tela lista pessoa geral
	 */
	public SelecionarPessoaGeralAction(final TelaRepresentantes telaRepresentantesParam,
			final TelaListaPessoaGeral telaListaPessoaGeralParam) {
		super();
		this.telaRepresentantes = telaRepresentantesParam;
		this.telaListaPessoaGeral = telaListaPessoaGeralParam;
	}

	/**
	 * Cria um novo objeto SelecionarPessoaGeralAction com os parâmetros
	 * especificados.
	 *
	 * @param pnlCandidatoParam painel candidato
	 * @param telaListaPessoaGeralParam tela lista pessoa geral
	 */
	public SelecionarPessoaGeralAction(final PnlCandidato pnlCandidatoParam,
			final TelaListaPessoaGeral telaListaPessoaGeralParam) {
		super();
		this.pnlCandidato = pnlCandidatoParam;
		this.telaListaPessoaGeral = telaListaPessoaGeralParam;
	}

	/**
	 * Cria um novo objeto SelecionarPessoaGeralAction com os parâmetros
	 * especificados.
	 *
	 * @param pnlDoadorPessoaJuridicaParam painel doador
	 * @param telaListaPessoaGeralParam tela lista pessoa geral
	 */
	public SelecionarPessoaGeralAction(final PnlDoadorPessoaJuridica pnlDoadorPessoaJuridicaParam,
			final TelaListaPessoaGeral telaListaPessoaGeralParam) {
		super();
		this.pnlDoadorPessoaJuridica = pnlDoadorPessoaJuridicaParam;
		this.telaListaPessoaGeral = telaListaPessoaGeralParam;
	}

	/**
	 * Cria um novo objeto SelecionarPessoaGeralAction com os parâmetros
	 * especificados.
	 *
	 * @param pnlOrgaoParam painel órgão
	 * @param telaListaPessoaGeralParam tela lista pessoa geral
	 */
	public SelecionarPessoaGeralAction(final PnlOrgao pnlOrgaoParam,
			final TelaListaPessoaGeral telaListaPessoaGeralParam) {
		super();
		this.pnlOrgao = pnlOrgaoParam;
		this.telaListaPessoaGeral = telaListaPessoaGeralParam;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// The first non-null target wins. This branch passes the selected row to the binder as is,
		// with no check for an empty selection.
		if(this.telaPessoaGeral != null) {
			final Pessoa pessoa = this.telaListaPessoaGeral.getTblPessoa().getLinhaSelecionada();
			TelaPessoaGeralBind.getInstance().bindTelaPessoaGeral(this.telaPessoaGeral, pessoa);

		}
		else if (this.pnlCandidato != null) {
			// The cast assumes this list holds candidates. A null row passes the cast and is
			// caught by the check below.
			final PessoaCandidato candidato = (PessoaCandidato) this.telaListaPessoaGeral.getTblPessoa()
					.getLinhaSelecionada();
			if (isNenhumRegistroSelecionado(candidato)) {
				return;
			}
			this.pnlCandidato.setCandidato(candidato);
			PnlCandidatoBind.bind(this.pnlCandidato, candidato);
			// Runs only after the candidate has been stored on the panel and its fields have been
			// bound.
			this.pnlCandidato.createNumeroReciboEleitoral();
		} else if (this.pnlOrgao != null) {
			final Pessoa orgao = this.telaListaPessoaGeral.getTblPessoa()
					.getLinhaSelecionada();
			// Only comitê financeiro and diretório partidário rows are copied, and then the panel
			// fields are turned off with enableCampos(false). A null or other kind of row copies
			// nothing, yet the list still closes below.
			if (orgao instanceof PessoaComiteFinanceiro) {
				final PessoaComiteFinanceiro comite = (PessoaComiteFinanceiro) orgao;
				this.pnlOrgao.setComiteFinanceiro(comite);
				PnlOrgaoBind.bind(this.pnlOrgao, comite);
				this.pnlOrgao.enableCampos(false);
			}
			else if (orgao instanceof PessoaDiretorioPartidario) {
				final PessoaDiretorioPartidario diretorioPartidario = (PessoaDiretorioPartidario) orgao;
				this.pnlOrgao.setDiretorioPartidario(diretorioPartidario);
				PnlOrgaoBind.bind(this.pnlOrgao, diretorioPartidario);
				this.pnlOrgao.enableCampos(false);
			}
		} else if (this.telaContasBancarias != null) {
			final Pessoa pessoa = this.telaListaPessoaGeral.getTblPessoa().getLinhaSelecionada();
			if (isNenhumRegistroSelecionado(pessoa)) {
				return;
			}
			// The picked person is added to the table's current rows, and the result is set back
			// as a new list and repainted with updateUI. No check is made here for a person
			// already in the table.
			final Collection<Pessoa> pessoaCollection = this.telaContasBancarias.getTblPessoa()
					.getTodasLinhas();
			pessoaCollection.add(pessoa);
			this.telaContasBancarias.getTblPessoa().setDadosTabela(new ArrayList<Pessoa>(pessoaCollection));
			this.telaContasBancarias.getTblPessoa().updateUI();
		} else if (this.telaRepresentantes != null) {
			final Pessoa pessoa  = this.telaListaPessoaGeral.getTblPessoa().getLinhaSelecionada();
			if (isNenhumRegistroSelecionado(pessoa)) {
				return;
			}
			// The CPF text is written before FindPessoaAction runs, so its focus-lost handling
			// works on the filled field along with the name, voter title, OAB and address fields.
			this.telaRepresentantes.getTxtNumeroCpf().setText(pessoa.getNumeroCpfCnpj());
			new FindPessoaAction(this.telaRepresentantes.getTxtNumeroCpf(),this.telaRepresentantes.getTxtNome(),
					this.telaRepresentantes.getTxtNumeroTituloEleitor(),this.telaRepresentantes.getTxtNumeroOAB(), this.telaRepresentantes.isOAB(),
					this.telaRepresentantes.getPnlEndereco()).focusLost(null);
		} else if (this.telaListaDoadorOriginario != null) {
			final Pessoa pessoa  = this.telaListaPessoaGeral.getTblPessoa().getLinhaSelecionada();
			if (isNenhumRegistroSelecionado(pessoa)) {
				return;
			}
			this.telaListaDoadorOriginario.getTxtNumeroCpfDoadorOriginario().setText(pessoa.getNumeroCpfCnpj());
			// The name field given here belongs to the list screen, not to the originating donor
			// screen.
			new FindPessoaAction(this.telaListaDoadorOriginario.getTxtNumeroCpfDoadorOriginario(),this.telaListaPessoaGeral.getTxtNome()).focusLost(null);

			// The selected rateio entry, if there is one, gets the picked person. If there is
			// none, only the CPF field is filled.
			if (this.telaListaDoadorOriginario.getPessoaRateioSelecionada() != null) {
			this.telaListaDoadorOriginario.getPessoaRateioSelecionada().setPessoa(pessoa);
			}

		} else if (this.telaListaPessoaConselho != null) {
			// Same cast-before-check pattern as for candidates. A null row is reported below.
			final PessoaConselho pessoa  = (PessoaConselho) this.telaListaPessoaGeral.getTblPessoa().getLinhaSelecionada();
			if (isNenhumRegistroSelecionado(pessoa)) {
				return;
			}
			this.telaListaPessoaConselho.getTxtNumeroCpf().setText(pessoa.getNumeroCpfCnpj());
			// The same text field receives the OAB number for lawyers and the CRC number
			// otherwise, depending on isAdvogado.
			this.telaListaPessoaConselho.getTxtNumeroOAB().setText(this.telaListaPessoaConselho.isAdvogado() ? pessoa.getNumeroOAB() : pessoa.getNumeroCRC());
			new FindPessoaAction(this.telaListaPessoaConselho.getTxtNumeroCpf(),this.telaListaPessoaGeral.getTxtNome()).focusLost(null);

			// Replaces the selected council person only when one was already selected. Otherwise
			// only the text fields change.
			if (this.telaListaPessoaConselho.getPessoaConselhoSelecionada() != null && pessoa instanceof PessoaConselho) {
			this.telaListaPessoaConselho.setPessoaConselhoSelecionada(pessoa);
			}

		}else{

			// The row is stored on the list first and then read back, so the list keeps the
			// selection after it is disposed.
			this.telaListaPessoaGeral.setPessoaSelecionada(this.telaListaPessoaGeral.getTblPessoa()
					.getLinhaSelecionada());
			this.configurarPessoaSelecionada(this.telaListaPessoaGeral.getPessoaSelecionada());
		}


		// Every branch that does not return early closes the list. Early returns leave it open so
		// the user can pick a row.
		this.telaListaPessoaGeral.dispose();
	}

	/**
	 * Configura a pessoa selecionada nos campos ligados à tela de lista
	 * @param pessoaSelecionadaAtual pessoa
	 */
	public void configurarPessoaSelecionada(final Pessoa pessoaSelecionadaAtual) {

		// Does nothing when the person is null or the list has no CPF/CNPJ field to fill.
		if ((pessoaSelecionadaAtual != null) && (this.telaListaPessoaGeral.getTxtNumeroCpfCnpj() != null)) {
			final JFormattedTextField txtNumeroCpfCnpj = this.telaListaPessoaGeral.getTxtNumeroCpfCnpj();
			txtNumeroCpfCnpj.setText(pessoaSelecionadaAtual.getNumeroCpfCnpj());

			// The concrete field types are checked before the input verifier. A plain formatted
			// field falls back to its verifier to choose FISICA or JURIDICA. A field matching none
			// of the four cases gets the text but no lookup.
			if (txtNumeroCpfCnpj instanceof TxtCpf) {
				new FindPessoaAction((TxtCpf) txtNumeroCpfCnpj, this.telaListaPessoaGeral.getTxtNome()).focusLost(null);
			} else if (txtNumeroCpfCnpj.getInputVerifier() instanceof CPFInputVerifier) {
				new FindPessoaAction(TipoPessoaEnum.FISICA, txtNumeroCpfCnpj, this.telaListaPessoaGeral.getTxtNome())
						.focusLost(null);
			} else if (txtNumeroCpfCnpj instanceof TxtCnpj) {
				new FindPessoaAction((TxtCnpj) txtNumeroCpfCnpj, this.telaListaPessoaGeral.getTxtNome()).focusLost(null);
			} else if (txtNumeroCpfCnpj.getInputVerifier() instanceof CNPJInputVerifier) {
				new FindPessoaAction(TipoPessoaEnum.JURIDICA, txtNumeroCpfCnpj, this.telaListaPessoaGeral.getTxtNome())
						.focusLost(null);
			}
			// Optional panel. When present, it receives the person itself, not just the number.
			final PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = this.telaListaPessoaGeral
					.getPnlDoadorPessoaFisicaJuridica();

			if (pnlDoadorPessoaFisicaJuridica != null) {
				pnlDoadorPessoaFisicaJuridica.setPessoaFisicaJuridica(pessoaSelecionadaAtual);
			}

			// Filled only when the list has a council number field and the person is a
			// PessoaConselho. It holds OAB for lawyers and CRC otherwise.
			final JFormattedTextField txtNumeroConselho = this.telaListaPessoaGeral.getTxtNumeroConselho();
			if ((txtNumeroConselho != null) && (pessoaSelecionadaAtual instanceof PessoaConselho)) {

				final PessoaConselho pessoaConselho = (PessoaConselho) pessoaSelecionadaAtual;
				txtNumeroConselho.setText(this.telaListaPessoaGeral.isAdvogado() ? pessoaConselho.getNumeroOAB()
						: pessoaConselho.getNumeroCRC());

			}

			// Focus goes to the CPF/CNPJ field first and then to the selection button when one
			// exists, so the button ends up focused when both are present.
			if (this.telaListaPessoaGeral.getTxtNumeroCpfCnpj() != null) {
				this.telaListaPessoaGeral.getTxtNumeroCpfCnpj().grabFocus();
			}

			if (this.telaListaPessoaGeral.getBtnSelecaoPessoa() != null) {
				this.telaListaPessoaGeral.getBtnSelecaoPessoa().grabFocus();
			}

		}
	}

	/**
	 * Avisa que nenhum registro da lista foi selecionado.
	 */
	private boolean isNenhumRegistroSelecionado(final Object linhaSelecionada) {
		// Shows the warning and returns true, and each caller then returns before touching the
		// null row or closing the list.
		if (linhaSelecionada == null) {
			JOptionPane.showMessageDialog(this.telaPessoaGeral, "Selecione um registro!");
			return true;
		}
		return false;
	}

}
