/*
 * Builds and runs a Swing form for recording a received donation, held in the shared receita
 * field. Choosing a donation type in cbxDrd swaps in a donor panel, refills the resource-kind
 * combo and resets the receipt fields. Choosing a resource kind then swaps in a matching detail
 * panel and sets whether the value field is editable. The constructor used picks one of two modes:
 * inside TelaPrincipal, with totals, search and a title for the prestador type, or hosted by
 * TelaLancamentoDoacoes, where an existing Receita is bound into the widgets and totals are
 * hidden. Save, delete, clear and return actions are attached in addActionLister and receive this
 * panel.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.doadorpartido.PnlDoadorDirecaoPartidaria;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRDFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TotalParcialLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoEstimado;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboFonteRecursoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.fonterecurso.ComboFonteRecursoItemChangeAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.AbrirTelaPesquisaDoacoesAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.DevolverDoacoesAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.ExcluirDoacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.LimpaCamposAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.PopularComboEspecieRecursoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.PopularComboTipoDoacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.SalvarDoacoesAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.PopularComboPrefixoReciboAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.bind.receitas.DoacoesBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.receitas.TelaDoacoesBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorFinanciamentoColetivo;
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
import br.jus.tse.sepel2.spce.fase1.gui.util.GerenciarComprovantes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Classe que representa tela de Doações Recebidas do SPCE2
 *
 */
public class TelaDoacoes extends javax.swing.JPanel implements GerenciarComprovantes {

    /**
     * Serialization id required because the class extends JPanel, which is Serializable.
     */
    private static final long serialVersionUID = 6662624877844747631L;

    /**
     * Label text given to document-number panels for resource kinds "4" and "6".
     */
    private static final String N_DOCUMENTO = "Nº Documento";

    /**
     * Label text given to the bank-transfer panel (kind "1") and the Pix panel (kind "19").
     */
    private static final String N_TEDDOC = "Nº do Documento (Extrato Bancário)";

    /**
     * Set only by the main-window constructor; a non-null value selects main-window mode in
     * configuraTela, configuraNavegacao and addActionLister.
     */
    private TelaPrincipal telaPrincipal;

    /**
     * Set only by the popup constructor; the close button disposes this window in popup mode.
     */
    private TelaLancamentoDoacoes telaLancamentoDoacoes;

    /**
     * Donation being edited; created lazily by cbxDrdItemStateChanged, supplied by the popup
     * constructor or setReceita, or rebuilt from the widgets by bindReceita.
     */
    private Receita receita;
    /**
     * True only while the donation type with code "10020500" is selected; tratarReciboEleitoral
     * reads it to clear and lock the receipt fields.
     */
    private boolean financiamentoColetivo;
    /**
     * Flag set from outside through setDoadorOriginario; configuraPaineisEspecieRecurso ORs it
     * into doadorOriginarioValor.
     */
    private boolean doadorOriginario;
    /**
     * Decides whether tab index 1 of the donor tabs is enabled; recomputed each time the resource
     * kind changes and forced false for kind "2".
     */
    private boolean doadorOriginarioValor;
    /**
     * Listener on the funding-source combo of the most recently built party or candidate/committee
     * donor panel; replaced each time such a panel is created.
     */
    private ComboFonteRecursoItemChangeAction comboFonteRecursoItemChangeAction;

    /**
     * Ano de eleição após o qual a origem do recibo eleitoral de diretórios
     * é fixada em "A".
     */
    private static final int ANO_ELEICAO_BLOQUEIO_TIPO_RECIBO = 2016;

    /**
     * Creates new form TelaDoacoes
     */
    public TelaDoacoes(TelaPrincipal telaPrincipal) {
        // Must run first, because configuraTela and the field assignments below touch widgets that
        // only exist after this call.
        initComponents();
        // Assigned before configuraTela, because configuraTela branches on whether telaPrincipal
        // is null to choose main-window wiring.
        this.telaPrincipal = telaPrincipal;
        configuraTela();
        // Totals are shown only in main-window mode; the popup constructor hides them.
        conteinerTotais.setVisible(true);
    }

    /**
     * Popup mode: the hosting window is stored before setup so that every setup branch takes the
     * popup path, and the given Receita, if any, is then bound into the widgets.
     */
    public TelaDoacoes(TelaLancamentoDoacoes telaLancamentoDoacoes, Receita receita) {
        initComponents();
        this.telaLancamentoDoacoes = telaLancamentoDoacoes;
        // At this point receita is still unassigned, so the voucher button configured during setup
        // has no receita; setReceita reconfigures it when one is set later.
        configuraTela();
        // Assigned after configuraTela, so any Receita created by the combo listeners during setup
        // is replaced by the one passed in.
        this.receita = receita;
        if (this.receita != null) {
            // Fills the form widgets from the given Receita, overwriting the blank state left by
            // LimpaCamposAction during setup.
            TelaDoacoesBind.getInstance().bindTelaDoacoes(this, receita);
            TelaDoacoesBind.getInstance().bindTelaDoacoes(this, receita);
        }
        // The popup has no totals area; calculaTotais still writes the labels, but they stay
        // hidden.
        conteinerTotais.setVisible(false);
    }

    /**
     * Builds a candidate/committee donor panel, fills its funding-source combo, and links that
     * combo to cbxEspecieRecurso through a listener typed as CANDIDATO. It adds without clearing,
     * so the caller must already have emptied conteinerDoador, as cbxDrdItemStateChanged does.
     */
    private void configuraConteinerDoadorCandComi(final DRD drd) {
        // Configura doador candidato ou comitê financeiro
        final PnlDoadorCandComite pnlDoadorCandComite = new PnlDoadorCandComite();
        // The combo is filled before the listener is attached, so the filling does not reach the
        // new listener.
        PopularComboFonteRecursoAction.getInstance().populate(pnlDoadorCandComite.getCbxFonteRecurso());
        // Overwrites the shared listener field; the old listener stays attached only to the panel
        // being discarded.
        comboFonteRecursoItemChangeAction = new ComboFonteRecursoItemChangeAction(this, cbxEspecieRecurso,
                pnlDoadorCandComite.getCbxFonteRecurso(), drd, TipoPessoaEnum.CANDIDATO);
        pnlDoadorCandComite.getCbxFonteRecurso().addItemListener(comboFonteRecursoItemChangeAction);
        conteinerDoador.add(pnlDoadorCandComite, BorderLayout.CENTER);
    }

    /**
     * Método responsável por configurar o doador do partido
     *
     * @param drd
     */
    public void configuraConteinerDoadorPartido(final DRD drd, PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria) {
        // A null argument builds a new panel with its own filled funding-source combo and
        // listener. A non-null panel is reused exactly as given and is only moved into the
        // container.
        if (pnlDoadorDirecaoPartidaria == null) {
            pnlDoadorDirecaoPartidaria = new PnlDoadorDirecaoPartidaria();
            PopularComboFonteRecursoAction.getInstance().populate(pnlDoadorDirecaoPartidaria.getCbxFonteRecurso());
            comboFonteRecursoItemChangeAction = new ComboFonteRecursoItemChangeAction(this, cbxEspecieRecurso,
                    pnlDoadorDirecaoPartidaria.getCbxFonteRecurso(), drd, TipoPessoaEnum.DIRETORIO_PARTIDARIO);
            pnlDoadorDirecaoPartidaria.getCbxFonteRecurso().addItemListener(comboFonteRecursoItemChangeAction);
        }
        // Clearing first leaves the party panel as the only child, which getTipoFonteOrigemEnum,
        // trataRecursosInformadoPeloProprioDiretorio and trataOutrosRecursosEstimados read at
        // index 0.
        conteinerDoador.removeAll();
        conteinerDoador.add(pnlDoadorDirecaoPartidaria, BorderLayout.CENTER);
        // Refreshes the container so the swapped panel is painted without waiting for another
        // layout pass.
        conteinerDoador.updateUI();
    }

    /**
     * Runs the setup steps in order: listeners, donation-type list, session rollback, title,
     * receipt prefix list, input limits, receipt state, blank totals, field reset, and finally
     * hiding the receiving areas until a type is chosen.
     */
    private void configuraTela() {
        addActionLister();
        // Popup mode fills cbxDrd through populateDoacoesEvento, and main mode through populate,
        // so the two modes can offer different donation-type lists.
        if (telaLancamentoDoacoes != null) {
            PopularComboTipoDoacaoAction.getInstance().populateDoacoesEvento(cbxDrd);
        } else {
            PopularComboTipoDoacaoAction.getInstance().populate(cbxDrd);
        }
        try {
            // Any of the three listed exceptions is logged at SEVERE and setup carries on, so the
            // form still opens when this call fails.
            PrestadorSession.rollbackPrestadorContaAtual();
        } catch (Sepel2RuntimeException | RepositorioException | AplicacaoException ex) {
            Logger.getLogger(TelaDoacoes.class.getName()).log(Level.SEVERE, null, ex);
        }
        configuraNavegacao();
        // A new action instance fills the receipt prefix combo; unlike the other populate calls
        // here, it is not obtained through getInstance.
        new PopularComboPrefixoReciboAction().populate(cbxPrefixoReciboEleitoral);
        addLimiteCampos();
        // Must come after the session step above, because it reads the current prestador's type to
        // decide whether the origin field is enabled.
        tratarReciboEleitoral();
        // Passing a fresh non-null DRD makes calculaTotais query the service and write Total
        // Geral; the partial label stays empty while cbxDrd index is 0.
        calculaTotais(new DRD());
        (new LimpaCamposAction(this, true)).actionPerformed(null);
        // The receiving areas stay hidden until cbxDrdItemStateChanged shows
        // conteinerDadosRecebimento for a known donation type.
        conteinerAuxiliarDadosRecebimento.setVisible(false);
        conteinerDadosRecebimento.setVisible(false);
        lblEmEspecieInformAntes.setVisible(false);
    }

    private void addLimiteCampos() {
        // The receipt number document is given length 6 and the digit set, matching the six-digit
        // zero padding applied when the field loses focus.
        txtNumeroReciboEleitoral.setDocument(new FormataTextoString(6, "0123456789"));
        // The origin document is given length 1 and the letters E and A, the only non-empty values
        // tratarReciboEleitoral writes into it.
        txtNumeroReciboEleitoralOrigem.setDocument(new FormataTextoString(1, "EA"));
    }

    /**
     * In main-window mode, the title is set from the session prestador type: candidate, party
     * direction or financial committee. A null or other type leaves the title unchanged. Popup
     * mode always uses "Doações" and hides the search button.
     */
    private void configuraNavegacao() {
        if (telaPrincipal != null) {
            if (null != PrestadorSession.getTipoPrestador()) {
                switch (PrestadorSession.getTipoPrestador()) {
                    case CANDIDATO:
                        pnlBarraTitulo.getLblTitulo().setText("Candidato > Doações Recebidas");
                        break;
                    case DIRETORIO_PARTIDARIO:
                        pnlBarraTitulo.getLblTitulo().setText("Direção Partidária > Doações Recebidas");
                        break;
                    case COMITE_FINANCEIRO:
                        pnlBarraTitulo.getLblTitulo().setText("Comitê Financeiro > Doações Recebidas");
                        break;
                    default:
                        break;
                }
            }
        } else {
            if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
            }
            // Popup mode uses a fixed title whatever the prestador type.
            pnlBarraTitulo.getLblTitulo().setText("Doações");
            // Search is hidden here as well as in addActionLister, which covers the popup in
            // either order.
            pnlBarraTitulo.getBtnPesquisar().setVisible(false);
        }
    }

    /**
     * Looks up totals for the given donation type and the session prestador and writes them as
     * Brazilian-currency text. A null drd resets both labels. A null result from the service
     * leaves both labels as they were. Lookup and repository exceptions are logged and the labels
     * keep their previous text.
     */
    public void calculaTotais(DRD drd) {
        try {
            if (drd != null) {
                // The service is fetched from the locator on every call, not cached in a field.
                AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);
                TotalParcialLancamento totalParcialLancamento = aplicacaoReceita.recuperarTotalParcialReceitaPorDrd(
                        drd, PrestadorSession.getPrestadorContaAtual());
                if (totalParcialLancamento != null) {
                    lblTotalGeral.setText("Total Geral: R$ " + MoedaUtils.converterMoedaBR(totalParcialLancamento.getValorTotal()));
                    // Index 0 counts as no type selected. For example, with a selected type whose
                    // description is "ABC", the label becomes "Total de abc: R$ " followed by the
                    // formatted partial value.
                    if (cbxDrd.getSelectedIndex() > 0) {
                        lblTotalParcial.setText("Total de " + drd.getDescricao().toLowerCase() + ": R$ "
                                + MoedaUtils.converterMoedaBR(totalParcialLancamento.getValorTotalParcial()));
                    } else {
                        lblTotalParcial.setText("");
                    }
                }
            } else {
                lblTotalGeral.setText("Total Geral: ");
                lblTotalParcial.setText("");
            }
        } catch (ServicoNaoLocalizadoException | RepositorioException ex) {
            PrestadorSession.getSpceLogger().errorLog(TelaDoacoes.class, null, ex);
        }
    }

    /**
     * Only wired in popup mode, where telaLancamentoDoacoes is non-null; disposing the hosting
     * window closes this panel with it.
     */
    private void fecharDoacoesPopoup(ActionEvent evt) {
        telaLancamentoDoacoes.dispose();
    }

    /**
     * Clear is wired the same way in both modes. The other buttons get actions that, in popup
     * mode, also receive telaLancamentoDoacoes. For each return button, the boolean is false on
     * Devolver and true on Cancelar.
     */
    private void addActionLister() {
        pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new LimpaCamposAction(this, true));
        if (telaPrincipal != null) {
            jbtnDevolverReceita.addActionListener(new DevolverDoacoesAction(this, false));
            jbtnCancelarReceita.addActionListener(new DevolverDoacoesAction(this, true));
            // In main-window mode, closing goes through FecharAction on TelaPrincipal instead of
            // disposing a window.
            pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
            pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarDoacoesAction(this));
            pnlBarraTitulo.getBtnPesquisar().addActionListener(new AbrirTelaPesquisaDoacoesAction(this));
            pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirDoacaoAction(this));
        } else {
            jbtnDevolverReceita.addActionListener(new DevolverDoacoesAction(this, telaLancamentoDoacoes, false));
            jbtnCancelarReceita.addActionListener(new DevolverDoacoesAction(this, telaLancamentoDoacoes, true));
            pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(
                    new SalvarDoacoesAction(this, telaLancamentoDoacoes));
            pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(
                    new ExcluirDoacaoAction(this, telaLancamentoDoacoes));
            // In popup mode the save button is relabelled "Adicionar", while its listener is still
            // a SalvarDoacoesAction.
            pnlBotoesSalvarFechar.getBtnSalvar().setText("Adicionar");

            pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    fecharDoacoesPopoup((evt));
                }
            });
            // The popup has no search; configuraNavegacao also hides this button.
            pnlBarraTitulo.getBtnPesquisar().setVisible(false);

            // The voucher button is configured only in popup mode here; setReceita configures it
            // again whenever a Receita is assigned, in either mode.
            configurarBotaoAddComprovante();
        }
    }

    @Override
    public BotaoAdicionarComprovanteConfig configurarBotaoAddComprovante() {
        BotaoAdicionarComprovanteConfig botaoConfig = new BotaoAdicionarComprovanteConfig(
                this, btAdicionarComprovante, btRemoverComprovante, iconeBotaoComprovantes);
        botaoConfig.tipificarArquivoEIndicarValor(
                ArquivosComprovantesEnum.RECEITAS, receita);

        if(receita != null && receita.getId() != null) {
            botaoConfig.habilitarAdicionandoPrefixoNome("doações");
        }
        return botaoConfig;
    }


    /**
     * The panel is built with the funding-source origin of the current donor, so the donor panel
     * must already be in conteinerDoador; configuraPaineisEspecieRecurso empties
     * conteinerEspecieRecurso before this adds to its centre.
     */
    private void addPnlEspecieRecursoComDoc(final String texto) {
        final PnlEspecieRecursoComDoc pnlTransferencia = new PnlEspecieRecursoComDoc(getTipoFonteOrigemEnum());
        pnlTransferencia.getLblDocumento().setText(texto);
        conteinerEspecieRecurso.add(pnlTransferencia, BorderLayout.CENTER);
    }

    /**
     * Adds the panel for resource kind "3"; unlike the other detail panels it takes no
     * funding-source origin.
     */
    private void addPnlOutrosTitulosCreditos() {
        final PnlOutrosTitulosCreditos pnlOutrosTitulosCreditos = new PnlOutrosTitulosCreditos();
        conteinerEspecieRecurso.add(pnlOutrosTitulosCreditos, BorderLayout.CENTER);
    }

    /**
     * Pix variant of the document panel, used for resource kind "19" with the transfer label text.
     */
    private void addPnlEspecieRecursoComChavePix(String texto) {
        final PnlEspecieRecursoComChavePix pnlEspecieRecursoPix = new PnlEspecieRecursoComChavePix(getTipoFonteOrigemEnum());
        pnlEspecieRecursoPix.getLblDocumento().setText(texto);
        conteinerEspecieRecurso.add(pnlEspecieRecursoPix, BorderLayout.CENTER);
    }

    /**
     * Shows the estimated-value panel in the auxiliary container and disables manual value entry.
     * The value is set to zero for party-resource and other-candidate types, or to the
     * goods-and-services total when receita already holds an estimated detail. Any exception is
     * logged, and whatever was added before it stays on screen.
     */
    private void addPnlEstimado() {
        try {
            PnlEstimado pnlEstimado = new PnlEstimado(this);
            conteinerAuxiliarDadosRecebimento.add(pnlEstimado, BorderLayout.CENTER);
            conteinerAuxiliarDadosRecebimento.setVisible(true);

            // Disabled because the value for estimated donations comes from the panel data, not
            // from typing.
            txtValor.setEnabled(false);
            DRD drd = null;
            Object objFromCbxFonteRecurso = cbxDrd.getSelectedItem();
            if (objFromCbxFonteRecurso instanceof DRD) {
                drd = (DRD) objFromCbxFonteRecurso;
            }

            if (drd.isDRDRecursoPartidoPolitico() || drd.isDRDRecursoOutrosCandidatosComites()) {
                txtValor.setText(BigDecimal.ZERO);
            }
            // The instanceof check also excludes null, so the inner null test never fails.
            if (receita.getDetalheEspecieRecurso() instanceof DetalheEspecieRecursoEstimado) {
                DetalheEspecieRecursoEstimado recursoEstimado = (DetalheEspecieRecursoEstimado) receita.getDetalheEspecieRecurso();
                if (recursoEstimado != null) {
                    // The total is computed by Receita from its estimated goods and services,
                    // overriding the zero set just above when both apply.
                    txtValor.setText(receita.calcularValorTotalBemServico());
                }
            }
        } catch (final Exception ex) {
            PrestadorSession.getSpceLogger().errorLog(TelaDoacoes.class, null, ex);
        }
    }

    /**
     * Shows the cheque panel in the auxiliary container. The container takes the panel's size, and
     * updateUI plus validate make the new child lay out at once instead of on the next resize.
     */
    private void addPnlCheque() {
        final PnlCheque pnlCheque = new PnlCheque(getTipoFonteOrigemEnum());
        conteinerAuxiliarDadosRecebimento.setSize(pnlCheque.getSize());
        conteinerAuxiliarDadosRecebimento.add(pnlCheque, BorderLayout.CENTER);
        conteinerAuxiliarDadosRecebimento.setVisible(true);
        conteinerAuxiliarDadosRecebimento.updateUI();
        conteinerAuxiliarDadosRecebimento.validate();
    }

    /**
     * Derives the funding-source origin from whichever donor panel is first in conteinerDoador.
     * Party and candidate/committee panels map their selected source label through
     * tratarTipoFonteOrigem; any other panel falls back to DRDFactory on the selected donation
     * type. Returns null when no rule matches. conteinerDoador must not be empty, since
     * getComponent(0) throws on an empty container.
     */
    public TipoFonteOrigemEnum getTipoFonteOrigemEnum() {
        final Component component = conteinerDoador.getComponent(0);
        TipoFonteOrigemEnum tipoFonteOrigemEnum = null;
        if (component instanceof PnlDoadorCandComite) {
            final PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) component;
            // The combo must have a selection; toString is called on the selected item directly.
            String fonte = pnlDoadorCandComite.getCbxFonteRecurso().getSelectedItem().toString();
            tipoFonteOrigemEnum = tratarTipoFonteOrigem(fonte, tipoFonteOrigemEnum);
        } else if (component instanceof PnlDoadorDirecaoPartidaria) {
            final PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria = (PnlDoadorDirecaoPartidaria) component;
            String fonte = pnlDoadorDirecaoPartidaria.getCbxFonteRecurso().getSelectedItem().toString();
            tipoFonteOrigemEnum = tratarTipoFonteOrigem(fonte, tipoFonteOrigemEnum);
        } else {
            Object obj = cbxDrd.getSelectedItem();
            if (obj instanceof DRD) {
                // Only a DRD selection produces a value; any other selection leaves the result
                // null.
                tipoFonteOrigemEnum = DRDFactory.criarTipoFonteOrigem((DRD)obj);
            }
        }
        return tipoFonteOrigemEnum;
    }

    /**
     * Maps the exact combo label to an origin; for example "Fundo Partidário" gives
     * FUNDO_PARTIDARIO. A label matching no case returns the second argument unchanged, which
     * every caller here passes as null.
     */
    private TipoFonteOrigemEnum tratarTipoFonteOrigem(String fonte, TipoFonteOrigemEnum tipoFonteOrigemEnum) {
        switch (fonte) {
            case "Fundo Especial de Financiamento de Campanha":
                tipoFonteOrigemEnum = TipoFonteOrigemEnum.FUNDO_ESPECIAL;
                break;
            case "Fundo Partidário":
                tipoFonteOrigemEnum = TipoFonteOrigemEnum.FUNDO_PARTIDARIO;
                break;
            case "Outros Recursos":
                tipoFonteOrigemEnum = TipoFonteOrigemEnum.OUTROS_RECURSOS;
                break;
            default:
                break;
        }
        return tipoFonteOrigemEnum;
    }

    /**
     * Card panel, used for resource kinds "7" and "13", shown in the auxiliary container and laid
     * out immediately as with the cheque panel.
     */
    private void addPnlCartao() {
        final PnlCartao pnlCartao = new PnlCartao(getTipoFonteOrigemEnum());
        conteinerAuxiliarDadosRecebimento.add(pnlCartao, BorderLayout.CENTER);
        conteinerAuxiliarDadosRecebimento.setVisible(true);
        conteinerAuxiliarDadosRecebimento.updateUI();
        conteinerAuxiliarDadosRecebimento.validate();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        pnlBarraTitulo = new br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta();
        conteinerTotais = new javax.swing.JPanel();
        lblEndereco2 = new javax.swing.JLabel();
        separadorEndereco2 = new javax.swing.JSeparator();
        lblTotalParcial = new javax.swing.JLabel();
        lblTotalGeral = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel1 = new javax.swing.JPanel();
        conteinerPrincipalDadosRecebimento = new javax.swing.JPanel();
        conteinerDadosRecebimento = new javax.swing.JPanel();
        lblEndereco3 = new javax.swing.JLabel();
        separadorEndereco4 = new javax.swing.JSeparator();
        conteinerComboEspecieRecurso = new javax.swing.JPanel();
        cbxEspecieRecurso = new javax.swing.JComboBox<>();
        jLabel11 = new javax.swing.JLabel();
        conteinerEspecieRecurso = new javax.swing.JPanel();
        chkProvenienteEmprestimo = new javax.swing.JCheckBox();
        lblEmEspecieInformAntes = new javax.swing.JLabel();
        conteinerAuxiliarDadosRecebimento = new javax.swing.JPanel();
        conteinerDadosDespesa = new javax.swing.JPanel();
        lblTituloDadosDespsa = new javax.swing.JLabel();
        separadorEndereco3 = new javax.swing.JSeparator();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        cbxDrd = new javax.swing.JComboBox<>();
        txtData = new br.jus.tse.sepel2.spce.componentes.textos.TxtData();
        jLabel8 = new javax.swing.JLabel();
        txtNumeroReciboEleitoral = new javax.swing.JFormattedTextField();
        jLabel9 = new javax.swing.JLabel();
        txtValor = new br.jus.tse.sepel2.spce.componentes.textos.TxtValor();
        conteinerDoador = new javax.swing.JPanel();
        cbxPrefixoReciboEleitoral = new javax.swing.JComboBox<>();
        txtNumeroReciboEleitoralOrigem = new javax.swing.JFormattedTextField();
        lblAjudaCOO = new javax.swing.JLabel();
        jbtnDevolverReceita = new javax.swing.JButton();
        jbtnCancelarReceita = new javax.swing.JButton();
        btAdicionarComprovante = new javax.swing.JButton();
        iconeBotaoComprovantes = new javax.swing.JLabel();
        btRemoverComprovante = new javax.swing.JButton();
        pnlBotoesSalvarFechar = new br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar();

        // The minimum and preferred sizes are equal, so the panel opens at that size; the maximum
        // allows growth up to a larger screen.
        setBackground(new java.awt.Color(255, 255, 255));
        setMaximumSize(new java.awt.Dimension(1440, 900));
        setMinimumSize(new java.awt.Dimension(808, 587));
        setPreferredSize(new java.awt.Dimension(808, 587));

        pnlBarraTitulo.setForeground(new java.awt.Color(255, 153, 153));

        // Totals block: Total Geral and the partial total sit side by side, filled by
        // calculaTotais.
        conteinerTotais.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 255)));
        conteinerTotais.setAlignmentX(0.0F);
        conteinerTotais.setAlignmentY(0.0F);

        lblEndereco2.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblEndereco2.setText("Totais");

        lblTotalParcial.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        // Placeholder text shown until calculaTotais first writes the label.
        lblTotalParcial.setText("Total : R$ 000.000,00");

        lblTotalGeral.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblTotalGeral.setText("Total Geral: R$ 000.000,00");

        javax.swing.GroupLayout conteinerTotaisLayout = new javax.swing.GroupLayout(conteinerTotais);
        conteinerTotais.setLayout(conteinerTotaisLayout);
        conteinerTotaisLayout.setHorizontalGroup(
                conteinerTotaisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(conteinerTotaisLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(conteinerTotaisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(conteinerTotaisLayout.createSequentialGroup()
                                                .addComponent(lblTotalGeral)
                                                .addGap(18, 18, 18)
                                                .addComponent(lblTotalParcial)
                                                .addGap(0, 0, Short.MAX_VALUE))
                                        .addGroup(conteinerTotaisLayout.createSequentialGroup()
                                                .addGroup(conteinerTotaisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(separadorEndereco2)
                                                        .addGroup(conteinerTotaisLayout.createSequentialGroup()
                                                                .addComponent(lblEndereco2)
                                                                .addGap(0, 0, Short.MAX_VALUE)))
                                                .addContainerGap()))
        ));
        conteinerTotaisLayout.setVerticalGroup(
                conteinerTotaisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(conteinerTotaisLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(lblEndereco2)
                                .addGap(2, 2, 2)
                                .addComponent(separadorEndereco2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(conteinerTotaisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(lblTotalGeral)
                                        .addComponent(lblTotalParcial))
                                .addContainerGap(-1, Short.MAX_VALUE))
        );

        jScrollPane1.setBorder(null);
        // Horizontal scrolling is disabled, so the form must fit the width and scrolls only
        // vertically.
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));

        conteinerPrincipalDadosRecebimento.setBackground(new java.awt.Color(255, 255, 255));

        conteinerDadosRecebimento.setBackground(new java.awt.Color(255, 255, 255));

        lblEndereco3.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblEndereco3.setText("Dados do Recebimento");

        conteinerComboEspecieRecurso.setBackground(new java.awt.Color(255, 255, 255));

        cbxEspecieRecurso.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        // Every item event on the resource-kind combo rebuilds the detail panels through
        // configuraPaineisEspecieRecurso.
        cbxEspecieRecurso.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxEspecieRecursoItemStateChanged(evt);
            }
        });

        jLabel11.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        jLabel11.setText("Espécie do Recurso");

        conteinerEspecieRecurso.setBackground(new java.awt.Color(255, 255, 255));
        // BorderLayout lets the add methods place the single detail panel in the centre after
        // removeAll.
        conteinerEspecieRecurso.setLayout(new java.awt.BorderLayout());

        chkProvenienteEmprestimo.setText("Recursos próprios provenientes de empréstimos");

        javax.swing.GroupLayout conteinerComboEspecieRecursoLayout = new javax.swing.GroupLayout(conteinerComboEspecieRecurso);
        conteinerComboEspecieRecurso.setLayout(conteinerComboEspecieRecursoLayout);
        conteinerComboEspecieRecursoLayout.setHorizontalGroup(
                conteinerComboEspecieRecursoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(conteinerComboEspecieRecursoLayout.createSequentialGroup()
                                .addGroup(conteinerComboEspecieRecursoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel11)
                                        .addComponent(chkProvenienteEmprestimo)
                                        .addComponent(cbxEspecieRecurso, javax.swing.GroupLayout.PREFERRED_SIZE, 264, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 93, Short.MAX_VALUE)
                                .addComponent(conteinerEspecieRecurso, javax.swing.GroupLayout.DEFAULT_SIZE, 447, Short.MAX_VALUE))
        );
        conteinerComboEspecieRecursoLayout.setVerticalGroup(
                conteinerComboEspecieRecursoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(conteinerComboEspecieRecursoLayout.createSequentialGroup()
                                .addComponent(conteinerEspecieRecurso, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                                .addContainerGap())
                        .addGroup(conteinerComboEspecieRecursoLayout.createSequentialGroup()
                                .addComponent(jLabel11)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cbxEspecieRecurso, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                                .addComponent(chkProvenienteEmprestimo))
        );

        lblEmEspecieInformAntes.setFont(new java.awt.Font("DejaVu Sans", 1, 11)); // NOI18N
        lblEmEspecieInformAntes.setForeground(new java.awt.Color(255, 51, 0));
        // Warning label, hidden by configuraTela; getLblEmEspecieInformAntes exposes it to other
        // classes.
        lblEmEspecieInformAntes.setText("Doação recebida antes da abertura da conta bancária");

        javax.swing.GroupLayout conteinerDadosRecebimentoLayout = new javax.swing.GroupLayout(conteinerDadosRecebimento);
        conteinerDadosRecebimento.setLayout(conteinerDadosRecebimentoLayout);
        conteinerDadosRecebimentoLayout.setHorizontalGroup(
                conteinerDadosRecebimentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, conteinerDadosRecebimentoLayout.createSequentialGroup()
                                .addGroup(conteinerDadosRecebimentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addGroup(conteinerDadosRecebimentoLayout.createSequentialGroup()
                                                .addContainerGap()
                                                .addComponent(separadorEndereco4))
                                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, conteinerDadosRecebimentoLayout.createSequentialGroup()
                                                .addGroup(conteinerDadosRecebimentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, conteinerDadosRecebimentoLayout.createSequentialGroup()
                                                                .addGap(6, 6, 6)
                                                                .addComponent(lblEndereco3)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(lblEmEspecieInformAntes))
                                                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, conteinerDadosRecebimentoLayout.createSequentialGroup()
                                                                .addContainerGap()
                                                                .addComponent(conteinerComboEspecieRecurso, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                                .addGap(0, 0, Short.MAX_VALUE)))
                                .addContainerGap())
        );
        conteinerDadosRecebimentoLayout.setVerticalGroup(
                conteinerDadosRecebimentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(conteinerDadosRecebimentoLayout.createSequentialGroup()
                                .addGroup(conteinerDadosRecebimentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(lblEndereco3)
                                        .addComponent(lblEmEspecieInformAntes))
                                .addGap(2, 2, 2)
                                .addComponent(separadorEndereco4, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(conteinerComboEspecieRecurso, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(-1, Short.MAX_VALUE))
        );

        conteinerAuxiliarDadosRecebimento.setBackground(new java.awt.Color(255, 255, 255));
        // BorderLayout here too, so the cheque, card and estimated panels fill the auxiliary area
        // after removeAll.
        conteinerAuxiliarDadosRecebimento.setLayout(new java.awt.BorderLayout());

        javax.swing.GroupLayout conteinerPrincipalDadosRecebimentoLayout = new javax.swing.GroupLayout(conteinerPrincipalDadosRecebimento);
        conteinerPrincipalDadosRecebimento.setLayout(conteinerPrincipalDadosRecebimentoLayout);
        conteinerPrincipalDadosRecebimentoLayout.setHorizontalGroup(
                conteinerPrincipalDadosRecebimentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(conteinerPrincipalDadosRecebimentoLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(conteinerPrincipalDadosRecebimentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(conteinerDadosRecebimento, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(conteinerPrincipalDadosRecebimentoLayout.createSequentialGroup()
                                                .addComponent(conteinerAuxiliarDadosRecebimento, javax.swing.GroupLayout.PREFERRED_SIZE, 770, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addGap(0, 0, Short.MAX_VALUE)))
                                .addContainerGap())
        );
        conteinerPrincipalDadosRecebimentoLayout.setVerticalGroup(
                conteinerPrincipalDadosRecebimentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(conteinerPrincipalDadosRecebimentoLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(conteinerDadosRecebimento, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(conteinerAuxiliarDadosRecebimento, javax.swing.GroupLayout.PREFERRED_SIZE, 221, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(42, Short.MAX_VALUE))
        );

        conteinerDadosDespesa.setBackground(new java.awt.Color(255, 255, 255));

        lblTituloDadosDespsa.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblTituloDadosDespsa.setText("Dados da Doação");

        jLabel6.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        jLabel6.setText("Data");

        jLabel7.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        jLabel7.setText("Tipo da Doação");

        cbxDrd.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        // Choosing a donation type drives the whole form rebuild in cbxDrdItemStateChanged.
        cbxDrd.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxDrdItemStateChanged(evt);
            }
        });
        // Losing focus on the type combo rebinds a saved receita into the widgets.
        cbxDrd.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                cbxDrdFocusLost(evt);
            }
        });

        txtData.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtDataFocusGained(evt);
            }
        });

        jLabel8.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        jLabel8.setText("Valor (R$)");

        txtNumeroReciboEleitoral.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
        txtNumeroReciboEleitoral.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        // Focus hooks on the receipt number; focus loss pads the number and reapplies the origin
        // rule.
        txtNumeroReciboEleitoral.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                TelaDoacoes.this.txtNumeroReciboEleitoralFocusGained(evt);
            }
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNumeroReciboEleitoralFocusLost(evt);
            }
        });

        jLabel9.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel9.setText("Prefixo, N° do Recibo Eleitoral e Origem");

        // Focus gain selects the value text; the key hook below recalculates crowdfunding figures
        // on each key release.
        txtValor.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtValorFocusGained(evt);
            }
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtValorFocusLost(evt);
            }
        });
        txtValor.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtValorKeyReleased(evt);
            }
        });

        conteinerDoador.setBackground(new java.awt.Color(255, 255, 255));
        // Holds exactly one donor panel at a time, always read back at index 0.
        conteinerDoador.setLayout(new java.awt.BorderLayout());

        cbxPrefixoReciboEleitoral.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N

        txtNumeroReciboEleitoralOrigem.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
        txtNumeroReciboEleitoralOrigem.setToolTipText("");
        txtNumeroReciboEleitoralOrigem.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        txtNumeroReciboEleitoralOrigem.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNumeroReciboEleitoralOrigemFocusLost(evt);
            }
        });

        lblAjudaCOO.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
        lblAjudaCOO.setText("[?]");
        lblAjudaCOO.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // Clicking the help marker opens the dialog that explains the receipt origin letters.
        lblAjudaCOO.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblAjudaCOOMouseClicked(evt);
            }
        });

        jbtnDevolverReceita.setBackground(new java.awt.Color(255, 0, 0));
        jbtnDevolverReceita.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
        jbtnDevolverReceita.setForeground(new java.awt.Color(255, 255, 255));
        jbtnDevolverReceita.setText("Devolver Receita");
        // Both return buttons start disabled; habilitarDevolucao toggles them together.
        jbtnDevolverReceita.setEnabled(false);

        jbtnCancelarReceita.setBackground(new java.awt.Color(255, 153, 51));
        jbtnCancelarReceita.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
        jbtnCancelarReceita.setForeground(new java.awt.Color(255, 255, 255));
        jbtnCancelarReceita.setActionCommand("Cancelar Receita");
        jbtnCancelarReceita.setEnabled(false);
        jbtnCancelarReceita.setLabel("Cancelar Devolução");

        btAdicionarComprovante.setBackground(new java.awt.Color(255, 255, 255));
        btAdicionarComprovante.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
        btAdicionarComprovante.setForeground(new java.awt.Color(102, 102, 102));
        btAdicionarComprovante.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/arquivo.png"))); // NOI18N
        btAdicionarComprovante.setText("Adicionar comprovante");
        // Voucher buttons start disabled; the config built in configurarBotaoAddComprovante
        // receives them.
        btAdicionarComprovante.setEnabled(false);

        iconeBotaoComprovantes.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/papel_inativo.png"))); // NOI18N

        btRemoverComprovante.setBackground(new java.awt.Color(255, 255, 255));
        btRemoverComprovante.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
        btRemoverComprovante.setForeground(new java.awt.Color(102, 102, 102));
        btRemoverComprovante.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/delete.png"))); // NOI18N
        btRemoverComprovante.setText("Remover");
        btRemoverComprovante.setToolTipText("Remover arquivo comprovante");
        btRemoverComprovante.setEnabled(false);
        btRemoverComprovante.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btRemoverComprovanteActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout conteinerDadosDespesaLayout = new javax.swing.GroupLayout(conteinerDadosDespesa);
        conteinerDadosDespesa.setLayout(conteinerDadosDespesaLayout);
        conteinerDadosDespesaLayout.setHorizontalGroup(
                conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                                .addGap(6, 6, 6)
                                .addComponent(lblTituloDadosDespsa)
                                .addGap(18, 18, 18)
                                .addComponent(jbtnDevolverReceita)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jbtnCancelarReceita)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btAdicionarComprovante)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(iconeBotaoComprovantes, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btRemoverComprovante)
                                .addContainerGap(-1, Short.MAX_VALUE))
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, conteinerDadosDespesaLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(separadorEndereco3, javax.swing.GroupLayout.DEFAULT_SIZE, 1290, Short.MAX_VALUE)
                                .addContainerGap())
                        .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(conteinerDoador, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, conteinerDadosDespesaLayout.createSequentialGroup()
                                                .addContainerGap()
                                                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(jLabel7)
                                                        .addComponent(cbxDrd, javax.swing.GroupLayout.PREFERRED_SIZE, 266, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                                                                .addComponent(cbxPrefixoReciboEleitoral, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(txtNumeroReciboEleitoral, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                        .addComponent(jLabel9))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(lblAjudaCOO)
                                                        .addComponent(txtNumeroReciboEleitoralOrigem, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                .addGap(18, 18, 18)
                                                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(jLabel6)
                                                        .addComponent(txtData, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(jLabel8)
                                                        .addComponent(txtValor, javax.swing.GroupLayout.PREFERRED_SIZE, 122, javax.swing.GroupLayout.PREFERRED_SIZE))))
                                .addGap(0, 0, Short.MAX_VALUE))
        );
        conteinerDadosDespesaLayout.setVerticalGroup(
                conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(lblTituloDadosDespsa)
                                                .addComponent(jbtnDevolverReceita, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jbtnCancelarReceita, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(btAdicionarComprovante))
                                        .addComponent(iconeBotaoComprovantes, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(btRemoverComprovante))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                                                .addComponent(separadorEndereco3, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                                        .addComponent(jLabel7)
                                                        .addGroup(conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                                .addComponent(jLabel8)
                                                                .addComponent(jLabel6)
                                                                .addComponent(lblAjudaCOO))))
                                        .addComponent(jLabel9, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(cbxDrd, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(cbxPrefixoReciboEleitoral, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtNumeroReciboEleitoral, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtData, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtValor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtNumeroReciboEleitoralOrigem, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(conteinerDoador, javax.swing.GroupLayout.DEFAULT_SIZE, 43, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(conteinerDadosDespesa, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(conteinerPrincipalDadosRecebimento, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(conteinerDadosDespesa, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(conteinerPrincipalDadosRecebimento, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(35, Short.MAX_VALUE))
        );

        // The whole form body sits inside the scroll pane; the title bar, totals and button bar
        // stay outside it.
        jScrollPane1.setViewportView(jPanel1);

        pnlBotoesSalvarFechar.setMinimumSize(new java.awt.Dimension(334, 27));
        pnlBotoesSalvarFechar.setPreferredSize(new java.awt.Dimension(420, 27));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(pnlBarraTitulo, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                        .addComponent(pnlBotoesSalvarFechar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 1057, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addContainerGap()
                                                .addComponent(conteinerTotais, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(pnlBarraTitulo, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
                                .addGap(18, 18, 18)
                                .addComponent(conteinerTotais, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(pnlBotoesSalvarFechar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>                        

    /**
     * Resets the crowdfunding and originating-donor flags, then rebuilds the form for the selected
     * donation type: totals, a fresh donor panel, the resource-kind list and receipt state. It
     * works from the combo's current selection, not from the event's state.
     */
    private void cbxDrdItemStateChanged(java.awt.event.ItemEvent evt) {
        financiamentoColetivo = false;
        doadorOriginario = false;
        doadorOriginarioValor = false;
        Object objFromCbxFonteRecurso = cbxDrd.getSelectedItem();
        // A selection that is not a DRD skips the rebuild and only replaces receita, in the else
        // branch below.
        if (objFromCbxFonteRecurso instanceof DRD) {
            final DRD drd = (DRD) objFromCbxFonteRecurso;
            calculaTotais(drd);
            // Emptied before the switch, because every branch either adds exactly one donor panel
            // or leaves the container empty.
            conteinerDoador.removeAll();
            // An existing receita is kept, with its id and other data; only its donation type and
            // the date field change.
            if (receita == null) {
                receita = new Receita();
            }
            txtData.setText("");
            // Later handlers, such as configuraPaineisEspecieRecurso, read the type back through
            // receita.getDrd(), so it is stored before the resource combo is refilled.
            receita.setDrd(drd);
            conteinerDadosRecebimento.setVisible(true);
            // Each known code installs one donor panel and refills the resource-kind combo for a
            // person type. "10020000" goes through configuraConteinerDoadorPartido with a
            // party-fund default. "10030300" clears everything and hides the receiving area. Any
            // unknown code hides the receiving area and leaves the donor container empty.
            switch (drd.getCodigo()) {
                case "10010200":
                    conteinerDoador.add(new PnlDoadorPessoaFisica(), BorderLayout.CENTER);
                    PopularComboEspecieRecursoAction.getInstance().populate(cbxEspecieRecurso, drd, TipoPessoaEnum.FISICA);
                    break;
                case "10010100":
                    conteinerDoador.add(new PnlDoadorRecursosProprios(), BorderLayout.CENTER);
                    PopularComboEspecieRecursoAction.getInstance().populate(cbxEspecieRecurso, drd, TipoPessoaEnum.CANDIDATO);
                    break;
                case "10010300":
                    conteinerDoador.add(new PnlDoadorPessoaJuridica(), BorderLayout.CENTER);
                    PopularComboEspecieRecursoAction.getInstance().populate(cbxEspecieRecurso, drd, TipoPessoaEnum.JURIDICA);
                    break;
                case "10020500":
                    // Set before tratarReciboEleitoral runs below, so the receipt fields get
                    // locked for this type.
                    financiamentoColetivo = true;
                    // The crowdfunding tabs receive this form so they can reach its value field
                    // and receita.
                    conteinerDoador.add(new PnlAbasFinanciamentoColetivo(this), BorderLayout.CENTER);
                    PopularComboEspecieRecursoAction.getInstance().populateFinanciamentoColetivo(cbxEspecieRecurso, false);
                    break;
                case "10010400":
                    // This combined panel also receives the form, unlike the plain individual and
                    // company panels.
                    conteinerDoador.add(new PnlDoadorPessoaFisicaJuridica(this), BorderLayout.CENTER);
                    PopularComboEspecieRecursoAction.getInstance().populate(cbxEspecieRecurso, drd, TipoPessoaEnum.FISICA);
                    break;
                case "10020000":
                    // A null panel makes the method build a new party panel with its own
                    // funding-source listener.
                    configuraConteinerDoadorPartido(drd, null);
                    PopularComboEspecieRecursoAction.getInstance().populate(cbxEspecieRecurso, drd,
                            TipoFonteOrigemEnum.FUNDO_PARTIDARIO,
                            TipoPessoaEnum.DIRETORIO_PARTIDARIO);
                    break;
                case "10040000":
                    configuraConteinerDoadorCandComi(drd);
                    PopularComboEspecieRecursoAction.getInstance().populate(cbxEspecieRecurso, drd,
                            TipoPessoaEnum.COMITE_FINANCEIRO);
                    break;
                case "10030300":
                    // Redundant with the clearing above, but it keeps this branch complete if that
                    // earlier step moves.
                    conteinerDoador.removeAll();
                    conteinerDadosRecebimento.setVisible(false);
                    conteinerAuxiliarDadosRecebimento.removeAll();
                    break;
                default:
                    conteinerDadosRecebimento.setVisible(false);
            }
            // Re-enables the value field; a later estimated resource kind disables it again.
            configurarValor(false);
            // Recomputed after the flags above are set, because crowdfunding changes which receipt
            // fields are editable.
            tratarReciboEleitoral();
            conteinerDoador.updateUI();
        } else {
            // Discards the current receita and starts a blank one for the next type chosen.
            receita = new Receita();
        }
    }

    /**
     * Sets the receipt fields for the session prestador. The origin is editable only for a party
     * direction. A party directorate in an election year after the lock constant gets a disabled
     * "A". Otherwise a disabled empty origin becomes "E", and any other state is cleared.
     * Crowdfunding then clears and disables the number, prefix and origin.
     */
    private void tratarReciboEleitoral() {
        boolean ehDirecao = TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getPrestadorContaAtual().getTipoPessoa());
        // Number and prefix are re-enabled on every call, undoing an earlier crowdfunding lock
        // when the type changes.
        txtNumeroReciboEleitoralOrigem.setEnabled(ehDirecao);
        txtNumeroReciboEleitoral.setEnabled(true);
        cbxPrefixoReciboEleitoral.setEnabled(true);

        if (PrestadorSession.getPrestadorContaAtual() instanceof PessoaDiretorioPartidario
                && ConfiguradorEleicao.getAnoEleicao() > ANO_ELEICAO_BLOQUEIO_TIPO_RECIBO) {
            // Desativar o campo origem com valor A sempre para receitas de diretórios após 2016.
            txtNumeroReciboEleitoralOrigem.setEnabled(false);
            txtNumeroReciboEleitoralOrigem.setText("A");
        } else if (!txtNumeroReciboEleitoralOrigem.isEnabled() && txtNumeroReciboEleitoralOrigem.getText().isEmpty()) {
            txtNumeroReciboEleitoralOrigem.setText("E");
        } else {
            txtNumeroReciboEleitoralOrigem.setText("");
        }

        // Runs last, so crowdfunding overrides whatever origin and number the rules above set.
        if (financiamentoColetivo) {
            txtNumeroReciboEleitoralOrigem.setText(null);
            txtNumeroReciboEleitoralOrigem.setEnabled(false);
            txtNumeroReciboEleitoral.setText(null);
            cbxPrefixoReciboEleitoral.setEnabled(false);
            txtNumeroReciboEleitoral.setEnabled(false);
        }
    }

    /**
     * Selecting everything lets typing replace the old value instead of inserting into it.
     */
    private void txtValorFocusGained(java.awt.event.FocusEvent evt) {
        txtValor.selectAll();
    }

    /**
     * Pads a non-empty number to six digits; for example "42" becomes "000042", and an empty field
     * stays empty. It then reapplies the directorate "A" rule and the disabled-empty "E" rule, but
     * never clears the origin, so a value typed into an enabled field is kept.
     */
    private void txtNumeroReciboEleitoralFocusLost(java.awt.event.FocusEvent evt) {
        if (!txtNumeroReciboEleitoral.getText().isEmpty()) {
            txtNumeroReciboEleitoral.setText(StringUtils.completarAEsquerdaComZeros(txtNumeroReciboEleitoral.getText(), 6));
        }

        if (PrestadorSession.getPrestadorContaAtual() instanceof PessoaDiretorioPartidario
                && ConfiguradorEleicao.getAnoEleicao() > ANO_ELEICAO_BLOQUEIO_TIPO_RECIBO) {
            // Desativar o campo origem com valor A sempre para receitas de diretórios após 2016.
            txtNumeroReciboEleitoralOrigem.setEnabled(false);
            txtNumeroReciboEleitoralOrigem.setText("A");
        } else if (!txtNumeroReciboEleitoralOrigem.isEnabled() && txtNumeroReciboEleitoralOrigem.getText().isEmpty()) {
            txtNumeroReciboEleitoralOrigem.setText("E");
        }
    }

    /**
     * A text starting with a blank is treated as still unfilled, so the whole field is selected
     * and the first keystroke replaces it.
     */
    private void txtDataFocusGained(java.awt.event.FocusEvent evt) {
        if (txtData.getText().startsWith(" ")) {
            txtData.selectAll();
        }

    }

    /**
     * Any change in the resource-kind combo, including the change made when the combo is refilled,
     * rebuilds the detail panels.
     */
    private void cbxEspecieRecursoItemStateChanged(java.awt.event.ItemEvent evt) {
        configuraPaineisEspecieRecurso();
    }

    /**
     * Empties both detail areas, then for the selected resource kind sets the loan checkbox,
     * computes whether the originating-donor tab is allowed, adds the matching detail panel and
     * toggles that tab. With no kind selected, it only re-enables the value field. receita and its
     * DRD must be set whenever a kind is selected.
     */
    private void configuraPaineisEspecieRecurso() {
        conteinerEspecieRecurso.removeAll();
        conteinerAuxiliarDadosRecebimento.removeAll();
        conteinerAuxiliarDadosRecebimento.setVisible(false);
        final EspecieRecurso especieRecurso = EspecieRecursoUtil.getEspecieRecurso(cbxEspecieRecurso);
        boolean estimado = false;
        // The checkbox starts hidden and unchecked on every rebuild; only the branches below can
        // show it again.
        desmarcaProvenienteEmprestimo();
        final boolean existeEspecieRecurso = especieRecurso != null;

        if (existeEspecieRecurso) {
            // mostra o chk "provenientes de empréstimos" se for candidato ou
            // um titular de um diretório
            if (PrestadorSession.getCandidato() != null) {

                // provenientes de empréstimo
                if (receita.getDrd().isDRDRecursoProprios()) {
                    chkProvenienteEmprestimo.setVisible(true);
                } else {
                    desmarcaProvenienteEmprestimo();
                }

            } else if (PrestadorSession.getDiretorioPartidario() != null) {

                // provenientes de empréstimo
                if (receita.getDrd().isDRDRecursoPartidoPolitico()) {
                    // For a directorate, the checkbox appears only when the donor organ is the
                    // directorate itself; see trataRecursosInformadoPeloProprioDiretorio.
                    trataRecursosInformadoPeloProprioDiretorio();
                } else {
                    desmarcaProvenienteEmprestimo();
                }

            }

            configurarValorDoadorOriginario();

            // The external flag can only turn the result on. For example, if the rule computed
            // false and setDoadorOriginario(true) was called, the tab is enabled.
            doadorOriginarioValor |= doadorOriginario;

            // Resource-kind codes pick the detail panel. "13" and "7" both use the card panel, "4"
            // and "6" both use the document label, "1" and "19" use the transfer label, and "5" or
            // any unknown code adds nothing.
            switch (especieRecurso.getCodigo()) {
                case "0":
                    addPnlCheque();
                    break;
                case "1":
                    addPnlEspecieRecursoComDoc(N_TEDDOC);
                    break;
                case "2":
                    // Estimated resources never enable the originating-donor tab, whatever was
                    // computed above.
                    doadorOriginarioValor = false; // desativa o "Valor Doador Originário"
                    estimado = true;
                    desmarcaProvenienteEmprestimo();
                    addPnlEstimado();
                    break;
                case "13":
                    addPnlCartao();
                    break;
                case "7":
                    addPnlCartao();
                    break;
                case "3":
                    addPnlOutrosTitulosCreditos();
                    break;
                case "4":
                    addPnlEspecieRecursoComDoc(N_DOCUMENTO);
                    break;
                case "19":
                    addPnlEspecieRecursoComChavePix(N_TEDDOC);
                    break;
                case "5":
                default:
                    break;
                case "6":
                    addPnlEspecieRecursoComDoc(N_DOCUMENTO);
                    break;

            }

            // Runs after the switch, so case "2" has already forced the flag off before the tab is
            // toggled.
            trataOutrosRecursosEstimados(doadorOriginarioValor);

        }

        // Only kind "2" sets estimado, which disables and empties the value field; every other
        // path re-enables it.
        configurarValor(estimado);

        conteinerEspecieRecurso.updateUI();
    }

    /**
     * Needs receita, its DRD and its funding-source origin to be set; otherwise the result is
     * false. When they are set, the result is true only if both DRD checks hold and the origin is
     * OUTROS_RECURSOS.
     */
    private void configurarValorDoadorOriginario() {
        if (receita != null && receita.getDrd() != null && receita.getTipoFonteOrigem() != null) {
            // configura o campo valor como um doador originário
            doadorOriginarioValor = receita.getDrd().isDRDRecursoOutrosCandidatosComites() &&
                    receita.getDrd().isDRDRecursoPartidoPolitico() &&
                    TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(receita.getTipoFonteOrigem());
        } else {
            doadorOriginarioValor = false;
        }
    }

    /**
     * Shows the loan checkbox when a party donor panel has "Outros Recursos" selected and the
     * organ chosen in its donor tabs has the same CNPJ as the session directorate. The casts rely
     * on the nested panels being a PnlAbasDoadores holding a PnlOrgao first; any other arrangement
     * throws ClassCastException.
     */
    private void trataRecursosInformadoPeloProprioDiretorio() {
        Component component = conteinerDoador.getComponent(0);

        if (component instanceof PnlDoadorDirecaoPartidaria) {
            final PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria = (PnlDoadorDirecaoPartidaria) component;

            if (pnlDoadorDirecaoPartidaria.getCbxFonteRecurso().getSelectedItem().toString().equals("Outros Recursos")) {
                final PnlAbasDoadores pnlAbasDoadores = (PnlAbasDoadores) pnlDoadorDirecaoPartidaria.getConteinerDoador().getComponent(0);
                // The tabs are given the current receita before their organ panel is read.
                pnlAbasDoadores.setReceita(receita);
                PnlOrgao pnlOrgao = (PnlOrgao) pnlAbasDoadores.getConteinerDoadorReceita().getComponent(0);

                // Each step is null-checked before the CNPJ comparison, so a tab with no organ
                // chosen just leaves the checkbox hidden.
                if (pnlOrgao.getDiretorioPartidario() != null
                        && pnlOrgao.getDiretorioPartidario().getNumeroCnpj() != null
                        && pnlOrgao.getDiretorioPartidario().getNumeroCnpj().equals(PrestadorSession.getDiretorioPartidario().getNumeroCnpj())) {
                    chkProvenienteEmprestimo.setVisible(true);
                }
            }
        }
    }

    /**
     * For a party or candidate/committee donor with "Outros Recursos" selected, enables or
     * disables the originating-donor tab. Any other source, or any other donor panel, leaves the
     * tabs as they are.
     */
    private void trataOutrosRecursosEstimados(boolean habilitar) {
        Component component = conteinerDoador.getComponent(0);

        if (component instanceof PnlDoadorDirecaoPartidaria) {
            final PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria = (PnlDoadorDirecaoPartidaria) component;

            if (pnlDoadorDirecaoPartidaria.getCbxFonteRecurso().getSelectedItem().toString().equals("Outros Recursos")) {
                final PnlAbasDoadores pnlAbasDoadores = (PnlAbasDoadores) pnlDoadorDirecaoPartidaria.getConteinerDoador().getComponent(0);
                configurarAbaDoadorOriginario(pnlAbasDoadores, habilitar);
            }

        } else if (component instanceof PnlDoadorCandComite) {
            final PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) component;

            if (pnlDoadorCandComite.getCbxFonteRecurso().getSelectedItem().toString().equals("Outros Recursos")) {
                final PnlAbasDoadores pnlAbasDoadores = (PnlAbasDoadores) pnlDoadorCandComite.getConteinerDoador().getComponent(0);
                configurarAbaDoadorOriginario(pnlAbasDoadores, habilitar);
            }
        }
    }

    /**
     * Hands the tabs the current receita, then toggles tab index 1. The tabs must have at least
     * two entries, or JTabbedPane throws IndexOutOfBoundsException.
     */
    private void configurarAbaDoadorOriginario(PnlAbasDoadores pnlAbasDoadores, boolean habilitar) {
        pnlAbasDoadores.setReceita(receita);
        pnlAbasDoadores.getAbas().setEnabledAt(1, habilitar);
        pnlAbasDoadores.updateUI();
    }

    /**
     * Example: estimado true disables txtValor and empties it; false only re-enables it and keeps
     * the current text.
     */
    private void configurarValor(boolean estimado) {
        txtValor.setEnabled(!estimado);

        if (estimado) {
            getTxtValor().setText("");
        }
    }

    /**
     * Both hides and unchecks, so a hidden checkbox never stays checked in the bound data.
     */
    private void desmarcaProvenienteEmprestimo() {
        chkProvenienteEmprestimo.setVisible(false);
        chkProvenienteEmprestimo.setSelected(false);
    }

    private void txtNumeroReciboEleitoralOrigemFocusLost(java.awt.event.FocusEvent evt) {
    }

    /**
     * Builds an HTML message explaining origin letters E and A and shows it in a plain dialog with
     * no parent component.
     */
    private void lblAjudaCOOMouseClicked(java.awt.event.MouseEvent evt) {
        String tooltipText = "<html><body>" +
                "E = Recibo Eleitoral (Art. 7º da Res. TSE nº 23.607/2019)" +
                "<br>Recibos emitidos por candidatos, referentes a toda e qualquer arrecadação" +
                "<br>de recursos estimáveis em dinheiro para a campanha eleitoral, inclusive próprios," +
                "<br>e por meio da internet, à exceção dos casos previstos no § 6º do art. 7º da Res. TSE nº 23.607/2019." +
                "<br><br>A = Recibo de Doação" +
                "<br>Recibos emitidos por partidos políticos, por meio do SRA ou do SPCA, referentes" +
                "<br>a toda e qualquer arrecadação de recursos estimáveis em dinheiro para a campanha eleitoral," +
                "<br>inclusive próprios, e por meio da internet, à exceção dos casos previstos no § 6º" +
                "<br>do art. 7º da Res.TSE nº 23.607/2019, observados o art. 15º, § 2º e o art. 18º dessa resolução." +
                "<br><body></html>";
        JOptionPane.showMessageDialog(null, tooltipText, "Origem do Recurso", JOptionPane.PLAIN_MESSAGE);
    }

    /**
     * Only a saved receita, one with an id, is rebound into the widgets on focus loss; a new
     * receita keeps what the user typed.
     */
    private void cbxDrdFocusLost(java.awt.event.FocusEvent evt) {
        if (receita != null && receita.getId() != null) {
            TelaDoacoesBind.getInstance().bindTelaDoacoes(this, receita);
            TelaDoacoesBind.getInstance().bindTelaDoacoes(this, receita);
        }
    }

    private void btRemoverComprovanteActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void txtValorFocusLost(java.awt.event.FocusEvent evt) {
    }

    /**
     * On each key release, when the donor area holds the crowdfunding tabs with more than one
     * child, copies the typed value into receita. It then refreshes the admin-fee field from
     * receita's figure for the new value and recomputes the crowdfunding totals. The value is read
     * as BigDecimal from TxtValor.
     */
    private void txtValorKeyReleased(java.awt.event.KeyEvent evt) {
        if (getConteinerDoador().getComponent(0) instanceof PnlAbasFinanciamentoColetivo) {
            final PnlAbasFinanciamentoColetivo pnlAbasFinanciamentoColetivo = (PnlAbasFinanciamentoColetivo) getConteinerDoador().getComponent(0);

            // With one child or fewer, no crowdfunding donor panel is present to update.
            if (pnlAbasFinanciamentoColetivo.getComponentCount() > 1) {
                final PnlDoadorFinanciamentoColetivo pnlDoadorFinanciamentoColetivo = (PnlDoadorFinanciamentoColetivo) pnlAbasFinanciamentoColetivo.getConteinerDoadorFinanciamentoColetivo().getComponent(0);
                receita.setValor(txtValor.getBigDecimal());
                pnlDoadorFinanciamentoColetivo.getTxtValorTaxaAdministracao().setText(receita.getValorTaxaAdministracao());
                pnlDoadorFinanciamentoColetivo.configurarTotais();
            }
        }
    }

    private void txtNumeroReciboEleitoralFocusGained(java.awt.event.FocusEvent evt) {
    }

    public javax.swing.JComboBox getCbxEspecieRecurso() {
        return cbxEspecieRecurso;
    }

    /**
     * Returns the same combo as getCbxDrd.
     */
    public javax.swing.JComboBox getComboDrd() {
        return cbxDrd;
    }

    public br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta getPnlBarraTitulo() {
        return pnlBarraTitulo;
    }

    public br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
        return pnlBotoesSalvarFechar;
    }

    public br.jus.tse.sepel2.spce.componentes.textos.TxtData getTxtData() {
        return txtData;
    }

    public javax.swing.JFormattedTextField getTxtNumeroReciboEleitoral() {
        return txtNumeroReciboEleitoral;
    }

    public javax.swing.JFormattedTextField getTxtNumeroReciboEleitoralOrigem() {
        return txtNumeroReciboEleitoralOrigem;
    }

    public br.jus.tse.sepel2.spce.componentes.textos.TxtValor getTxtValor() {
        return txtValor;
    }

    public Receita getReceita() {
        return receita;
    }

    /**
     * Reassigning receita also rebuilds the voucher-button config, so its file typing and
     * id-dependent enabling follow the new receita.
     */
    public void setReceita(Receita receita) {
        this.receita = receita;
        configurarBotaoAddComprovante();
    }

    public javax.swing.JPanel getConteinerDoador() {
        return conteinerDoador;
    }

    public javax.swing.JPanel getConteinerEspecieRecurso() {
        return conteinerEspecieRecurso;
    }

    /**
     * getConteinerEstimado, getConteinerAuxiliar and getConteinerAuxiliarDadosRecebimento all
     * return the same auxiliary panel.
     */
    public javax.swing.JPanel getConteinerEstimado() {
        return conteinerAuxiliarDadosRecebimento;
    }

    public javax.swing.JPanel getConteinerAuxiliar() {
        return conteinerAuxiliarDadosRecebimento;
    }

    public javax.swing.JComboBox getCbxPrefixoReciboEleitoral() {
        return cbxPrefixoReciboEleitoral;
    }

    public javax.swing.JPanel getConteinerDadosRecebimento() {
        return conteinerDadosRecebimento;
    }

    public javax.swing.JComboBox getCbxDrd() {
        return cbxDrd;
    }

    public javax.swing.JPanel getConteinerAuxiliarDadosRecebimento() {
        return conteinerAuxiliarDadosRecebimento;
    }

    public javax.swing.JLabel getLblEmEspecieInformAntes() {
        return lblEmEspecieInformAntes;
    }

    public javax.swing.JCheckBox getChkProvenienteEmprestimo() {
        return chkProvenienteEmprestimo;
    }

    /**
     * Replaces receita with the object DoacoesBind builds from the current widgets; any exception
     * from the binder reaches the caller.
     */
    public void bindReceita() throws Exception {
        this.receita = DoacoesBind.getInstance().bindDoacoes(this);
    }
    // Variables declaration - do not modify                     
    private javax.swing.JButton btAdicionarComprovante;
    private javax.swing.JButton btRemoverComprovante;
    /**
     * Holds DRD items; several handlers treat any non-DRD selection as no type chosen.
     */
    private javax.swing.JComboBox cbxDrd;
    /**
     * Holds the resource kinds for the current type; EspecieRecursoUtil reads the selected one.
     */
    private javax.swing.JComboBox cbxEspecieRecurso;
    private javax.swing.JComboBox cbxPrefixoReciboEleitoral;
    private javax.swing.JCheckBox chkProvenienteEmprestimo;
    /**
     * Hosts the cheque, card or estimated panel; it is hidden whenever it is emptied in
     * configuraPaineisEspecieRecurso.
     */
    private javax.swing.JPanel conteinerAuxiliarDadosRecebimento;
    private javax.swing.JPanel conteinerComboEspecieRecurso;
    private javax.swing.JPanel conteinerDadosDespesa;
    private javax.swing.JPanel conteinerDadosRecebimento;
    /**
     * Holds exactly one donor panel while a known type is selected, read back by index 0.
     */
    private javax.swing.JPanel conteinerDoador;
    /**
     * Hosts the document, Pix or other-titles panel for the selected resource kind.
     */
    private javax.swing.JPanel conteinerEspecieRecurso;
    private javax.swing.JPanel conteinerPrincipalDadosRecebimento;
    private javax.swing.JPanel conteinerTotais;
    private javax.swing.JLabel iconeBotaoComprovantes;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton jbtnCancelarReceita;
    private javax.swing.JButton jbtnDevolverReceita;
    private javax.swing.JLabel lblAjudaCOO;
    private javax.swing.JLabel lblEmEspecieInformAntes;
    private javax.swing.JLabel lblEndereco2;
    private javax.swing.JLabel lblEndereco3;
    private javax.swing.JLabel lblTituloDadosDespsa;
    private javax.swing.JLabel lblTotalGeral;
    private javax.swing.JLabel lblTotalParcial;
    private br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta pnlBarraTitulo;
    private br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
    private javax.swing.JSeparator separadorEndereco2;
    private javax.swing.JSeparator separadorEndereco3;
    private javax.swing.JSeparator separadorEndereco4;
    private br.jus.tse.sepel2.spce.componentes.textos.TxtData txtData;
    private javax.swing.JFormattedTextField txtNumeroReciboEleitoral;
    private javax.swing.JFormattedTextField txtNumeroReciboEleitoralOrigem;
    /**
     * Amount field, disabled for estimated resources and read by the crowdfunding key handler.
     */
    private br.jus.tse.sepel2.spce.componentes.textos.TxtValor txtValor;
    // End of variables declaration                   

    public javax.swing.JButton getJbtnDevolverReceita() {
        return jbtnDevolverReceita;
    }

    public javax.swing.JButton getJbtnCancelarReceita() {
        return jbtnCancelarReceita;
    }

    /**
     * Takes effect only on the next rebuild in configuraPaineisEspecieRecurso, where it is ORed
     * into doadorOriginarioValor.
     */
    public void setDoadorOriginario(boolean doadorOriginario) {
        this.doadorOriginario = doadorOriginario;
    }

    /**
     * Setar como habilitado ou não os botões de devolver receita e de cancelar devolução
     *
     * @param habilitar
     */
    public void habilitarDevolucao(boolean habilitar) {
        // Both buttons are always toggled together, so return and cancel-return are never enabled
        // apart.
        jbtnDevolverReceita.setEnabled(habilitar);
        jbtnCancelarReceita.setEnabled(habilitar);
    }

    /**
     * Null in popup mode, where only telaLancamentoDoacoes is set.
     */
    public TelaPrincipal getTelaPrincipal() {
        return telaPrincipal;
    }
}
