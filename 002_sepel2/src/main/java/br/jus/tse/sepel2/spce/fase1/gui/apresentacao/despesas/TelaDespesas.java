/*
 * Runs a Swing screen for entering one expense, or one donation to third parties, depending on the
 * TipoDRDEstimavelEnum given at construction, and builds that entry's list of Parcelamento
 * payments. The constructor builds the form components, then configuraTela wires the buttons,
 * fills the type combo, shows totals for a placeholder DRD and binds an empty payment table.
 * Picking a DRD in cbxTipoDespesa sets the shared drd field, renews or keeps the working despesa,
 * and shows or removes sub-panels and tabs according to the DRD's flags and code. On the payment
 * tab, the source combo refills the species combo, and the species combo swaps in one form panel.
 * The add button binds the screen into despesa, fills the parcelamento field from that panel,
 * validates it through AplicacaoDespesa and appends it to despesa and the table. The fields drd,
 * despesa and parcelamento are shared by many handlers and are replaced during events, so the
 * order of calls matters.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDadosDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.componentes.util.NumeroUtil;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TotalParcialLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.AbrirTelaPesquisaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.ExcluirDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.LimpaCamposAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboFonteRecursoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboFormaPagamentoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboTipoDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.SalvarDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.doador.ComboRecursosOutrosCandComiAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.parcelamento.SelecionarParcelamentoTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.PnlDetalhamentoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.bind.despesas.DespesaBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDadosDocumentos;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlChequeContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlChequeSemContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlComum;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlDebitoConta;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlTransferencia;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.fornecedor.PnlFornecedorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.reciboeleitoral.PnlReciboEleitoral;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.tipobem.PnlTipoBem;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.EspecieRecursoUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.MensagensUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.MoedaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;

/**
 * Swing panel hosted by TelaPrincipal that edits one entry at a time. Besides its own handlers, it
 * exposes many form components through getters, so the actions wired in addActionListener and
 * DespesaBind can read and change the screen directly.
 */
public class TelaDespesas extends javax.swing.JPanel {

    /**
     * Tab and label titles. indexOfTab in addAbaDadosPagamento and addAbaDetalhamentoDespesa looks
     * tabs up by these exact strings, so a tab carrying any other text is treated as absent.
     */
    private static final String DADOS_DO_DOCUMENTO = "Dados do Documento";
    private static final String DADOS_DO_PAGAMENTO = "Dados do Pagamento";
    private static final String DETALHAMENTO_DO_BEM_OU_SERVICO = "Detalhamento do Bem ou Serviço";
    private static final String DETALHAMENTO_DA_DESPESA = "Detalhamento da Despesa";
    private static final String DADOS_DA_DESPESA = "Dados da Despesa";
    private static final String DADOS_DA_DOACAO = "Dados da Doação";
    /**
     * Main window handed to FecharAction so the close button can act on it.
     */
    private final TelaPrincipal telaPrincipal;
    /**
     * Working expense for the whole screen. DespesaBind replaces it when the date loses focus and
     * on every add, and the type handler replaces it with a new one when it has no id. Each
     * accepted Parcelamento goes into its list.
     */
    private Despesa despesa;
    /**
     * Only stored and returned through its accessors; nothing else in this class reads it.
     */
    private BemServico bemServico;
    /**
     * Fixed at construction. DESPESA or DESPESA_DOACOES chooses titles, captions and table
     * headers, and decides whether a missing payment species triggers immediate validation in
     * addDetalheEspecieRecurso.
     */
    private final TipoDRDEstimavelEnum tipoDRDEstimavelEnum;
    /**
     * Flag kept only for callers of its getter and setter; no method in this class reads it.
     */
    private Boolean despesaVeioConferirDados = Boolean.FALSE;
    /**
     * Title used for the payment tab and its label when the screen is in DESPESA_DOACOES mode.
     */
    private static final String DADOS_DA_TRANSFERENCIA = "Dados da Transferência";
    private static final String DATA_TRANSFERENCIA = "Data da Transferência";
    private static final String FORMA_DE_PAGAMENTO = "Forma de Pagamento";
    private static final String FORMA_DE_DOACAO = "Forma de Doação";
    /**
     * Amount captions swapped by changeLabels: the DESPESA pair in expense mode and the DOACAO
     * pair in donation mode.
     */
    private static final String VALOR_DA_DESPESA = "Valor da despesa:";
    private static final String VALOR_DA_DOACAO = "Valor da doação:";
    private static final String VALOR_PAGO = "Valor pago:";
    private static final String VALOR_DOADO = "Valor doado:";
    private static final long serialVersionUID = -8801525485583656813L;
    /**
     * Current expense type. It starts as the placeholder built in configuraTela and is replaced by
     * each DRD picked in cbxTipoDespesa. It then drives totals, the documents panel, the species
     * list and most branching.
     */
    private DRD drd;
    /**
     * Built lazily by getTblParcelamentos. It shows despesa's parcelamento list, which is set on
     * it again after every add or delete.
     */
    private TabelaTSE<Parcelamento> tblParcelamentos;
    /**
     * Payment being edited. addDadosParcelamento creates it when null and fills it. It goes back
     * to null after a successful add (except for financial donations to other prestadores) and in
     * limpaCampos.
     */
    private Parcelamento parcelamento;
    /**
     * Only stored and returned through its accessors; no method in this class reads it.
     */
    private Parcelamento parcelamentoAnterior;

    public TelaDespesas(final TelaPrincipal telaPrincipal, final TipoDRDEstimavelEnum tipoDRDEstimavelEnum) {
        // The components must exist before anything else, since configuraTela and every method it
        // calls read or change them.
        initComponents();
        this.telaPrincipal = telaPrincipal;
        // Both fields are set before configuraTela because changeTitulo, changeLabels and
        // getTblParcelamentos read tipoDRDEstimavelEnum, and FecharAction receives telaPrincipal.
        this.tipoDRDEstimavelEnum = tipoDRDEstimavelEnum;
        configuraTela();
    }

    /**
     * Método de configuração padrão da TelaDespesas
     */
    private void configuraTela() {
        // changeTitulo renames the tabs created in initComponents, whose titles end in an
        // underscore, so that later indexOfTab lookups by the plain constants can find them.
        changeTitulo();
        addActionListener();

        // Fills cbxTipoDespesa. Its item listener was attached in initComponents, so it is already
        // active during this call.
        populaCombos();

        // Placeholder DRD with code 10010200 and type DESPESA. It gives calculaTotais and every
        // handler that reads drd a non-null value before the user picks a type.
        drd = new DRD();
        drd.setCodigo("10010200");
        drd.setTipo(TipoDRDEnum.DESPESA);

        // Shows the initial totals for the placeholder. lblTotalParcial stays blank while index 0
        // of the type combo is selected.
        calculaTotais(drd);

        // A fresh Despesa must exist before configuraPainelDadosPagamento, which reads its
        // parcelamento list and creates it when missing.
        despesa = new Despesa();

        // The value field is disabled here and hidden by the next call. The type handler hides it
        // again after each selection.
        txtValor.setEnabled(false);

        setVisibleValorDespesa(false);
        // Fills the detail container from the combo's current selection when that is already a
        // DRD. The following call then hides the container until a type enables it.
        abrirTelaDetalharBensServico();
        enabledConteinerBtnBensServico(false);

        // Sets the payment captions, creates the table bound to despesa's list and shows the
        // initial paid values.
        configuraPainelDadosPagamento();

        txtData.lockYear();
    }
    
    /**
     * Shows or hides the value pair and the contracting-date pair together. The type handler calls
     * it with true and then hides only the value pair, so the date stays visible unless a branch
     * hides both.
     */
    public void setVisibleValorDespesa(boolean enabled){
        lblValor.setVisible(enabled);
        txtValor.setVisible(enabled);
        lblDataContratacao.setVisible(enabled);
        txtData.setVisible(enabled);
    }
    
    /**
     * conteinerLancamento holds the parcelamento table, the add/new/delete buttons and the value
     * labels, so this hides or shows the whole list area.
     */
    private void setVisibleGridDadosTransferencia(boolean visible) {
        conteinerLancamento.setVisible(visible);
    }

    /**
     * Método de inclusão do PnlDetalhamentoDespesa no painel container do mesmo, para a Tela de Inclusão de Despesas
     */
    private void addPnlDetalhamentoDespesa() {
        // The container is emptied first so that component 0 is this panel, which
        // conteinerAbasStateChanged reads to copy the detail total. A failure while building it is
        // only logged and leaves the container empty.
        try {
            conteinerDetalharDespesa.removeAll();
            final PnlDetalhamentoDespesa pnlDetalhamentoDespesa = new PnlDetalhamentoDespesa(this);
            conteinerDetalharDespesa.setSize(pnlDetalhamentoDespesa.getSize());
            conteinerDetalharDespesa.add(pnlDetalhamentoDespesa, BorderLayout.CENTER);
            conteinerDetalharDespesa.updateUI();
        } catch (Exception e) {
            Logger.getLogger(TelaDespesas.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    private void addPnlBensPermanentes() {
        // Same replace pattern as addPnlDetalhamentoDespesa, used when the selected DRD is a
        // donation to third parties. conteinerAbasStateChanged copies no total from this panel.
        try {
            conteinerDetalharDespesa.removeAll();
            final PnlBensPermanentes pnlBensPermanentes = new PnlBensPermanentes(this);
            conteinerDetalharDespesa.setSize(pnlBensPermanentes.getSize());
            conteinerDetalharDespesa.add(pnlBensPermanentes, BorderLayout.CENTER);
            conteinerDetalharDespesa.updateUI();
        } catch (Exception ex) {
            Logger.getLogger(TelaDespesas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void addPnlReciboEleitoral(boolean flag) {
        // With flag false the container is left empty. Each true call replaces the receipt panel
        // with a new, blank one.
        conteinerReciboEleitoral.removeAll();
        if (flag) {
            final PnlReciboEleitoral reciboEleitoral = new PnlReciboEleitoral();
            reciboEleitoral.setVisible(true);
            conteinerReciboEleitoral.add(reciboEleitoral, BorderLayout.CENTER);
            conteinerReciboEleitoral.updateUI();
        }
        conteinerReciboEleitoral.updateUI();
    }

    public void addPnlDadosDocumentos(boolean flag) {
        // Removing first keeps at most one documents panel; false simply empties the container.
        conteinerDocumento.removeAll();
        if (flag) {
            addPnlDadosDocumentos();
        }
        conteinerDocumento.updateUI();
    }

    private void addPnlDadosDocumentos() {
        // The panel is built with the drd current at call time, so drd must be set before this
        // runs, as the type handler ensures.
        final PnlDadosDocumentos pnlDadosDocumentos = new PnlDadosDocumentos(drd);
        pnlDadosDocumentos.setVisible(true);
        conteinerDocumento.add(pnlDadosDocumentos, BorderLayout.CENTER);
    }

    /**
     * Método de inclusão do PnlFornecedorPessoaFisicaJuridica no painel que armazena as informações do fornecedor
     */
    public void addPnlFornecedor(boolean flag) {
        // conteinerFornecedor is shared with addPnlDoadorOutrosPrestadores, so whichever runs last
        // decides which panel shows. A false flag leaves it empty.
        conteinerFornecedor.removeAll();
        if (flag) {
            final PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica = new PnlFornecedorPessoaFisicaJuridica();
            conteinerFornecedor.add(pnlFornecedorPessoaFisicaJuridica, BorderLayout.CENTER);
        }
        conteinerFornecedor.updateUI();
    }

    /**
     * Método de inclusão do PnlDadosDoadorCandComite no painel que armazena as informações do Destino da Doação
     */
    private void addPnlDoadorOutrosPrestadores(boolean flag) {
        conteinerFornecedor.removeAll();
        if (flag) {
            // The panel is created with true, filled with candidates, committees and directorates,
            // and relabelled as the donation's destination before being shown.
            final PnlDadosDoadorCandComite pnlDadosDoadorCandComite = new PnlDadosDoadorCandComite(true);
            pnlDadosDoadorCandComite.populaComboCandidatoComiteDiretorio();
            pnlDadosDoadorCandComite.getLblTituloDoador().setText("Destino da Doação");
            // The listener is attached to this new panel's own type combo, so every call wires a
            // fresh listener to a fresh combo.
            pnlDadosDoadorCandComite.getCbxTipoDoador().addItemListener(
                    new ComboRecursosOutrosCandComiAction(pnlDadosDoadorCandComite.getCbxTipoDoador(), pnlDadosDoadorCandComite));
            conteinerFornecedor.add(pnlDadosDoadorCandComite, BorderLayout.CENTER);
        }
        conteinerFornecedor.updateUI();
    }

    /**
     * Método que mostra/esconde o conteinerDetalharDespesa. Se o boolean for true,
     * chama o método abrirTelaDetalharBensServico()
     *
     * @param flag Se exibe ou não o detalhamento.
     */
    private void enabledConteinerBtnBensServico(final boolean flag) {
        conteinerDetalharDespesa.setVisible(flag);
        // Showing the container also rebuilds its panel from the current DRD, discarding what the
        // previous detail panel held.
        if (flag) {
            abrirTelaDetalharBensServico();
        }
    }

    /**
     * Método que adiciona os ActionLister nos botões
     *
     */
    private void addActionListener() {
        // Each action receives this screen (the close action receives the main window) and works
        // through the public getters. The search button is on the title bar, not in the bottom
        // button panel.
        pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
        pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarDespesaAction(this));
        pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new LimpaCamposAction(this));
        pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirDespesaAction(this));
        pnlBarraTitulo.getBtnPesquisar().addActionListener(new AbrirTelaPesquisaDespesaAction(this));
    }

    /**
     * Método que verifica se a drd pertence ao tipo "ENCARGOS" (despesa sem fornecedor)
     */
    private boolean isEncargos(final DRD drd) {
        // The DRD makes the decision itself. The type handler uses the result to pick the branch
        // that has neither supplier nor documents.
        return drd.isDRDDespesaSemFornecedor();
    }

    /**
     * Método que popula o cbxTipoDespesa, conforme o TipoDRDEstimavelEnum
     *
     * @see TipoDRDEstimavelEnum
     */
    private void populaCombos() {
        PopularComboTipoDespesaAction.getInstance().populate(cbxTipoDespesa, tipoDRDEstimavelEnum);
    }

    /**
     * Método que define o nome do título, conforme o tipo do prestador (Candidato, Direção Partidária ou Comitê)
     * e o TipoDRDEstimavelEnum
     */
    private void changeTitulo() {
        // Six cases are covered: three prestador types times the two enum values. Any other
        // prestador type or enum value leaves the tab titles as built, with their trailing
        // underscores.
        if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
            if (TipoDRDEstimavelEnum.DESPESA.equals(tipoDRDEstimavelEnum)) {
                pnlBarraTitulo.getLblTitulo().setText("Candidato > Despesas");
                lblTituloDadosDespesa.setText(DADOS_DA_DESPESA);
                changeTituloAbasDespesa();
            } else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(tipoDRDEstimavelEnum)) {
                pnlBarraTitulo.getLblTitulo().setText("Candidato > Despesas > Doações a Terceiros");
                lblTituloDadosDespesa.setText(DADOS_DA_DOACAO);
                changeTituloAbasDoacoes();
            }
        } else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
            if (TipoDRDEstimavelEnum.DESPESA.equals(tipoDRDEstimavelEnum)) {
                pnlBarraTitulo.getLblTitulo().setText("Direção Partidária > Despesas");
                lblTituloDadosDespesa.setText(DADOS_DA_DESPESA);
                changeTituloAbasDespesa();
            } else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(tipoDRDEstimavelEnum)) {
                pnlBarraTitulo.getLblTitulo().setText("Direção Partidária > Despesas > Doações a Terceiros");
                lblTituloDadosDespesa.setText(DADOS_DA_DOACAO);
                changeTituloAbasDoacoes();
            }
        } else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
            if (TipoDRDEstimavelEnum.DESPESA.equals(tipoDRDEstimavelEnum)) {
                pnlBarraTitulo.getLblTitulo().setText("Comitê Financeiro > Despesas");
                lblTituloDadosDespesa.setText(DADOS_DA_DESPESA);
                changeTituloAbasDespesa();
            } else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(tipoDRDEstimavelEnum)) {
                pnlBarraTitulo.getLblTitulo().setText("Comitê Financeiro > Despesas > Doações a Terceiros");
                lblTituloDadosDespesa.setText(DADOS_DA_DOACAO);
                changeTituloAbasDoacoes();
            }
        }
    }

    private void changeTituloAbasDoacoes() {
        // Each later setTitleAt has its own try because JTabbedPane throws
        // IndexOutOfBoundsException for an index that does not exist. A missing tab then skips
        // only its own title.
        conteinerAbas.setTitleAt(0, "Dados da Doação");
        try {
            conteinerAbas.setTitleAt(1, "Detalhamento do Bem ou Serviço");
        } catch (Exception e) {
        }
        try {
            conteinerAbas.setTitleAt(2, DADOS_DO_DOCUMENTO);
        } catch (Exception e) {
        }
        try {
            // initComponents creates three tabs, indexes 0 to 2, so during construction this
            // index-3 call throws and the label line after it is skipped.
            conteinerAbas.setTitleAt(3, DADOS_DA_TRANSFERENCIA);
            lblTituloDadosPagamento.setText(DADOS_DA_TRANSFERENCIA);
        } catch (Exception e) {
        }
    }

    private void changeTituloAbasDespesa() {
        // Same guarded renaming as changeTituloAbasDoacoes, with expense wording for each tab.
        conteinerAbas.setTitleAt(0, "Dados da Despesa");
        try {
            conteinerAbas.setTitleAt(1, DETALHAMENTO_DA_DESPESA);
        } catch (Exception e) {
        }
        try {
            conteinerAbas.setTitleAt(2, DADOS_DO_DOCUMENTO);
        } catch (Exception e) {
        }
        try {
            conteinerAbas.setTitleAt(3, DADOS_DO_PAGAMENTO);
            lblTituloDadosPagamento.setText(DADOS_DO_PAGAMENTO);
        } catch (Exception e) {
        }
    }

    /**
     * Método de chama o método recuperarTotalParcialDespesaPorDrd() da classe AplicacaoDespesa, para recuperar o cálculo
     * realizado, e atualiza o label de total.
     */
    public void calculaTotais(final DRD drd) {
        try {

            // The service is looked up on every call. A lookup failure and a repository error both
            // end in the error dialog below.
            final AplicacaoDespesa aplicacaoDespesa = ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
            // Fetches totals for the given DRD within the session's current account. A null result
            // clears only the partial label and leaves the general total as it was.
            final TotalParcialLancamento totalParcialLancamento = aplicacaoDespesa.recuperarTotalParcialDespesaPorDrd(drd,
                    PrestadorSession.getPrestadorContaAtual());

            if (totalParcialLancamento != null) {
                String textoTotal;
                // Codes 20320000 and 30020000 caption the general total as transfers rather than
                // expenses, so the label reads "Total de transferências: R$ " followed by the
                // formatted value.
                if ("20320000".equals(drd.getCodigo()) || "30020000".equals(drd.getCodigo())) {
                    textoTotal = "transferências";
                } else {
                    textoTotal = "despesas";
                }
                lblTotalGeral.setText("Total de " + textoTotal + ": R$ "
                        + MoedaUtils.converterMoedaBR(totalParcialLancamento.getValorTotal()));

                // The partial line names the DRD only when a real type is selected. With index 0
                // selected it is blanked, as happens in configuraTela with the placeholder DRD.
                if (cbxTipoDespesa.getSelectedIndex() > 0) {
                    lblTotalParcial.setText("Total de " + drd.getDescricao() + ": R$ "
                            + MoedaUtils.converterMoedaBR(totalParcialLancamento.getValorTotalParcial()));
                } else {
                    lblTotalParcial.setText("");
                }
            } else {
                lblTotalParcial.setText("");
            }

        } catch (ServicoNaoLocalizadoException | RepositorioException e) {
            // Both caught types are cast to Sepel2Exception to get the message. The error is shown
            // and logged, and both labels keep their previous text.
            JOptionPane.showMessageDialog(this, ((Sepel2Exception) e).getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(TelaDespesas.class, null, e);
        }
    }

    private void changeLabels() {

        // Only the two enum values change captions. The DESPESA texts are also the defaults set in
        // initComponents.
        if (TipoDRDEstimavelEnum.DESPESA.equals(getTipoDRDEstimavelEnum())) {
            lblFormaPagamento.setText(FORMA_DE_PAGAMENTO);
            lblTituloValorDespesa.setText(VALOR_DA_DESPESA);
            lblTituloValorPago.setText(VALOR_PAGO);
        } else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(getTipoDRDEstimavelEnum())) {
            lblFormaPagamento.setText(FORMA_DE_DOACAO);
            lblTituloValorDespesa.setText(VALOR_DA_DOACAO);
            lblTituloValorPago.setText(VALOR_DOADO);
        }
    }

    private void addDadosChequeContaBancaria(final Object pnlObj) throws Exception {

        // The caller chose this method with instanceof, so the cast holds. Validation failures
        // here are not caught locally; they reach btnAdicionarActionPerformed, which shows their
        // message.
        final PnlChequeContaBancaria pnlCheque = (PnlChequeContaBancaria) pnlObj;
        MoedaUtil.isTamanhoSatisfatorio(pnlCheque.getTxtValorParcelamento());

        // Checks run in a fixed order, and the first missing field stops the add: source, date,
        // cheque number, value, then bank data.
        isDadosChequeValido(pnlCheque);

        // The form's fields are copied onto the shared parcelamento only after validation passes,
        // so a rejected cheque leaves these fields untouched.
        parcelamento.setDataParcelamento(pnlCheque.getTxtDataParcelamento().getDate());

        parcelamento.setNumeroDocumento(pnlCheque.getTxtNumeroDocumento().getText());

        parcelamento.setValorParcelamento(pnlCheque.getTxtValorParcelamento().getBigDecimal());

        final Object cbxObj = pnlCheque.getCbxDadosBancario().getSelectedItem();
        // Validation rejects index 0, so a ContaBancaria is expected here. Any other item leaves
        // the origin account as it was.
        if (cbxObj instanceof ContaBancaria) {
            final ContaBancaria contaBancaria = (ContaBancaria) cbxObj;
            parcelamento.setContaBancariaOrigem(contaBancaria);
        }

        addFonteRecurso();
        // Hands over to the common step that validates, stores and lists the parcelamento.
        atualizaListaParcelamentos(pnlObj);
    }

    private void addDadosChequeSemContaBancaria(final Object pnlObj) throws Exception {

        // Validation runs outside the try, so its Sepel2RuntimeException goes to the caller.
        // Errors inside the try are shown here, with focus moved to the date field.
        final PnlChequeSemContaBancaria pnlCheque = (PnlChequeSemContaBancaria) pnlObj;
        MoedaUtil.isTamanhoSatisfatorio(pnlCheque.getTxtValorParcelamento());

        isDadosChequeValido(pnlCheque);

        try {

            // A date that passes the empty-mask check but is not a valid Brazilian date stops the
            // add with "Data inválida.".
            if (!DateUtils.isDataBrValida(pnlCheque.getTxtDataParcelamento().getText())) {
                throw new Sepel2Exception("Data inválida.");
            }

            parcelamento.setDataParcelamento(pnlCheque.getTxtDataParcelamento().getDate());

            parcelamento.setNumeroDocumento(pnlCheque.getTxtNumeroDocumento().getText());

            parcelamento.setValorParcelamento(pnlCheque.getTxtValorParcelamento().getBigDecimal());

            // The account is assembled from bank data typed into the panel rather than chosen from
            // a list. When the bank combo holds no Banco, the empty account is still set as
            // origin.
            final ContaBancaria contaBancaria = new ContaBancaria();
            final Object cbxObj = pnlCheque.getCbxBanco().getSelectedItem();
            if (cbxObj instanceof Banco) {
                final Banco banco = (Banco) cbxObj;
                contaBancaria.setBanco(banco);
                // Accounts typed by hand are marked NORMAL.
                contaBancaria.setTipoContaBancaria(TipoContaBancariaEnum.NORMAL);
                // Agency and account numbers go through NumeroUtil.getLongNullAsPossible, while
                // their check digits are kept as typed text.
                contaBancaria.setNumeroAgencia(NumeroUtil.getLongNullAsPossible(pnlCheque.getTxtNumeroAgencia().getText()));
                contaBancaria.setNumeroAgenciaDV(pnlCheque.getTxtNumeroAgenciaDV().getText());
                contaBancaria.setNumeroConta(NumeroUtil.getLongNullAsPossible(pnlCheque.getTxtNumeroConta().getText()));
                contaBancaria.setNumeroContaDV(pnlCheque.getTxtNumeroContaDV().getText());
            }

            parcelamento.setContaBancariaOrigem(contaBancaria);

            addFonteRecurso();
            atualizaListaParcelamentos(pnlObj);
        } catch (Exception e) {
            pnlCheque.getTxtDataParcelamento().grabFocus();
            JOptionPane.showMessageDialog(null, e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * @see PopularComboFonteRecursoAction
     */
    private void addFonteRecurso() {
        // The source is matched on the combo's displayed text. Any entry other than the two named
        // ones, index 0 included, leaves the source null.
        if ("Fundo Partidário".equals(cbxTipoFonteOrigem.getSelectedItem())) {
            parcelamento.setTipoFonteOrigem(TipoFonteOrigemEnum.FUNDO_PARTIDARIO);
        } else if ("Outros Recursos".equals(cbxTipoFonteOrigem.getSelectedItem())) {
            parcelamento.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);
        } else {
            parcelamento.setTipoFonteOrigem(null);
        }
    }

    /**
     * Overload for cheques drawn on a registered account. Each failed rule throws with the field's
     * mandatory-field message, so only the first problem is reported per click.
     */
    private void isDadosChequeValido(final PnlChequeContaBancaria pnlCheque) {
        if (cbxTipoFonteOrigem.getSelectedIndex() == 0) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Fonte do Recurso"));
        }
        // A date whose text starts with two blanks and a slash has an empty day part and counts as
        // not filled in.
        if (pnlCheque.getTxtDataParcelamento().getText().startsWith("  /")) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Data"));
        }
        if (pnlCheque.getTxtNumeroDocumento().getText().isEmpty()) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Nº do Cheque"));
        }
        if (pnlCheque.getTxtValorParcelamento().getBigDecimal() == null
                || pnlCheque.getTxtValorParcelamento().getBigDecimal().equals(BigDecimal.ZERO)) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Valor"));
        }
        // Index 0 of the bank-data combo is treated as no account chosen.
        if (pnlCheque.getCbxDadosBancario().getSelectedIndex() == 0) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Dados Bancários"));
        }
    }

    /**
     * Overload for cheques on an account typed by hand. It also requires bank, agency and account
     * number, and it takes the date caption from the panel's label, which addPnlCheque may have
     * set to DATA_TRANSFERENCIA.
     */
    private void isDadosChequeValido(final PnlChequeSemContaBancaria pnlCheque) {
        if (cbxTipoFonteOrigem.getSelectedIndex() == 0) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Fonte do Recurso"));
        }
        if (pnlCheque.getCbxBanco().getSelectedIndex() == 0) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Banco"));
        }
        if (pnlCheque.getTxtNumeroAgencia().getText().isEmpty()) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Número da Agência"));
        }
        if (pnlCheque.getTxtNumeroConta().getText().isEmpty()) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Número da Conta"));
        }
        if (pnlCheque.getTxtNumeroDocumento().getText().isEmpty()) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Número do Cheque"));
        }
        if (pnlCheque.getTxtDataParcelamento().getText().startsWith("  /")) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio(pnlCheque.getLblDataPagamento().getText()));
        }
        if (pnlCheque.getTxtValorParcelamento().getBigDecimal() == null
                || pnlCheque.getTxtValorParcelamento().getBigDecimal().equals(BigDecimal.ZERO)) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Valor Cheque"));
        }
    }

    private void addDadosTransferencia(final Object pnlObj) throws Exception {

        final PnlTransferencia pnlTransferencia = (PnlTransferencia) pnlObj;
        MoedaUtil.isTamanhoSatisfatorio(pnlTransferencia.getTxtValorParcelamento());

        // Transfer validation checks, in order, the TED/DOC number, bank data, date and a non-zero
        // value. The resource source is not required here.
        isDadosTransferenciaValido(pnlTransferencia);

        try {

            if (!DateUtils.isDataBrValida(pnlTransferencia.getTxtDataParcelamento().getText())) {
                throw new Sepel2Exception("Data inválida.");
            }

            parcelamento.setDataParcelamento(pnlTransferencia.getTxtDataParcelamento().getDate());

            parcelamento.setValorParcelamento(pnlTransferencia.getTxtValorParcelamento().getBigDecimal());

            parcelamento.setNumeroDocumento(pnlTransferencia.getTxtNumeroDocumento().getText());

            // Validation rejects index 0, so the selection is expected to be a ContaBancaria. Only
            // then is the origin account replaced.
            final Object cbxObj = pnlTransferencia.getCbxDadosBancario().getSelectedItem();
            if (cbxObj instanceof ContaBancaria) {
                final ContaBancaria contaBancaria = (ContaBancaria) cbxObj;
                parcelamento.setContaBancariaOrigem(contaBancaria);
            }

            addFonteRecurso();
            atualizaListaParcelamentos(pnlObj);

        } catch (Exception e) {
            pnlTransferencia.getTxtDataParcelamento().grabFocus();
            JOptionPane.showMessageDialog(null, e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void addDadosDebitoConta(final Object pnlObj) throws Exception {

        final PnlDebitoConta pnlDebitoConta = (PnlDebitoConta) pnlObj;
        MoedaUtil.isTamanhoSatisfatorio(pnlDebitoConta.getTxtValorParcelamento());

        // Debit validation requires only the date and a non-zero value, and no document number is
        // read for this form.
        isDadosDebitoContaValido(pnlDebitoConta);

        try {

            if (!DateUtils.isDataBrValida(pnlDebitoConta.getTxtDataParcelamento().getText())) {
                throw new Sepel2Exception("Data inválida.");
            }

            parcelamento.setDataParcelamento(pnlDebitoConta.getTxtDataParcelamento().getDate());

            parcelamento.setValorParcelamento(pnlDebitoConta.getTxtValorParcelamento().getBigDecimal());

            // Debit validation does not check this combo, so the first entry passes. It changes
            // the origin account only when it is a ContaBancaria.
            final Object cbxObj = pnlDebitoConta.getCbxDadosBancario().getSelectedItem();
            if (cbxObj instanceof ContaBancaria) {
                final ContaBancaria contaBancaria = (ContaBancaria) cbxObj;
                parcelamento.setContaBancariaOrigem(contaBancaria);
            }

            addFonteRecurso();
            atualizaListaParcelamentos(pnlObj);

        } catch (Exception e) {
            pnlDebitoConta.getTxtDataParcelamento().grabFocus();
            JOptionPane.showMessageDialog(null, e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Validator for the generic form, which every species without its own panel uses. Unlike the
     * other value checks, zero passes here; only a missing value is rejected.
     */
    private void isDadosComumValido(final PnlComum pnlComum) {
        if (pnlComum.getTxtDataParcelamento().getText().startsWith("  /")) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Data"));
        }
        if (pnlComum.getTxtValorParcelamento().getBigDecimal() == null) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Valor"));
        }
    }

    private void isDadosTransferenciaValido(final PnlTransferencia pnlTransferencia) {
        if (pnlTransferencia.getTxtNumeroDocumento().getText().isEmpty()) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Nº TED/DOC"));
        }
        if (pnlTransferencia.getCbxDadosBancario().getSelectedIndex() == 0) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Dados Bancários"));
        }
        if (pnlTransferencia.getTxtDataParcelamento().getText().startsWith("  /")) {
            // The date message uses the panel's label, which addPnlTransferencia changes to
            // DATA_TRANSFERENCIA in donation mode.
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio(pnlTransferencia.getLblDataPagamento().getText()));
        }
        if (pnlTransferencia.getTxtValorParcelamento().getBigDecimal() == null
                || pnlTransferencia.getTxtValorParcelamento().getBigDecimal().equals(BigDecimal.ZERO)) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Valor"));
        }
    }

    private void isDadosDebitoContaValido(final PnlDebitoConta pnlDebitoConta) {
        if (pnlDebitoConta.getTxtDataParcelamento().getText().startsWith("  /")) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Data"));
        }
        if (pnlDebitoConta.getTxtValorParcelamento().getBigDecimal() == null
                || pnlDebitoConta.getTxtValorParcelamento().getBigDecimal().equals(BigDecimal.ZERO)) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Valor"));
        }
    }

    private void addDadosComum(final Object pnlObj) throws Exception {

        // Generic form: only date and value are copied, so document number and origin account keep
        // whatever the parcelamento already held.
        final PnlComum pnlComum = (PnlComum) pnlObj;
        MoedaUtil.isTamanhoSatisfatorio(pnlComum.getTxtValorParcelamento());

        isDadosComumValido(pnlComum);

        try {

            if (!DateUtils.isDataBrValida(pnlComum.getTxtDataParcelamento().getText())) {
                throw new Sepel2Exception("Data inválida.");
            }

            parcelamento.setDataParcelamento(pnlComum.getTxtDataParcelamento().getDate());

            parcelamento.setValorParcelamento(pnlComum.getTxtValorParcelamento().getBigDecimal());

            addFonteRecurso();

            atualizaListaParcelamentos(pnlObj);
        } catch (Exception e) {
            pnlComum.getTxtDataParcelamento().grabFocus();
            JOptionPane.showMessageDialog(null, e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
        }

    }

    private void atualizaListaParcelamentos(final Object tela) {
        // Common step shared by all five form handlers: validate through the service, append to
        // despesa, refresh the table and the paid value, then reset the form.
        try {
            // DRD code 20240000 skips the service validation; the same code also skips
            // verificaLancamentoNaoInformado in addDadosParcelamento. The code is read from the
            // DRD stored on despesa, which the type handler sets.
            if (!"20240000".equals(despesa.getDrd().getCodigo())) {
                final AplicacaoDespesa aplicacaoDespesa = ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
                aplicacaoDespesa.validarParcelamento(PrestadorSession.getPrestadorContaAtual(), parcelamento, getDespesa());
            }
            // The parcelamento is added to despesa's own list, and the table is then given that
            // list, so after each add the table shows despesa's list.
            getDespesa().adicionarParcelamento(parcelamento);
            tblParcelamentos.setDadosTabela(getDespesa().getParcelamentos());
            // Recomputes the paid sum from the list just changed.
            calculaValorPago();
            // For financial donations to other prestadores, the form and the parcelamento object
            // are kept after adding. For every other DRD the fields are cleared and parcelamento
            // is nulled, so the next add starts a new object.
            if (!drd.isDRDDoacoesFinanceirasOutrosPrestadores()) {
                LimpaCamposUtil.limpaCampos(tela);
                parcelamento = null;
            }

        } catch (Sepel2RuntimeException ex) {
            // Business-rule failures go to TratarSepel2Exception with the form panel, the rejected
            // parcelamento and a listener that re-runs the add handler for tratar to use. When
            // validation fails, adicionarParcelamento is never reached.
            TratarSepel2Exception.tratar((Component) tela, null, parcelamento, ex, new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(final java.awt.event.ActionEvent evt) {
                    btnAdicionarActionPerformed(evt);
                }
            });

        } catch (RepositorioException | ServicoNaoLocalizadoException e) {
            // Service-lookup or repository failures are shown and logged, and nothing is added.
            JOptionPane.showMessageDialog(null, ((Sepel2Exception) e).getMessage());
            PrestadorSession.getSpceLogger().errorLog(TelaDespesas.class, null, e);
        }
    }

    public void calculaValorPago() {
        if (getDespesa() != null) {
            // The expense value label first shows txtValor's raw text, and the type handler keeps
            // that field hidden. conteinerAbasStateChanged later overwrites the label with the
            // detail panel's total on each tab change.
            lblValorDespesa.setText(getTxtValor().getText());
            // The paid value is the sum Despesa computes over its parcelamentos, shown in
            // Brazilian currency format.
            final BigDecimal valorTotalParcelamento = getDespesa().calcularValorTotalParcelamento();
            lblValorPago.setText(MoedaUtils.converterMoedaBR(valorTotalParcelamento));
            // For financial donations to other prestadores the expense value is the paid sum
            // itself, so both labels show the same amount.
            if (drd.isDRDDoacoesFinanceirasOutrosPrestadores()) {
                lblValorDespesa.setText(MoedaUtils.converterMoedaBR(valorTotalParcelamento));
            }
        }
    }

    private void configuraPainelDadosPagamento() {
        changeLabels();
        // The table is bound to this list, so the list must exist first. A despesa that already
        // has parcelamentos keeps them.
        if (getDespesa().getParcelamentos() == null) {
            getDespesa().setParcelamentos(new ArrayList<Parcelamento>());
        }
        // initTblParcelamentos places the lazily created table in pnlTabela and disables the
        // delete button.
        initTblParcelamentos();
        tblParcelamentos.setDadosTabela(getDespesa().getParcelamentos());
        calculaValorPago();
    }

    public TabelaTSE<Parcelamento> getTblParcelamentos() {
        // The table is created once and later calls return it, so its column titles follow the
        // enum value at the first call.
        if (tblParcelamentos == null) {
            tblParcelamentos = new TabelaTSE<Parcelamento>();
            tblParcelamentos.setClasse(Parcelamento.class);
            // Expense and donation modes differ only in the second and fourth column titles.
            if (TipoDRDEstimavelEnum.DESPESA.equals(getTipoDRDEstimavelEnum())) {
                tblParcelamentos.setTilulosColunas(new String[] { "Fonte do Recurso", "Forma de Pagamento", "Nº Documento",
                        "Data do Pagamento", "Valor (R$)" });
            } else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(getTipoDRDEstimavelEnum())) {
                tblParcelamentos
                        .setTilulosColunas(new String[] { "Fonte do Recurso", FORMA_DE_DOACAO, "Nº Documento", "Data da Doação", "Valor (R$)" });
            }
            // Property names read from each Parcelamento, paired by position with the titles
            // above. The value column reads valorParcelamentoFormatado rather than the raw amount.
            tblParcelamentos.setCamposColunas(new String[] { "tipoFonteOrigemDescricao", "especieRecurso", "numeroDocumento",
                    "dataParcelamento", "valorParcelamentoFormatado" });
            tblParcelamentos.setFormatosColunas(new String[] { "L50", "L50", "L50", "C20", "R30" });
            tblParcelamentos.setSelecionaLinha(true);
            tblParcelamentos.mostra();
            tblParcelamentos.updateUI();
            // SelecionarParcelamentoTabelaMouseClicked handles mouse clicks on the table and
            // receives this screen. Up and down arrows reuse it through
            // tblParcelamentosKeyPressed.
            tblParcelamentos.getJTable().addMouseListener(new SelecionarParcelamentoTabelaMouseClicked(this));
            tblParcelamentos.getJTable().addKeyListener(new java.awt.event.KeyAdapter() {

                @Override
                public void keyReleased(final java.awt.event.KeyEvent evt) {
                    tblParcelamentosKeyPressed(evt);
                }
            });
        }
        // Adiciona um listener na seleção da tabela
        final ListSelectionModel listMod = this.tblParcelamentos.getJTable().getSelectionModel();
        // Permite selecionar apenas uma linha
        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Adiciona o listener à seleção da tabela
        listMod.addListSelectionListener(tblParcelamentos.getJTable());

        // The selection setup just above lies outside the null check, so it runs on every call of
        // this getter and limits the table to one selected row.
        return tblParcelamentos;
    }

    private void tblParcelamentosKeyPressed(final java.awt.event.KeyEvent evt) {
        // Called from keyReleased, so an up or down arrow has already moved the selection when
        // bindParcelamento runs. Other keys do nothing.
        final SelecionarParcelamentoTabelaMouseClicked clicked = new SelecionarParcelamentoTabelaMouseClicked(this);
        if (evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP) {
            clicked.bindParcelamento();
        }

    }

    public void initTblParcelamentos() {
        // The table is placed again in a fresh BorderLayout. getTblParcelamentos returns the
        // existing table if it was already built.
        pnlTabela.removeAll();
        pnlTabela.setLayout(new BorderLayout());
        pnlTabela.add(getTblParcelamentos(), BorderLayout.CENTER);
        pnlTabela.updateUI();
        // The delete button starts disabled. No code in this class enables it, so other classes
        // reach it through getBtnExcluir.
        btnExcluir.setEnabled(false);
    }

    public void addDadosParcelamento() throws Exception {
        // A parcelamento already present, such as one passed to setParcelamento or kept after a
        // donation add, is filled again instead of a new one being made.
        if (parcelamento == null) {
            parcelamento = new Parcelamento();
        }
        // Code 20240000, read from the DRD on despesa, is exempt from the rule that keeps code-9
        // species apart from the others.
        if (!"20240000".equals(despesa.getDrd().getCodigo())) {
            verificaLancamentoNaoInformado();
        }
        // Source index 2 together with a donation-to-third-parties DRD is the case in which
        // cbxTipoFonteOrigemItemStateChanged put a donor panel at component 0 of
        // conteinerDoadorOriginario. That panel's person becomes the original donor.
        if (cbxTipoFonteOrigem.getSelectedIndex() == 2 && drd.isDRDDespesaDoacaoTerceiros()) {
            final PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = (PnlDoadorPessoaFisicaJuridica) conteinerDoadorOriginario
                    .getComponent(0);
            parcelamento.setDoadorOriginario(pnlDoadorPessoaFisicaJuridica.getPessoaFisicaJuridica());
        }
        // The species strategy is set before the form-specific fields. With no species selected,
        // the strategy is cleared and, in expense mode, the service validates the parcelamento at
        // once.
        addDetalheEspecieRecurso(cbxFormaPagamento.getSelectedItem());

        // The branch follows the panel that cbxFormaPagamentoItemStateChanged placed. With no
        // species chosen the container is empty and nothing is added to the list.
        if (conteinerFormaPagamento.getComponentCount() > 0) {
            final Object pnlObj = conteinerFormaPagamento.getComponent(0);
            if (pnlObj instanceof PnlChequeContaBancaria) {
                addDadosChequeContaBancaria(pnlObj);

            } else if (pnlObj instanceof PnlChequeSemContaBancaria) {
                addDadosChequeSemContaBancaria(pnlObj);

            } else if (pnlObj instanceof PnlTransferencia) {
                addDadosTransferencia(pnlObj);

            } else if (pnlObj instanceof PnlDebitoConta) {
                addDadosDebitoConta(pnlObj);
            } else if (pnlObj instanceof PnlComum) {
                addDadosComum(pnlObj);
            }
        }
        // After each attempt, the delete button is disabled and focus returns to the species combo
        // for the next entry.
        btnExcluir.setEnabled(false);
        cbxFormaPagamento.grabFocus();
    }

    private void limpaCampos() {

        // Clears the original-donor panel and its person when present, so a later add does not
        // carry over the previous donor.
        if (conteinerDoadorOriginario.getComponentCount() > 0) {
            final PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = (PnlDoadorPessoaFisicaJuridica) conteinerDoadorOriginario
                    .getComponent(0);
            pnlDoadorPessoaFisicaJuridica.setPessoaFisicaJuridica(null);
            LimpaCamposUtil.limpaCampos(pnlDoadorPessoaFisicaJuridica);
        }
        conteinerDoadorOriginario.updateUI();

        // Clears whichever form panel is showing: cheque with or without account, transfer, or the
        // generic form.
        if (conteinerFormaPagamento.getComponentCount() > 0) {
            final Object pnlObj = conteinerFormaPagamento.getComponent(0);

            if (pnlObj instanceof PnlChequeContaBancaria) {
                LimpaCamposUtil.limpaCampos((PnlChequeContaBancaria) pnlObj);

            } else if (pnlObj instanceof PnlTransferencia) {
                LimpaCamposUtil.limpaCampos((PnlTransferencia) pnlObj);

            } else if (pnlObj instanceof PnlComum) {
                LimpaCamposUtil.limpaCampos((PnlComum) pnlObj);

            } else if (pnlObj instanceof PnlChequeSemContaBancaria) {
                LimpaCamposUtil.limpaCampos((PnlChequeSemContaBancaria) pnlObj);
            }
        }

        // Nulling parcelamento makes the next add start from a new object.
        parcelamento = null;
        btnExcluir.setEnabled(false);
        cbxFormaPagamento.grabFocus();
    }

    private void popularDadosPagamentoCombo() {
        // Called whenever the DRD changes, so both payment combos are refilled for the new type
        // before any payment is entered.
        PopularComboFormaPagamentoAction.getInstance().populate(cbxFormaPagamento, drd);
        PopularComboFonteRecursoAction.getInstance().populate(cbxTipoFonteOrigem);
    }

    /**
     * Same text-to-enum mapping as addFonteRecurso. The result goes to the form panel constructors
     * and is null when neither named source is selected.
     */
    private TipoFonteOrigemEnum getTipoFonteOrigemEnum() {
        if ("Fundo Partidário".equals(cbxTipoFonteOrigem.getSelectedItem())) {
            return TipoFonteOrigemEnum.FUNDO_PARTIDARIO;
        } else if ("Outros Recursos".equals(cbxTipoFonteOrigem.getSelectedItem())) {
            return TipoFonteOrigemEnum.OUTROS_RECURSOS;
        }
        return null;
    }

    private void addPnlTransferencia() {
        // The panel receives the current source. In donation mode its title and date caption
        // switch to transfer wording.
        final PnlTransferencia pnlTransferencia = new PnlTransferencia(getTipoFonteOrigemEnum());
        pnlTransferencia.setBackground(Color.white);
        pnlTransferencia.setVisible(true);
        if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(getTipoDRDEstimavelEnum())) {
            pnlTransferencia.getLblTitulo().setText(DADOS_DA_TRANSFERENCIA);
            pnlTransferencia.getLblDataPagamento().setText(DATA_TRANSFERENCIA);
        }
        conteinerFormaPagamento.add(pnlTransferencia, BorderLayout.CENTER);

    }

    private void addPnlDebitoConta() {
        // The debit panel keeps its own captions in both modes.
        final PnlDebitoConta pnlDebitoConta = new PnlDebitoConta(getTipoFonteOrigemEnum());
        pnlDebitoConta.setBackground(Color.white);
        pnlDebitoConta.setVisible(true);
        conteinerFormaPagamento.add(pnlDebitoConta, BorderLayout.CENTER);

    }

    private void addPnlCheque() {
        try {
            // The cheque panel depends on the session account's electoral bank accounts. With any
            // account, the list-based panel is used. With none, it is still the list-based panel
            // if opening an account is mandatory, and otherwise the panel for typing bank data.
            final AplicacaoContaBancaria aplicacaoContaBancaria = ServiceLocatorSingleton.getInstance().getServico(
                    AplicacaoContaBancaria.class);
            final List<ContaBancaria> contasBancarias = aplicacaoContaBancaria.recuperarContasEleitorais(
                    PrestadorSession.getPrestadorContaAtual(), null);

            if (!contasBancarias.isEmpty()) {
                final PnlChequeContaBancaria pnlCheque = new PnlChequeContaBancaria(getTipoFonteOrigemEnum());
                if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(getTipoDRDEstimavelEnum())) {
                    pnlCheque.getLblTitulo().setText(DADOS_DA_TRANSFERENCIA);
                    pnlCheque.getLblDataPagamento().setText(DATA_TRANSFERENCIA);
                }
                pnlCheque.setBackground(Color.white);
                pnlCheque.setVisible(true);
                conteinerFormaPagamento.add(pnlCheque, BorderLayout.CENTER);
            } else {
                // With no account on record, the service decides whether an account had to be
                // opened. If so, the list-based panel is shown anyway.
                final AplicacaoDespesa aplicacaoDespesa = ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
                if (aplicacaoDespesa.isAberturaContaBancariaObrigatoria(PrestadorSession.getPrestadorContaAtual())) {
                    final PnlChequeContaBancaria pnlCheque = new PnlChequeContaBancaria(getTipoFonteOrigemEnum());
                    if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(getTipoDRDEstimavelEnum())) {
                        pnlCheque.getLblTitulo().setText(DADOS_DA_TRANSFERENCIA);
                        pnlCheque.getLblDataPagamento().setText(DATA_TRANSFERENCIA);
                    }
                    pnlCheque.setBackground(Color.white);
                    pnlCheque.setVisible(true);
                    conteinerFormaPagamento.add(pnlCheque, BorderLayout.CENTER);
                } else {
                    // Here bank, agency and account are typed by hand, and
                    // addDadosChequeSemContaBancaria builds the ContaBancaria from them.
                    final PnlChequeSemContaBancaria pnlChequeSemContaBancaria = new PnlChequeSemContaBancaria();
                    if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(getTipoDRDEstimavelEnum())) {
                        pnlChequeSemContaBancaria.getLblTitulo().setText(DADOS_DA_TRANSFERENCIA);
                        pnlChequeSemContaBancaria.getLblDataPagamento().setText(DATA_TRANSFERENCIA);
                    }
                    pnlChequeSemContaBancaria.setBackground(Color.white);
                    pnlChequeSemContaBancaria.setVisible(true);
                    conteinerFormaPagamento.add(pnlChequeSemContaBancaria, BorderLayout.CENTER);
                }
            }

        } catch (final RepositorioException | ServicoNaoLocalizadoException e) {
            // Failures are only logged and conteinerFormaPagamento stays empty, so a later add
            // finds no panel and adds nothing.
            PrestadorSession.getSpceLogger().errorLog(TelaDespesas.class, null, e);
        }

    }

    private void addPnlComum() {
        final PnlComum pnlComum = new PnlComum();
        // In donation mode only the date caption changes on the generic panel.
        if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(getTipoDRDEstimavelEnum())) {
            pnlComum.getLblDataPagamento().setText(DATA_TRANSFERENCIA);
        }
        pnlComum.setBackground(Color.white);
        pnlComum.setVisible(true);
        conteinerFormaPagamento.add(pnlComum, BorderLayout.CENTER);

    }

    private void verificaLancamentoNaoInformado() {
        // Keeps parcelamentos of species code 9 apart from those of other codes: adding one kind
        // first removes from despesa every row the table currently shows.
        final Object objFormaPagamento = cbxFormaPagamento.getSelectedItem();
        if (objFormaPagamento instanceof EspecieRecurso) {
            final EspecieRecurso especieRecurso = (EspecieRecurso) objFormaPagamento;
            // Selected code is 9: if any listed row has another code, the whole list is removed.
            // For example, rows coded 1 and 0 both go before a code-9 row is added.
            if (especieRecurso.getCodigo().equals("9")) {
                final Collection<Parcelamento> parcelamentos = tblParcelamentos.getTodasLinhas();
                for (final Parcelamento parcelamentoDaTabela : parcelamentos) {
                    if (!parcelamentoDaTabela.getEspecieRecurso().getCodigo().equals("9")) {
                        // removeAll takes every row shown, not just the mismatching one, and the
                        // table is then given the emptied list.
                        getDespesa().getParcelamentos().removeAll(tblParcelamentos.getTodasLinhas());
                        tblParcelamentos.setDadosTabela(getDespesa().getParcelamentos());
                    }
                }

            } else if (!especieRecurso.getCodigo().equals("9")) {
                final Collection<Parcelamento> parcelamentos = tblParcelamentos.getTodasLinhas();
                for (final Parcelamento parcelamentoDaTabela : parcelamentos) {
                    if (parcelamentoDaTabela.getEspecieRecurso() != null && parcelamentoDaTabela.getEspecieRecurso().getCodigo().equals("9")) {
                        getDespesa().getParcelamentos().removeAll(tblParcelamentos.getTodasLinhas());
                        tblParcelamentos.setDadosTabela(getDespesa().getParcelamentos());
                    }
                }

            }

        }
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The
     * content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds every component using only static constants, which is why the constructor can
        // call it before setting its own fields.
        pnlBarraTitulo = new br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta();
        conteinerAbas = new javax.swing.JTabbedPane();
        abaDadosDespesa = new javax.swing.JPanel();
        conteinerDadosDespesa = new javax.swing.JPanel();
        lblTituloDadosDespesa = new javax.swing.JLabel();
        separadorEndereco3 = new javax.swing.JSeparator();
        lblDataContratacao = new javax.swing.JLabel();
        lblTipo = new javax.swing.JLabel();
        cbxTipoDespesa = new javax.swing.JComboBox<>();
        txtData = new br.jus.tse.sepel2.spce.componentes.textos.TxtData();
        lblValor = new javax.swing.JLabel();
        txtValor = new br.jus.tse.sepel2.spce.componentes.textos.TxtValor();
        conteinerTipoBem = new javax.swing.JPanel();
        conteinerFornecedor = new javax.swing.JPanel();
        conteinerReciboEleitoral = new javax.swing.JPanel();
        conteinerDocumento = new javax.swing.JPanel();
        abaDetalhamentoDespesa = new javax.swing.JPanel();
        conteinerDetalharDespesa = new javax.swing.JPanel();
        abaDadosPagamento = new javax.swing.JPanel();
        pnlDadosPagamento = new javax.swing.JPanel();
        conteinerTopo = new javax.swing.JPanel();
        cbxTipoFonteOrigem = new javax.swing.JComboBox<>();
        jLabel9 = new javax.swing.JLabel();
        cbxFormaPagamento = new javax.swing.JComboBox<>();
        lblFormaPagamento = new javax.swing.JLabel();
        conteinerDoadorOriginario = new javax.swing.JPanel();
        conteinerFormaPagamento = new javax.swing.JPanel();
        conteinerLancamento = new javax.swing.JPanel();
        pnlTabela = new javax.swing.JPanel();
        conteinerValores = new javax.swing.JPanel();
        lblValorDespesa = new javax.swing.JLabel();
        lblTituloValorPago = new javax.swing.JLabel();
        lblValorPago = new javax.swing.JLabel();
        lblTituloValorDespesa = new javax.swing.JLabel();
        conteinerBotoes = new javax.swing.JPanel();
        btnAdicionar = new javax.swing.JButton();
        btnNovo = new javax.swing.JButton();
        btnExcluir = new javax.swing.JButton();
        lblTituloDadosPagamento = new javax.swing.JLabel();
        separadorDadosPagamento = new javax.swing.JSeparator();
        conteinerTotais = new javax.swing.JPanel();
        lblEndereco2 = new javax.swing.JLabel();
        separadorEndereco2 = new javax.swing.JSeparator();
        lblTotalParcial = new javax.swing.JLabel();
        lblTotalGeral = new javax.swing.JLabel();
        pnlBotoesSalvarFechar = new br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar();

        setBackground(new java.awt.Color(255, 255, 255));

        conteinerAbas.setFont(new java.awt.Font("DejaVu Sans", 0, 11)); // NOI18N
        // Every tab switch copies the detail panel's total into the payment tab's expense value
        // label.
        conteinerAbas.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                conteinerAbasStateChanged(evt);
            }
        });

        abaDadosDespesa.setBackground(new java.awt.Color(255, 255, 255));

        conteinerDadosDespesa.setBackground(java.awt.Color.white);

        lblTituloDadosDespesa.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblTituloDadosDespesa.setText("Dados da Despesa");

        lblDataContratacao.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblDataContratacao.setText("Data da Contratação");

        lblTipo.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblTipo.setText("Tipo");

        cbxTipoDespesa.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        // Selecting a type rebuilds the data, detail and payment tabs for that DRD.
        cbxTipoDespesa.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxTipoDespesaItemStateChanged(evt);
            }
        });

        // Gaining focus selects a blank date for overtyping; losing focus binds the screen into
        // despesa again.
        txtData.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtDataFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataFocusLost(evt);
            }
        });

        lblValor.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblValor.setText("Valor (R$)");

        conteinerTipoBem.setBackground(new java.awt.Color(255, 255, 255));
        conteinerTipoBem.setLayout(new java.awt.BorderLayout());

        javax.swing.GroupLayout conteinerDadosDespesaLayout = new javax.swing.GroupLayout(conteinerDadosDespesa);
        conteinerDadosDespesa.setLayout(conteinerDadosDespesaLayout);
        conteinerDadosDespesaLayout.setHorizontalGroup(
            conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(separadorEndereco3)
                    .addComponent(lblTituloDadosDespesa)))
            .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                        .addComponent(conteinerTipoBem, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                        .addGroup(conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblTipo)
                            .addComponent(cbxTipoDespesa, javax.swing.GroupLayout.PREFERRED_SIZE, 538, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblDataContratacao, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(txtData, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(txtValor, javax.swing.GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
                            .addComponent(lblValor, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(121, 121, 121))))
        );
        conteinerDadosDespesaLayout.setVerticalGroup(
            conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                .addComponent(lblTituloDadosDespesa)
                .addGap(2, 2, 2)
                .addComponent(separadorEndereco3, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                        .addComponent(lblTipo)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbxTipoDespesa, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(conteinerDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                            .addComponent(lblValor)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(txtValor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                            .addComponent(lblDataContratacao)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(txtData, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(conteinerTipoBem, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        conteinerFornecedor.setBackground(new java.awt.Color(255, 255, 255));
        conteinerFornecedor.setLayout(new java.awt.BorderLayout());

        conteinerReciboEleitoral.setBackground(new java.awt.Color(255, 255, 255));
        conteinerReciboEleitoral.setLayout(new java.awt.BorderLayout());

        conteinerDocumento.setBackground(new java.awt.Color(255, 255, 255));
        conteinerDocumento.setLayout(new java.awt.BorderLayout());

        javax.swing.GroupLayout abaDadosDespesaLayout = new javax.swing.GroupLayout(abaDadosDespesa);
        abaDadosDespesa.setLayout(abaDadosDespesaLayout);
        abaDadosDespesaLayout.setHorizontalGroup(
            abaDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaDadosDespesaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(abaDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(abaDadosDespesaLayout.createSequentialGroup()
                        .addComponent(conteinerDadosDespesa, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(2, 2, 2))
                    .addGroup(abaDadosDespesaLayout.createSequentialGroup()
                        .addComponent(conteinerFornecedor, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addComponent(conteinerReciboEleitoral, javax.swing.GroupLayout.DEFAULT_SIZE, 903, Short.MAX_VALUE)
                    .addComponent(conteinerDocumento, javax.swing.GroupLayout.DEFAULT_SIZE, 903, Short.MAX_VALUE))));
        abaDadosDespesaLayout.setVerticalGroup(
            abaDadosDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaDadosDespesaLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(conteinerDadosDespesa, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(conteinerFornecedor, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(conteinerReciboEleitoral, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(conteinerDocumento, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(405, 405, 405))
        );

        // Tab titles end in an underscore, so they match none of the title constants until
        // changeTitulo renames them. addAbaDadosPagamento and addAbaDetalhamentoDespesa compare
        // against the plain constants.
        conteinerAbas.addTab(DADOS_DA_DESPESA + "_", abaDadosDespesa);

        abaDetalhamentoDespesa.setBackground(new java.awt.Color(255, 255, 255));

        conteinerDetalharDespesa.setBackground(new java.awt.Color(204, 204, 204));
        conteinerDetalharDespesa.setLayout(new java.awt.BorderLayout());

        javax.swing.GroupLayout abaDetalhamentoDespesaLayout = new javax.swing.GroupLayout(abaDetalhamentoDespesa);
        abaDetalhamentoDespesa.setLayout(abaDetalhamentoDespesaLayout);
        abaDetalhamentoDespesaLayout.setHorizontalGroup(
            abaDetalhamentoDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaDetalhamentoDespesaLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(conteinerDetalharDespesa, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(2, 2, 2))
        );
        abaDetalhamentoDespesaLayout.setVerticalGroup(
            abaDetalhamentoDespesaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaDetalhamentoDespesaLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(conteinerDetalharDespesa, javax.swing.GroupLayout.DEFAULT_SIZE, 201, Short.MAX_VALUE)
                .addGap(266, 266, 266))
        );

        // Second tab. The type handler removes and reinserts it at index 1, depending on the DRD.
        conteinerAbas.addTab(DETALHAMENTO_DA_DESPESA + "_", abaDetalhamentoDespesa);

        abaDadosPagamento.setBackground(new java.awt.Color(255, 255, 255));

        pnlDadosPagamento.setBackground(new java.awt.Color(255, 255, 255));

        conteinerTopo.setBackground(new java.awt.Color(255, 255, 255));

        cbxTipoFonteOrigem.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        // Changing the source clears the payment form, may add the original-donor panel and
        // refills the species combo.
        cbxTipoFonteOrigem.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxTipoFonteOrigemItemStateChanged(evt);
            }
        });

        jLabel9.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        jLabel9.setText("Fonte do Recurso");

        cbxFormaPagamento.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        // Changing the species swaps the form panel shown below the two combos.
        cbxFormaPagamento.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxFormaPagamentoItemStateChanged(evt);
            }
        });

        lblFormaPagamento.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblFormaPagamento.setText(FORMA_DE_PAGAMENTO);

        javax.swing.GroupLayout conteinerTopoLayout = new javax.swing.GroupLayout(conteinerTopo);
        conteinerTopo.setLayout(conteinerTopoLayout);
        conteinerTopoLayout.setHorizontalGroup(
            conteinerTopoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerTopoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerTopoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel9)
                    .addComponent(cbxTipoFonteOrigem, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerTopoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblFormaPagamento)
                    .addComponent(cbxFormaPagamento, javax.swing.GroupLayout.PREFERRED_SIZE, 214, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        conteinerTopoLayout.setVerticalGroup(
            conteinerTopoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerTopoLayout.createSequentialGroup()
                .addGroup(conteinerTopoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblFormaPagamento, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel9, javax.swing.GroupLayout.Alignment.TRAILING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerTopoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(cbxFormaPagamento, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbxTipoFonteOrigem, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)))
        );

        conteinerDoadorOriginario.setBackground(new java.awt.Color(255, 255, 255));
        conteinerDoadorOriginario.setLayout(new java.awt.BorderLayout());

        conteinerFormaPagamento.setBackground(new java.awt.Color(255, 255, 255));
        conteinerFormaPagamento.setLayout(new java.awt.BorderLayout());

        conteinerLancamento.setBackground(new java.awt.Color(255, 255, 255));

        pnlTabela.setLayout(new java.awt.BorderLayout());

        conteinerValores.setBackground(new java.awt.Color(255, 255, 255));

        lblValorDespesa.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblValorDespesa.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblValorDespesa.setText("0,00");

        lblTituloValorPago.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblTituloValorPago.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblTituloValorPago.setText(VALOR_PAGO);

        lblValorPago.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblValorPago.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblValorPago.setText("0,00");

        lblTituloValorDespesa.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblTituloValorDespesa.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblTituloValorDespesa.setText(VALOR_DA_DESPESA);
        lblTituloValorDespesa.setToolTipText("");

        javax.swing.GroupLayout conteinerValoresLayout = new javax.swing.GroupLayout(conteinerValores);
        conteinerValores.setLayout(conteinerValoresLayout);
        conteinerValoresLayout.setHorizontalGroup(
            conteinerValoresLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, conteinerValoresLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerValoresLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(lblTituloValorDespesa, javax.swing.GroupLayout.PREFERRED_SIZE, 104, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblTituloValorPago, javax.swing.GroupLayout.PREFERRED_SIZE, 104, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerValoresLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblValorPago, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblValorDespesa, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        conteinerValoresLayout.setVerticalGroup(
            conteinerValoresLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerValoresLayout.createSequentialGroup()
                .addGroup(conteinerValoresLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblValorDespesa)
                    .addComponent(lblTituloValorDespesa))
                .addGap(6, 6, 6)
                .addGroup(conteinerValoresLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblValorPago)
                    .addComponent(lblTituloValorPago))
                .addGap(0, 0, Short.MAX_VALUE))
        );

        conteinerBotoes.setBackground(new java.awt.Color(255, 255, 255));

        btnAdicionar.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        btnAdicionar.setText("Adicionar à Lista");
        // The add button is where a parcelamento is built. The retry listener that
        // atualizaListaParcelamentos passes to TratarSepel2Exception calls the same handler.
        btnAdicionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        btnAdicionar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnAdicionarKeyPressed(evt);
            }
        });
        conteinerBotoes.add(btnAdicionar);

        btnNovo.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        btnNovo.setText("Novo Lançamento");
        btnNovo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNovoActionPerformed(evt);
            }
        });
        btnNovo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnNovoKeyPressed(evt);
            }
        });
        conteinerBotoes.add(btnNovo);

        btnExcluir.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        btnExcluir.setText("Excluir Selecionado");
        btnExcluir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcluirActionPerformed(evt);
            }
        });
        btnExcluir.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnExcluirKeyPressed(evt);
            }
        });
        conteinerBotoes.add(btnExcluir);

        javax.swing.GroupLayout conteinerLancamentoLayout = new javax.swing.GroupLayout(conteinerLancamento);
        conteinerLancamento.setLayout(conteinerLancamentoLayout);
        conteinerLancamentoLayout.setHorizontalGroup(
            conteinerLancamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerLancamentoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerLancamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(pnlTabela, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(conteinerLancamentoLayout.createSequentialGroup()
                        .addComponent(conteinerBotoes, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 317, Short.MAX_VALUE)
                        .addComponent(conteinerValores, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        conteinerLancamentoLayout.setVerticalGroup(
            conteinerLancamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerLancamentoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerLancamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(conteinerBotoes, javax.swing.GroupLayout.DEFAULT_SIZE, 42, Short.MAX_VALUE)
                    .addComponent(conteinerValores, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlTabela, javax.swing.GroupLayout.DEFAULT_SIZE, 315, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout pnlDadosPagamentoLayout = new javax.swing.GroupLayout(pnlDadosPagamento);
        pnlDadosPagamento.setLayout(pnlDadosPagamentoLayout);
        pnlDadosPagamentoLayout.setHorizontalGroup(
            pnlDadosPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlDadosPagamentoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlDadosPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(conteinerTopo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(conteinerLancamento, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(conteinerDoadorOriginario, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(conteinerFormaPagamento, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        pnlDadosPagamentoLayout.setVerticalGroup(
            pnlDadosPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlDadosPagamentoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(conteinerTopo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(conteinerDoadorOriginario, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(conteinerFormaPagamento, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(conteinerLancamento, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        lblTituloDadosPagamento.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblTituloDadosPagamento.setText("Dados da Pagamento");

        javax.swing.GroupLayout abaDadosPagamentoLayout = new javax.swing.GroupLayout(abaDadosPagamento);
        abaDadosPagamento.setLayout(abaDadosPagamentoLayout);
        abaDadosPagamentoLayout.setHorizontalGroup(
            abaDadosPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaDadosPagamentoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(abaDadosPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(pnlDadosPagamento, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(abaDadosPagamentoLayout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addGroup(abaDadosPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(abaDadosPagamentoLayout.createSequentialGroup()
                                .addComponent(lblTituloDadosPagamento)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addComponent(separadorDadosPagamento))))
                .addContainerGap())
        );
        abaDadosPagamentoLayout.setVerticalGroup(
            abaDadosPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaDadosPagamentoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTituloDadosPagamento)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(separadorDadosPagamento, javax.swing.GroupLayout.PREFERRED_SIZE, 2, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlDadosPagamento, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Third tab. The type handler removes and reinserts it, so its index varies between 1 and
        // 2.
        conteinerAbas.addTab(DADOS_DO_PAGAMENTO + "_", abaDadosPagamento);

        conteinerTotais.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 255)));

        lblEndereco2.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblEndereco2.setText("Totais");

        lblTotalParcial.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblTotalParcial.setText(" ");

        lblTotalGeral.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        // Placeholder text that calculaTotais replaces during construction whenever the service
        // returns totals.
        lblTotalGeral.setText("Total Geral: R$ 000.000,00");

        javax.swing.GroupLayout conteinerTotaisLayout = new javax.swing.GroupLayout(conteinerTotais);
        conteinerTotais.setLayout(conteinerTotaisLayout);
        conteinerTotaisLayout.setHorizontalGroup(
            conteinerTotaisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerTotaisLayout.createSequentialGroup()
                .addGroup(conteinerTotaisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(conteinerTotaisLayout.createSequentialGroup()
                        .addGroup(conteinerTotaisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(conteinerTotaisLayout.createSequentialGroup()
                                .addGap(6, 6, 6)
                                .addComponent(lblEndereco2))
                            .addGroup(conteinerTotaisLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(lblTotalGeral)
                                .addGap(18, 18, 18)
                                .addComponent(lblTotalParcial)))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(conteinerTotaisLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(separadorEndereco2)))
                .addContainerGap())
        );
        conteinerTotaisLayout.setVerticalGroup(
            conteinerTotaisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerTotaisLayout.createSequentialGroup()
                .addComponent(lblEndereco2)
                .addGap(2, 2, 2)
                .addComponent(separadorEndereco2, javax.swing.GroupLayout.PREFERRED_SIZE, 2, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerTotaisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblTotalParcial)
                    .addComponent(lblTotalGeral)))
        );

        pnlBotoesSalvarFechar.setMinimumSize(new java.awt.Dimension(334, 27));
        pnlBotoesSalvarFechar.setPreferredSize(new java.awt.Dimension(420, 27));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Top-level layout stacked vertically: title bar, tab pane with a preferred height of 501,
        // totals box, then the bottom buttons.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pnlBarraTitulo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(pnlBotoesSalvarFechar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(conteinerAbas)
                    .addComponent(conteinerTotais, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(pnlBarraTitulo, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(conteinerAbas, javax.swing.GroupLayout.PREFERRED_SIZE, 501, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(conteinerTotais, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlBotoesSalvarFechar, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents

    @SuppressWarnings("unchecked")
    private void cbxTipoDespesaItemStateChanged(java.awt.event.ItemEvent evt) {// GEN-FIRST:event_cbxTipoDespesaItemStateChanged
        if (cbxTipoDespesa.getSelectedItem() instanceof DRD) {
            drd = (DRD) cbxTipoDespesa.getSelectedItem();
            // The payment combos are refilled for the new DRD before any panel is shown.
            popularDadosPagamentoCombo();

            // A despesa without an id is replaced with an empty one, dropping any parcelamentos
            // entered for the previous type. One with an id keeps its data and only receives the
            // new DRD.
            if (this.despesa.getId() == null) {
                this.despesa = new Despesa();
            }
            this.despesa.setDrd(drd);

            // Both value labels are reset to zero even when a despesa with existing parcelamentos
            // is kept.
            lblValorPago.setText("0,00");
            lblValorDespesa.setText("0,00");

            final boolean abilitaBensServico = drd.habilitaBensServico();
            // The DRD decides whether the detail container shows. When it does, the panel inside
            // is rebuilt for this DRD.
            enabledConteinerBtnBensServico(abilitaBensServico);
            calculaTotais(drd);
            
            addPnlTipoBem(false);
            
            // Defaults for every branch: payment panel and list visible, documents empty, date
            // shown and value hidden. The branches below then adjust these.
            getPnlDadosPagamento().setVisible(true);
            setVisibleGridDadosTransferencia(true);
            addPnlDadosDocumentos(false);
            setVisibleValorDespesa(true);
            txtValor.setVisible(false);
            lblValor.setVisible(false);
            // Encargos: no supplier and no documents, but both the detail and payment tabs.
            if (isEncargos(drd)) { // *** ENCARGOS ***
                addPnlFornecedor(false);
                addPnlDadosDocumentos(false);
                addAbaDetalhamentoDespesa(true);
                addAbaDadosPagamento(true);
            } else if ("20280000".equals(drd.getCodigo())) {
                addPnlTipoBem(false);
                addPnlFornecedor(true);
                addPnlDadosDocumentos(true);
                addAbaDetalhamentoDespesa(true);
                addAbaDadosPagamento(true);
            } else if ("30020000".equals(drd.getCodigo())) {
                addPnlDoadorOutrosPrestadores(true);
                addPnlReciboEleitoral(true);
                addPnlDadosDocumentos(false);
                addAbaDetalhamentoDespesa(true);
                addAbaDadosPagamento(false);
                setVisibleValorDespesa(false);
                lblDataContratacao.setText("Data");
            } else if ("20240000".equals(drd.getCodigo())) {
                enabledConteinerBtnBensServico(false);
                addPnlDoadorOutrosPrestadores(true);
                addPnlReciboEleitoral(true);
                conteinerDocumento.setVisible(false);
                setVisibleGridDadosTransferencia(false);
                addAbaDetalhamentoDespesa(false);
                addAbaDadosPagamento(true);
                setVisibleValorDespesa(false);
                lblDataContratacao.setText("Data");
            } else if ("20320000".equals(drd.getCodigo())) {
            	addPnlDoadorOutrosPrestadores(true);
                addPnlReciboEleitoral(true);
                addPnlDadosDocumentos(false);
                addAbaDetalhamentoDespesa(true);
                addAbaDadosPagamento(false);
                setVisibleValorDespesa(false);
                lblDataContratacao.setText("Data");
            }else {
                addPnlDadosDocumentos(true);
                addPnlFornecedor(true);
                addAbaDetalhamentoDespesa(true);
                addAbaDadosPagamento(true);
            }

            // Final rule for the date: hidden for financial donations to other prestadores and
            // shown for every other DRD, overriding any branch that hid it.
            if (drd != null) {
            	boolean mostrarDataDespesa = !drd.isDRDDoacoesFinanceirasOutrosPrestadores();
            	lblDataContratacao.setVisible(mostrarDataDespesa);
            	txtData.setVisible(mostrarDataDespesa);
            }
        } else {
            // A selection that is not a DRD hides the detail container and removes both extra
            // tabs, leaving only the data tab.
            enabledConteinerBtnBensServico(false);
            addAbaDetalhamentoDespesa(false);
            addAbaDadosPagamento(false);
        }
    }// GEN-LAST:event_cbxTipoDespesaItemStateChanged

    private void txtDataFocusGained(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_txtDataFocusGained
        // Date text that starts with a blank is treated as empty, and selecting all of it lets
        // typing replace the mask.
        if (txtData.getText().startsWith(" ")) {
            txtData.selectAll();
        }
    }// GEN-LAST:event_txtDataFocusGained

    private void txtDataFocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_txtDataFocusLost
        try {
            // Each focus loss binds the whole screen into a despesa. Any failure is ignored and
            // the previous despesa stays.
            despesa = DespesaBind.getInstance().bind(this);
        } catch (Exception e) {
        }
    }// GEN-LAST:event_txtDataFocusLost

    private void cbxTipoFonteOrigemItemStateChanged(java.awt.event.ItemEvent evt) {// GEN-FIRST:event_cbxTipoFonteOrigemItemStateChanged

        // A source change resets everything below it: the donor panel, the form panel and the
        // species selection.
        conteinerDoadorOriginario.removeAll();
        conteinerDoadorOriginario.setVisible(false);

        conteinerFormaPagamento.removeAll();
        conteinerFormaPagamento.updateUI();
        // Resetting the species combo can fire cbxFormaPagamentoItemStateChanged, which empties
        // the form container again.
        cbxFormaPagamento.setSelectedIndex(0);

        // The original-donor panel appears only for source index 2 with a
        // donation-to-third-parties DRD. addDadosParcelamento reads it under the same condition.
        if (cbxTipoFonteOrigem.getSelectedIndex() == 2 && drd.isDRDDespesaDoacaoTerceiros()) {
            final PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = new PnlDoadorPessoaFisicaJuridica();
            pnlDoadorPessoaFisicaJuridica.getLblTitulo().setText("Dados do Doador Originário");
            conteinerDoadorOriginario.setVisible(true);
            conteinerDoadorOriginario.add(pnlDoadorPessoaFisicaJuridica, BorderLayout.CENTER);
            conteinerDoadorOriginario.setSize(pnlDoadorPessoaFisicaJuridica.getSize());
        }

        // The species combo is refilled for the chosen source. Any entry not named here, index 0
        // included, uses NAO_INFORMADO.
        if ("Fundo Partidário".equals(cbxTipoFonteOrigem.getSelectedItem())) {
            PopularComboFormaPagamentoAction.getInstance().populate(cbxFormaPagamento, drd, TipoFonteOrigemEnum.FUNDO_PARTIDARIO);
        } else if ("Outros Recursos".equals(cbxTipoFonteOrigem.getSelectedItem())) {
            PopularComboFormaPagamentoAction.getInstance().populate(cbxFormaPagamento, drd, TipoFonteOrigemEnum.OUTROS_RECURSOS);
        } else {

            PopularComboFormaPagamentoAction.getInstance().populate(cbxFormaPagamento, drd, TipoFonteOrigemEnum.NAO_INFORMADO);
        }
        conteinerDoadorOriginario.updateUI();
    }// GEN-LAST:event_cbxTipoFonteOrigemItemStateChanged

    private void cbxFormaPagamentoItemStateChanged(java.awt.event.ItemEvent evt) {// GEN-FIRST:event_cbxFormaPagamentoItemStateChanged

        conteinerFormaPagamento.removeAll();
        // Species codes map to panels: 1 is transfer, 0 is cheque (addPnlCheque chooses which
        // panel), 8 is debit, and any other code gets the generic panel. With no species the
        // container stays empty.
        final EspecieRecurso especieRecurso = EspecieRecursoUtil.getEspecieRecurso(cbxFormaPagamento);
        if (especieRecurso != null) {
            switch (especieRecurso.getCodigo()) {
            case "1": // Transferência
                addPnlTransferencia();
                break;
            case "0": // Cheque
                addPnlCheque();
                break;
            case "8": // Débito em conta
                addPnlDebitoConta();
                break;
            default:
                addPnlComum();
            }
        }
        conteinerFormaPagamento.updateUI();
    }// GEN-LAST:event_cbxFormaPagamentoItemStateChanged

    private void btnAdicionarActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnAdicionarActionPerformed
        try {
            // The screen is bound into despesa before the parcelamento is built. Any exception
            // from either step, validation messages included, is shown through mostraMensagemErro.
            despesa = DespesaBind.getInstance().bind(this);
            addDadosParcelamento();
        } catch (final Exception ex) {
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
        }

    }// GEN-LAST:event_btnAdicionarActionPerformed

    private void btnAdicionarKeyPressed(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_btnAdicionarKeyPressed
    }// GEN-LAST:event_btnAdicionarKeyPressed

    private void btnNovoActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnNovoActionPerformed
        limpaCampos();
    }// GEN-LAST:event_btnNovoActionPerformed

    private void btnNovoKeyPressed(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_btnNovoKeyPressed
        // Enter on the focused button acts as a click; the handler ignores the null event.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && ((JButton) evt.getSource()).hasFocus()) {
            btnNovoActionPerformed(null);
        }
    }// GEN-LAST:event_btnNovoKeyPressed

    private void btnExcluirActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnExcluirActionPerformed

        // An empty list does nothing. Otherwise, after confirmation, the selected row is removed
        // from despesa's list, the table gets the list again, the form is cleared and the paid
        // value is recomputed.
        if (!getDespesa().getParcelamentos().isEmpty()) {
            final int resposta = JOptionPane.showConfirmDialog(this, "Confirma Exclusão?", "Confirmação", JOptionPane.YES_NO_OPTION);
            if (resposta == JOptionPane.YES_OPTION) {
                getDespesa().getParcelamentos().remove(tblParcelamentos.getLinhaSelecionada());
                tblParcelamentos.setDadosTabela(getDespesa().getParcelamentos());
                setDespesa(getDespesa());
                limpaCampos();
                calculaValorPago();
            }
        }

    }// GEN-LAST:event_btnExcluirActionPerformed

    private void btnExcluirKeyPressed(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_btnExcluirKeyPressed
        // Same Enter-as-click rule as btnNovoKeyPressed.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && ((JButton) evt.getSource()).hasFocus()) {
            btnExcluirActionPerformed(null);
        }
    }// GEN-LAST:event_btnExcluirKeyPressed

    private void conteinerAbasStateChanged(javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_conteinerAbasStateChanged
        // Only a PnlDetalhamentoDespesa supplies a total. With PnlBensPermanentes or an empty
        // container, the label is left unchanged.
        if (conteinerDetalharDespesa.getComponentCount() > 0) {
            final Component component = conteinerDetalharDespesa.getComponent(0);
            if (component instanceof PnlDetalhamentoDespesa) {
                final PnlDetalhamentoDespesa pnlDetalhamentoDespesa = (PnlDetalhamentoDespesa) component;
                lblValorDespesa.setText(pnlDetalhamentoDespesa.getLblValorTotal().getText());
            }
        }
    }// GEN-LAST:event_conteinerAbasStateChanged

    public Despesa getDespesa() {
        return despesa;
    }

    public void setDespesa(final Despesa despesa) {
        this.despesa = despesa;
    }

    public JComboBox getCbxTipoDespesa() {
        return cbxTipoDespesa;
    }

    public TxtData getTxtData() {
        return txtData;
    }

    public TxtValor getTxtValor() {
        return txtValor;
    }

    public JPanel getConteinerFornecedor() {
        return conteinerFornecedor;
    }

    public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
        return pnlBotoesSalvarFechar;
    }

    public TipoDRDEstimavelEnum getTipoDRDEstimavelEnum() {
        return tipoDRDEstimavelEnum;
    }

    public void addPnlTipoBem(boolean flag) {
        // Public so other classes can show or clear the tipo-bem panel. False leaves
        // conteinerTipoBem empty, as the type handler does on each change.
        conteinerTipoBem.removeAll();
        if (flag) {
            conteinerTipoBem.add(new PnlTipoBem(), BorderLayout.CENTER);
        }
        conteinerTipoBem.updateUI();
    }

    public JPanel getConteinerTipoBem() {
        return conteinerTipoBem;
    }

    public BemServico getBemServico() {
        return bemServico;
    }

    public void setBemServico(final BemServico bemServico) {
        this.bemServico = bemServico;
    }
    
    

    /**
     * Método que abre o painel de detalhamento conforme a DRD selecionada no cbxTipoDespesa: bens permanentes para
     * doações a terceiros, senão o detalhamento da despesa
     */
    public void abrirTelaDetalharBensServico() {

        // When the selection is not a DRD, nothing is replaced and the previous panel stays.
        if (cbxTipoDespesa.getSelectedItem() instanceof DRD) {
            final DRD drdSelecionada = (DRD) cbxTipoDespesa.getSelectedItem();

            if (drdSelecionada.isDRDDespesaDoacaoTerceiros()) {
                addPnlBensPermanentes();
            } else {
                addPnlDetalhamentoDespesa();
            }

            
        }
    }

    public Boolean getDespesaVeioConferirDados() {
        return despesaVeioConferirDados;
    }

    public void setDespesaVeioConferirDados(Boolean despesaVeioConferirDados) {
        this.despesaVeioConferirDados = despesaVeioConferirDados;
    }

    private void addAbaDadosPagamento(boolean addAba) {
        if (addAba) {
            // Both possible titles are checked, so the tab is inserted only when it is found under
            // neither wording.
            if (conteinerAbas.indexOfTab(DADOS_DO_PAGAMENTO) == -1 & conteinerAbas.indexOfTab(DADOS_DA_TRANSFERENCIA) == -1) {
                try {
                    conteinerAbas.getTabCount();
                    // Index 2 places the tab after the detail tab. JTabbedPane throws when fewer
                    // than two tabs exist, for example after the detail tab was removed, and the
                    // catch then inserts at index 1.
                    conteinerAbas.add(abaDadosPagamento, 2);
                    if (TipoDRDEstimavelEnum.DESPESA.equals(tipoDRDEstimavelEnum)) {
                        lblTituloDadosPagamento.setText(DADOS_DO_PAGAMENTO);
                        conteinerAbas.setTitleAt(2, DADOS_DO_PAGAMENTO);
                    } else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(tipoDRDEstimavelEnum)) {
                        lblTituloDadosPagamento.setText(DADOS_DA_TRANSFERENCIA);
                        conteinerAbas.setTitleAt(2, DADOS_DA_TRANSFERENCIA);
                    }
                } catch (Exception e) {
                    // Fallback slot right after the data tab. In DESPESA mode, tab and label are
                    // titled with DADOS_DA_DESPESA here.
                    conteinerAbas.add(abaDadosPagamento, 1);
                    if (TipoDRDEstimavelEnum.DESPESA.equals(tipoDRDEstimavelEnum)) {
                        lblTituloDadosPagamento.setText(DADOS_DA_DESPESA);
                        conteinerAbas.setTitleAt(1, DADOS_DA_DESPESA);
                    } else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(tipoDRDEstimavelEnum)) {
                        lblTituloDadosPagamento.setText(DADOS_DA_TRANSFERENCIA);
                        conteinerAbas.setTitleAt(1, DADOS_DA_TRANSFERENCIA);
                    }
                }
            }
        } else {
            // Removing a tab that is not present leaves the tab pane unchanged.
            conteinerAbas.remove(abaDadosPagamento);
        }
    }

    private void addAbaDetalhamentoDespesa(boolean addAba) {
        if (addAba) {
            // Inserted at index 1. The type handler calls this before addAbaDadosPagamento, so the
            // payment tab's index-2 insert lands after it.
            if (conteinerAbas.indexOfTab(DETALHAMENTO_DA_DESPESA) == -1 & conteinerAbas.indexOfTab(DETALHAMENTO_DO_BEM_OU_SERVICO) == -1) {
                conteinerAbas.add(abaDetalhamentoDespesa, 1);
                if (TipoDRDEstimavelEnum.DESPESA.equals(tipoDRDEstimavelEnum)) {
                    conteinerAbas.setTitleAt(1, DETALHAMENTO_DA_DESPESA);
                } else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(tipoDRDEstimavelEnum)) {
                    conteinerAbas.setTitleAt(1, DETALHAMENTO_DO_BEM_OU_SERVICO);
                }
            }
        } else {
            conteinerAbas.remove(abaDetalhamentoDespesa);
        }
    }

    private void addDetalheEspecieRecurso(Object objCbxFormaPagamento) {
        if (objCbxFormaPagamento instanceof EspecieRecurso) {
            final EspecieRecurso especieRecurso = (EspecieRecurso) objCbxFormaPagamento;
            // The factory picks a detail strategy for the chosen species, and it is stored on the
            // parcelamento before the form fields are copied.
            DetalheEspecieRecursoStrategy detalheEspecieRecursoStrategy = DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso(especieRecurso);
            parcelamento.setDetalheEspecieRecurso(detalheEspecieRecursoStrategy);
        } else {
            // No species selected: the strategy is cleared, and only expense screens ask the
            // service to validate at once. Checked failures are shown here; other failures
            // propagate to btnAdicionarActionPerformed.
            parcelamento.setDetalheEspecieRecurso(null);
			if (TipoDRDEstimavelEnum.DESPESA.equals(tipoDRDEstimavelEnum)) {
				try {
					final AplicacaoDespesa aplicacaoDespesa = ServiceLocatorSingleton.getInstance()
							.getServico(AplicacaoDespesa.class);
					aplicacaoDespesa.validarParcelamento(PrestadorSession.getPrestadorContaAtual(), parcelamento,
							getDespesa());
				} catch (ServicoNaoLocalizadoException | RepositorioException e) {
					JOptionPane.showMessageDialog(null, ((Sepel2Exception) e).getMessage());
					PrestadorSession.getSpceLogger().errorLog(TelaDespesas.class, null, e);
				}
			}
        }
    }

    public JComboBox getCbxFormaPagamento() {
        return cbxFormaPagamento;
    }

    public JComboBox getCbxTipoFonteOrigem() {
        return cbxTipoFonteOrigem;
    }

    public JPanel getConteinerDadosDespesa() {
        return conteinerDadosDespesa;
    }

    public JPanel getConteinerDetalharDespesa() {
        return conteinerDetalharDespesa;
    }

    public JPanel getConteinerDoadorOriginario() {
        return conteinerDoadorOriginario;
    }

    public JPanel getConteinerDocumento() {
        return conteinerDocumento;
    }

    public JPanel getConteinerFormaPagamento() {
        return conteinerFormaPagamento;
    }

    public JPanel getConteinerReciboEleitoral() {
        return conteinerReciboEleitoral;
    }

    /**
     * Only stored and returned; no method in this class reads it.
     */
    public Parcelamento getParcelamentoAnterior() {
        return parcelamentoAnterior;
    }

    public void setParcelamentoAnterior(Parcelamento parcelamentoAnterior) {
        this.parcelamentoAnterior = parcelamentoAnterior;
    }

    public Parcelamento getParcelamento() {
        return parcelamento;
    }

    /**
     * A parcelamento set here is the object that addDadosParcelamento fills next, since that
     * method creates a new one only when the field is null.
     */
    public void setParcelamento(Parcelamento parcelamento) {
        this.parcelamento = parcelamento;
    }

    public JTabbedPane getConteinerAbas() {
        return conteinerAbas;
    }

    /**
     * A table set here bypasses lazy creation in getTblParcelamentos and keeps its own columns.
     */
    public void setTblParcelamentos(TabelaTSE<Parcelamento> tblParcelamentos) {
        this.tblParcelamentos = tblParcelamentos;
    }

    public JPanel getPnlDadosPagamento() {
        return pnlDadosPagamento;
    }

    public JPanel getConteinerLancamento() {
        return conteinerLancamento;
    }

    /**
     * This class only ever disables the delete button, so enabling it is left to code that obtains
     * it here.
     */
    public JButton getBtnExcluir() {
        return btnExcluir;
    }

    public JLabel getLblTipo() {
        return lblTipo;
    }

    public JLabel getLblDataContratacao() {
        return lblDataContratacao;
    }

    public JLabel getLblValor() {
        return lblValor;
    }

    // <editor-fold defaultstate="collapsed" desc="Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel abaDadosDespesa;
    /**
     * abaDadosPagamento and abaDetalhamentoDespesa are removed from conteinerAbas and reinserted
     * at run time, so their tab index varies and either may be absent.
     */
    private javax.swing.JPanel abaDadosPagamento;
    private javax.swing.JPanel abaDetalhamentoDespesa;
    private javax.swing.JButton btnAdicionar;
    private javax.swing.JButton btnExcluir;
    private javax.swing.JButton btnNovo;
    /**
     * Raw combos: cbxTipoDespesa is read as DRD items, cbxFormaPagamento as EspecieRecurso items,
     * and cbxTipoFonteOrigem by displayed text. Items of any other type are treated as no
     * selection.
     */
    private javax.swing.JComboBox cbxFormaPagamento;
    private javax.swing.JComboBox cbxTipoDespesa;
    private javax.swing.JComboBox cbxTipoFonteOrigem;
    private javax.swing.JTabbedPane conteinerAbas;
    private javax.swing.JPanel conteinerBotoes;
    private javax.swing.JPanel conteinerDadosDespesa;
    private javax.swing.JPanel conteinerDetalharDespesa;
    private javax.swing.JPanel conteinerDoadorOriginario;
    private javax.swing.JPanel conteinerDocumento;
    private javax.swing.JPanel conteinerFormaPagamento;
    private javax.swing.JPanel conteinerFornecedor;
    private javax.swing.JPanel conteinerLancamento;
    private javax.swing.JPanel conteinerReciboEleitoral;
    private javax.swing.JPanel conteinerTipoBem;
    private javax.swing.JPanel conteinerTopo;
    private javax.swing.JPanel conteinerTotais;
    private javax.swing.JPanel conteinerValores;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel lblDataContratacao;
    private javax.swing.JLabel lblEndereco2;
    private javax.swing.JLabel lblFormaPagamento;
    private javax.swing.JLabel lblTipo;
    private javax.swing.JLabel lblTituloDadosDespesa;
    private javax.swing.JLabel lblTituloDadosPagamento;
    private javax.swing.JLabel lblTituloValorDespesa;
    private javax.swing.JLabel lblTituloValorPago;
    private javax.swing.JLabel lblTotalGeral;
    private javax.swing.JLabel lblTotalParcial;
    private javax.swing.JLabel lblValor;
    private javax.swing.JLabel lblValorDespesa;
    private javax.swing.JLabel lblValorPago;
    private br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta pnlBarraTitulo;
    private br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
    private javax.swing.JPanel pnlDadosPagamento;
    private javax.swing.JPanel pnlTabela;
    private javax.swing.JSeparator separadorDadosPagamento;
    private javax.swing.JSeparator separadorEndereco2;
    private javax.swing.JSeparator separadorEndereco3;
    private br.jus.tse.sepel2.spce.componentes.textos.TxtData txtData;
    private br.jus.tse.sepel2.spce.componentes.textos.TxtValor txtValor;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>
}
