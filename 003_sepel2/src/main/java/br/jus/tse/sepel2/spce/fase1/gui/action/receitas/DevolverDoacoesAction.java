/*
 * Swing action on the donations screen that either cancels the devolution of a receipt or starts
 * one by opening the expense screen with a devolution expense. actionPerformed first checks the
 * value field and binds the screen into a Receita, which it stores both in this action and on the
 * screen. The cancel path asks for confirmation, calls the receipt service, then reports success
 * and rebinds the screen. The devolution path validates the receipt, blocks the species whose code
 * is "2", rebuilds the receipt from storage, converts it to a Despesa and hands it to
 * AbrirTelaDespesaAction. A Sepel2RuntimeException carrying a ResultadoValidacao is routed to
 * helpers that attach error and confirmation messages to the donor and species panels in use; any
 * other failure is shown in a dialog and logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemCampoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDadosDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.doadorpartido.PnlDoadorDirecaoPartidaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.LancamentoHelper;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita.DevolucaoReceitaFonteVedadaDRDPermitidaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.MaisDeUmaPessoaJaCadastradaException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.PrestadorJaCadastradoException;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.AbrirTelaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.confirmacao.ControladorMensagensConfirmativa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.erro.ControladorMensagensErro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.PnlAbasDoadores;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.PnlAbasFinanciamentoColetivo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaLancamentoDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.receitas.DoacoesBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.receitas.TelaDoacoesBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorOriginarioPessoaFisicaJuridica;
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
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class DevolverDoacoesAction implements ActionListener {

  /**
   * Every dialog is parented on this screen, and it is the source of every bound value and
   * inspected panel.
   */
  private final TelaDoacoes telaDoacoes;

  /**
   * Stays null when the two-argument constructor is used; devolverReceita then opens the expense
   * screen over the main window.
   */
  private TelaLancamentoDoacoes telaLancamentoDoacoes;

  /**
   * Overwritten by bindDoacoes at the start of every actionPerformed; tratarMensagemConfirmacao,
   * sucesso, devolverReceita and cancelarDevolucao all read it, so they are only valid after that
   * binding.
   */
  private Receita receita;

  /**
   * Fixed for the life of the action and selects the path: true cancels an existing devolution,
   * false starts a new one.
   */
  private final boolean isCancelar;

  public DevolverDoacoesAction(final TelaDoacoes telaDoacoes, final boolean isCancelar) {
    this.telaDoacoes = telaDoacoes;
    this.isCancelar = isCancelar;
  }

  /**
   * Used when the action is triggered from a launching screen that should own the expense window
   * opened by devolverReceita.
   */
  public DevolverDoacoesAction(final TelaDoacoes telaDoacoes, final TelaLancamentoDoacoes telaLancamentoDoacoes,
      final boolean isCancelar) {
    this.telaDoacoes = telaDoacoes;
    this.telaLancamentoDoacoes = telaLancamentoDoacoes;
    this.isCancelar = isCancelar;
  }

  /**
   * Order matters: value check, then binding, then the chosen path, so every later step sees the
   * receipt built from the current screen contents.
   */
  @Override
  public void actionPerformed(final ActionEvent e) {

    try {
      // The returned flag is not read here, so this call can stop the action only through an
      // exception, which the catch blocks below handle.
      MoedaUtil.isTamanhoSatisfatorio(telaDoacoes.getTxtValor());

      // Binding happens before the dialog so the confirmation text can depend on the bound
      // receipt.
      this.receita = bindDoacoes();

      if (this.isCancelar) {
        // Here isCancelar is true, so tratarMensagemConfirmacao returns the cancel question; on NO
        // nothing is changed or reported.
        int resposta = JOptionPane.showConfirmDialog(this.telaDoacoes, tratarMensagemConfirmacao(), "Confirmação",
            JOptionPane.YES_NO_OPTION);

        if (resposta == JOptionPane.YES_OPTION) {
          cancelarDevolucao(e);
          sucesso(this.isCancelar);
        }
      } else {
        // The specification result goes through ErroUtils.tratarErro first; any exception raised
        // there skips the species check and the devolution and lands in the catch blocks.
        final ResultadoValidacao validacao = DevolucaoReceitaFonteVedadaDRDPermitidaEspecificacao.getInstance()
            .validar(this.receita);
        ErroUtils.tratarErro(validacao);

        final Object selectedItem = this.telaDoacoes.getCbxEspecieRecurso().getSelectedItem();

        // The instanceof test keeps a null or non-EspecieRecurso selection out of the cast; code
        // "2" is the species the message calls Estimado, and for it only a notice is shown.
        if (selectedItem instanceof EspecieRecurso && "2".equals(((EspecieRecurso) selectedItem).getCodigo())) {
          JOptionPane.showMessageDialog(this.telaDoacoes, "Não é possível a devolução de Estimado!");
        } else {
          devolverReceita(e);
        }
      }

    } catch (final MaisDeUmaPessoaJaCadastradaException ex) {
      // Shown in a dialog with the exception message and logged, with no field focusing.
      TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this.telaDoacoes, null);
      PrestadorSession.getSpceLogger().errorLog(DevolverDoacoesAction.class, null, ex);
    } catch (final PrestadorJaCadastradoException ex) {
      TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this.telaDoacoes, null);
      PrestadorSession.getSpceLogger().errorLog(DevolverDoacoesAction.class, null, ex);
    } catch (final Sepel2RuntimeException ex) {
      // Only this exception type can carry a ResultadoValidacao whose messages are mapped onto
      // fields.
      trataSepel2Exception(ex);
    } catch (final Exception ex) {
      // Any other failure, including ones from the value check, binding or service lookup, gets
      // the same dialog-plus-log treatment.
      TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this.telaDoacoes, null);
      PrestadorSession.getSpceLogger().errorLog(DevolverDoacoesAction.class, null, ex);
    }
  }

  /**
   * Picks the question from isCancelar and the receipt's devolution expense id: isCancelar true
   * gives the cancel text; false with a null id gives the alteration text; false with an id gives
   * the confirm text.
   */
  private String tratarMensagemConfirmacao() {
    String mensagem = "Cancelar a devolução desta receita? ";
    if (!this.isCancelar) {
      mensagem = "Confirma a devolução desta receita? ";
      if (this.receita.getIdDespesaDevolucao() == null) {
        mensagem = "Confirma a alteração da devolução desta receita? ";
      }
    }
    return mensagem;
  }

  /**
   * Focuses the candidate number field when the exception text contains "partidoCandidato" past
   * its first character. It assumes the screen's first donor component is a PnlDoadorCandComite,
   * then descends only when the inner container is non-empty, its first child is
   * PnlDadosDoadorCandComite and the selected donor type equals CANDIDATO.
   */
  private void numeroCandidatoGrabFocus(final Sepel2RuntimeException ex) {
    if (ex.toString().indexOf("partidoCandidato") > 0) {
      final PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) this.telaDoacoes.getConteinerDoador()
          .getComponent(0);
      if (pnlDoadorCandComite.getConteinerDoador().getComponentCount() > 0) {

        final Component component = pnlDoadorCandComite.getConteinerDoador().getComponent(0);

        if (component instanceof PnlDadosDoadorCandComite) {
          final PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) component;
          if (pnlDadosDoadorCandComite.getCbxTipoDoador().getSelectedItem().equals(PnlDadosDoadorCandComite.CANDIDATO)) {
            final PnlCandidato pnlCandidato = (PnlCandidato) pnlDadosDoadorCandComite.getConteinerDoador().getComponent(0);
            pnlCandidato.getTxtNumeroCandidato().grabFocus();
          }
        }
      }
    }
  }

  /**
   * Reports the cancellation and refreshes the screen fields from this.receita through
   * TelaDoacoesBind.
   */
  private void sucesso(final boolean isCancelada) throws HeadlessException {
    JOptionPane.showMessageDialog(this.telaDoacoes, "Devolução cancelada com sucesso.", "Sucesso",
        JOptionPane.INFORMATION_MESSAGE);
    TelaDoacoesBind.getInstance().bindTelaDoacoes(this.telaDoacoes, this.receita);
    TelaDoacoesBind.getInstance().bindTelaDoacoes(this.telaDoacoes, this.receita);
  }

  /**
   * Looks up both services, reloads the receipt by the bound id so the expense is built from the
   * stored record, converts it with the expense service, and opens the expense screen in
   * DESPESA_DEVOLUCAO mode with the new expense and the bound receipt.
   */
  private void devolverReceita(final ActionEvent e) throws RepositorioException, ServicoNaoLocalizadoException {

    final AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance()
        .getServico(AplicacaoDespesa.class);

    final AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance()
        .getServico(AplicacaoReceita.class);

    Receita receitaRecuperada = aplicacaoReceita.recuperarPorId(this.receita.getId());

    final Despesa despesa = LancamentoHelper.converterParaDevolucacao(receitaRecuperada,
        aplicacaoDespesa.getServicoDespesa());

    // The launching screen, when given, becomes the parent window; otherwise the main window from
    // the session is used.
    if (this.telaLancamentoDoacoes != null) {
      new AbrirTelaDespesaAction(this.telaLancamentoDoacoes, TipoDRDEstimavelEnum.DESPESA_DEVOLUCAO, despesa,
          this.receita).actionPerformed(e);
    } else {
      new AbrirTelaDespesaAction(PrestadorSession.getTelaPrincipal(), TipoDRDEstimavelEnum.DESPESA_DEVOLUCAO, despesa,
          this.receita).actionPerformed(e);
    }
  }

  /**
   * Passes the bound receipt together with the session's current account to the service;
   * exceptions propagate to actionPerformed.
   */
  private void cancelarDevolucao(final ActionEvent e) throws RepositorioException, ServicoNaoLocalizadoException {

    final AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance()
        .getServico(AplicacaoReceita.class);

    aplicacaoReceita.cancelarDevolucao(this.receita, PrestadorSession.getPrestadorContaAtual());
  }

  /**
   * Also sets the receipt on the screen so trataConfirmacao, which reads telaDoacoes.getReceita(),
   * works on the same object as this action.
   */
  private Receita bindDoacoes() throws Exception {
    final Receita receitaVinculada = DoacoesBind.getInstance().bindDoacoes(this.telaDoacoes);
    this.telaDoacoes.setReceita(receitaVinculada);

    return receitaVinculada;
  }

  /**
   * For a validation result, error messages are handled first and confirmation messages queued
   * next; ControladorMensagensConfirmativa.abrirDialogos then shows the queued confirmations, and
   * when the exception text contains "20.000" past its first character the species combo gets
   * focus.
   */
  private void trataSepel2Exception(final Sepel2RuntimeException ex) throws HeadlessException {

    final Object retorno = ex.getObjetoRetorno();

    if (retorno instanceof ResultadoValidacao) {
      final ResultadoValidacao validacao = (ResultadoValidacao) retorno;

      trataErros(validacao, ex);
      trataConfirmacao(validacao);

      ControladorMensagensConfirmativa.abrirDialogos();

      if (ex.toString().indexOf("20.000") > 0) {
        this.telaDoacoes.getCbxEspecieRecurso().grabFocus();
      }
    } else {
      // Without a validation result, only the exception message is shown and logged before the
      // candidate-number focus check.
      JOptionPane.showMessageDialog(this.telaDoacoes, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
      PrestadorSession.getSpceLogger().errorLog(DevolverDoacoesAction.class, null, ex);

      numeroCandidatoGrabFocus(ex);
    }
  }

  /**
   * Confirmation messages go first to the screen itself and then to the donor panel matching the
   * selected DRD code; a code not listed in the switch, or a selection that is not a DRD, gets
   * only the screen-level call. Each call receives the screen's receipt and this action.
   */
  private void trataConfirmacao(final ResultadoValidacao validacao) {
    ControladorMensagensConfirmativa.execute(this.telaDoacoes, validacao.getMensagensCampoConfirmativas(),
        this.telaDoacoes.getReceita(), this);

    final Object objDRD = this.telaDoacoes.getComboDrd().getSelectedItem();

    if (objDRD instanceof DRD) {

      final DRD drd = (DRD) objDRD;

      switch (drd.getCodigo()) {

        // Recursos Próprios
        case "10010100":
          // Every case below casts the first child of the donor container to the panel type
          // expected for that DRD, so the screen must have built that panel for the selected code.
          final PnlDoadorRecursosProprios pnlDoadorRecursosProprios = (PnlDoadorRecursosProprios) this.telaDoacoes
              .getConteinerDoador().getComponent(0);
          ControladorMensagensConfirmativa.execute(pnlDoadorRecursosProprios, validacao.getMensagensCampoConfirmativas(),
              this.telaDoacoes.getReceita(), this);
          break;

        // Pessoa Física
        case "10010200":
          final PnlDoadorPessoaFisica pnlDoadorPessoaFisica = (PnlDoadorPessoaFisica) this.telaDoacoes
              .getConteinerDoador().getComponent(0);
          ControladorMensagensConfirmativa.execute(pnlDoadorPessoaFisica, validacao.getMensagensCampoConfirmativas(),
              this.telaDoacoes.getReceita(), this);
          break;

        // Pessoa Jurídica
        case "10010300":
          final PnlDoadorPessoaJuridica pnlDoadorPessoaJuridica = (PnlDoadorPessoaJuridica) this.telaDoacoes
              .getConteinerDoador().getComponent(0);
          ControladorMensagensConfirmativa.execute(pnlDoadorPessoaJuridica, validacao.getMensagensCampoConfirmativas(),
              this.telaDoacoes.getReceita(), this);
          break;

          // Financiamento Coletivo
        case "10020500":
          final PnlAbasFinanciamentoColetivo pnlAbasFinanciamentoColetivo = (PnlAbasFinanciamentoColetivo) this.telaDoacoes
              .getConteinerDoador().getComponent(0);
          ControladorMensagensConfirmativa.execute(pnlAbasFinanciamentoColetivo, validacao.getMensagensCampoConfirmativas(),
              this.telaDoacoes.getReceita(), this);
          break;

        // Pessoa Física e Jurídica
        case "10010400":
          final PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = (PnlDoadorPessoaFisicaJuridica) this.telaDoacoes
              .getConteinerDoador().getComponent(0);
          ControladorMensagensConfirmativa.execute(pnlDoadorPessoaFisicaJuridica,
              validacao.getMensagensCampoConfirmativas(), this.telaDoacoes.getReceita(), this);
          break;

        // Direção Partidária
        case "10020000":
          final PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria = (PnlDoadorDirecaoPartidaria) this.telaDoacoes
              .getConteinerDoador().getComponent(0);

          // The origin donor panel lives inside a PnlAbasDoadores tab set; when the inner first
          // child is some other component, no panel-level messages are sent.
          final Component component = pnlDoadorDirecaoPartidaria.getConteinerDoador().getComponent(0);

          if (component instanceof PnlAbasDoadores) {
            final PnlAbasDoadores pnlAbasDoadores = (PnlAbasDoadores) component;
            final PnlDoadorOriginarioPessoaFisicaJuridica pnlDoadorOriginarioPessoaFisicaJuridica = (PnlDoadorOriginarioPessoaFisicaJuridica) pnlAbasDoadores
                .getConteinerDoadorOriginarioPessoaFisicaJuridica().getComponent(0);
            ControladorMensagensConfirmativa.execute(pnlDoadorOriginarioPessoaFisicaJuridica,
                validacao.getMensagensCampoConfirmativas(), this.telaDoacoes.getReceita(), this);
          }
          break;

        // Candidato / Comitê
        case "10040000":
          // The component-count checks skip this case when the donor panel or its inner container
          // is still empty; a candidate panel and an organ panel both receive the messages, other
          // children are ignored.
          if (this.telaDoacoes.getConteinerDoador().getComponentCount() > 0) {

            final PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) this.telaDoacoes.getConteinerDoador()
                .getComponent(0);

            if (pnlDoadorCandComite.getConteinerDoador().getComponentCount() > 0) {

              final Component component2 = pnlDoadorCandComite.getConteinerDoador().getComponent(0);

              if (component2 instanceof PnlCandidato) {
                final PnlCandidato pnlCandidato = (PnlCandidato) component2;
                ControladorMensagensConfirmativa.execute(pnlCandidato, validacao.getMensagensCampoConfirmativas(),
                    this.telaDoacoes.getReceita(), this);

              } else if (component2 instanceof PnlOrgao) {
                final PnlOrgao pnlOrgao = (PnlOrgao) component2;
                ControladorMensagensConfirmativa.execute(pnlOrgao, validacao.getMensagensCampoConfirmativas(),
                    this.telaDoacoes.getReceita(), this);
              }
            }
          }

          break;

        default:
          break;
      }
    }
  }

  /**
   * With no field messages, only a plain error dialog is shown. Otherwise the donor and species
   * panels are picked by type from the first child of each container, staying null for any other
   * type, and passed to ControladorMensagensErro. The returned result is not read by
   * trataSepel2Exception.
   */
  private ResultadoValidacao trataErros(final ResultadoValidacao validacao, final Sepel2RuntimeException ex)
      throws HeadlessException {

    if (!validacao.getMensagensCampoValidacaoList().isEmpty()) {
      JPanel conteinerDoador = null;
      if (this.telaDoacoes.getConteinerDoador().getComponentCount() > 0) {
        final Component component = this.telaDoacoes.getConteinerDoador().getComponent(0);

        if (component instanceof PnlDoadorPessoaFisica) {
          conteinerDoador = (PnlDoadorPessoaFisica) component;
        } else if (component instanceof PnlDoadorPessoaJuridica) {
          conteinerDoador = (PnlDoadorPessoaJuridica) component;
        } else if (component instanceof PnlDoadorPessoaFisicaJuridica) {
          conteinerDoador = (PnlDoadorPessoaFisicaJuridica) component;
        } else if (component instanceof PnlDoadorRecursosProprios) {
          conteinerDoador = (PnlDoadorRecursosProprios) component;
        } else if (component instanceof PnlDoadorDirecaoPartidaria) {
          conteinerDoador = (PnlDoadorDirecaoPartidaria) component;
        } else if (component instanceof PnlDoadorCandComite) {
          conteinerDoador = (PnlDoadorCandComite) component;
        }
      }

      JPanel conteinerEspecieRecurso = null;
      final EspecieRecurso especieRecurso = EspecieRecursoUtil
          .getEspecieRecurso(this.telaDoacoes.getCbxEspecieRecurso());
      // Set by the combo's code "2" or by a PnlEstimado species panel; either source alone enables
      // the detail-message handling below.
      boolean isEstimado = false;
      if (especieRecurso != null) {
        switch (especieRecurso.getCodigo()) {
          case "2":
            isEstimado = true;
            break;
          default:
            break;
        }
      }

      if (this.telaDoacoes.getConteinerEspecieRecurso().getComponentCount() > 0) {
        final Component component = this.telaDoacoes.getConteinerEspecieRecurso().getComponent(0);

        if (component instanceof PnlEspecieRecursoComDoc) {
          conteinerEspecieRecurso = (PnlEspecieRecursoComDoc) component;
        } else if (component instanceof PnlOutrosTitulosCreditos) {
          conteinerEspecieRecurso = (PnlOutrosTitulosCreditos) component;
        } else if (component instanceof PnlEstimado) {
          conteinerEspecieRecurso = (PnlEstimado) component;
          isEstimado = true;
        } else if (component instanceof PnlCheque) {
          conteinerEspecieRecurso = (PnlCheque) component;
        } else if (component instanceof PnlCartao) {
          conteinerEspecieRecurso = (PnlCartao) component;
        }
      }

      // Order is donor panel then species panel, and either entry may be null when its container
      // is empty or holds an unlisted type.
      final JPanel[] panel = new JPanel[] { conteinerDoador, conteinerEspecieRecurso };
      final List<MensagemCampoValidacao> mensagemCampoValidacaos = validacao.getMensagensCampoValidacaoList();

      // Houve algum erro ao preencher o detalhamento
      if (isEstimado) {
        // For example, messages ["O valor não pode ser igual a zero!", X] produce one
        // "detalhamento" dialog and X is not shown; two zero-value messages produce two dialogs.
        // Only when no message matches are the field messages shown and the candidate focus tried.
        boolean naoMostrouMsgDetalhamento = true;
        for (final MensagemCampoValidacao mensagemCampoValidacao : mensagemCampoValidacaos) {
          if (mensagemCampoValidacao.getMensagem().contains("O valor não pode ser igual a zero!")) {
            naoMostrouMsgDetalhamento = false;
            TratarSepel2Exception.mostraMensagemErro("O detalhamento do bem é obrigatório.", this.telaDoacoes, null);
          }
        }

        if (naoMostrouMsgDetalhamento) {
          ControladorMensagensErro.execute(this.telaDoacoes, panel, validacao.getMensagensCampoValidacaoList());
          numeroCandidatoGrabFocus(ex);
        }
      } else {
        ControladorMensagensErro.execute(this.telaDoacoes, panel, validacao.getMensagensCampoValidacaoList());
        numeroCandidatoGrabFocus(ex);
      }
    } else {
      // An exception with an empty validation list still reaches the user through its own message.
      JOptionPane.showMessageDialog(this.telaDoacoes, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
    }
    return validacao;
  }
}
