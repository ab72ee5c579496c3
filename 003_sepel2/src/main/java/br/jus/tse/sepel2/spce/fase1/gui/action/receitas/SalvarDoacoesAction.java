/*
 * Handles the save action of the donation screen. It checks the typed value, binds the screen
 * fields into a Receita and refuses to change a donation that already has a refund expense. It
 * then inserts or updates the donation through the AplicacaoReceita service, which it looks up at
 * run time. On success it refreshes the event's receipt table and total when an event launch
 * screen was given, shows a confirmation and may clear the fields. On failure, a
 * Sepel2RuntimeException carrying a ResultadoValidacao is split into field errors for the donor
 * and resource-type panels and confirmation messages for the panel that matches the selected DRD.
 * Other failures are shown in a dialog and logged.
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
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.PnlAbasFinanciamentoColetivo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaLancamentoDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.receitas.DoacoesBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorOriginarioPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorRecursosProprios;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCartao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCheque;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEspecieRecursoComChavePix;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEspecieRecursoComDoc;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEstimado;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlOutrosTitulosCreditos;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.BotaoAdicionarComprovanteConfig;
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
 * Classe do tipo action reponsável por gravar no banco de dados os dados das doações de receita.
 */
public class SalvarDoacoesAction implements ActionListener {

    /**
     * Source of every field and panel read here, and the parent of every dialog this class opens.
     */
    private final TelaDoacoes telaDoacoes;
    /**
     * Stays null when the one-argument constructor is used; sucesso and salvarReceita then skip
     * all event linking and table refreshing.
     */
    private TelaLancamentoDoacoes telaLancamentoDoacoes;
    /**
     * Receita bound by the latest actionPerformed call and overwritten on each call; salvarReceita
     * and sucesso read it, so they must run after binding.
     */
    private Receita receita;

    /**
     * Construtor padrão.
     *
     * @param telaDoacoes TelaDoacoes
     */
    public SalvarDoacoesAction(final TelaDoacoes telaDoacoes) {
        // Leaves telaLancamentoDoacoes null, so saves from this instance only persist the donation
        // and show the plain success message.
        this.telaDoacoes = telaDoacoes;
    }

    /**
     * Construtor padrão.
     *
     * @param telaDoacoes TelaDoacoes.
     * @param telaLancamentoDoacoes TelaLancamentoDoacoes.
     */
    public SalvarDoacoesAction(final TelaDoacoes telaDoacoes, final TelaLancamentoDoacoes telaLancamentoDoacoes) {
        this.telaDoacoes = telaDoacoes;
        this.telaLancamentoDoacoes = telaLancamentoDoacoes;
    }

    /**
     * Método sobrescrito.
     *
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(final ActionEvent e) {

        // The order matters: value check, binding, the refund check, save, then success handling.
        // Anything thrown before salvarReceita means nothing is stored.
        try {
            // Any result of this check is discarded here, so it can stop the save only by
            // throwing.
            MoedaUtil.isTamanhoSatisfatorio(this.telaDoacoes.getTxtValor());
            // bindDoacoes also stores the Receita on the screen, where trataConfirmacao later
            // reads it back.
            this.receita = this.bindDoacoes();
            // Não permitir alterar Receita com despesa de devolução
            if(receita.getIdDespesaDevolucao() != null) {
                // Thrown inside the try, so the Sepel2RuntimeException branch below catches it and
                // passes it to trataSepel2Exception.
                throw new Sepel2RuntimeException("A doação foi devolvida. Para alterar, cancele a devolução.");
            }
            this.salvarReceita();
            this.sucesso();

        } catch (final MaisDeUmaPessoaJaCadastradaException ex) {
            // The two specific exceptions and the generic fallback all show the exception message
            // on telaDoacoes and log it. Only Sepel2RuntimeException gets the validation-aware
            // handling.
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this.telaDoacoes, null);
            PrestadorSession.getSpceLogger().errorLog(SalvarDoacoesAction.class, null, ex);
        } catch (final PrestadorJaCadastradoException ex) {
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this.telaDoacoes, null);
            PrestadorSession.getSpceLogger().errorLog(SalvarDoacoesAction.class, null, ex);
        } catch (final Sepel2RuntimeException ex) {
            this.trataSepel2Exception(ex);
            PrestadorSession.getSpceLogger().errorLog(SalvarDoacoesAction.class, null, ex);
        } catch (final Exception ex) {
            // Fallback for everything else, including the checked exceptions declared by
            // salvarReceita and bindDoacoes.
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this.telaDoacoes, null);
            PrestadorSession.getSpceLogger().errorLog(SalvarDoacoesAction.class, null, ex);
        }
    }

    /**
     * Moves focus to the candidate number field when the exception text contains
     * "partidoCandidato" past its first character. The casts expect the donor container to hold a
     * PnlDoadorCandComite first. When the donor type shows CANDIDATO, they also expect a
     * PnlCandidato to be the first child of the inner container.
     */
    private void numeroCandidatoGrabFocus(final Sepel2RuntimeException ex) {
        if (ex.toString().indexOf("partidoCandidato") > 0) {
            PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) this.telaDoacoes.getConteinerDoador()
                    .getComponent(0);
            // Checks the inner container's count before taking its first child, so an empty inner
            // container just leaves focus unchanged.
            if (pnlDoadorCandComite.getConteinerDoador().getComponentCount() > 0) {
                Component component = pnlDoadorCandComite.getConteinerDoador().getComponent(0);
                if (component instanceof PnlDadosDoadorCandComite) {
                    PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) component;
                    if (pnlDadosDoadorCandComite.getCbxTipoDoador().getSelectedItem()
                            .equals(PnlDadosDoadorCandComite.CANDIDATO)) {
                        // apenas para definir o foco
                        PnlCandidato pnlCandidato = (PnlCandidato) pnlDadosDoadorCandComite.getConteinerDoador()
                                .getComponent(0);
                        pnlCandidato.getTxtNumeroCandidato().grabFocus();
                    }
                }
            }
        }
    }

    /**
     * Runs only after salvarReceita returns normally.
     */
    private void sucesso() throws HeadlessException {

        if (this.telaLancamentoDoacoes != null) {

            // Copies the table rows into a new list, so the changes below are made on the copy and
            // then handed back to the table and the event.
            List<Receita> receitas = new ArrayList<Receita>(this.telaLancamentoDoacoes.getTelaComercializacaoEvento()
                    .getTblReceitas().getTodasLinhas());
            // Removing before adding means an edited receita that the table already holds (matched
            // by Receita.equals) ends up once, at the end. A new receita is simply appended.
            receitas.remove(this.receita);
            receitas.add(this.receita);
            // The event may be null. In that case only the table gets the new list.
            if (this.telaLancamentoDoacoes.getTelaComercializacaoEvento().getEvento() != null) {
                this.telaLancamentoDoacoes.getTelaComercializacaoEvento().getEvento().setReceitas(receitas);
            }
            this.telaLancamentoDoacoes.getTelaComercializacaoEvento().getTblReceitas().setDadosTabela(receitas);

            // Total over every row, including the one just saved. For example, rows of 100.00 and
            // 50.50 give 150.5, which converterMoedaBR formats before it is appended to the label
            // prefix.
            double valorReceita = 0.0;
            for (Receita receita : receitas) {
                valorReceita = valorReceita + receita.getValor().doubleValue();
            }

            this.telaLancamentoDoacoes.getTelaComercializacaoEvento().getLblTotalDoacoesRecebidas().setText(
                    TelaComercializacaoEvento.TOTAL_DOACOES_RECEBIDAS
                            + MoedaUtils.converterMoedaBR(Double.valueOf(valorReceita)));
            JOptionPane.showMessageDialog(this.telaDoacoes, "Doação lançada com sucesso.", "Sucesso",
                    JOptionPane.INFORMATION_MESSAGE);
        } else {
            // Without an event launch screen only this message is shown and no table or total is
            // touched.
            JOptionPane.showMessageDialog(this.telaDoacoes, "Dados gravados com sucesso.", "Sucesso",
                    JOptionPane.INFORMATION_MESSAGE);
        }

        // Runs in both branches, after the success dialog is closed.
        this.perguntaComprovante();
    }

    /**
     * Configura o botão de adicionar comprovante e limpa os campos caso a tela não deva ser mantida.
     */
    private void perguntaComprovante() {
        // The screen configures its add-receipt button and reports whether it must stay filled so
        // a receipt can be attached.
        BotaoAdicionarComprovanteConfig configComprovante = this.telaDoacoes.configurarBotaoAddComprovante();

        if (!configComprovante.isManterTelaParaAdicionarComprovante()) {
            // Clears the fields by running LimpaCamposAction directly with a null event, passing
            // true as its second argument.
            new LimpaCamposAction(this.telaDoacoes, true).actionPerformed(null);
        }
    }

    /**
     * Método que irá gravar a receita.
     *
     * @throws RepositorioException RepositorioException
     * @throws ServicoNaoLocalizadoException ServicoNaoLocalizadoException
     * @throws Exception Exception
     */
    private void salvarReceita() throws RepositorioException, ServicoNaoLocalizadoException, Exception {
        // Looked up on every save. A lookup failure propagates to actionPerformed and is shown
        // there.
        AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance().getServico(
                AplicacaoReceita.class);

        if (this.telaLancamentoDoacoes != null) {
            // The event is set before the insert or update so the stored donation carries it.
            // Without an event launch screen the event field is left as bound.
            this.receita.setEvento(this.telaLancamentoDoacoes.getTelaComercializacaoEvento().getEvento());
        }
        // A null id means the donation was never stored, so it is inserted; otherwise it is
        // updated. Both calls pass the current prestador account from the session.
        if (this.receita.getId() == null) {
            aplicacaoReceita.inserirReceita(this.receita, PrestadorSession.getPrestadorContaAtual());
        } else {
            aplicacaoReceita.alterarReceita(this.receita, PrestadorSession.getPrestadorContaAtual());
        }

    }

    /**
     * Builds the Receita from the screen through the DoacoesBind singleton and keeps it on the
     * screen as well, because trataConfirmacao reads it through telaDoacoes.getReceita().
     */
    private Receita bindDoacoes() throws Exception {
        Receita receita = DoacoesBind.getInstance().bindDoacoes(telaDoacoes);
        telaDoacoes.setReceita(receita);
        return receita;
    }
    
    private void trataSepel2Exception(final Sepel2RuntimeException ex) throws HeadlessException {
        // Only a ResultadoValidacao return object gets the split into error and confirmation
        // messages. Any other object, or null, falls to the plain dialog branch.
        Object retorno = ex.getObjetoRetorno();
        if (retorno instanceof ResultadoValidacao){
            ResultadoValidacao validacao = (ResultadoValidacao)retorno;
            // trataErros returns null only in the estimated-donation case where it replaced the
            // errors with the detail message. Every other path returns validacao, so confirmations
            // still run even after errors were shown.
            if (trataErros(validacao,ex) != null) {
                trataConfirmacao(validacao);
                // Called after trataConfirmacao has passed the confirmation messages to every
                // target panel.
                ControladorMensagensConfirmativa.abrirDialogos();
                // Focus goes to the resource-type combo when the exception text contains "20.000"
                // past its first character.
                if (ex.toString().indexOf("20.000") > 0) {
                    telaDoacoes.getCbxEspecieRecurso().grabFocus();
                }
            }            
        } else {
            // Without a ResultadoValidacao the exception message is shown as is, logged, and
            // candidate focus is attempted.
            JOptionPane.showMessageDialog(this.telaDoacoes, ex.getMessage(), "Erro",
                    JOptionPane.ERROR_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(SalvarDoacoesAction.class, null, ex);

            this.numeroCandidatoGrabFocus(ex);
        }         
    }

    /**
     * Sends the confirmation messages first to the whole screen and then again to the donor panel
     * that the selected DRD code is expected to show. Each case casts the first child of the donor
     * container to that code's panel type.
     */
    private void trataConfirmacao(ResultadoValidacao validacao) {
        ControladorMensagensConfirmativa.execute(this.telaDoacoes, validacao.getMensagensCampoConfirmativas(),
                this.telaDoacoes.getReceita(), this);
        Object objDRD = this.telaDoacoes.getComboDrd().getSelectedItem();
        // When the combo holds no DRD, including an empty selection, only the screen-level call
        // above runs.
        if (objDRD instanceof DRD){
            DRD drd = (DRD)objDRD;
            // Switches on the DRD code string. Codes not listed reach default and add nothing
            // beyond the screen-level call.
            switch (drd.getCodigo()) {
            case "10010200":
                PnlDoadorPessoaFisica pnlDoadorPessoaFisica = (PnlDoadorPessoaFisica) this.telaDoacoes
                        .getConteinerDoador().getComponent(0);
                ControladorMensagensConfirmativa.execute(pnlDoadorPessoaFisica,
                        validacao.getMensagensCampoConfirmativas(),
                        this.telaDoacoes.getReceita(), this);
                break;
            case "10020500":
                PnlAbasFinanciamentoColetivo pnlAbasFinanciamentoColetivo = (PnlAbasFinanciamentoColetivo) this.telaDoacoes
                        .getConteinerDoador().getComponent(0);
                ControladorMensagensConfirmativa.execute(pnlAbasFinanciamentoColetivo,
                        validacao.getMensagensCampoConfirmativas(),
                        this.telaDoacoes.getReceita(), this);
                break; 
            case "10010300":
                PnlDoadorPessoaJuridica pnlDoadorPessoaJuridica = (PnlDoadorPessoaJuridica) this.telaDoacoes
                        .getConteinerDoador().getComponent(0);
                ControladorMensagensConfirmativa.execute(pnlDoadorPessoaJuridica,
                        validacao.getMensagensCampoConfirmativas(),
                        this.telaDoacoes.getReceita(), this);
                break;    
            case "10010400":
                PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = (PnlDoadorPessoaFisicaJuridica) this.telaDoacoes
                        .getConteinerDoador().getComponent(0);
                ControladorMensagensConfirmativa.execute(pnlDoadorPessoaFisicaJuridica,
                        validacao.getMensagensCampoConfirmativas(),
                        this.telaDoacoes.getReceita(), this);
                break;
            case "10010100":
                PnlDoadorRecursosProprios pnlDoadorRecursosProprios = (PnlDoadorRecursosProprios) this.telaDoacoes
                        .getConteinerDoador().getComponent(0);
                ControladorMensagensConfirmativa.execute(pnlDoadorRecursosProprios,
                        validacao.getMensagensCampoConfirmativas(),
                        this.telaDoacoes.getReceita(), this);
                break;
            case "10020000":
                PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria = (PnlDoadorDirecaoPartidaria) this.telaDoacoes
                        .getConteinerDoador().getComponent(0);
                // The nested lookup of the originating-donor panel sits in a try, and any
                // exception there is ignored. In that case only the screen-level confirmation
                // applies.
                try {
                    Component component = pnlDoadorDirecaoPartidaria.getConteinerDoador().getComponent(0);
                    // The confirmation is sent only when the direction panel's first child is the
                    // donor tabs panel, using the first child of its originating-donor container.
                    if (component instanceof PnlAbasDoadores) {
                        PnlAbasDoadores pnlAbasDoadores = (PnlAbasDoadores) component;
                        PnlDoadorOriginarioPessoaFisicaJuridica pnlDoadorOriginarioPessoaFisicaJuridica
                         = (PnlDoadorOriginarioPessoaFisicaJuridica)
                         pnlAbasDoadores.getConteinerDoadorOriginarioPessoaFisicaJuridica()
                                .getComponent(0);
                        ControladorMensagensConfirmativa.execute(pnlDoadorOriginarioPessoaFisicaJuridica,
                       validacao.getMensagensCampoConfirmativas(),
                       this.telaDoacoes.getReceita(), this);
                    }
                } catch (Exception e) {
                }
                break;
            case "10040000":
                        // Counts are checked at both levels before indexing. The inner child may
                        // be a candidate panel or an organ panel, and each gets the messages; any
                        // other type gets none.
                        if (this.telaDoacoes.getConteinerDoador().getComponentCount() > 0) {
                    PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) this.telaDoacoes
                            .getConteinerDoador().getComponent(0);
                    if (pnlDoadorCandComite.getConteinerDoador().getComponentCount() > 0) {
                        Component component = pnlDoadorCandComite.getConteinerDoador().getComponent(0);
                        if (component instanceof PnlCandidato) {
                            PnlCandidato pnlCandidato = (PnlCandidato) component;
                            ControladorMensagensConfirmativa.execute(pnlCandidato,
                                    validacao.getMensagensCampoConfirmativas(),
                                    this.telaDoacoes.getReceita(), this);
                        } else if (component instanceof PnlOrgao) {
                            PnlOrgao pnlOrgao = (PnlOrgao) component;
                            ControladorMensagensConfirmativa.execute(pnlOrgao,
                                    validacao.getMensagensCampoConfirmativas(),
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

    private ResultadoValidacao trataErros(ResultadoValidacao validacao, Sepel2RuntimeException ex) throws HeadlessException {
        // With no field errors, the exception message is shown as a plain error dialog, and
        // validacao is still returned so confirmations run.
        if (!validacao.getMensagensCampoValidacaoList().isEmpty()) {
            JPanel conteinerDoador = null;
            // Picks the donor panel when it is one of five known types. Any other type, such as
            // the candidate/committee panel, leaves it null, and the error controller receives
            // null in that slot.
            if (this.telaDoacoes.getConteinerDoador().getComponentCount() > 0) {
                Component component = this.telaDoacoes.getConteinerDoador().getComponent(0);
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
                }
            }            
            JPanel conteinerEspecieRecurso = null;
            // A resource species with code "2" marks the donation as estimated even when the panel
            // found below is not PnlEstimado.
            EspecieRecurso especieRecurso = EspecieRecursoUtil.getEspecieRecurso(this.telaDoacoes.getCbxEspecieRecurso());
            boolean isEstimado = false;
            if (especieRecurso != null) {
                switch (especieRecurso.getCodigo()){
                case "2":
                    isEstimado = true;
                    break;
                default:
                    break;
                }
            }
            // Picks the resource-type panel from the first child of its container. A PnlEstimado
            // panel also sets the estimated flag.
            if (this.telaDoacoes.getConteinerEspecieRecurso().getComponentCount() > 0) {
                Component component = this.telaDoacoes.getConteinerEspecieRecurso().getComponent(0);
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
                } else if (component instanceof PnlCartao) {
                    conteinerEspecieRecurso = (PnlCartao) component;
                } else if (component instanceof PnlEspecieRecursoComChavePix) {
                    conteinerEspecieRecurso = (PnlEspecieRecursoComChavePix) component;
                }
            }
            
            // Donor panel first, resource panel second; either entry may be null when no known
            // panel was found.
            JPanel[] panel = {conteinerDoador, conteinerEspecieRecurso};  
            List<MensagemCampoValidacao> mensagemCampoValidacaos
            = validacao.getMensagensCampoValidacaoList();
            
            // For estimated donations, a zero-value message anywhere in the list replaces all
            // field errors with one detail message.
            if (isEstimado){
                boolean naoMostrouMsgDetalhamento = true;
                for (MensagemCampoValidacao mensagemCampoValidacao : mensagemCampoValidacaos) {
                    if (mensagemCampoValidacao.getMensagem()
                            .contains("O valor não pode ser igual a zero!")) {
                        naoMostrouMsgDetalhamento = false;
                        TratarSepel2Exception.mostraMensagemErro("O detalhamento do bem é obrigatório.",
                                this.telaDoacoes, null);
                        // Returning null tells trataSepel2Exception to skip the confirmations and
                        // the dialogs that follow them.
                        return null;
                    }
                }         
                if (naoMostrouMsgDetalhamento){
                    ControladorMensagensErro.execute(this.telaDoacoes, panel,
                            validacao.getMensagensCampoValidacaoList());
                    this.numeroCandidatoGrabFocus(ex);
                }
            } else {
                // Routes each field error to the screen and the two panels, then attempts the
                // candidate focus with the same exception.
                ControladorMensagensErro.execute(this.telaDoacoes, panel,
                        validacao.getMensagensCampoValidacaoList());
                this.numeroCandidatoGrabFocus(ex);
            }                     
        } else {
            JOptionPane.showMessageDialog(this.telaDoacoes, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
        }
        // The same object it received, which the caller only tests against null.
        return validacao;
    }        
}
