/*
 * Turns what the user typed on the donation screen into a Receita, saves it through the
 * AplicacaoReceita service and reports the result in dialogs. actionPerformed runs the value
 * check, the binding, the save and the success step in that order, and keeps the bound Receita in
 * the receita field so the save and success steps work on the same object. When a lancamento
 * screen is also given, the saved receita is tied to that screen's event and merged into its
 * receitas table with a new total. A Sepel2RuntimeException whose return object is a
 * ResultadoValidacao is turned into field error and confirmation messages on the donor and
 * resource-species panels shown on the screen. Other failures show an error dialog and most are
 * also logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemCampoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDadosDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.doadorpartido.PnlDoadorDirecaoPartidaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.MaisDeUmaPessoaJaCadastradaException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.PrestadorJaCadastradoException;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.confirmacao.ControladorMensagensConfirmativa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.erro.ControladorMensagensErro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.PnlAbasDoadores;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaLancamentoDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.receitas.DoacoesBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorRecursosProprios;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCartao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCheque;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEspecieRecursoComDoc;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEstimado;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlOutrosTitulosCreditos;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.EspecieRecursoUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.MoedaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Classe responsável por salvar as informações provindas
 * da tela de doações,transformando-as em objeto Receita.
 *
 */
public class SalvarDoacoesAction implements ActionListener {

	/**
	 * Screen the data is read from. It is also the parent for every dialog and the target of focus
	 * changes.
	 */
	private final TelaDoacoes telaDoacoes;
	/**
	 * Null when built with the one-argument constructor. Non-null means the donation is being
	 * recorded for an event, which changes both salvarReceita and sucesso.
	 */
	private TelaLancamentoDoacoes telaLancamentoDoacoes;
	/**
	 * Receita from the last bind. It is set in actionPerformed before salvarReceita and sucesso
	 * read it.
	 */
	private Receita receita;

	public SalvarDoacoesAction(TelaDoacoes telaDoacoes) {
		this.telaDoacoes = telaDoacoes;
	}

	public SalvarDoacoesAction(TelaDoacoes telaDoacoes, TelaLancamentoDoacoes telaLancamentoDoacoes) {
		this.telaDoacoes = telaDoacoes;
		this.telaLancamentoDoacoes = telaLancamentoDoacoes;
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// The steps run in order and the first exception stops the rest. The success dialog, the
		// table update and the field clearing therefore happen only after the save call has
		// returned without throwing.
		try {
			MoedaUtil.isTamanhoSatisfatorio(telaDoacoes.getTxtValor());
			receita = bindDoacoes();
			salvarReceita();
			sucesso();
		} catch (MaisDeUmaPessoaJaCadastradaException ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaDoacoes, null);

			PrestadorSession.getSpceLogger().errorLog(SalvarDoacoesAction.class, null, ex);
		} catch (PrestadorJaCadastradoException ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaDoacoes, null);

			PrestadorSession.getSpceLogger().errorLog(SalvarDoacoesAction.class, null, ex);
		} catch (Sepel2RuntimeException ex) {
			trataSepel2Exception(ex);
		} catch (Exception ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaDoacoes, null);

			PrestadorSession.getSpceLogger().errorLog(SalvarDoacoesAction.class, null, ex);
		} 
	}

	/**
	 * Moves focus to the candidate number field only when the exception text contains
	 * "partidoCandidato" beyond its first character and the first donor panel holds a
	 * PnlDadosDoadorCandComite with CANDIDATO selected. The cast below expects the first child of
	 * the donor container to be a PnlDoadorCandComite.
	 */
	private void numeroCandidatoGrabFocus(Sepel2RuntimeException ex) {
		if (ex.toString().indexOf("partidoCandidato") > 0) {
			PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) telaDoacoes.getConteinerDoador().getComponent(0);

			if (pnlDoadorCandComite.getConteinerDoador().getComponentCount() > 0) {
				Component component = pnlDoadorCandComite.getConteinerDoador().getComponent(0);

				if (component instanceof PnlDadosDoadorCandComite) {
					PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) component;

					if (pnlDadosDoadorCandComite.getCbxTipoDoador().getSelectedItem()	.equals(PnlDadosDoadorCandComite.CANDIDATO)) {
						PnlCandidato pnlCandidato = (PnlCandidato) pnlDadosDoadorCandComite.getConteinerDoador().getComponent(0);
						pnlCandidato.getTxtNumeroCandidato().grabFocus();
					}
				}
			}
		}
	}

	/**
	 * Shows a success dialog. With a lancamento screen, it first rebuilds that screen's receitas
	 * table and its total, then the screen is cleared in both cases.
	 */
	private void sucesso() throws HeadlessException {
		if (telaLancamentoDoacoes != null) {
			// Works on a copy, so the table's own row list is not changed until setDadosTabela.
			List<Receita> receitas = new ArrayList<Receita>(telaLancamentoDoacoes.getTelaComercializacaoEvento().getTblReceitas().getTodasLinhas());
			// remove uses Receita.equals. A row counts as the same receita only if that equality
			// says so, and a match is moved to the end of the list.
			receitas.remove(receita);//Caso ja exista, é removido e adicionado novamente
			receitas.add(receita);

			telaLancamentoDoacoes.getTelaComercializacaoEvento().getTblReceitas().setDadosTabela(receitas);
			// The total is summed from every row again, not added to the old total. For example,
			// rows of 100.00 and 50.50 give 150.5, which converterMoedaBR formats after the
			// TOTAL_DOACOES_RECEBIDAS prefix.
			double valorReceita = 0.0;
			for (Receita receitaItem : receitas) {
				valorReceita = valorReceita + receitaItem.getValor().doubleValue();
			}
			telaLancamentoDoacoes.getTelaComercializacaoEvento().getLblTotalDoacoesRecebidas().setText(
					TelaComercializacaoEvento.TOTAL_DOACOES_RECEBIDAS
							+ MoedaUtils.converterMoedaBR(Double.valueOf(valorReceita)));
			JOptionPane.showMessageDialog(telaDoacoes, "Doação lançada com sucesso.", "Sucesso",
					JOptionPane.INFORMATION_MESSAGE);
		} else {
			JOptionPane.showMessageDialog(telaDoacoes, "Dados gravados com sucesso.", "Sucesso",
					JOptionPane.INFORMATION_MESSAGE);
		}
		// Runs after the dialog closes, so the user sees the message before the fields are reset.
		new LimpaCamposAction(telaDoacoes, true).actionPerformed(null);
	}

	/**
	 * The service is looked up on every save. The event is set before the insert or update so that
	 * the stored receita carries it.
	 */
	private void salvarReceita() throws RepositorioException, ServicoNaoLocalizadoException {
		AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance().getServico(
				AplicacaoReceita.class);
		if (telaLancamentoDoacoes != null) {
			receita.setEvento(telaLancamentoDoacoes.getTelaComercializacaoEvento().getEvento());
		}

		// A receita without an id is inserted; one with an id is updated. Both calls use the
		// current prestador from the session.
		if (receita.getId() == null) {
			aplicacaoReceita.inserirReceita(receita, PrestadorSession.getPrestadorContaAtual());
		} else {
			aplicacaoReceita.alterarReceita(receita, PrestadorSession.getPrestadorContaAtual());
		}		
	}

	/**
	 * Also stores the new receita on the screen, because trataConfirmacao later reads it through
	 * telaDoacoes.getReceita(). The screen keeps it even if the save then fails.
	 */
	private Receita bindDoacoes() throws Exception {
		Receita novaReceita = DoacoesBind.getInstance().bindDoacoes(telaDoacoes);
		telaDoacoes.setReceita(novaReceita);
		return novaReceita;
	}

	/**
	 * For a validation result, error messages are handled first, then confirmation messages are
	 * registered, and only then are the confirmation dialogs opened. Focus moves to the species
	 * combo when the exception text contains "20.000" beyond its first character. Any other return
	 * object gives an error dialog, a log entry and a possible move of focus to the candidate
	 * number field.
	 */
	private void trataSepel2Exception(Sepel2RuntimeException ex) throws HeadlessException {
		Object retorno = ex.getObjetoRetorno();

		if (retorno instanceof ResultadoValidacao) {
			ResultadoValidacao validacao = trataErros((ResultadoValidacao) retorno, ex);

			trataConfirmacao(validacao);
			ControladorMensagensConfirmativa.abrirDialogos();
			if (ex.toString().indexOf("20.000") > 0) {
				telaDoacoes.getCbxEspecieRecurso().grabFocus();
			}
		} else {
			JOptionPane.showMessageDialog(telaDoacoes, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);

			PrestadorSession.getSpceLogger().errorLog(SalvarDoacoesAction.class, null, ex);
			numeroCandidatoGrabFocus(ex);
		}
	}

	/**
	 * Registers the confirmation messages once for the whole screen and once more for the donor
	 * panel that matches the selected DRD code. Each branch casts the first child of the donor
	 * container to that code's panel type. If the combo does not hold a DRD, only the screen-level
	 * call runs.
	 */
	private void trataConfirmacao(ResultadoValidacao validacao) {
		ControladorMensagensConfirmativa.execute(telaDoacoes, validacao.getMensagensCampoConfirmativas(),
				telaDoacoes.getReceita(), this);

		Object objDRD = telaDoacoes.getComboDrd().getSelectedItem();

		if (objDRD instanceof DRD) {
			DRD drd = (DRD) objDRD;

////pessoa fisica
			if (drd.getCodigo().equals("10010200")) {
				PnlDoadorPessoaFisica pnlDoadorPessoaFisica = (PnlDoadorPessoaFisica) telaDoacoes.getConteinerDoador().getComponent(0);
				ControladorMensagensConfirmativa.execute(pnlDoadorPessoaFisica, validacao.getMensagensCampoConfirmativas(),
						telaDoacoes.getReceita(), this);
////pessoa juridica
			} else if (drd.getCodigo().equals("10010300")) {
				PnlDoadorPessoaJuridica pnlDoadorPessoaJuridica = (PnlDoadorPessoaJuridica) telaDoacoes.getConteinerDoador().getComponent(0);
				ControladorMensagensConfirmativa.execute(pnlDoadorPessoaJuridica, validacao.getMensagensCampoConfirmativas(),
						telaDoacoes.getReceita(), this);
////pessoa fisica e juridica correspondente
			} else if (drd.getCodigo().equals("10010400")) {
				PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = (PnlDoadorPessoaFisicaJuridica)telaDoacoes.getConteinerDoador().getComponent(0);
				ControladorMensagensConfirmativa.execute(pnlDoadorPessoaFisicaJuridica, validacao.getMensagensCampoConfirmativas(),
						telaDoacoes.getReceita(), this);
////recurso proprio
			} else if (drd.getCodigo().equals("10010100")) {
				PnlDoadorRecursosProprios pnlDoadorRecursosProprios = (PnlDoadorRecursosProprios) telaDoacoes.getConteinerDoador().getComponent(0);
				ControladorMensagensConfirmativa.execute(pnlDoadorRecursosProprios, validacao.getMensagensCampoConfirmativas(),
						telaDoacoes.getReceita(), this);
////diretorio partidario
			} else if ("10020000".equals(drd.getCodigo())) {
				PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria = (PnlDoadorDirecaoPartidaria) telaDoacoes.getConteinerDoador().getComponent(0);
				Component component = pnlDoadorDirecaoPartidaria.getConteinerDoador().getComponent(0);
				if (component instanceof PnlAbasDoadores) {
					PnlAbasDoadores pnlAbasDoadores = (PnlAbasDoadores) component;
					
					PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = (PnlDoadorPessoaFisicaJuridica) pnlAbasDoadores
							.getConteinerDoadorPessoaFisicaJuridica().getComponent(0);
					ControladorMensagensConfirmativa.execute(pnlDoadorPessoaFisicaJuridica, validacao.getMensagensCampoConfirmativas(),telaDoacoes.getReceita(), this);
				}

////candidato comite
			} else if (drd.getCodigo().equals("10040000")) {
				// Each level is checked for children first. A child that is neither PnlCandidato
				// nor PnlOrgao gets no panel-level messages.
				if (telaDoacoes.getConteinerDoador().getComponentCount() > 0) {
					PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) telaDoacoes.getConteinerDoador().getComponent(0);

					if (pnlDoadorCandComite.getConteinerDoador().getComponentCount() > 0) {
						Component component = pnlDoadorCandComite.getConteinerDoador().getComponent(0);

						if (component instanceof PnlCandidato) {
							PnlCandidato pnlCandidato = (PnlCandidato) component;
							ControladorMensagensConfirmativa.execute(pnlCandidato, validacao.getMensagensCampoConfirmativas(), telaDoacoes.getReceita(), this);
						} else if (component instanceof PnlOrgao) {
							PnlOrgao pnlOrgao = (PnlOrgao) component;
							ControladorMensagensConfirmativa.execute(pnlOrgao, validacao.getMensagensCampoConfirmativas(),	telaDoacoes.getReceita(), this);
						}
					}
				}
			}
		}
	}

	/**
	 * With no field messages, only an error dialog with the exception message is shown. Otherwise
	 * it finds the donor panel and the species panel from the first child of each container,
	 * decides whether the resource is estimated, and sends the messages to
	 * ControladorMensagensErro. The same validacao comes back unchanged, so confirmations are
	 * still processed after errors.
	 */
	private ResultadoValidacao trataErros(ResultadoValidacao validacao, Sepel2RuntimeException ex) throws HeadlessException {
		if (!validacao.getMensagensCampoValidacaoList().isEmpty()) {
			// Stays null when the donor container is empty or its child is none of the listed
			// types, and that null goes into the panel array.
			Component componenteDoador = null;
			if (telaDoacoes.getConteinerDoador().getComponentCount() > 0) {
				Component componenteConteinerDoador = telaDoacoes.getConteinerDoador().getComponent(0);

				if (componenteConteinerDoador instanceof PnlDoadorPessoaFisica) {
					componenteDoador = (PnlDoadorPessoaFisica) componenteConteinerDoador;
				} else if (componenteConteinerDoador instanceof PnlDoadorPessoaJuridica) {
					componenteDoador = (PnlDoadorPessoaJuridica) componenteConteinerDoador;
				} else if (componenteConteinerDoador instanceof PnlDoadorPessoaFisicaJuridica) {
					componenteDoador = (PnlDoadorPessoaFisicaJuridica) componenteConteinerDoador;
				} else if (componenteConteinerDoador instanceof PnlDoadorRecursosProprios) {
					componenteDoador = (PnlDoadorRecursosProprios) componenteConteinerDoador;
				} else if (componenteConteinerDoador instanceof PnlDoadorDirecaoPartidaria) {
					componenteDoador = (PnlDoadorDirecaoPartidaria) componenteConteinerDoador;
				} else if (componenteConteinerDoador instanceof PnlDoadorCandComite) {
					componenteDoador = (PnlDoadorCandComite) componenteConteinerDoador;
				}
			}

			JPanel conteinerEspecieRecurso = null;
			EspecieRecurso especieRecurso = EspecieRecursoUtil.getEspecieRecurso(telaDoacoes.getCbxEspecieRecurso());
			boolean isEstimado = false;
			
			// Species code "2" marks the resource as estimated. Showing a PnlEstimado below has
			// the same effect, so either one is enough.
			if (especieRecurso != null) {
				switch (especieRecurso.getCodigo()) {
				case "2":
					isEstimado = true;
					break;
				default:
					break;
				}
			}

			if (telaDoacoes.getConteinerEspecieRecurso().getComponentCount() > 0) {
				Component componenteEspecie = telaDoacoes.getConteinerEspecieRecurso().getComponent(0);
				if (componenteEspecie instanceof PnlEspecieRecursoComDoc) {
					conteinerEspecieRecurso = (PnlEspecieRecursoComDoc) componenteEspecie;
				} else if (componenteEspecie instanceof PnlOutrosTitulosCreditos) {
					conteinerEspecieRecurso = (PnlOutrosTitulosCreditos) componenteEspecie;
				} else if (componenteEspecie instanceof PnlEstimado) {
					conteinerEspecieRecurso = (PnlEstimado) componenteEspecie;
					isEstimado = true;
				} else if (componenteEspecie instanceof PnlCheque) {
					conteinerEspecieRecurso = (PnlCheque) componenteEspecie;
				} else if (componenteEspecie instanceof PnlCartao) {
					conteinerEspecieRecurso = (PnlCartao) componenteEspecie;
				}
			}

			// Order is donor panel first, then species panel. Either entry may be null.
			JPanel[] panel = { (JPanel) componenteDoador, conteinerEspecieRecurso };

			List<MensagemCampoValidacao> mensagemCampoValidacaos = validacao.getMensagensCampoValidacaoList();

			// For estimated resources, each message containing the zero-value text is replaced by
			// a single "detail is required" error. Once one such message is found, the field
			// messages and the focus change are skipped.
			if (isEstimado) {
				boolean naoMostrouMsgDetalhamento = true;
				for (MensagemCampoValidacao mensagemCampoValidacao : mensagemCampoValidacaos) {
					if (mensagemCampoValidacao.getMensagem().contains("O valor não pode ser igual a zero!")) {
						naoMostrouMsgDetalhamento = false;
						TratarSepel2Exception.mostraMensagemErro("O detalhamento do bem é obrigatório.",telaDoacoes, null);
					}
				}
				if (naoMostrouMsgDetalhamento) {
					ControladorMensagensErro.execute(telaDoacoes, panel,validacao.getMensagensCampoValidacaoList());
					numeroCandidatoGrabFocus(ex);
				}
			} else {
				ControladorMensagensErro.execute(telaDoacoes, panel,validacao.getMensagensCampoValidacaoList());
				numeroCandidatoGrabFocus(ex);
			}
		} else {
			JOptionPane.showMessageDialog(telaDoacoes, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
		}
		return validacao;
	}
}
