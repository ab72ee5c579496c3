/*
 * Saves the qualification screen of either a candidate or a party directorate or finance
 * committee. The constructor that was used decides the path. The screen is bound into a domain
 * object through QualificacaoBind. That object is inserted through AplicacaoEntregaPrestacao when
 * it has no idPessoa yet, and altered otherwise. On success the saved object goes into
 * PrestadorSession and the main window's title, menus and buttons are updated. On failure the
 * error is shown and logged: a prestador found to be already registered can be reopened,
 * validation messages lead the user to the matching tab or panel, and an organ's panel can be
 * refilled from its stored record.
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
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao;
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

public class SalvarQualificacaoAction implements ActionListener {

	/**
	 * Only one of these two screen fields is set, by whichever constructor ran; the other stays
	 * null, and actionPerformed uses that to pick the save path.
	 */
	private TelaQualificacaoCandidato telaQualificacaoCandidato;
	private TelaQualificacaoDirecaoPartidaria telaQualificacaoOrgao;

	/**
	 * Built once from the screen given to the constructor and reused on every click, so each save
	 * rebinds the current field values into it.
	 */
	private final QualificacaoBind qualificacaoBind;

	public SalvarQualificacaoAction(TelaQualificacaoCandidato telaQualificacao) {

		telaQualificacaoCandidato = telaQualificacao;
		qualificacaoBind = new QualificacaoBind(telaQualificacao);

	}

	public SalvarQualificacaoAction(TelaQualificacaoDirecaoPartidaria telaQualificacaoOrgao) {

		this.telaQualificacaoOrgao = telaQualificacaoOrgao;

		qualificacaoBind = new QualificacaoBind(telaQualificacaoOrgao);

	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// The candidate screen is checked first. An action built with a null screen leaves both
		// fields null, so a click then does nothing.
		if (telaQualificacaoCandidato != null) {

			this.salvarQualificacaoCandidato();

		} else if (telaQualificacaoOrgao != null) {

			this.salvarQualificacaoDirecaoPartidaria();

		}

	}

	/**
	 * Refills the organ panel and the session from the record already stored for this organ, so
	 * the screen does not keep values that failed to save. Example: a bound organ with idPessoa 15
	 * is fetched by id 15, pushed back into the panel, and stored as both the directorate and the
	 * committee's parent directorate.
	 */
	private void rollBackQualificacaoDiretorioPartidario(AplicacaoEntregaPrestacao aplicacao) {

		try {

			// A new organ with no idPessoa has nothing stored to return to, so in that case the
			// screen is left as it is.
			if (qualificacaoBind.getDirecaoPartidariaOuComite().getIdPessoa() != null) {

				final PessoaDiretorioPartidario diretorioPartidarioAnterior = (PessoaDiretorioPartidario) aplicacao
						.recuperarPorId(qualificacaoBind.getDirecaoPartidariaOuComite().getIdPessoa());
				PnlOrgaoBind.bind(telaQualificacaoOrgao.getPnlOrgao(),
						(PessoaDiretorioPartidario) diretorioPartidarioAnterior);
				telaQualificacaoOrgao.getPnlOrgao().enableCampos(true);
				PrestadorSession.setDiretorioPartidario(diretorioPartidarioAnterior);
				PrestadorSession.setDiretorioPartidarioPaiComite((PessoaDiretorioPartidario) diretorioPartidarioAnterior);

			}

		} catch (RepositorioException | AplicacaoException e) {

			// A failed restore is only logged, so the caller's own error message still reaches the
			// user.
			PrestadorSession.getSpceLogger().errorLog(SalvarQualificacaoAction.class, null, e);

		}

	}

	/**
	 * The organ save passes null as the second argument, while the candidate save passes its vice
	 * or alternate list there. Any exception thrown here skips the success steps and the menu
	 * enabling that follow.
	 */
	private void salva(AplicacaoEntregaPrestacao aplicacao) throws AplicacaoException, HeadlessException, RepositorioException {
		if (qualificacaoBind.getDirecaoPartidariaOuComite().getIdPessoa() == null) {

			aplicacao.inserirPrestador(qualificacaoBind.getDirecaoPartidariaOuComite(), null);

		} else {

			aplicacao.alterarPrestador(qualificacaoBind.getDirecaoPartidariaOuComite(), null);

		}

		this.sucessoDirecaoPartidariaOuComite();

		telaQualificacaoOrgao.getTelaPrincipal().getPnlMenu().enableMenu();
	}

	private void salvarQualificacaoCandidato() {

		final AplicacaoEntregaPrestacao aplicacao = PrestadorSession.getAplicacaoEntregaPrestacao();

		try {

			// Binding runs before the id check, because the id tested next belongs to the freshly
			// bound candidate.
			qualificacaoBind.bindCandidato();

			if (qualificacaoBind.getCandidato().getIdPessoa() == null) {

				aplicacao.inserirPrestador(qualificacaoBind.getCandidato(),
						ViceSuplenteBind.bindViceSuplente(telaQualificacaoCandidato));

			} else {

				aplicacao.alterarPrestador(qualificacaoBind.getCandidato(),
						ViceSuplenteBind.bindViceSuplente(telaQualificacaoCandidato));

			}

			sucessoCandidato();

		} catch (PrestadorJaCadastradoException ex) {

			// This catch is matched before the broader Sepel2RuntimeException one, so an already
			// registered candidate gets the "review" prompt and not the generic validation
			// handling.
			tratarCandidatoJaCadastrado(ex, aplicacao);

		} catch (final Sepel2RuntimeException ex) {
			
			
			// Only the address panel is passed on for field marking on the candidate screen.
			JPanel[] panel = { telaQualificacaoCandidato.getPnlEndereco() };
			
			// Picks the tab that holds the failing field by searching the exception text. For
			// example, text containing "CPF" selects tab 0 and focuses the candidate number field.
			// toString is searched here, while getMessage is searched in the later tests.
			if (ex.toString().contains("numeroCandidato") || ex.toString().contains("CPF") || ex.toString().contains("titular") ) {
				telaQualificacaoCandidato.getAbasQualificacao().setSelectedIndex(0);
				telaQualificacaoCandidato.getTxtNumeroCandidato().grabFocus();
			} else if (ex.getMessage().contains("Endereço") || ex.getMessage().contains("endereço")) {
				telaQualificacaoCandidato.getAbasQualificacao().setSelectedIndex(1);
			} else {
				// The tab at index 2 is selected only when the tab pane has exactly three
				// components, that is when the running-mate tab is showing.
				if (ex.getMessage().contains("Vice") && telaQualificacaoCandidato.getAbasQualificacao().getComponentCount() == 3)
					telaQualificacaoCandidato.getAbasQualificacao().setSelectedIndex(2);
			}
			
			TratarSepel2Exception.tratar(telaQualificacaoCandidato, panel, qualificacaoBind.getCandidato(), ex, this);

		} catch (RepositorioException ex) {

			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoCandidato, null);

			PrestadorSession.getSpceLogger().errorLog(SalvarQualificacaoAction.class, null, ex);

		} catch (AplicacaoException ex) {

			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoCandidato, null);

			PrestadorSession.getSpceLogger().errorLog(SalvarQualificacaoAction.class, null, ex);

		} catch (Exception ex) {

			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoCandidato, null);

			PrestadorSession.getSpceLogger().errorLog(SalvarQualificacaoAction.class, null, ex);

		}

	}

	/**
	 * Runs only after the insert or alter call returned normally, so the success dialog never
	 * shows for a failed save.
	 */
	private void sucessoCandidato() throws Exception {
		JOptionPane.showMessageDialog(telaQualificacaoCandidato, "Dados gravados com sucesso.");

		// For an office that has a ticket, the running-mate table and panel are reset and the
		// ticket tab is shown. That tab is then available on the next edit of a candidate that was
		// just inserted.
		if (qualificacaoBind.getCandidato().getCargo().hasChapa()) {
			telaQualificacaoCandidato.setTblVice(null);
			telaQualificacaoCandidato.initTblViceSuplementes();
			LimparPnlViceSuplenteAction.clear(telaQualificacaoCandidato);
			telaQualificacaoCandidato.showAbaChapa();
		}

		// The bound candidate becomes the session candidate before the title is configured, so the
		// title is built from the saved data.
		PrestadorSession.setCandidato(qualificacaoBind.getCandidato());
		telaQualificacaoCandidato.getTelaPrincipal().configuraTituloCandidato();
		telaQualificacaoCandidato.getTelaPrincipal().getPnlMenu().enableMenu();
		
		PrestadorSession.getTelaPrincipal().getPnlMenu().enabledContasBancariasSobraCampanha();
		
		// Verifica se já tem prestações de conta, 
		// para saber se habilita ou não o botão excluir.
		telaQualificacaoCandidato.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(
			PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao() != null);
		
		// Runs for every office, including ones that skipped the ticket block above.
		telaQualificacaoCandidato.initTblViceSuplementes();
	}

	private void salvarQualificacaoDirecaoPartidaria() {

		final AplicacaoEntregaPrestacao aplicacao = PrestadorSession.getAplicacaoEntregaPrestacao();

		try {

			// Reads the organ fields into the bind object. Any validation failure raised here goes
			// to the Sepel2RuntimeException handler below.
			qualificacaoBind.bindDirecaoPartidariaOuComite();
			
			salva(aplicacao);

		} catch (PrestadorJaCadastradoException ex) {

			tratarDirecaoOrgaoJaCadastrado(ex, aplicacao);

		} catch (final Sepel2RuntimeException ex) {

			tratarPilhaMensagensDirecaoPartidaria(ex);

		} catch (Exception ex) {

			// For any exception not caught above, the panel is restored from the stored record
			// before the message appears, so the user sees the data as it was last saved.
			this.rollBackQualificacaoDiretorioPartidario(aplicacao);

			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoOrgao, null);

			PrestadorSession.getSpceLogger().errorLog(SalvarQualificacaoAction.class, null, ex);

		}

	}

	private void sucessoDirecaoPartidariaOuComite() throws HeadlessException {
		// The success dialog and the session update depend on the session's prestador type. For
		// any other type, neither is done, but the menu items below are still enabled.
		if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {

			JOptionPane.showMessageDialog(telaQualificacaoOrgao, "Dados gravados com sucesso.");
			PrestadorSession.setDiretorioPartidario((PessoaDiretorioPartidario) qualificacaoBind
					.getDirecaoPartidariaOuComite());

			telaQualificacaoOrgao.getTelaPrincipal().configuraTituloDirecaoPartidaria();

		} else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {

			JOptionPane.showMessageDialog(telaQualificacaoOrgao, "Dados gravados com sucesso.");
			PrestadorSession.setComiteFinanceiro((PessoaComiteFinanceiro) qualificacaoBind.getDirecaoPartidariaOuComite());

			telaQualificacaoOrgao.getTelaPrincipal().configuraTituloComiteFinanceiro();

		}
		// Habilita itens de menu
		PrestadorSession.getTelaPrincipal().getPnlMenu().habilitaMenuListarComites();
		PrestadorSession.getTelaPrincipal().habilitaEmitirRecibosEleitorais();
		PrestadorSession.getTelaPrincipal().getPnlMenu().habilitaEmiteirReciboEleitoral();
		
		PrestadorSession.getTelaPrincipal().getPnlMenu().enabledContasBancariasSobraCampanha();
		
		// Unlike the candidate path, the delete button is enabled here whatever the state of the
		// current prestação.
		telaQualificacaoOrgao.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(true);
	}

	/**
	 * Handles a validation failure on the organ screen.
	 */
	private void tratarPilhaMensagensDirecaoPartidaria(Sepel2RuntimeException ex) throws HeadlessException {
		final Object retorno = ex.getObjetoRetorno();

		// Only a ResultadoValidacao carrying at least one field message is routed to the message
		// controllers. Every other case falls back to a plain error dialog.
		if (retorno instanceof ResultadoValidacao) {

			final ResultadoValidacao validacao = (ResultadoValidacao) retorno;

			if (!validacao.getMensagensCampoValidacaoList().isEmpty()) {

				final JPanel[] panel = { telaQualificacaoOrgao.getPnlEndereco(),
						telaQualificacaoOrgao.getPnlOrgao() };

				// A single CONFIRMACAO message is enough to keep the user's edits on screen.
				// Without one, every message is an error and the panel is restored from the stored
				// record.
				boolean temConfirmativa = false;
				for (MensagemCampoValidacao mensagemCampoValidacao : validacao.getMensagensCampoValidacaoList()) {
					if (mensagemCampoValidacao.getTipoMensagemValidacao().equals(TipoMensagemValidacao.CONFIRMACAO)) {
						temConfirmativa = true;
						break;
					}
				}
				if (!temConfirmativa)
					this.rollBackQualificacaoDiretorioPartidario(PrestadorSession.getAplicacaoEntregaPrestacao());

				// Error messages are marked against the address and organ panels. The confirmation
				// controller then gets the bound organ and this action, and its dialogs are opened
				// only after both controllers have been fed the same list.
				ControladorMensagensErro.execute(telaQualificacaoOrgao, panel,
						validacao.getMensagensCampoValidacaoList());

				ControladorMensagensConfirmativa.execute(telaQualificacaoOrgao,
						validacao.getMensagensCampoValidacaoList(), qualificacaoBind.getDirecaoPartidariaOuComite(), this);

				ControladorMensagensConfirmativa.abrirDialogos();

			} else {

				TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoOrgao, null);

			}

		} else {

			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoOrgao, null);

		}

		// Logged on every path through this method, including the plain dialog fallbacks.
		PrestadorSession.getSpceLogger().errorLog(SalvarQualificacaoAction.class, null, ex);
	}

	private void tratarDirecaoOrgaoJaCadastrado(PrestadorJaCadastradoException ex, AplicacaoEntregaPrestacao aplicacao)
			throws HeadlessException {
		// When the returned object is not a Prestador, the exception is dropped with no message or
		// log.
		final Object object = ex.getObjetoRetorno();

		if (object instanceof Prestador) {

			final Prestador prestador = (Prestador) object;

			try {

				final int resposta = JOptionPane.showConfirmDialog(null,
						"Direção Partidária já cadastrada - Deseja rever os lançamentos?",
						"Confirmação", JOptionPane.YES_NO_OPTION);

				// The answer is compared with OK_OPTION. Swing gives OK_OPTION and YES_OPTION the
				// same value, 0, so a "Yes" click passes this test.
				if (resposta == JOptionPane.OK_OPTION) {

					// The existing record is loaded by the id carried in the exception. It becomes
					// the session directorate and the session type before TelaQualificacaoBind
					// rebinds the screen.
					final PessoaDiretorioPartidario diretorioPartidario = (PessoaDiretorioPartidario) aplicacao.recuperarPorId(prestador
							.getIdPessoa());
					PrestadorSession.setDiretorioPartidario(diretorioPartidario);
					PrestadorSession.setTipoPrestador(TipoPessoaEnum.DIRETORIO_PARTIDARIO);

					final TelaQualificacaoBind telaQualificacaoBind = new TelaQualificacaoBind(telaQualificacaoOrgao);
					telaQualificacaoBind.bindOrgao();
					telaQualificacaoOrgao.getTelaPrincipal().configuraTituloDirecaoPartidaria();
					telaQualificacaoOrgao.getTelaPrincipal().getPnlMenu().enableMenu();
				}

			} catch (RepositorioException | AplicacaoException e) {

				// Both caught types are cast to Sepel2Exception only to read the message for the
				// dialog.
				TratarSepel2Exception.mostraMensagemErro(((Sepel2Exception) e).getMessage(), telaQualificacaoOrgao, null);

				PrestadorSession.getSpceLogger().errorLog(SalvarQualificacaoAction.class, null, e);
			}

		}
	}

	/**
	 * Same flow as the organ version, but it loads a PessoaCandidato and rebinds through the
	 * candidate package's TelaQualificacaoBind.
	 */
	private void tratarCandidatoJaCadastrado(PrestadorJaCadastradoException ex, AplicacaoEntregaPrestacao aplicacao)
			throws HeadlessException {
		final Object object = ex.getObjetoRetorno();

		if (object instanceof Prestador) {

			final Prestador prestador = (Prestador) object;

			try {

				final int resposta = JOptionPane.showConfirmDialog(null,
						"Candidato já cadastrado - Deseja rever os lançamentos?", "Confirmação",
						JOptionPane.YES_NO_OPTION);

				if (resposta == JOptionPane.OK_OPTION) {

					// The candidate already on record replaces the one the user typed. The typed
					// values are not saved on this path.
					final PessoaCandidato candidato = (PessoaCandidato) aplicacao.recuperarPorId(prestador.getIdPessoa());
					PrestadorSession.setCandidato(candidato);

					PrestadorSession.setTipoPrestador(TipoPessoaEnum.CANDIDATO);

					final br.jus.tse.sepel2.spce.fase1.gui.bind.candidato.TelaQualificacaoBind telaQualificacaoBind = new br.jus.tse.sepel2.spce.fase1.gui.bind.candidato.TelaQualificacaoBind(
							telaQualificacaoCandidato);
					telaQualificacaoBind.bindCandidato();

					telaQualificacaoCandidato.getTelaPrincipal().configuraTituloCandidato();
					telaQualificacaoCandidato.getTelaPrincipal().getPnlMenu().enableMenu();
				}

			} catch (RepositorioException | AplicacaoException e) {

				TratarSepel2Exception.mostraMensagemErro(((Sepel2Exception) e).getMessage(),
						telaQualificacaoCandidato, null);

				PrestadorSession.getSpceLogger().errorLog(SalvarQualificacaoAction.class, null, e);
			}

		}
	}

}
