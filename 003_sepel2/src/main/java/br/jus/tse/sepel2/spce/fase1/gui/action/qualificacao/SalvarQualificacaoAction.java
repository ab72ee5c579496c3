/*
 * Saves the qualification data entered on either the candidate screen or the party
 * directorate/committee screen, depending on which constructor built the action. Each path binds
 * the screen into a QualificacaoBind, asks for confirmation when a control number has already been
 * generated, and then inserts or updates the prestador through AplicacaoEntregaPrestacao. On
 * success it updates PrestadorSession, the main window title and menus, and creates the file
 * structure for the prestador. On failure it maps each exception to dialogs or tab selection, and
 * the directorate path can reload the stored record to undo the edit.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemCampoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoMensagemValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.PrestadorJaCadastradoException;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria.TelaQualificacaoDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.confirmacao.ControladorMensagensConfirmativa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.erro.ControladorMensagensErro;
import br.jus.tse.sepel2.spce.fase1.gui.bind.candidato.ViceSuplenteBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.PnlOrgaoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.TelaQualificacaoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.qualificacao.QualificacaoBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.commons.lang.StringUtils;

/**
 * Action para salvar os dados de qualificacao do candidato ou da direcao partidaria
 * 
 */
public class SalvarQualificacaoAction implements ActionListener {

	/**
	 * Set only by the candidate constructor; stays null for directorate actions, and
	 * actionPerformed uses this to pick the save path.
	 */
	private TelaQualificacaoCandidato telaQualificacaoCandidato;
	/**
	 * Set only by the directorate/committee constructor; null when the action serves the candidate
	 * screen.
	 */
	private TelaQualificacaoDirecaoPartidaria telaQualificacaoOrgao;
	/**
	 * Bound once to whichever screen was passed in; every save path reads the bound candidate or
	 * directorate/committee from it.
	 */
	private final QualificacaoBind qualificacaoBind;

	/**
	 * Construtor da classe
	 * @param telaQualificacao
	 */
	public SalvarQualificacaoAction(TelaQualificacaoCandidato telaQualificacao) {
		this.telaQualificacaoCandidato = telaQualificacao;
		qualificacaoBind = new QualificacaoBind(telaQualificacao);
	}

	/**
	 * Construtor da classe
	 * 
	 * @param telaQualificacaoOrgao 
	 */
	public SalvarQualificacaoAction(TelaQualificacaoDirecaoPartidaria telaQualificacaoOrgao) {
		this.telaQualificacaoOrgao = telaQualificacaoOrgao;
		qualificacaoBind = new QualificacaoBind(telaQualificacaoOrgao);
	}

	/**
	 * Evento para salvar.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// The candidate screen is checked first; if neither screen was set, the click does
		// nothing.
		if (telaQualificacaoCandidato != null) {
			salvarQualificacaoCandidato();
		} else if (telaQualificacaoOrgao != null) {
			salvarQualificacaoDirecaoPartidaria();
		}
	}

	/**
	 * Restaura na tela e na sessao o diretorio partidario gravado anteriormente.
	 * @param aplicacao
	 */
	private void rollBackQualificacaoDiretorioPartidario(AplicacaoEntregaPrestacao aplicacao) {
		try {
			// Only a record that already has an id exists in the repository, so a new, never-saved
			// record leaves the screen and session unchanged.
			if (qualificacaoBind.getDirecaoPartidariaOuComite().getIdPessoa() != null) {

				// Reloads the stored state by id, discarding the edits the user just made.
				PessoaDiretorioPartidario diretorioPartidarioAnterior = (PessoaDiretorioPartidario) aplicacao
						.recuperarPorId(qualificacaoBind.getDirecaoPartidariaOuComite().getIdPessoa());
				PnlOrgaoBind.bind(telaQualificacaoOrgao.getPnlOrgao(), diretorioPartidarioAnterior);
				// Re-enables the organ fields after the panel is refilled with the stored values.
				telaQualificacaoOrgao.getPnlOrgao().enableCampos(true);
				// Both session slots receive the reloaded record, so later screens see the stored
				// version and not the failed edit.
				PrestadorSession.setDiretorioPartidario(diretorioPartidarioAnterior);
				PrestadorSession.setDiretorioPartidarioPaiComite(diretorioPartidarioAnterior);
			}
		} catch (RepositorioException | AplicacaoException e1) {
			// A failed reload is only logged; the caller still goes on to show its own error
			// message.
			PrestadorSession.getSpceLogger().errorLog(SalvarQualificacaoAction.class, null, e1);
		}
	}

	/**
	 * Método para salvar a qualificacao da direcao partidaria ou do comite
	 * @param aplicacao
	 * @throws AplicacaoException
	 * @throws HeadlessException
	 * @throws RepositorioException 
	 * @throws ServicoNaoLocalizadoException 
	 */
	private void salva(AplicacaoEntregaPrestacao aplicacao) throws AplicacaoException, HeadlessException,
			RepositorioException, ServicoNaoLocalizadoException {
		// A null id means the record was never stored, so it is inserted; otherwise it is updated.
		// No vice/suplente list applies here, so the second argument is null.
		if (qualificacaoBind.getDirecaoPartidariaOuComite().getIdPessoa() == null) {
			//INSERE
			aplicacao.inserirPrestador(qualificacaoBind.getDirecaoPartidariaOuComite(), null);
		} else {
			//ALTERA
			aplicacao.alterarPrestador(qualificacaoBind.getDirecaoPartidariaOuComite(), null);
		}
		// Runs only after the insert or update returned without throwing, so the menus are never
		// enabled for data that failed to save.
		sucessoDirecaoPartidariaOuComite();
		telaQualificacaoOrgao.getTelaPrincipal().getPnlMenu().enableMenu();
	}

	/**
	 * Saves the candidate: bind, optional control-number confirmation, optional vice/suplente
	 * confirmation, then insert or update. Each failure type is handled separately below.
	 */
	private void salvarQualificacaoCandidato() {
		AplicacaoEntregaPrestacao aplicacao = PrestadorSession.getAplicacaoEntregaPrestacao();
		JTabbedPane abasQualificacao = telaQualificacaoCandidato.getAbasQualificacao();
		try {
			// Binding comes first so that the checks below read the values the user just typed.
			qualificacaoBind.bindCandidato();
			// With fewer than three tabs the vice/suplente tab is not shown, so its panel is
			// cleared before anything is saved.
			if (abasQualificacao.getTabCount() < 3) {
				LimparPnlViceSuplenteAction.clear(telaQualificacaoCandidato);
			}
			if (verificarSePodeGravarQualificacao()) {
				// Only a cargo that reports isViceSuplente triggers the extra warning; a missing
				// candidate or cargo falls through to a direct save.
				if (qualificacaoBind.getCandidato() != null && qualificacaoBind.getCandidato().getCargo() != null
						&& qualificacaoBind.getCandidato().getCargo().isViceSuplente()) {
					int resposta = JOptionPane
							.showConfirmDialog(
									null,
									"Em caso de Vice/Suplente, o n\u00famero do partido e da candidatura devem ser os mesmos registrados no sistema CAND.",
									"Confirma\u00e7\u00e3o", JOptionPane.YES_NO_OPTION);
					// JOptionPane.YES_OPTION and OK_OPTION are both 0, so "Yes" passes; "No" or
					// closing the dialog (CLOSED_OPTION, -1) skips the save.
					if (resposta == JOptionPane.OK_OPTION) {
						doSalvarQualificacaoCandidato(aplicacao);
					}
				} else {
					doSalvarQualificacaoCandidato(aplicacao);
				}
			}
		} catch (PrestadorJaCadastradoException ex) {
			// Offers to load the candidate that already exists instead of saving a duplicate.
			tratarCandidatoJaCadastrado(ex, aplicacao);
		} catch (Sepel2RuntimeException ex) {
			// Only the address panel is passed to the generic handler on the candidate path.
			JPanel[] panel = new JPanel[] { telaQualificacaoCandidato.getPnlEndereco() };
			// Chooses a tab from words in the message. A message with "vice" opens the third tab
			// (index 2) when three tabs exist, and if it also mentions the address, the second
			// vice/suplente subtab.
			if (ex.getMessage().contains("Vice") || ex.getMessage().contains("vice")) {
				if (abasQualificacao.getComponentCount() == 3) {
					abasQualificacao.setSelectedIndex(2);
					if (ex.getMessage().contains("Endere\u00e7o") || ex.getMessage().contains("endere\u00e7o")) {
						JTabbedPane abasViceSuplentes = telaQualificacaoCandidato.getAbasViceSuplentes();
						if (abasViceSuplentes.getComponentCount() == 2) {
							abasViceSuplentes.setSelectedIndex(1);
						}
					}
				}
			} else if (ex.toString().contains("numeroCandidato") || ex.toString().contains("CPF")
					|| ex.toString().contains("titular")) {
				abasQualificacao.setSelectedIndex(0);
				telaQualificacaoCandidato.getTxtNumeroCandidato().grabFocus();
			} else if (ex.getMessage().contains("Endere\u00e7o") || ex.getMessage().contains("endere\u00e7o")) {
				abasQualificacao.setSelectedIndex(1);
			}
			// Runs after the tab selection, so any field highlighting happens on the tab now
			// shown.
			TratarSepel2Exception.tratar(telaQualificacaoCandidato, panel, qualificacaoBind.getCandidato(), ex, this);
		} catch (RepositorioException ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoCandidato, null);
			PrestadorSession.getSpceLogger().errorLog(SalvarQualificacaoAction.class, null, ex);
		} catch (AplicacaoException ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoCandidato, null);
			PrestadorSession.getSpceLogger().errorLog(SalvarQualificacaoAction.class, null, ex);
		} catch (NumberFormatException ex) {
			// Every NumberFormatException raised inside the try gets this fixed message about
			// letters in the candidate number, whatever caused it.
			TratarSepel2Exception.mostraMensagemErro("O N\u00famero de candidato(a) n\u00e3o pode conter letras.",
					telaQualificacaoCandidato, null);
			PrestadorSession.getSpceLogger().errorLog(SalvarQualificacaoAction.class, null, ex);
		} catch (Exception ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoCandidato, null);
			PrestadorSession.getSpceLogger().errorLog(SalvarQualificacaoAction.class, null, ex);
		}
	}

	/**
	 * Insere ou altera o candidato junto com seus vices/suplentes.
	 * @param aplicacao
	 * @throws Exception
	 */
	private void doSalvarQualificacaoCandidato(AplicacaoEntregaPrestacao aplicacao) throws Exception {
		// As in salva, a null id means insert and an existing id means update. Here the
		// vice/suplente list is read again from the screen and sent with the candidate.
		if (qualificacaoBind.getCandidato().getIdPessoa() == null) {
			//INSERE
			aplicacao.inserirPrestador(qualificacaoBind.getCandidato(),
					ViceSuplenteBind.bindViceSuplente(telaQualificacaoCandidato));
		} else {
			//ALTERA
			aplicacao.alterarPrestador(qualificacaoBind.getCandidato(),
					ViceSuplenteBind.bindViceSuplente(telaQualificacaoCandidato));
		}
		// Reached only if the insert or update returned without an exception.
		sucessoCandidato();
	}

	/**
	 * Atualiza tela, sessao e menu apos gravar o candidato.
	 * @throws Exception
	 */
	private void sucessoCandidato() throws Exception {
		//SUCESSO AO SALVAR
		JOptionPane.showMessageDialog(telaQualificacaoCandidato, "Dados gravados com sucesso.");
		// For a cargo with a chapa, the vice table is dropped and rebuilt and the vice panel is
		// cleared before the chapa tab is shown, so the new tab starts empty.
		if (qualificacaoBind.getCandidato().getCargo().hasChapa()) {
			telaQualificacaoCandidato.setTblVice(null);
			telaQualificacaoCandidato.initTblViceSuplementes();
			LimparPnlViceSuplenteAction.clear(telaQualificacaoCandidato);
			telaQualificacaoCandidato.showAbaChapa();
		}
		// The session now holds the saved candidate, and the title and menu setup that follow read
		// from that state.
		PrestadorSession.setCandidato(qualificacaoBind.getCandidato());
		telaQualificacaoCandidato.getTelaPrincipal().configuraTituloCandidato();
		telaQualificacaoCandidato.getTelaPrincipal().getPnlMenu().enableMenu();

		//Habilita o menu de contas bancarias de sobra de campanha.
		PrestadorSession.getTelaPrincipal().getPnlMenu().enabledContasBancariasSobraCampanha();

		// The delete button is enabled only when the current prestador already has an entrega.
		telaQualificacaoCandidato.getPnlBotoesSalvarFechar().getBtnExcluir()
				.setEnabled(PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao() != null);
		telaQualificacaoCandidato.initTblViceSuplementes();
		// The main menu's generate button is relabeled to match the delivery type of the entrega
		// just saved.
		configurarPnlMenuTipoEntrega(qualificacaoBind.getCandidato().getEntregaPrestacao().getTipoEntrega());
		// The comprovantes file manager is fetched from the service locator on each save. It then
		// creates the folder structure for this candidate; a missing service surfaces as
		// ServicoNaoLocalizadoException to the caller's catch-all.
		GerenciadorArquivosComprovantes geradorArquivo = (GerenciadorArquivosComprovantes) ServiceLocatorSingleton
				.getInstance().getServico(GerenciadorArquivosComprovantes.class);
		geradorArquivo.criarEstruturaPorPrestador(qualificacaoBind.getCandidato());
	}

	/**
	 * Configura o painel menu de acordo com o tipo de entrega
	 * @param tipoEntrega
	 */
	private void configurarPnlMenuTipoEntrega(TipoEntregaEnum tipoEntrega) {
		// FINAL and SEGUNDA_PARCIAL share the same label; any other type leaves the button text as
		// it was.
		switch (tipoEntrega) {
		case FINAL:
			PrestadorSession.getPnlMenu().getBtnGerarPrestacaoConta()
					.setText("Gerar/Enviar Presta\u00e7\u00e3o de Contas");
			PrestadorSession.getPnlMenu().getBtnGerarPrestacaoConta()
					.setToolTipText("Gerar/Enviar Presta\u00e7\u00e3o de Contas");
			break;

		case PRIMEIRA_PARCIAL:
			PrestadorSession.getPnlMenu().getBtnGerarPrestacaoConta()
					.setText("Gerar/Enviar Relat\u00f3rio Financeiro");
			PrestadorSession.getPnlMenu().getBtnGerarPrestacaoConta()
					.setToolTipText("Gerar/Enviar Relat\u00f3rio Financeiro");
			break;

		case SEGUNDA_PARCIAL:
			PrestadorSession.getPnlMenu().getBtnGerarPrestacaoConta()
					.setText("Gerar/Enviar Presta\u00e7\u00e3o de Contas");
			PrestadorSession.getPnlMenu().getBtnGerarPrestacaoConta()
					.setToolTipText("Gerar/Enviar Presta\u00e7\u00e3o de Contas");
			break;

		// For this type the tooltip text differs from the button label.
		case REGULARIZACAO_OMISSAO:
			PrestadorSession.getPnlMenu().getBtnGerarPrestacaoConta()
					.setText("Gerar/Enviar Regulariza\u00e7\u00e3o da Omiss\u00e3o");
			PrestadorSession.getPnlMenu().getBtnGerarPrestacaoConta()
					.setToolTipText("Gerar/Regulariza\u00e7\u00e3o da Omiss\u00e3o");
			break;
		default:
			break;
		}

	}

	/**
	 * Método para salvar a qualificacao de Diretorio Partidario
	 */
	private void salvarQualificacaoDirecaoPartidaria() {
		// Same outline as the candidate path, but with no vice/suplente step. Any unexpected
		// exception reloads the stored record before the error is shown.
		AplicacaoEntregaPrestacao aplicacao = PrestadorSession.getAplicacaoEntregaPrestacao();
		try {
			qualificacaoBind.bindDirecaoPartidariaOuComite();
			if (verificarSePodeGravarQualificacao()) {
				salva(aplicacao);
			}
		} catch (PrestadorJaCadastradoException ex) {
			// Offers to open the directorate that already exists.
			tratarDirecaoOrgaoJaCadastrado(ex, aplicacao);
		} catch (Sepel2RuntimeException ex) {
			// Validation failures go through the message-stack handler, which decides for itself
			// whether to roll back.
			tratarPilhaMensagensDirecaoPartidaria(ex);
		} catch (Exception ex) {
			// Rollback runs before the message, so the user sees the stored values behind the
			// error dialog.
			rollBackQualificacaoDiretorioPartidario(aplicacao);
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoOrgao, null);
			PrestadorSession.getSpceLogger().errorLog(SalvarQualificacaoAction.class, null, ex);
		}
	}

	/**
	 * Verifica se o usuario quer gravar os dados mesmo conhecendo a invalidacao do seu numero de controle.
	 * @return true se a gravacao pode prosseguir
	 * @throws HeadlessException
	 */
	private boolean verificarSePodeGravarQualificacao() throws HeadlessException {
		// Defaults to true, so when no control number has been generated the save goes ahead with
		// no prompt.
		boolean podeGravar = true;
		// Every link (current prestador, its entrega, a non-empty control number) must be present
		// before the warning is shown. Null or "" for the control number counts as not generated.
		if (PrestadorSession.getPrestadorContaAtual() != null
				&& PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao() != null
				&& StringUtils.isNotEmpty(PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao().getNumeroControle())) {
			String mensagemNumeroControle = "A presta\u00e7\u00e3o de contas encontra-se gerada. Esta opera\u00e7\u00e3o ir\u00e1 inativar o n\u00famero de controle gerado.\nCaso tenha gerado a m\u00eddia contendo os arquivos digitalizados, ser\u00e1 necess\u00e1rio reger\u00e1-la.";
			int resposta = JOptionPane.showConfirmDialog(null, mensagemNumeroControle, "Confirma\u00e7\u00e3o",
					JOptionPane.YES_NO_OPTION);
			// Only "Yes" (0, the same value as OK_OPTION) allows the save; "No" or closing the
			// dialog returns false.
			podeGravar = resposta == JOptionPane.OK_OPTION;
		}
		return podeGravar;
	}

	/**
	 * Atualiza tela, sessao e menu apos gravar a direcao partidaria ou o comite.
	 * @throws HeadlessException
	 * @throws ServicoNaoLocalizadoException 
	 */
	private void sucessoDirecaoPartidariaOuComite() throws HeadlessException, ServicoNaoLocalizadoException {

		// The success message and the session update happen only for directorate or committee
		// types. Any other type gets neither, yet the menu and button steps below still run.
		if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
			JOptionPane.showMessageDialog(telaQualificacaoOrgao, "Dados gravados com sucesso.");
			PrestadorSession.setDiretorioPartidario(qualificacaoBind.getDirecaoPartidariaOuComite());
			telaQualificacaoOrgao.getTelaPrincipal().configuraTituloDirecaoPartidaria();

		} else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
			JOptionPane.showMessageDialog(telaQualificacaoOrgao, "Dados gravados com sucesso.");
			// The committee branch casts the bound object to PessoaComiteFinanceiro before storing
			// it in the session.
			PrestadorSession.setComiteFinanceiro((PessoaComiteFinanceiro) qualificacaoBind
					.getDirecaoPartidariaOuComite());
			telaQualificacaoOrgao.getTelaPrincipal().configuraTituloComiteFinanceiro();
		}

		PrestadorSession.getTelaPrincipal().getPnlMenu().habilitaMenuListarComites();
		PrestadorSession.getTelaPrincipal().habilitaEmitirRecibosEleitorais();
		PrestadorSession.getTelaPrincipal().getPnlMenu().habilitaEmiteirReciboEleitoral();
		PrestadorSession.getTelaPrincipal().getPnlMenu().enabledContasBancariasSobraCampanha();
		// Unlike the candidate path, delete is always enabled here once the save succeeds.
		telaQualificacaoOrgao.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(true);
		// The menu label follows the delivery type of the saved organ, using the same mapping as
		// the candidate path.
		configurarPnlMenuTipoEntrega(qualificacaoBind.getDirecaoPartidariaOuComite().getEntregaPrestacao()
				.getTipoEntrega());
		GerenciadorArquivosComprovantes geradorArquivo = (GerenciadorArquivosComprovantes) ServiceLocatorSingleton
				.getInstance().getServico(GerenciadorArquivosComprovantes.class);
		geradorArquivo.criarEstruturaPorPrestador(qualificacaoBind.getDirecaoPartidariaOuComite());
	}

	/**
	 * Exibe as mensagens de validacao da direcao partidaria, desfazendo a edicao quando nao ha confirmacao pendente.
	 * @param ex
	 * @throws HeadlessException
	 */
	private void tratarPilhaMensagensDirecaoPartidaria(Sepel2RuntimeException ex) throws HeadlessException {
		// Only a ResultadoValidacao with at least one message gets per-field handling; anything
		// else just shows the exception message.
		Object retorno = ex.getObjetoRetorno();
		if (retorno instanceof ResultadoValidacao) {
			ResultadoValidacao validacao = (ResultadoValidacao) retorno;
			if (!validacao.getMensagensCampoValidacaoList().isEmpty()) {
				// Both the address and the organ panels are passed, so errors can be marked on
				// either one.
				JPanel[] panel = new JPanel[] { telaQualificacaoOrgao.getPnlEndereco(),
						telaQualificacaoOrgao.getPnlOrgao() };
				boolean temConfirmativa = false;
				// Stops at the first CONFIRMACAO message; one is enough to keep the user's edits.
				for (MensagemCampoValidacao mensagemCampoValidacao : validacao.getMensagensCampoValidacaoList()) {
					if (mensagemCampoValidacao.getTipoMensagemValidacao().equals(TipoMensagemValidacao.CONFIRMACAO)) {
						temConfirmativa = true;
						break;
					}
				}
				// With no confirmation pending, the edits cannot be kept, so the stored record is
				// reloaded. A confirmation may still lead to saving the edited values, so they
				// stay on screen.
				if (temConfirmativa == false) {
					rollBackQualificacaoDiretorioPartidario(PrestadorSession.getAplicacaoEntregaPrestacao());
				}
				// Error messages are handed over first; then confirmation messages are registered
				// with this action and the bound record, and the dialogs open only once
				// abrirDialogos is called.
				ControladorMensagensErro.execute(telaQualificacaoOrgao, panel,
						validacao.getMensagensCampoValidacaoList());
				ControladorMensagensConfirmativa.execute(telaQualificacaoOrgao,
						validacao.getMensagensCampoValidacaoList(), qualificacaoBind.getDirecaoPartidariaOuComite(),
						this);
				ControladorMensagensConfirmativa.abrirDialogos();
			} else {
				TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoOrgao, null);
			}
		} else {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoOrgao, null);
		}
		// Every validation failure is logged, whichever branch showed it.
		PrestadorSession.getSpceLogger().errorLog(SalvarQualificacaoAction.class, null, ex);
	}

	/**
	 * Oferece carregar a direcao partidaria ja cadastrada.
	 * @param ex
	 * @param aplicacao
	 * @throws HeadlessException
	 */
	private void tratarDirecaoOrgaoJaCadastrado(PrestadorJaCadastradoException ex, AplicacaoEntregaPrestacao aplicacao)
			throws HeadlessException {
		Object object = ex.getObjetoRetorno();
		// Without a Prestador in the exception, nothing is shown or loaded.
		if (object instanceof Prestador) {
			Prestador prestador = (Prestador) object;
			try {
				int resposta = JOptionPane.showConfirmDialog(null,
						"Dire\u00e7\u00e3o Partid\u00e1ria j\u00e1 cadastrada - Deseja rever os lan\u00e7amentos?", "Confirma\u00e7\u00e3o",
						JOptionPane.YES_NO_OPTION);
				// On "Yes" the stored directorate is loaded by id and made the session's current
				// prestador with type DIRETORIO_PARTIDARIO. This happens before bindOrgao fills
				// the screen.
				if (resposta == JOptionPane.OK_OPTION) {
					PessoaDiretorioPartidario diretorioPartidario = (PessoaDiretorioPartidario) aplicacao
							.recuperarPorId(prestador.getIdPessoa());
					PrestadorSession.setDiretorioPartidario(diretorioPartidario);
					PrestadorSession.setTipoPrestador(TipoPessoaEnum.DIRETORIO_PARTIDARIO);
					// This is the organ TelaQualificacaoBind imported at the top, separate from
					// the candidate class of the same simple name used further down.
					TelaQualificacaoBind telaQualificacaoBind = new TelaQualificacaoBind(telaQualificacaoOrgao);
					telaQualificacaoBind.bindOrgao();
					telaQualificacaoOrgao.getTelaPrincipal().configuraTituloDirecaoPartidaria();
					telaQualificacaoOrgao.getTelaPrincipal().getPnlMenu().enableMenu();
				}
			} catch (RepositorioException | AplicacaoException e) {
				// A failed load is shown and logged; the screen keeps what the user typed.
				TratarSepel2Exception.mostraMensagemErro(((Sepel2Exception) e).getMessage(), telaQualificacaoOrgao,
						null);
				PrestadorSession.getSpceLogger().errorLog(SalvarQualificacaoAction.class, null, e);
			}
		}
	}

	/**
	 * Oferece carregar o candidato ja cadastrado.
	 * @param ex
	 * @param aplicacao
	 * @throws HeadlessException
	 */
	private void tratarCandidatoJaCadastrado(PrestadorJaCadastradoException ex, AplicacaoEntregaPrestacao aplicacao)
			throws HeadlessException {
		Object object = ex.getObjetoRetorno();
		// Candidate version of the directorate handler; nothing happens unless the exception
		// carries a Prestador.
		if (object instanceof Prestador) {
			Prestador prestador = (Prestador) object;
			try {
				int resposta = JOptionPane.showConfirmDialog(null,
						"Candidato j\u00e1 cadastrado - Deseja rever os lan\u00e7amentos?", "Confirma\u00e7\u00e3o",
						JOptionPane.YES_NO_OPTION);
				// On "Yes" the stored candidate is loaded by id and placed in the session with
				// type CANDIDATO, and only then is the screen rebound.
				if (resposta == JOptionPane.OK_OPTION) {
					PessoaCandidato candidato =
					    (PessoaCandidato) aplicacao.recuperarPorId(prestador.getIdPessoa());
					PrestadorSession.setCandidato(candidato);
					PrestadorSession.setTipoPrestador(TipoPessoaEnum.CANDIDATO);
					// Fully qualified because the organ TelaQualificacaoBind import already uses
					// this simple name.
					br.jus.tse.sepel2.spce.
					fase1.gui.bind.candidato.TelaQualificacaoBind
					    telaQualificacaoBind = new br.jus.tse.sepel2.spce.
					    fase1.gui.bind.candidato.TelaQualificacaoBind(telaQualificacaoCandidato);
					telaQualificacaoBind.bindCandidato();
					telaQualificacaoCandidato.getTelaPrincipal().configuraTituloCandidato();
					telaQualificacaoCandidato.getTelaPrincipal().getPnlMenu().enableMenu();
				}
			} catch (RepositorioException | AplicacaoException e) {
				// A failed load is shown on the candidate screen and logged, and the session is
				// left unchanged.
				TratarSepel2Exception.mostraMensagemErro(((Sepel2Exception) e).getMessage(), telaQualificacaoCandidato,
						null);
				PrestadorSession.getSpceLogger().errorLog(SalvarQualificacaoAction.class, null, e);
			}
		}
	}
}
