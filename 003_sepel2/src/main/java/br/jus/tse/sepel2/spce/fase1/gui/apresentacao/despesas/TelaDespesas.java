/*
 * Swing form for entering an expense, a donation to third parties or a refund, chosen by the
 * TipoDRDEstimavelEnum given to the constructor. Picking a DRD in cbxTipoDespesa runs
 * configurarAbas, which stores the DRD in the drd field and on despesa, rebuilds the parcel table,
 * and decides which sub-panels and tabs appear. On the payment tab, the source combo filters the
 * payment-form combo, and that combo puts one payment panel into conteinerFormaPagamento.
 * addDadosParcelamento validates that panel, copies its data into the shared parcelamento object,
 * appends it to despesa, and refreshes the table and the paid value. Saving, deleting, clearing,
 * searching and closing go to the action classes wired in addActionListener, and bindDespesa
 * rebuilds despesa from the form through DespesaBind.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas;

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
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.componentes.util.NumeroUtil;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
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
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.AbrirTelaPessoaConselhoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.AdicionarPagamentoAction;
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
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaLancamentoDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.despesas.DespesaBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorOriginarioPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDadosDocumentos;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlBoletoBancario;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlCartaoDebito;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlChavePixComTransferencia;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlChequeContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlChequeSemContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlComum;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlDebitoConta;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlTransferencia;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlTransferenciaComChavePix;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.fornecedor.PnlFornecedorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.reciboeleitoral.PnlReciboEleitoral;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.tipobem.PnlTipoBem;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.BotaoAdicionarComprovanteConfig;
import br.jus.tse.sepel2.spce.fase1.gui.util.EspecieRecursoUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.GerenciarComprovantes;
import br.jus.tse.sepel2.spce.fase1.gui.util.MensagensUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.MoedaUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tela de lançamento de despesas.
 */
public class TelaDespesas extends javax.swing.JPanel implements GerenciarComprovantes {

    /**
     * Cópia nomes das orelhas.
     */
    private static final String DADOS_DO_DOCUMENTO = "Dados do Documento";

    private static final String DADOS_DO_PAGAMENTO = "Dados do Pagamento";

    private static final String DETALHAMENTO_DO_BEM_OU_SERVICO = "Detalhamento do Bem ou Serviço";

    private static final String DETALHAMENTO_DA_DESPESA = "Detalhamento da Despesa";

    private static final String DADOS_DA_DESPESA = "Dados da Despesa";

    private static final String DADOS_DA_DOACAO = "Dados da Doação";

    private static final String DADOS_DA_DEVOLUCAO = "Dados da Devolução";

    private static final String DATA_PAGAMENTO_INVALIDA = "Data do Pagamento inválida.";

    /**
     * Caption for the date field on non-refund screens; configuraTela puts DATA_DEVOLUCAO in its
     * place when devolucao is true, and configurarAbas replaces it with plain Data for three DRD
     * codes.
     */
    private static final String DATA_DESPESA = "Data da Contratação";

    private static final String DATA_DEVOLUCAO = "Data da Devolução";

    public static final String DATA_DESPESA_INVALIDA = "Data da Contratação Inválida.";

    public static final String DATA_DEVOLUCAO_INVALIDA = "Data da Devolução Inválida.";

    //Tela chamadora
    private TelaPrincipal telaPrincipal;

    /**
     * Expense being edited, shared by nearly every method here. It is replaced by limparDespesa,
     * configurarDespesa and bindDespesa, so any reference held elsewhere can go stale after those
     * calls. It must exist before configuraPainelDadosPagamento and configurarAbas run.
     */
    private Despesa despesa;

    private BemServico bemServico;

    /**
     * Fixed at construction. It drives the titles, the labels, the table column titles, the tab
     * titles, the devolucao flag, and whether a parcel with no payment form is checked by the
     * service.
     */
    private final TipoDRDEstimavelEnum tipoDRDEstimavelEnum;

    /**
     * Starts as FALSE and is only stored and exposed through its two accessors in this class.
     */
    private Boolean despesaVeioConferirDados = Boolean.FALSE;

    private static final String DADOS_DA_TRANSFERENCIA = "Dados da Transferência";

    private static final String DADOS_DO_PIX = "Dados do Pix";

    private static final String DATA_TRANSFERENCIA = "Data da Transferência";

    private static final String FORMA_DE_PAGAMENTO = "Forma de Pagamento";

    private static final String FORMA_DE_DOACAO = "Forma de Doação";

    private static final String VALOR_DA_DEVOLUCAO = "Valor da receita:";

    private static final String VALOR_DA_DESPESA = "Valor da despesa:";

    private static final String VALOR_DA_DOACAO = "Valor da doação:";

    private static final String VALOR_PAGO = "Valor pago:";

    private static final String VALOR_DEVOLVIDO = "Valor devolvido:";

    private static final String VALOR_DOADO = "Valor doado:";

    private static final long serialVersionUID = -8801525485583656813L;

    //DRD selecionado no combo
    private DRD drd;

    //Tabela com os parcelamentos
    private TabelaTSE<Parcelamento> tblParcelamentos;

    //Parcelamento selecionado
    private Parcelamento parcelamento;

    /**
     * Nothing in this class reads it; it is kept for other classes through getParcelamentoAnterior
     * and setParcelamentoAnterior.
     */
    private Parcelamento parcelamentoAnterior;

    /**
     * Revenue being refunded. When non-null, configurarTipoFonteOrigemDevolucacao locks the source
     * combo to the revenue's origin, and configurarBotaoAddComprovante files attachments as
     * revenue refunds once the revenue has an id.
     */
    private Receita receitaDevolucao;

    /**
     * True only on screens opened with DESPESA_DEVOLUCAO. It is computed first in configuraTela
     * because the button setup and the date caption depend on it.
     */
    private boolean devolucao;

    /**
     * While true, selection changes in cbxTipoDespesa skip configurarAbas, so a loaded refund
     * keeps its tabs and panels. setCarregouDevolucao can store true only on refund screens.
     */
    private boolean carregouDevolucao;

    /**
     * Set only by the second constructor. The first constructor leaves it null, and the second
     * leaves telaPrincipal null, which is the value FecharAction then receives.
     */
    private TelaLancamentoDoacoes telaLancamentoDoacoes;

    /**
     * Construtor.
     *
     * @param telaPrincipal {@link TelaPrincipal} tela inicial do sistema
     */
    public TelaDespesas(TelaPrincipal telaPrincipal, TipoDRDEstimavelEnum tipoDRDEstimavelEnum) {

        // initComponents has to run before anything else, because every later step uses the
        // components it creates.
        initComponents();
        this.telaPrincipal = telaPrincipal;
        // Assigned before configuraTela, which reads it in changeTitulo, populaCombos,
        // changeLabels and getTblParcelamentos.
        this.tipoDRDEstimavelEnum = tipoDRDEstimavelEnum;
        configuraTela();

    }

    /**
     * Construtor.
     *
     */
    public TelaDespesas(TelaLancamentoDoacoes telaLancamentoDoacoes, TipoDRDEstimavelEnum tipoDRDEstimavelEnum) {
        initComponents();
        // Same sequence as the first constructor, except that the caller is kept in
        // telaLancamentoDoacoes and telaPrincipal stays null.
        this.telaLancamentoDoacoes = telaLancamentoDoacoes;
        this.tipoDRDEstimavelEnum = tipoDRDEstimavelEnum;
        configuraTela();
    }

    /**
     * One-time setup shared by both constructors. The order of the calls matters, because each
     * step relies on state that the earlier ones set.
     */
    private void configuraTela() {
        // Computed before addActionListener, which uses it to hide Excluir and to rename the
        // Limpar button to Voltar on refund screens.
        devolucao = TipoDRDEstimavelEnum.DESPESA_DEVOLUCAO.equals(tipoDRDEstimavelEnum);

        // Titles must be set before anything reads pnlBarraTitulo, because addPnlReciboEleitoral
        // later checks the title text for Doações a Terceiros.
        changeTitulo();

        addActionListener();

        populaCombos();

        // A DRD built here, with a fixed code and type DESPESA, seeds the totals before the user
        // picks a type. configurarAbas replaces it with the DRD taken from the combo.
        drd = new DRD();
        drd.setCodigo("10010200");
        drd.setTipo(TipoDRDEnum.DESPESA);
        calculaTotais(drd);

        // Creates despesa and parcelamento. It has to come before configuraPainelDadosPagamento,
        // which calls getDespesa().getParcelamentos() and would fail on a null despesa.
        limparDespesa();

        // Within this class the value field stays disabled, and also hidden: configurarAbas shows
        // the date again but hides txtValor and lblValor right afterwards.
        txtValor.setEnabled(false);

        setVisibleValorDespesa(false);

        // Puts the detail panel that matches the selected DRD into conteinerDetalharDespesa
        // (nothing happens if no DRD is selected). The next call then hides the container until
        // configurarAbas enables it.
        abrirTelaDetalharBensServico();

        enabledConteinerBtnBensServico(false);

        // Sets the payment captions, guarantees despesa has a parcel list, builds the table over
        // that list and shows the initial paid value.
        configuraPainelDadosPagamento();

        lblDataContratacao.setText(devolucao ? DATA_DEVOLUCAO : DATA_DESPESA);
    }

    /**
     * Shows or hides the value and date fields together with their captions. configurarAbas then
     * re-shows or re-hides individual ones after calling this.
     */
    public void setVisibleValorDespesa(boolean enabled) {
        lblValor.setVisible(enabled);
        txtValor.setVisible(enabled);
        lblDataContratacao.setVisible(enabled);
        txtData.setVisible(enabled);
    }

    /**
     * Toggles the lower block holding the parcel table, its buttons and the value captions;
     * configurarAbas hides it for one DRD code and shows it for all others.
     */
    private void setVisibleGridDadosTransferencia(boolean visible) {
        conteinerLancamento.setVisible(visible);
    }

    /**
     * Metodo adiciona o panel de detalhamento das despesas
     */
    private void addPnlDetalhamentoDespesa() {

        try {

            // Removing the old panel first keeps at most one panel in the container.
            // conteinerAbasStateChanged and getPnlDetalhamentoPassagens rely on this when they
            // read component 0.
            conteinerDetalharDespesa.removeAll();
            PnlDetalhamentoDespesa pnlDetalhamentoDespesa = new PnlDetalhamentoDespesa(this);
            // The container is sized to the new panel before it is added. Any exception is logged
            // at SEVERE, which can leave the container empty after the removeAll.
            conteinerDetalharDespesa.setSize(pnlDetalhamentoDespesa.getSize());

            conteinerDetalharDespesa.add(pnlDetalhamentoDespesa, BorderLayout.CENTER);
            conteinerDetalharDespesa.updateUI();

        } catch (Exception ex) {
            Logger.getLogger(TelaDespesas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same replace-and-refresh sequence as addPnlDetalhamentoDespesa, using
     * PnlDetalhamentoPassagens. conteinerAbasStateChanged copies that panel's total into
     * lblValorDespesa on each tab switch.
     */
    private void addPnlDetalhamentoPassagens() {

        try {

            conteinerDetalharDespesa.removeAll();
            PnlDetalhamentoPassagens pnlDetalhamentoPassagens = new PnlDetalhamentoPassagens(this);
            conteinerDetalharDespesa.setSize(pnlDetalhamentoPassagens.getSize());
            conteinerDetalharDespesa.add(pnlDetalhamentoPassagens, BorderLayout.CENTER);
            conteinerDetalharDespesa.updateUI();

        } catch (Exception ex) {
            Logger.getLogger(TelaDespesas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same sequence with PnlBensPermanentes, which abrirTelaDetalharBensServico picks when the
     * selected DRD reports isDRDDespesaDoacaoTerceiros.
     */
    private void addPnlBensPermanentes() {

        try {

            conteinerDetalharDespesa.removeAll();
            PnlBensPermanentes pnlBensPermanentes = new PnlBensPermanentes(this);
            conteinerDetalharDespesa.setSize(pnlBensPermanentes.getSize());
            conteinerDetalharDespesa.add(pnlBensPermanentes, BorderLayout.CENTER);
            conteinerDetalharDespesa.updateUI();

        } catch (Exception ex) {
            Logger.getLogger(TelaDespesas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Adiciona o panel de recibo eleitoral, conforme o DRD selecionado.
     */
    public void addPnlReciboEleitoral(boolean flag) {

        // Clearing first means a false flag removes any receipt panel left over from a previous
        // DRD.
        conteinerReciboEleitoral.removeAll();

        if (flag) {
            // Depends on changeTitulo having run. The bar title contains Doações a Terceiros only
            // on DESPESA_DOACOES screens, and that flag is passed on to the receipt panel.
            boolean isDoacoesTerceiro = pnlBarraTitulo.getLblTitulo().getText().contains("Doações a Terceiros");
            PnlReciboEleitoral reciboEleitoral = new PnlReciboEleitoral(isDoacoesTerceiro);
            reciboEleitoral.setVisible(true);
            conteinerReciboEleitoral.add(reciboEleitoral, BorderLayout.CENTER);
            conteinerReciboEleitoral.updateUI();
        }
        conteinerReciboEleitoral.updateUI();

    }

    /**
     * Adiciona o panel de dados de documentos, conforme o DRD selecionado.
     */
    public void addPnlDadosDocumentos(boolean flag) {

        // A false flag leaves the document container empty. A true flag builds a new
        // PnlDadosDocumentos over the current drd, so it must be called after drd has been
        // updated.
        conteinerDocumento.removeAll();

        if (flag) {
            addPnlDadosDocumentos();
        }
        conteinerDocumento.updateUI();

    }

    /**
     * Builds the document panel for the current drd. The caller removes the old one and refreshes
     * the container.
     */
    private void addPnlDadosDocumentos() {
        PnlDadosDocumentos pnlDadosDocumentos = new PnlDadosDocumentos(drd);
        pnlDadosDocumentos.setVisible(true);
        conteinerDocumento.add(pnlDadosDocumentos, BorderLayout.CENTER);
    }

    /**
     * Adiciona o panel referente ao fornecedor.
     */
    public void addPnlFornecedor(boolean flag) {

        // Shares conteinerFornecedor with addPnlDoadorOutrosPrestadores, so whichever of the two
        // runs last decides what the container shows.
        conteinerFornecedor.removeAll();

        if (flag) {
            // The supplier panel gets the current drd and its refund flag. Its Detalhar button
            // opens AbrirTelaPessoaConselhoAction against this screen.
            PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica = new PnlFornecedorPessoaFisicaJuridica(drd.isDRDDevolucao(), drd);
            pnlFornecedorPessoaFisicaJuridica.getBtnDetalhar().addActionListener(new AbrirTelaPessoaConselhoAction(this));
            conteinerFornecedor.add(pnlFornecedorPessoaFisicaJuridica, BorderLayout.CENTER);
        }

        conteinerFornecedor.updateUI();
    }

    /**
     * Fills conteinerFornecedor with a donor-destination panel in place of the supplier panel, for
     * the three DRD codes that configurarAbas handles this way.
     */
    private void addPnlDoadorOutrosPrestadores(boolean flag) {

        conteinerFornecedor.removeAll();

        if (flag) {

            PnlDadosDoadorCandComite pnlDadosDoadorCandComite = new PnlDadosDoadorCandComite(true);
            //Limpa o combo, poque tambem tem a opção outros
            pnlDadosDoadorCandComite.getCbxTipoDoador().removeAllItems();
            // The first addItem on the emptied combo becomes its selection, so the panel opens
            // with the blank entry chosen and no destination set.
            pnlDadosDoadorCandComite.getCbxTipoDoador().addItem("");
            pnlDadosDoadorCandComite.getCbxTipoDoador().addItem(PnlDadosDoadorCandComite.CANDIDATO);
            pnlDadosDoadorCandComite.getCbxTipoDoador().addItem(PnlDadosDoadorCandComite.DIRETORIO);
            pnlDadosDoadorCandComite.getLblTituloDoador().setText("Destino da Doação");

            // Registered after the items are added, so filling the combo does not trigger
            // ComboRecursosOutrosCandComiAction.
            pnlDadosDoadorCandComite.getCbxTipoDoador().addItemListener(new ComboRecursosOutrosCandComiAction(pnlDadosDoadorCandComite.getCbxTipoDoador(), pnlDadosDoadorCandComite));

            conteinerFornecedor.add(pnlDadosDoadorCandComite, BorderLayout.CENTER);
        }

        conteinerFornecedor.updateUI();
    }

    /**
     * Exibe o conteiner de detalhamento do bem/serviço, conforme o DRD selecionado.
     */
    private void enabledConteinerBtnBensServico(boolean flag) {

        // Container visibility follows the flag, but only a true flag rebuilds the detail panel
        // inside it; false hides the container and keeps its current content.
        conteinerDetalharDespesa.setVisible(flag);

        if (flag) {
            abrirTelaDetalharBensServico();
        }
    }

    /**
     * Método para adicionar o panel referente a aplicação pix
     */
    private void addPnlAplicacaoPix() {
        // Built with the source selected at this moment and the current despesa. A later source
        // change clears the container and resets the form combo, so the panel is rebuilt rather
        // than left stale.
        PnlChavePixComTransferencia pnlChavePixComTransferencia = new PnlChavePixComTransferencia(getTipoFonteOrigemEnum(), despesa);
        pnlChavePixComTransferencia.setBackground(Color.white);
        pnlChavePixComTransferencia.setVisible(true);
        // The Pix panel gets its title and its transfer-date caption on every screen type, whereas
        // the transfer and cheque panels are relabelled only on donation screens.
        pnlChavePixComTransferencia.getLblTitulo().setText(DADOS_DO_PIX);
        pnlChavePixComTransferencia.getLblDataPagamento().setText(DATA_TRANSFERENCIA);

        pnlChavePixComTransferencia.visualizarValorParcelamento(isVisualizarValorParcelamento());

        conteinerFormaPagamento.add(pnlChavePixComTransferencia, BorderLayout.CENTER);
    }

    /**
     * Adiciona os ActionListeners.
     */
    private void addActionListener() {

        // Each action is given this screen; FecharAction also receives telaPrincipal, which is
        // null when the screen was built from TelaLancamentoDoacoes.
        pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(this, telaPrincipal));
        pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarDespesaAction(this));
        pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new LimpaCamposAction(this));
        pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirDespesaAction(this));
        pnlBarraTitulo.getBtnPesquisar().addActionListener(new AbrirTelaPesquisaDespesaAction(this));

        pnlBotoesSalvarFechar.getBtnExcluir().setVisible(!devolucao);
        pnlBotoesSalvarFechar.getBtnLimpar().setText(devolucao ? "Voltar" : "Novo");

        // Called during construction, when despesa and receitaDevolucao are both still null, so it
        // takes the plain configurarBotao path; configurarDespesa and setReceitaDevolucao run it
        // again later.
        configurarBotaoAddComprovante();
    }

    /**
     * Builds a new BotaoAdicionarComprovanteConfig over the two buttons and the icon, then picks
     * the attachment kind from the current state. A refund revenue with an id types files as
     * DEVOLUCAO_RECEITAS and enables the button only once despesa also has an id. Otherwise a
     * despesa with an id is typed by tipoDRDEstimavelEnum.isDespesaTerceiros. With neither,
     * configurarBotao applies the default setup. Example: a saved revenue with a new refund
     * (despesa id null) gets the typed config without enabling.
     */
    @Override
    public BotaoAdicionarComprovanteConfig configurarBotaoAddComprovante() {

        BotaoAdicionarComprovanteConfig botaoConfig = new BotaoAdicionarComprovanteConfig(this,
            btAdicionarComprovante,
            btRemoverComprovante, iconeBotaoComprovantes);

        if (receitaDevolucao != null && receitaDevolucao.getId() != null) {

            botaoConfig.tipificarArquivoEIndicarValor(ArquivosComprovantesEnum.DEVOLUCAO_RECEITAS, despesa);

            if (despesa != null && despesa.getId() != null) {
                botaoConfig
                    .habilitarAdicionandoPrefixoNome("devolução de receitas");
            }

        } else if (despesa != null && despesa.getId() != null) {

            if (tipoDRDEstimavelEnum.isDespesaTerceiros()) {

                botaoConfig.tipificarArquivoEIndicarValor(ArquivosComprovantesEnum.DESPESAS_TERCEIRO, despesa);
                botaoConfig.habilitarAdicionandoPrefixoNome("doações a terceiros");

            } else {
                botaoConfig.tipificarArquivoEIndicarValor(ArquivosComprovantesEnum.DESPESAS, despesa);
                botaoConfig.habilitarAdicionandoPrefixoNome("despesas");
            }
        } else {
            botaoConfig.configurarBotao();
        }
        return botaoConfig;
    }

    /**
     * Called through GerenciarComprovantes; it brings the user back to the first tab.
     */
    @Override
    public void callbackInicializarComprovante() {
        getConteinerAbas().setSelectedIndex(0);
    }

    /**
     * Verifica se o {@link DRD} é de encargos.
     *
     * @return True caso seja, False ao contrário
     */
    private boolean isEncargos(DRD drd) {
        // Delegates to isDRDDespesaSemFornecedor, which is why configurarAbas's first branch
        // passes false to addPnlFornecedor.
        return drd.isDRDDespesaSemFornecedor();
    }

    /**
     * Popular o combo com os DRDs.
     */
    private void populaCombos() {

        // Fills cbxTipoDespesa with the DRDs the action offers for this screen's enum. Any
        // selection change this causes reaches cbxTipoDespesaItemStateChanged.
        PopularComboTipoDespesaAction.getInstance().populate(cbxTipoDespesa, false, tipoDRDEstimavelEnum);

    }

    /**
     * Altera o título e lblTituloDadosDespesa (text - JLABEL) das abas dados da despesa, detalhamento da despesa e o pagamento, de
     * acordo com a área em que o usuário entrou.
     */
    private void changeTitulo() {
        // With no prestador type in the session, none of the titles change and the generated
        // defaults remain.
        if (null != PrestadorSession.getTipoPrestador()) {

            switch (PrestadorSession.getTipoPrestador()) {

                case CANDIDATO:
                    // For candidates, each enum value sets the bar title, the section caption and
                    // the tab titles; a null enum changes nothing.
                    if (null != tipoDRDEstimavelEnum) {
                        switch (tipoDRDEstimavelEnum) {

                            case DESPESA:
                                pnlBarraTitulo.getLblTitulo().setText("Candidato > Despesas");
                                lblTituloDadosDespesa.setText(DADOS_DA_DESPESA);
                                changeTituloAbasDespesa();
                                break;

                            case DESPESA_DOACOES:
                                pnlBarraTitulo.getLblTitulo().setText("Candidato > Despesas > Doações a Terceiros");
                                lblTituloDadosDespesa.setText(DADOS_DA_DOACAO);
                                changeTituloAbasDoacoes();
                                break;

                            case DESPESA_DEVOLUCAO:
                                pnlBarraTitulo.getLblTitulo().setText("Candidato > Receitas > Devolução");
                                lblTituloDadosDespesa.setText(DADOS_DA_DEVOLUCAO);
                                changeTituloAbasDespesa();
                                break;

                            default:
                                break;
                        }
                    }

                    break;

                case DIRETORIO_PARTIDARIO:
                    if (null != tipoDRDEstimavelEnum) {
                        switch (tipoDRDEstimavelEnum) {

                            case DESPESA:
                                pnlBarraTitulo.getLblTitulo().setText("Direção Partidária > Despesas");
                                lblTituloDadosDespesa.setText(DADOS_DA_DESPESA);
                                changeTituloAbasDespesa();
                                break;
                            case DESPESA_DOACOES:
                                pnlBarraTitulo.getLblTitulo().setText("Direção Partidária > Despesas > Doações a Terceiros");
                                lblTituloDadosDespesa.setText(DADOS_DA_DOACAO);
                                changeTituloAbasDoacoes();
                                break;

                            case DESPESA_DEVOLUCAO:
                                pnlBarraTitulo.getLblTitulo().setText("Direção Partidária > Despesas > Devolução");
                                lblTituloDadosDespesa.setText(DADOS_DA_DEVOLUCAO);
                                changeTituloAbasDespesa();
                                break;

                            default:
                                break;
                        }
                    }
                    break;

                // The committee branch handles only DESPESA and DESPESA_DOACOES, so on a refund
                // screen the titles stay as generated.
                case COMITE_FINANCEIRO:
                    if (TipoDRDEstimavelEnum.DESPESA.equals(tipoDRDEstimavelEnum)) {
                        pnlBarraTitulo.getLblTitulo().setText("Comitê Financeiro > Despesas");
                        lblTituloDadosDespesa.setText(DADOS_DA_DESPESA);
                        changeTituloAbasDespesa();
                    } else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(tipoDRDEstimavelEnum)) {
                        pnlBarraTitulo.getLblTitulo().setText("Comitê Financeiro > Despesas > Doações a Terceiros");
                        lblTituloDadosDespesa.setText(DADOS_DA_DOACAO);
                        changeTituloAbasDoacoes();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Altera o titulo das orelhas.
     */
    private void changeTituloAbasDoacoes() {

        // setTitleAt throws IndexOutOfBoundsException for an index past the last tab. Each later
        // index is tried in its own block, so a missing tab skips only its own title.
        conteinerAbas.setTitleAt(0, DADOS_DA_DOACAO);

        try {
            conteinerAbas.setTitleAt(1, DETALHAMENTO_DO_BEM_OU_SERVICO);
        } catch (Exception e) {
            //orelha não existe
        }

        try {
            conteinerAbas.setTitleAt(2, DADOS_DO_DOCUMENTO);
        } catch (Exception e) {
            //orelha não existe
        }

        try {
            // The caption changes only if tab 3 exists, because the exception skips this line.
            conteinerAbas.setTitleAt(3, DADOS_DA_TRANSFERENCIA);
            lblTituloDadosPagamento.setText(DADOS_DA_TRANSFERENCIA);
        } catch (Exception e) {
            //orelha não existe
        }

    }

    /**
     * Altera o titulo das orelhas.
     */
    private void changeTituloAbasDespesa() {

        // Only tab 0's title depends on the enum; the remaining titles are the same for every
        // non-donation screen.
        if (null != tipoDRDEstimavelEnum) {
            switch (tipoDRDEstimavelEnum) {
                case DESPESA_DEVOLUCAO:
                    conteinerAbas.setTitleAt(0, DADOS_DA_DEVOLUCAO);
                    break;

                default:
                    conteinerAbas.setTitleAt(0, DADOS_DA_DESPESA);
                    break;
            }
        }

        // Same per-index guarding as in changeTituloAbasDoacoes; a missing tab leaves the
        // following titles unaffected.
        try {
            conteinerAbas.setTitleAt(1, DETALHAMENTO_DA_DESPESA);
        } catch (Exception e) {
            //orelha não existe
        }

        try {
            conteinerAbas.setTitleAt(2, DADOS_DO_DOCUMENTO);
        } catch (Exception e) {
            //orelha não existe
        }

        try {
            conteinerAbas.setTitleAt(3, DADOS_DO_PAGAMENTO);
            lblTituloDadosPagamento.setText(DADOS_DO_PAGAMENTO);
        } catch (Exception e) {
            //orelha não existe
        }

    }

    /**
     * Calcula o total de despesas para o drd selecionado e seus sub-drds.
     *
     * @param drd DRD
     */
    public void calculaTotais(DRD drd) {
        // Asks AplicacaoDespesa for the partial total of the given DRD within the current
        // prestador account, then writes both total labels. A null result clears only the partial
        // label and leaves the general total as it was.
        try {

            // Calcula a despesa/devolução para o DRD selecionado
            AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
            TotalParcialLancamento totalParcialLancamento = aplicacaoDespesa.recuperarTotalParcialDespesaPorDrd(drd,
                PrestadorSession.getPrestadorContaAtual());

            if (totalParcialLancamento != null) {
                boolean isDevolucao = TipoDRDEstimavelEnum.DESPESA_DEVOLUCAO.equals(tipoDRDEstimavelEnum);
                String textoTotal;

                // Two DRD codes are worded as transfers; for any other code the wording follows
                // the screen type. Example: on a refund screen with any other DRD, the label reads
                // Total de devoluções: R$ followed by the formatted amount.
                if ("30020000".equals(drd.getCodigo())
                    || "20320000".equals(drd.getCodigo())) {
                    textoTotal = "transferências";
                } else {
                    if (isDevolucao) {
                        textoTotal = "devoluções";
                    } else {
                        textoTotal = "despesas";
                    }
                }

                // On refund screens the general total comes from calcularValorTotalDevolucoes for
                // the account, not from totalParcialLancamento.getValorTotal.
                lblTotalGeral.setText("Total de " + textoTotal + ": R$ "
                    + MoedaUtils.converterMoedaBR(isDevolucao
                        ? aplicacaoDespesa.calcularValorTotalDevolucoes(PrestadorSession.getPrestadorContaAtual())
                        : totalParcialLancamento.getValorTotal()));
                // The partial line names the DRD by its description and is filled only when an
                // entry past the first is selected in cbxTipoDespesa.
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
            // Service lookup or repository failures are shown in an error dialog and logged, and
            // both labels keep their previous text.
            JOptionPane.showMessageDialog(this, ((Sepel2Exception) e).getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(TelaDespesas.class, null, e);
        }
    }

    /**
     * Altera os campos dados da despesa e dados do pagamento, conforme o tipo selecionado.
     */
    private void changeLabels() {

        // Sets the form caption and the two value captions per screen type; donation screens use
        // the doação wording, and refund screens use receita and devolvido.
        if (null != getTipoDRDEstimavelEnum()) {
            switch (getTipoDRDEstimavelEnum()) {

                case DESPESA:
                    lblFormaPagamento.setText(FORMA_DE_PAGAMENTO);
                    lblTituloValorDespesa.setText(VALOR_DA_DESPESA);
                    lblTituloValorPago.setText(VALOR_PAGO);
                    break;

                case DESPESA_DOACOES:
                    lblFormaPagamento.setText(FORMA_DE_DOACAO);
                    lblTituloValorDespesa.setText(VALOR_DA_DOACAO);
                    lblTituloValorPago.setText(VALOR_DOADO);
                    break;

                case DESPESA_DEVOLUCAO:
                    lblFormaPagamento.setText(FORMA_DE_PAGAMENTO);
                    lblTituloValorDespesa.setText(VALOR_DA_DEVOLUCAO);
                    lblTituloValorPago.setText(VALOR_DEVOLVIDO);
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Adiciona um novo parcelamento à lista, tomando como base os dados digitados no formulário de pagamento dos dados de pagamento, além dos
     * dados específicos do cheque com conta bancária.
     *
     * @param pnlObj  Panel do cheque com conta bancária
     *
     * @throws Exception
     */
    private void addDadosChequeContaBancaria(Object pnlObj) throws Exception {

        // The cast relies on addDadosParcelamento having already checked the panel type.
        PnlChequeContaBancaria pnlCheque = ((PnlChequeContaBancaria) pnlObj);
        // MoedaUtil.isTamanhoSatisfatorio runs on the value field before the other checks. An
        // exception from it or from the validators stops the add before any panel data is copied.
        MoedaUtil.isTamanhoSatisfatorio(pnlCheque.getTxtValorParcelamento());
        // This overload also checks the date format, so carregarDataParcelamento below reads a
        // date that has passed DateUtils.isDataBrValida.
        isDadosChequeValido(pnlCheque);
        carregarDataParcelamento(pnlCheque);

        parcelamento.setNumeroDocumento(pnlCheque.getTxtNumeroDocumento().getText());
        parcelamento.setValorParcelamento(pnlCheque.getTxtValorParcelamento().getBigDecimal());

        // Only a ContaBancaria item is copied. isDadosChequeValido has already rejected index 0 of
        // this combo.
        Object cbxObj = pnlCheque.getCbxDadosBancario().getSelectedItem();

        if (cbxObj instanceof ContaBancaria) {
            ContaBancaria contaBancaria = (ContaBancaria) cbxObj;
            parcelamento.setContaBancariaOrigem(contaBancaria);
        }

        // The source is read from the combo at add time, so each parcel carries the source that
        // was shown when it was added.
        addFonteRecurso();

        atualizaListaParcelamentos(pnlObj);

    }

    /**
     * Adiciona um novo parcelamento à lista, tomando como base os dados digitados no formulário de pagamento dos dados de pagamento, além dos
     * dados específicos do cheque sem conta bancária.
     *
     * @param pnlObj  Panel do cheque sem conta bancária
     *
     * @throws Exception
     */
    private void addDadosChequeSemContaBancaria(Object pnlObj) throws Exception {

        // The cast relies on addDadosParcelamento having already checked the panel type.
        PnlChequeSemContaBancaria pnlCheque = ((PnlChequeSemContaBancaria) pnlObj);
        MoedaUtil.isTamanhoSatisfatorio(pnlCheque.getTxtValorParcelamento());

        isDadosChequeValido(pnlCheque);
        // The overload for this panel does not check the date format, so it is checked here,
        // before the date is read into the parcel.
        isDataParcelamentoValida(pnlCheque, DATA_PAGAMENTO_INVALIDA);
        carregarDataParcelamento(pnlCheque);

        parcelamento.setNumeroDocumento(pnlCheque.getTxtNumeroDocumento().getText());
        parcelamento.setValorParcelamento(pnlCheque.getTxtValorParcelamento().getBigDecimal());

        // The account is built from typed bank data rather than chosen from a list. If the bank
        // combo item is not a Banco, the empty account is still attached as the origin.
        ContaBancaria contaBancaria = new ContaBancaria();

        Object cbxObj = pnlCheque.getCbxBanco().getSelectedItem();

        if (cbxObj instanceof Banco) {
            Banco banco = (Banco) cbxObj;
            contaBancaria.setBanco(banco);
            // Typed accounts are marked NORMAL. Agency and account numbers are parsed with
            // NumeroUtil.getLongNullAsPossible, and the check digits are kept as typed text.
            contaBancaria.setTipoContaBancaria(TipoContaBancariaEnum.NORMAL);
            contaBancaria.setNumeroAgencia(NumeroUtil.getLongNullAsPossible(pnlCheque.getTxtNumeroAgencia().getText()));
            contaBancaria.setNumeroAgenciaDV(pnlCheque.getTxtNumeroAgenciaDV().getText());
            contaBancaria.setNumeroConta(NumeroUtil.getLongNullAsPossible(pnlCheque.getTxtNumeroConta().getText()));
            contaBancaria.setNumeroContaDV(pnlCheque.getTxtNumeroContaDV().getText());
        }

        parcelamento.setContaBancariaOrigem(contaBancaria);

        addFonteRecurso();

        atualizaListaParcelamentos(pnlObj);

    }

    /**
     * Seta a fonte do recurso.
     */
    private void addFonteRecurso() {

        // Maps the combo text to the enum, the same mapping as getTipoFonteOrigemEnum. Any other
        // text, such as the entry at index 0, leaves the parcel with a null source.
        if ("Fundo Partidário".equals(cbxTipoFonteOrigem.getSelectedItem())) {
            parcelamento.setTipoFonteOrigem(TipoFonteOrigemEnum.FUNDO_PARTIDARIO);
        } else if ("Fundo Especial de Financiamento de Campanha".equals(cbxTipoFonteOrigem.getSelectedItem())) {
            parcelamento.setTipoFonteOrigem(TipoFonteOrigemEnum.FUNDO_ESPECIAL);
        } else if ("Outros Recursos".equals(cbxTipoFonteOrigem.getSelectedItem())) {
            parcelamento.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);
        } else {
            parcelamento.setTipoFonteOrigem(null);
        }

    }

    /**
     * Verifica se os dados do cheque com conta bancária estão preenchidos corretamente.
     *
     * @param pnlCheque Panel do cheque com conta bancária
     */
    private void isDadosChequeValido(PnlChequeContaBancaria pnlCheque) {

        // Checks run in a fixed order, and the first failure throws Sepel2RuntimeException with
        // that field's message, so the user is told about one field at a time. A source at index 0
        // counts as not chosen.
        if (cbxTipoFonteOrigem.getSelectedIndex() == 0) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Fonte do Recurso"));
        }

        // The Data message is used unless isOutrosRecursos holds; in that case
        // isDataParcelamentoObrigatoria builds its own wording.
        isDataParcelamentoObrigatoria(pnlCheque, MensagensUtil.campoObrigatorio("Data"));

        if (pnlCheque.getTxtNumeroDocumento().getText().isEmpty()) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Nº do Cheque"));
        }

        // isVisualizarValorParcelamento returns true, so the value is required. Both a null value
        // and one equal to BigDecimal.ZERO are rejected.
        if (isVisualizarValorParcelamento()) {
            if (pnlCheque.getTxtValorParcelamento().getBigDecimal() == null) {
                throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Valor"));
            } else if (pnlCheque.getTxtValorParcelamento().getBigDecimal().equals(BigDecimal.ZERO)) {
                throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Valor"));
            }
        }

        // Index 0 of the bank data combo counts as no account chosen.
        if (pnlCheque.getCbxDadosBancario().getSelectedIndex() == 0) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Dados Bancários"));
        }

        // The date format is checked last, after date presence and all other fields have passed.
        isDataParcelamentoValida(pnlCheque, DATA_PAGAMENTO_INVALIDA);

    }

    /**
     * Verifica se os dados do cheque sem conta bancária estão preenchidos corretamente.
     *
     * @param pnlCheque Panel do cheque sem conta bancária
     */
    private void isDadosChequeValido(PnlChequeSemContaBancaria pnlCheque) {

        // Same one-field-at-a-time pattern for typed bank data: source, bank, agency, account and
        // cheque number must be filled before the date and value are checked.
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

        // The message uses the panel's own date caption, which addPnlCheque sets to Data da
        // Transferência on donation screens.
        isDataParcelamentoObrigatoria(pnlCheque, MensagensUtil.campoObrigatorio(pnlCheque.getLblDataPagamento().getText()));

        if (isVisualizarValorParcelamento()) {
            if (pnlCheque.getTxtValorParcelamento().getBigDecimal() == null) {
                throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Valor Cheque"));
            } else if (pnlCheque.getTxtValorParcelamento().getBigDecimal().equals(BigDecimal.ZERO)) {
                throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Valor Cheque"));
            }
        }

    }

    /**
     * Adiciona um novo parcelamento à lista, tomando como base os dados digitados no formulário de pagamento dos dados de pagamento, além dos
     * dados específicos de transferência.
     *
     * @param pnlObj  Panel de transferência
     *
     * @throws Exception
     */
    private void addDadosTransferencia(Object pnlObj) throws Exception {
        // The cast relies on addDadosParcelamento having already checked the panel type.
        PnlTransferencia pnlTransferencia = (PnlTransferencia) pnlObj;
        MoedaUtil.isTamanhoSatisfatorio(pnlTransferencia.getTxtValorParcelamento());
        // Presence checks come first, then the date format, and only then is anything copied into
        // parcelamento.
        isDadosTransferenciaValido(pnlTransferencia);
        isDataParcelamentoValida(pnlTransferencia, DATA_PAGAMENTO_INVALIDA);
        carregarDataParcelamento(pnlTransferencia);

        parcelamento.setValorParcelamento(pnlTransferencia.getTxtValorParcelamento().getBigDecimal());
        parcelamento.setNumeroDocumento(pnlTransferencia.getTxtNumeroDocumento().getText());

        Object cbxObj = pnlTransferencia.getCbxDadosBancario().getSelectedItem();

        if (cbxObj instanceof ContaBancaria) {
            ContaBancaria contaBancaria = (ContaBancaria) cbxObj;
            parcelamento.setContaBancariaOrigem(contaBancaria);
        }

        addFonteRecurso();

        atualizaListaParcelamentos(pnlObj);

    }

    /**
     * Adiciona um novo parcelamento à lista, tomando como base os dados digitados no formulário de pagamento dos dados de pagamento, além dos
     * dados específicos de débito em conta.
     *
     * @param pnlObj  Panel do débito em conta
     *
     * @throws Exception
     */
    private void addDadosDebitoConta(Object pnlObj) throws Exception {

        // The cast relies on addDadosParcelamento having already checked the panel type.
        PnlDebitoConta pnlDebitoConta = (PnlDebitoConta) pnlObj;
        MoedaUtil.isTamanhoSatisfatorio(pnlDebitoConta.getTxtValorParcelamento());
        isDadosDebitoContaValido(pnlDebitoConta);
        isDataParcelamentoValida(pnlDebitoConta, DATA_PAGAMENTO_INVALIDA);
        carregarDataParcelamento(pnlDebitoConta);

        // Debit in account carries no document number; only value, date, account and source are
        // copied.
        parcelamento.setValorParcelamento(pnlDebitoConta.getTxtValorParcelamento().getBigDecimal());

        Object cbxObj = pnlDebitoConta.getCbxDadosBancario().getSelectedItem();

        if (cbxObj instanceof ContaBancaria) {
            ContaBancaria contaBancaria = (ContaBancaria) cbxObj;
            parcelamento.setContaBancariaOrigem(contaBancaria);
        }

        addFonteRecurso();

        atualizaListaParcelamentos(pnlObj);

    }

    /**
     * Verifica se os dados do pagamento genérico estão preenchidos corretamente.
     *
     * @param pnlComum Panel do pagamento genérico
     */
    private void isDadosComumValido(PnlComum pnlComum) {

        // For the generic panel, only the presence of the date and a non-null value are required.
        isDataParcelamentoObrigatoria(pnlComum, "A data do pagamento é de preenchimento obrigatório.");

        if (isVisualizarValorParcelamento() && pnlComum.getTxtValorParcelamento().getBigDecimal() == null) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Valor"));
        }
    }

    /**
     * Verifica se os dados da transferência estão preenchidos corretamente.
     *
     * @param pnlTransferencia Panel de transferência
     */
    private void isDadosTransferenciaValido(PnlTransferencia pnlTransferencia) {

        // Order of checks: date, TED/DOC number, bank data, then value.
        isDataParcelamentoObrigatoria(pnlTransferencia, MensagensUtil.campoObrigatorio(pnlTransferencia.getLblDataPagamento().getText()));

        if (pnlTransferencia.getTxtNumeroDocumento().getText().isEmpty()) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Nº TED/DOC"));
        }

        if (pnlTransferencia.getCbxDadosBancario().getSelectedIndex() == 0) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Dados Bancários"));
        }

        if (isVisualizarValorParcelamento()) {
            if (pnlTransferencia.getTxtValorParcelamento().getBigDecimal() == null) {
                throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Valor"));
            } else if (pnlTransferencia.getTxtValorParcelamento().getBigDecimal().equals(BigDecimal.ZERO)) {
                throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Valor"));
            }
        }
    }

    /**
     * Verifica se os dados do débito em conta estão preenchidos corretamente.
     *
     * @param pnlDebitoConta Panel do débito em conta
     */
    private void isDadosDebitoContaValido(PnlDebitoConta pnlDebitoConta) {

        // For debit in account, only the date and the value are checked.
        isDataParcelamentoObrigatoria(pnlDebitoConta, MensagensUtil.campoObrigatorio("Data"));

        if (isVisualizarValorParcelamento()) {
            if (pnlDebitoConta.getTxtValorParcelamento().getBigDecimal() == null) {
                throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Valor"));
            } else if (pnlDebitoConta.getTxtValorParcelamento().getBigDecimal().equals(BigDecimal.ZERO)) {
                throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Valor"));
            }
        }
    }

    /**
     * True only when the despesa's DRD is a financial donation to other prestadores and Outros
     * Recursos is selected. In that case the parcel date comes from txtData, and the date messages
     * use their own wording.
     */
    public boolean isOutrosRecursos() {
        return isDoacoesFinanceirasOutrosPrestadores() && "Outros Recursos".equals(cbxTipoFonteOrigem.getSelectedItem());
    }

    /**
     * False while despesa or its DRD is unset; otherwise it reflects the DRD's
     * isDRDDoacoesFinanceirasOutrosPrestadores.
     */
    public boolean isDoacoesFinanceirasOutrosPrestadores() {
        return despesa != null && despesa.getDrd() != null
            && despesa.getDrd().isDRDDoacoesFinanceirasOutrosPrestadores();
    }

    /**
     * Seta a data do parcelamento a partir do panel da forma de pagamento ou, quando outros recursos, da data da despesa.
     *
     * @param pnlObj Panel da forma de pagamento
     */
    private void carregarDataParcelamento(Object pnlObj) {

        // Outros-recursos parcels, and calls without a panel, take the main date field. Otherwise
        // the date comes from whichever of the eight panel types is passed, and a panel of any
        // other type leaves the parcel date unchanged.
        if (!isOutrosRecursos() && pnlObj != null) {

            if (pnlObj instanceof PnlChequeContaBancaria) {
                PnlChequeContaBancaria pnl = (PnlChequeContaBancaria) pnlObj;
                parcelamento.setDataParcelamento(pnl.getTxtDataParcelamento().getDate());

            } else if (pnlObj instanceof PnlChequeSemContaBancaria) {
                PnlChequeSemContaBancaria pnl = (PnlChequeSemContaBancaria) pnlObj;
                parcelamento.setDataParcelamento(pnl.getTxtDataParcelamento().getDate());

            } else if (pnlObj instanceof PnlTransferencia) {
                PnlTransferencia pnl = (PnlTransferencia) pnlObj;
                parcelamento.setDataParcelamento(pnl.getTxtDataParcelamento().getDate());

            } else if (pnlObj instanceof PnlDebitoConta) {
                PnlDebitoConta pnl = (PnlDebitoConta) pnlObj;
                parcelamento.setDataParcelamento(pnl.getTxtDataParcelamento().getDate());

            } else if (pnlObj instanceof PnlBoletoBancario) {
                PnlBoletoBancario pnl = (PnlBoletoBancario) pnlObj;
                parcelamento.setDataParcelamento(pnl.getTxtDataParcelamento().getDate());

            } else if (pnlObj instanceof PnlCartaoDebito) {
                PnlCartaoDebito pnl = (PnlCartaoDebito) pnlObj;
                parcelamento.setDataParcelamento(pnl.getTxtDataParcelamento().getDate());

            } else if (pnlObj instanceof PnlTransferenciaComChavePix) {
                PnlTransferenciaComChavePix pnl = (PnlTransferenciaComChavePix) pnlObj;
                parcelamento.setDataParcelamento(pnl.getTxtDataParcelamento().getDate());

            } else if (pnlObj instanceof PnlComum) {
                PnlComum pnl = (PnlComum) pnlObj;
                parcelamento.setDataParcelamento(pnl.getTxtDataParcelamento().getDate());
            }
        } else {
            parcelamento.setDataParcelamento(txtData.getDate());
        }
    }

    /**
     * Verifica se a data do parcelamento é uma data válida.
     *
     * @param pnlObj Panel da forma de pagamento
     * @param mensagem mensagem de erro usada quando não for outros recursos
     */
    private void isDataParcelamentoValida(Object pnlObj, String mensagem) {

        String mensagemInvalida = null;
        String dataStr = carregaDataPagamentoTxt(pnlObj);

        // In the outros-recursos case the caller's message is ignored. Example: with that DRD and
        // Outros Recursos selected, tratarNomeDataParcelamento gives data da transferência, and
        // the error reads A data da transferência é inválida.
        if (isOutrosRecursos()) {
            mensagemInvalida = "A " + tratarNomeDataParcelamento() + " é inválida.";
        } else {
            mensagemInvalida = mensagem;
        }

        // Validity is decided by DateUtils.isDataBrValida on the text exactly as it appears in the
        // masked field.
        if (!DateUtils.isDataBrValida(dataStr)) {
            throw new Sepel2RuntimeException(mensagemInvalida);
        }
    }

    /**
     * Returns data da transferência whenever the DRD is an outros-prestadores donation.
     * isOutrosRecursos already implies this, so both date messages use that wording in that case.
     */
    private String tratarNomeDataParcelamento() {
        return isDoacoesFinanceirasOutrosPrestadores() ? "data da transferência" : "data";
    }

    /**
     * Verifica se a data do parcelamento foi preenchida.
     *
     * @param pnlObj Panel da forma de pagamento
     * @param mensagem mensagem de erro usada quando não for outros recursos
     */
    private void isDataParcelamentoObrigatoria(Object pnlObj, String mensagem) {

        String mensagemObrigatorio = null;
        String dataStr = carregaDataPagamentoTxt(pnlObj);

        // Example: the same DRD with Outros Recursos selected gives A data da transferência é
        // obrigatória, whatever message the caller passed.
        if (isOutrosRecursos()) {
            mensagemObrigatorio = "A " + tratarNomeDataParcelamento() + " é obrigatória.";
        } else {
            mensagemObrigatorio = mensagem;
        }

        // Campo com máscara vazio começa com espaços antes da barra
        if (dataStr.startsWith("  /")) {
            throw new Sepel2RuntimeException(mensagemObrigatorio);
        }
    }

    /**
     * Recupera o texto da data do pagamento do panel da forma de pagamento ou, na falta dele, da data da despesa.
     *
     * @param pnlObj Panel da forma de pagamento
     * @return texto da data
     */
    private String carregaDataPagamentoTxt(Object pnlObj) {

        // Reads the text of the given panel's date field, or of txtData when pnlObj is null.
        // Unlike carregarDataParcelamento it ignores isOutrosRecursos, and a panel of an unlisted
        // type yields null.
        String dataStr = null;

        if (pnlObj != null) {

            if (pnlObj instanceof PnlChequeContaBancaria) {
                PnlChequeContaBancaria pnl = (PnlChequeContaBancaria) pnlObj;
                dataStr = pnl.getTxtDataParcelamento().getText();

            } else if (pnlObj instanceof PnlChequeSemContaBancaria) {
                PnlChequeSemContaBancaria pnl = (PnlChequeSemContaBancaria) pnlObj;
                dataStr = pnl.getTxtDataParcelamento().getText();

            } else if (pnlObj instanceof PnlTransferencia) {
                PnlTransferencia pnl = (PnlTransferencia) pnlObj;
                dataStr = pnl.getTxtDataParcelamento().getText();

            } else if (pnlObj instanceof PnlDebitoConta) {
                PnlDebitoConta pnl = (PnlDebitoConta) pnlObj;
                dataStr = pnl.getTxtDataParcelamento().getText();

            } else if (pnlObj instanceof PnlBoletoBancario) {
                PnlBoletoBancario pnl = (PnlBoletoBancario) pnlObj;
                dataStr = pnl.getTxtDataParcelamento().getText();

            } else if (pnlObj instanceof PnlCartaoDebito) {
                PnlCartaoDebito pnl = (PnlCartaoDebito) pnlObj;
                dataStr = pnl.getTxtDataParcelamento().getText();

            } else if (pnlObj instanceof PnlTransferenciaComChavePix) {
                PnlTransferenciaComChavePix pnl = (PnlTransferenciaComChavePix) pnlObj;
                dataStr = pnl.getTxtDataParcelamento().getText();

            } else if (pnlObj instanceof PnlComum) {
                PnlComum pnl = (PnlComum) pnlObj;
                dataStr = pnl.getTxtDataParcelamento().getText();
            }
        } else {
            dataStr = txtData.getText();
        }

        return dataStr;
    }

    /**
     * Adiciona um novo parcelamento à lista, com os dados específicos do boleto bancário.
     *
     * @param pnlObj Panel do boleto bancário
     *
     * @throws Exception
     */
    private void addDadosBoletoBancario(Object pnlObj) throws Exception {

        // The cast relies on addDadosParcelamento having already checked the panel type.
        PnlBoletoBancario pnlBoletoBancario = (PnlBoletoBancario) pnlObj;

        // Boleto checks run inline: date presence, then the value when it is shown, then the
        // document number. The value is copied into parcelamento as soon as it passes.
        isDataParcelamentoObrigatoria(pnlBoletoBancario, "A data do pagamento é de preenchimento obrigatório.");

        if (isVisualizarValorParcelamento()) {
            if (pnlBoletoBancario.getTxtValorParcelamento().getBigDecimal() == null) {
                throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Valor"));
            }
            // Here isTamanhoSatisfatorio runs after the null check, whereas the cheque, transfer,
            // debit and generic paths call it first.
            MoedaUtil.isTamanhoSatisfatorio(pnlBoletoBancario.getTxtValorParcelamento());
            parcelamento.setValorParcelamento(pnlBoletoBancario.getTxtValorParcelamento().getBigDecimal());
        }

        if (pnlBoletoBancario.getTxtNumeroDocumento().getText().isEmpty()) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Nº do Documento"));
        }

        carregarDataParcelamento(pnlBoletoBancario);
        parcelamento.setNumeroDocumento(pnlBoletoBancario.getTxtNumeroDocumento().getText());

        addFonteRecurso();

        atualizaListaParcelamentos(pnlObj);
    }

    /**
     * Adiciona um novo parcelamento à lista, com os dados específicos da transferência com chave pix.
     *
     * @param pnlObj Panel da transferência com chave pix
     *
     * @throws Exception
     */
    private void addDadosComChavePix(Object pnlObj) throws Exception {

        PnlTransferenciaComChavePix pnlEspecieRecursoComChavePix = (PnlTransferenciaComChavePix) pnlObj;

        // Only the document number is checked for presence here; the date and the value are copied
        // as entered.
        if (pnlEspecieRecursoComChavePix.getTxtNumeroDocumento().getText().isEmpty()) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Nº do Documento"));
        }

        carregarDataParcelamento(pnlEspecieRecursoComChavePix);
        parcelamento.setNumeroDocumento(pnlEspecieRecursoComChavePix.getTxtNumeroDocumento().getText());

        // The value goes through isTamanhoSatisfatorio before being copied; an exception at this
        // point leaves the date and document number already set on parcelamento.
        MoedaUtil.isTamanhoSatisfatorio(pnlEspecieRecursoComChavePix.getTxtValorParcelamento());
        parcelamento.setValorParcelamento(pnlEspecieRecursoComChavePix.getTxtValorParcelamento().getBigDecimal());

        addFonteRecurso();

        atualizaListaParcelamentos(pnlObj);
    }

    /**
     * Adiciona um novo parcelamento à lista, com os dados específicos do cartão de débito.
     *
     * @param pnlObj Panel do cartão de débito
     *
     * @throws Exception
     */
    private void addDadosCartaoDebito(Object pnlObj) throws Exception {

        PnlCartaoDebito pnlCartaoDebito = (PnlCartaoDebito) pnlObj;

        // Order of checks: bank data, date, value, then document number. The account is copied
        // only when the combo holds a ContaBancaria.
        if (pnlCartaoDebito.getCbxDadosBancario().getSelectedIndex() == 0) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Dados Bancários"));
        }

        isDataParcelamentoObrigatoria(pnlCartaoDebito, "A data do pagamento é de preenchimento obrigatório.");

        if (isVisualizarValorParcelamento()) {
            if (pnlCartaoDebito.getTxtValorParcelamento().getBigDecimal() == null) {
                throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Valor"));
            }
            MoedaUtil.isTamanhoSatisfatorio(pnlCartaoDebito.getTxtValorParcelamento());
            parcelamento.setValorParcelamento(pnlCartaoDebito.getTxtValorParcelamento().getBigDecimal());
        }

        if (pnlCartaoDebito.getTxtNumeroDocumento().getText().isEmpty()) {
            throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio("Nº do Documento"));
        }

        carregarDataParcelamento(pnlCartaoDebito);
        parcelamento.setNumeroDocumento(pnlCartaoDebito.getTxtNumeroDocumento().getText());

        Object cbxObj = pnlCartaoDebito.getCbxDadosBancario().getSelectedItem();

        if (cbxObj instanceof ContaBancaria) {
            ContaBancaria contaBancaria = (ContaBancaria) cbxObj;
            parcelamento.setContaBancariaOrigem(contaBancaria);
        }

        addFonteRecurso();

        atualizaListaParcelamentos(pnlObj);
    }

    /**
     * Adiciona um novo parcelamento à lista, tomando como base os dados digitados no formulário de pagamento dos dados de pagamento, além dos
     * dados específicos do pagamento genérico.
     *
     * @param pnlObj Panel do pagamento genérico
     *
     * @throws Exception
     */
    private void addDadosComum(Object pnlObj) throws Exception {

        // Value check first, then presence via isDadosComumValido, then the date format; the
        // parcel gets only date, value and source.
        PnlComum pnlComum = (PnlComum) pnlObj;
        MoedaUtil.isTamanhoSatisfatorio(pnlComum.getTxtValorParcelamento());
        isDadosComumValido(pnlComum);
        isDataParcelamentoValida(pnlComum, DATA_PAGAMENTO_INVALIDA);
        carregarDataParcelamento(pnlComum);

        parcelamento.setValorParcelamento(pnlComum.getTxtValorParcelamento().getBigDecimal());
        addFonteRecurso();
        atualizaListaParcelamentos(pnlObj);

    }

    /**
     * Atualiza a lista de parcelamentos, atualizando os totais e limpando os campos.
     *
     * @param tela Panel da forma de pagamento
     *
     * @throws Exception
     */
    private void atualizaListaParcelamentos(Object tela) throws ServicoNaoLocalizadoException, RepositorioException {

        // Every DRD except one code is validated by AplicacaoDespesa against the prestador account
        // and the current despesa before the parcel is added. An exception thrown here leaves the
        // list unchanged.
        if (!"20240000".equals(despesa.getDrd().getCodigo())) {

            AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);

            aplicacaoDespesa.validarParcelamento(PrestadorSession.getPrestadorContaAtual(), parcelamento, getDespesa(), true);
        }

        // The table is rebound to the same despesa list, and the paid value is recomputed from it.
        getDespesa().adicionarParcelamento(parcelamento);
        tblParcelamentos.setDadosTabela(getDespesa().getParcelamentos());
        calculaValorPago();

        // For outros-prestadores donations the panel keeps its fields and parcelamento is not
        // reset, so the next addDadosParcelamento reuses that object. For all other DRDs the next
        // add starts from a new Parcelamento.
        if (!drd.isDRDDoacoesFinanceirasOutrosPrestadores()) {
            LimpaCamposUtil.limpaCampos(tela);
            parcelamento = null;
        }

    }

    /**
     * Recupera o valor total da despesa, atualizando o valor pago.
     */
    public void calculaValorPago() {

        // Does nothing while despesa is null.
        if (getDespesa() != null) {

            // The expense value mirrors txtValor's text. The paid value is the total returned by
            // calcularValorTotalParcelamento, formatted by MoedaUtils.converterMoedaBR.
            lblValorDespesa.setText(getTxtValor().getText());

            BigDecimal valorTotalParcelamento = getDespesa().calcularValorTotalParcelamento();

            lblValorPago.setText(MoedaUtils.converterMoedaBR(valorTotalParcelamento));

            // For outros-prestadores donations the value field is hidden, so the expense value
            // shows the parcel total as well.
            if (drd.isDRDDoacoesFinanceirasOutrosPrestadores()) {
                lblValorDespesa.setText(MoedaUtils.converterMoedaBR(valorTotalParcelamento));
            }
        }
    }

    /**
     * Configura as opções de lançamento do pagamento.
     */
    private void configuraPainelDadosPagamento() {

        changeLabels();

        // Guarantees a list before the table is bound, so the table always has a collection to
        // show.
        if (getDespesa().getParcelamentos() == null) {
            getDespesa().setParcelamentos(new ArrayList<>());
        }

        initTblParcelamentos();
        tblParcelamentos.setDadosTabela(getDespesa().getParcelamentos());

        calculaValorPago();
    }

    /**
     * Cria a tabela com os parcelamentos.
     *
     * @return tabela de {@link Parcelamento}
     */
    public TabelaTSE<Parcelamento> getTblParcelamentos() {
        // The table is built lazily, once per null field. configurarAbas sets the field to null to
        // force a rebuild for the new DRD.
        if (tblParcelamentos == null) {

            tblParcelamentos = new TabelaTSE<>();

            tblParcelamentos.setClasse(Parcelamento.class);

            // Column titles depend on the screen type; for any other enum value no titles are set.
            if (TipoDRDEstimavelEnum.DESPESA.equals(getTipoDRDEstimavelEnum()) || TipoDRDEstimavelEnum.DESPESA_DEVOLUCAO.equals(getTipoDRDEstimavelEnum())) {

                tblParcelamentos.setTilulosColunas(new String[]{"Fonte do Recurso", "Forma de Pagamento", "Nº Documento", "Data do Pagamento", "Valor (R$)"});

            } else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(getTipoDRDEstimavelEnum())) {
                tblParcelamentos.setTilulosColunas(new String[]{"Fonte do Recurso", "Forma de Doação",
                    "Nº Documento", "Data da Doação", "Valor (R$)"});
            }

            // Each column name is a Parcelamento property read by TabelaTSE, and the formats array
            // matches the columns by position.
            tblParcelamentos.setCamposColunas(new String[]{"tipoFonteOrigemDescricao", "especieRecurso", "numeroDocumento",
                "dataParcelamento", "valorParcelamentoFormatado"});
            tblParcelamentos.setFormatosColunas(new String[]{"L50", "L50", "L50", "C20", "R30"});
            tblParcelamentos.setSelecionaLinha(true);
            tblParcelamentos.mostra();
            tblParcelamentos.updateUI();

            //Adiciona o método bind do bean à tabela
            tblParcelamentos.getJTable().addMouseListener(new SelecionarParcelamentoTabelaMouseClicked(this));

            // Up and down arrows, handled on key release, bind the newly selected row in the same
            // way a mouse click does.
            tblParcelamentos.getJTable().addKeyListener(new KeyAdapter() {
                @Override
                public void keyReleased(KeyEvent evt) {
                    tblParcelamentosKeyPressed(evt);
                }
            });

        }
        // These lines run on every call, not only when the table is built: single selection is
        // enforced, and the JTable is registered as a listener of its own selection model.
        ListSelectionModel listMod = tblParcelamentos.getJTable().getSelectionModel();
        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listMod.addListSelectionListener(tblParcelamentos.getJTable());

        return tblParcelamentos;
    }

    /**
     * Método utilizado para fazer o bind da grid com o teclado
     *
     * @param evt {@link KeyEvent} teclado
     */
    private void tblParcelamentosKeyPressed(KeyEvent evt) {

        // A new handler is created for each key event; only the up and down arrows bind the row
        // into the form.
        SelecionarParcelamentoTabelaMouseClicked clicked = new SelecionarParcelamentoTabelaMouseClicked(TelaDespesas.this);

        if (evt.getKeyCode() == KeyEvent.VK_DOWN
            || evt.getKeyCode() == KeyEvent.VK_UP) {

            clicked.bindParcelamento();
        }

    }

    /**
     * Inicializa a tabela com os parcelamentos.
     */
    public void initTblParcelamentos() {

        // Swaps pnlTabela's content for the current table, building it if the field is null, and
        // disables Excluir until a row is chosen.
        pnlTabela.removeAll();
        pnlTabela.setLayout(new java.awt.BorderLayout());
        pnlTabela.add(getTblParcelamentos(), BorderLayout.CENTER);
        pnlTabela.updateUI();

        btnExcluir.setEnabled(false);
    }

    /**
     * Adiciona um novo parcelamento à lista, tomando como base as informações do objeto parcelamento e adicionando ao container dados
     * específicos do panel da forma de pagamento, que podem ser de cheque com ou sem conta bancária, de transferência, de débito em conta,
     * de boleto, de pix, de cartão de débito ou do pagamento genérico.
     *
     * @throws Exception
     */
    public void addDadosParcelamento(boolean validarValorParcelamento) throws Exception {

        // parcelamento is null after a completed add or after limpaCampos, and setParcelamento can
        // preset it. A new one is created only when none is held.
        if (parcelamento == null) {
            parcelamento = new Parcelamento();
        }

        // The payment detail strategy is attached first. With no payment form chosen, a DESPESA
        // screen has AplicacaoDespesa validate the parcel, and any exception from that stops the
        // add.
        addDetalheEspecieRecurso(cbxFormaPagamento.getSelectedItem(), validarValorParcelamento);

        // Dispatch uses the first component of conteinerFormaPagamento, the single panel placed
        // there by cbxFormaPagamentoItemStateChanged. With no panel, nothing is appended to
        // despesa.
        if (conteinerFormaPagamento.getComponentCount() > 0) {

            Object pnlObj = conteinerFormaPagamento.getComponent(0);

            if (pnlObj instanceof PnlChequeContaBancaria) {
                addDadosChequeContaBancaria(pnlObj);

            } else if (pnlObj instanceof PnlChequeSemContaBancaria) {
                addDadosChequeSemContaBancaria(pnlObj);

            } else if (pnlObj instanceof PnlTransferencia) {
                addDadosTransferencia(pnlObj);

            } else if (pnlObj instanceof PnlDebitoConta) {
                addDadosDebitoConta(pnlObj);

            } else if (pnlObj instanceof PnlBoletoBancario) {
                addDadosBoletoBancario(pnlObj);

            } else if (pnlObj instanceof PnlTransferenciaComChavePix) {
                addDadosComChavePix(pnlObj);

            } else if (pnlObj instanceof PnlCartaoDebito) {
                addDadosCartaoDebito(pnlObj);

            } else if (pnlObj instanceof PnlComum) {
                addDadosComum(pnlObj);

            }
        }

        // Excluir is disabled and focus returns to the form combo whether or not a parcel was
        // added.
        btnExcluir.setEnabled(false);
        cbxFormaPagamento.grabFocus();
    }

    /**
     * Limpa os campos do lançamento de pagamento.
     */
    public void limpaCampos() {

        // The first component is cast to PnlDoadorOriginarioPessoaFisicaJuridica, the type that
        // cbxTipoFonteOrigemItemStateChanged puts into this container.
        if (conteinerDoadorOriginario.getComponentCount() > 0) {

            PnlDoadorOriginarioPessoaFisicaJuridica pnlDoadorOriginarioPessoaFisicaJuridica = (PnlDoadorOriginarioPessoaFisicaJuridica) conteinerDoadorOriginario.getComponent(0);

            LimpaCamposUtil.limpaCampos(pnlDoadorOriginarioPessoaFisicaJuridica);

        }
        conteinerDoadorOriginario.updateUI();

        // Cheque (with and without account), transfer, generic and Pix panels are cleared in this
        // chain.
        if (conteinerFormaPagamento.getComponentCount() > 0) {

            Object pnlObj = conteinerFormaPagamento.getComponent(0);

            if (pnlObj instanceof PnlChequeContaBancaria) {
                LimpaCamposUtil.limpaCampos((PnlChequeContaBancaria) pnlObj);

            } else if (pnlObj instanceof PnlTransferencia) {
                LimpaCamposUtil.limpaCampos((PnlTransferencia) pnlObj);

            } else if (pnlObj instanceof PnlComum) {
                LimpaCamposUtil.limpaCampos((PnlComum) pnlObj);

            } else if (pnlObj instanceof PnlChequeSemContaBancaria) {
                LimpaCamposUtil.limpaCampos((PnlChequeSemContaBancaria) pnlObj);
            } else if (pnlObj instanceof PnlTransferenciaComChavePix) {
                LimpaCamposUtil.limpaCampos((PnlTransferenciaComChavePix) pnlObj);
            }

        }

        // Dropping parcelamento makes the next add build a new Parcelamento instead of refilling
        // one picked from the table.
        parcelamento = null;

        btnExcluir.setEnabled(false);
        cbxFormaPagamento.grabFocus();
        // Resetting both combos fires their item listeners when the selection actually changes,
        // which rebuilds the payment panel and refills the form combo.
        cbxFormaPagamento.setSelectedIndex(0);
        cbxTipoFonteOrigem.setSelectedIndex(0);

        // On refund screens this reapplies the source taken from the refunded revenue and locks
        // the combo again.
        configurarTipoFonteOrigemDevolucacao();

    }

    /**
     * Acts only when a refund revenue is set. It mirrors txtValor into the expense value, selects
     * the source that matches the revenue's detail (a null origin picks Outros Recursos) and
     * disables the combo. A null detail leaves the selection as it was but still disables the
     * combo.
     */
    private void configurarTipoFonteOrigemDevolucacao() {
        if (receitaDevolucao != null) {

            lblValorDespesa.setText(getTxtValor().getText());

            DetalheEspecieRecursoStrategy detalheEspecieRecurso = receitaDevolucao.getDetalheEspecieRecurso();

            if (detalheEspecieRecurso != null) {
                TipoFonteOrigemEnum tipoFonteOrigem = detalheEspecieRecurso.getTipoFonteOrigem();

                if (null == tipoFonteOrigem) {
                    // Selecting by text fires cbxTipoFonteOrigem's listener, which refills the
                    // form combo for that source.
                    cbxTipoFonteOrigem.setSelectedItem("Outros Recursos");
                } else {
                    switch (tipoFonteOrigem) {

                        case OUTROS_RECURSOS:
                            cbxTipoFonteOrigem.setSelectedItem("Outros Recursos");
                            break;

                        case FUNDO_ESPECIAL:
                            cbxTipoFonteOrigem.setSelectedItem("Fundo Especial de Financiamento de Campanha");
                            break;

                        case FUNDO_PARTIDARIO:
                            cbxTipoFonteOrigem.setSelectedItem("Fundo Partidário");
                            break;

                        default:
                            break;
                    }
                }
            }

            cbxTipoFonteOrigem.setEnabled(Boolean.FALSE);

        }
    }

    /**
     * Popula o combo de forma de pagamento.
     */
    private void popularDadosPagamentoCombo() {
        // Refills both payment combos for the current drd; configurarAbas calls this right after
        // drd changes.
        PopularComboFormaPagamentoAction.getInstance().populate(cbxFormaPagamento, drd);
        PopularComboFonteRecursoAction.getInstance().populate(cbxTipoFonteOrigem);
    }

    /**
     * Same text-to-enum mapping as addFonteRecurso, used when building payment panels. Index 0 or
     * any unknown text gives null.
     */
    private TipoFonteOrigemEnum getTipoFonteOrigemEnum() {
        if ("Fundo Partidário".equals(cbxTipoFonteOrigem.getSelectedItem())) {
            return TipoFonteOrigemEnum.FUNDO_PARTIDARIO;
        } else if ("Fundo Especial de Financiamento de Campanha".equals(cbxTipoFonteOrigem.getSelectedItem())) {
            return TipoFonteOrigemEnum.FUNDO_ESPECIAL;
        } else if ("Outros Recursos".equals(cbxTipoFonteOrigem.getSelectedItem())) {
            return TipoFonteOrigemEnum.OUTROS_RECURSOS;
        } else {
            return null;
        }
    }

    /**
     * Método para adicionar o panel de transferencia
     */
    private void addPnlTransferencia() {
        // Each payment panel is built with the source and despesa current at build time.
        // cbxTipoFonteOrigemItemStateChanged clears this container whenever the source changes.
        PnlTransferencia pnlTransferencia = new PnlTransferencia(getTipoFonteOrigemEnum(), despesa);
        pnlTransferencia.setBackground(Color.white);
        pnlTransferencia.setVisible(true);

        // Only donation screens relabel this panel as a transfer and set its value visibility.
        if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(getTipoDRDEstimavelEnum())) {
            pnlTransferencia.getLblTitulo().setText(DADOS_DA_TRANSFERENCIA);
            pnlTransferencia.getLblDataPagamento().setText(DATA_TRANSFERENCIA);

            pnlTransferencia.visualizarValorParcelamento(isVisualizarValorParcelamento());
        }

        conteinerFormaPagamento.add(pnlTransferencia, BorderLayout.CENTER);
    }

    /**
     * Returns true, so every value check guarded by it runs and every panel that receives it shows
     * its value field.
     */
    private final boolean isVisualizarValorParcelamento() {
        return true;
    }

    /**
     * Método para adicionar o Panel com as informações de débito em conta
     */
    private void addPnlDebitoConta() {
        PnlDebitoConta pnlDebitoConta = new PnlDebitoConta(getTipoFonteOrigemEnum(), despesa);
        pnlDebitoConta.setBackground(Color.white);
        pnlDebitoConta.setVisible(true);
        // Unlike the transfer panel, debit, boleto and card panels receive the value visibility on
        // every screen type.
        pnlDebitoConta.visualizarValorParcelamento(isVisualizarValorParcelamento());

        conteinerFormaPagamento.add(pnlDebitoConta, BorderLayout.CENTER);
    }

    /**
     * Método para adicionar o Panel com as informações de boleto bancário
     */
    private void addPnlBoletoBancario() {
        PnlBoletoBancario pnlBoletoBancario = new PnlBoletoBancario(getTipoFonteOrigemEnum(), despesa);
        pnlBoletoBancario.setBackground(Color.white);
        pnlBoletoBancario.setVisible(true);
        pnlBoletoBancario.visualizarValorParcelamento(isVisualizarValorParcelamento());

        conteinerFormaPagamento.add(pnlBoletoBancario, BorderLayout.CENTER);
    }

    /**
     * Método para adicionar o Panel com as informações de cartão de débito
     */
    private void addPnlCartaoDebito() {
        PnlCartaoDebito pnlCartaoDebito = new PnlCartaoDebito(getTipoFonteOrigemEnum(), despesa);
        pnlCartaoDebito.setBackground(Color.white);
        pnlCartaoDebito.setVisible(true);
        pnlCartaoDebito.visualizarValorParcelamento(isVisualizarValorParcelamento());

        conteinerFormaPagamento.add(pnlCartaoDebito, BorderLayout.CENTER);
    }

    /**
     * Adiciona o panel do cheque bancário.
     */
    private void addPnlCheque() {

        // Chooses the cheque panel from the prestador's electoral accounts. Any account gives the
        // with-account panel. With none, the with-account panel is still used when
        // AplicacaoDespesa says opening an account is mandatory; only otherwise is the panel for
        // typed bank data shown.
        try {
            AplicacaoContaBancaria aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton.getInstance()
                .getServico(AplicacaoContaBancaria.class);

            List<ContaBancaria> contasBancarias = aplicacaoContaBancaria.recuperarContasEleitorais(PrestadorSession.getPrestadorContaAtual(), null);

            if (!contasBancarias.isEmpty()) {
                PnlChequeContaBancaria pnlCheque = new PnlChequeContaBancaria(getTipoFonteOrigemEnum(), despesa);

                if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(getTipoDRDEstimavelEnum())) {
                    pnlCheque.getLblTitulo().setText(DADOS_DA_TRANSFERENCIA);
                    pnlCheque.getLblDataPagamento().setText(DATA_TRANSFERENCIA);
                    pnlCheque.visualizarValorParcelamento(isVisualizarValorParcelamento());
                }

                pnlCheque.setBackground(Color.white);
                pnlCheque.setVisible(true);
                conteinerFormaPagamento.add(pnlCheque, BorderLayout.CENTER);
            } else {
                AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);

                if (aplicacaoDespesa.isAberturaContaBancariaObrigatoria(PrestadorSession.getPrestadorContaAtual())) {
                    PnlChequeContaBancaria pnlCheque = new PnlChequeContaBancaria(getTipoFonteOrigemEnum(), despesa);

                    if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(getTipoDRDEstimavelEnum())) {
                        pnlCheque.getLblTitulo().setText(DADOS_DA_TRANSFERENCIA);
                        pnlCheque.getLblDataPagamento().setText(DATA_TRANSFERENCIA);
                        pnlCheque.visualizarValorParcelamento(isVisualizarValorParcelamento());
                    }

                    pnlCheque.setBackground(Color.white);
                    pnlCheque.setVisible(true);
                    conteinerFormaPagamento.add(pnlCheque, BorderLayout.CENTER);
                } else {
                    PnlChequeSemContaBancaria pnlChequeSemContaBancaria = new PnlChequeSemContaBancaria(getTipoFonteOrigemEnum(), despesa);

                    if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(getTipoDRDEstimavelEnum())) {
                        pnlChequeSemContaBancaria.getLblTitulo().setText(DADOS_DA_TRANSFERENCIA);
                        pnlChequeSemContaBancaria.getLblDataPagamento().setText(DATA_TRANSFERENCIA);
                        pnlChequeSemContaBancaria.visualizarValorParcelamento(isVisualizarValorParcelamento());
                    }

                    pnlChequeSemContaBancaria.setBackground(Color.white);
                    pnlChequeSemContaBancaria.setVisible(true);
                    conteinerFormaPagamento.add(pnlChequeSemContaBancaria, BorderLayout.CENTER);
                }
            }
        } catch (RepositorioException | ServicoNaoLocalizadoException e) {
            // Failures are logged and no panel is added, so the payment container stays empty.
            PrestadorSession.getSpceLogger().errorLog(TelaDespesas.class, null, e);
        }
    }

    /**
     * Método para adicionar o Panel genérico
     */
    private void addPnlComum() {
        // Generic panel, used for any form code not matched in cbxFormaPagamentoItemStateChanged.
        PnlComum pnlComum = new PnlComum(getTipoFonteOrigemEnum(), despesa);

        if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(getTipoDRDEstimavelEnum())) {
            pnlComum.getLblDataPagamento().setText(DATA_TRANSFERENCIA);
            pnlComum.visualizarValorParcelamento(isVisualizarValorParcelamento());
        }

        pnlComum.setBackground(Color.white);
        pnlComum.setVisible(true);

        conteinerFormaPagamento.add(pnlComum, BorderLayout.CENTER);
    }

    private void verificaLancamentoNaoInformado() {
        Object objFormaPagamento = cbxFormaPagamento.getSelectedItem();
        if (objFormaPagamento instanceof EspecieRecurso) {
            EspecieRecurso especieRecurso = (EspecieRecurso) objFormaPagamento;
            if (especieRecurso.getCodigo().equals("9")) { //Código da espécie de recurso que quando é selecionada, não permite que tenha lançamentos pré adicionados em outros tipos recursos ex: cheque
                Collection<Parcelamento> parcelamentos = tblParcelamentos.getTodasLinhas();
                for (Parcelamento parcelamentoDaTabela : parcelamentos) {
                    if (!parcelamentoDaTabela.getEspecieRecurso().getCodigo().equals("9")) {
                        getDespesa().getParcelamentos().removeAll(tblParcelamentos.getTodasLinhas());
                        tblParcelamentos.setDadosTabela(getDespesa().getParcelamentos());
                    }
                }
            } else { //Caso seja adicionado outro tipo de espécie de recurso qualquer, remove os itens da grid que possuam espécie recurso não informado
                if (!especieRecurso.getCodigo().equals("9")) {
                    Collection<Parcelamento> parcelamentos = tblParcelamentos.getTodasLinhas();
                    for (Parcelamento parcelamentoDaTabela : parcelamentos) {
                        if (parcelamentoDaTabela.getEspecieRecurso() != null) {
                            if (parcelamentoDaTabela.getEspecieRecurso().getCodigo().equals("9")) {
                                getDespesa().getParcelamentos().removeAll(tblParcelamentos.getTodasLinhas());
                                tblParcelamentos.setDadosTabela(getDespesa().getParcelamentos());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout. The listeners registered in this method drive configurarAbas, the
        // source and payment-form handlers, the tab-switch total copy and the parcel buttons.
        pnlBarraTitulo = new PnlBarraPreta();
        conteinerAbas = new JTabbedPane();
        abaDadosDespesa = new JPanel();
        conteinerDadosDespesa = new JPanel();
        lblDataContratacao = new JLabel();
        lblTipo = new JLabel();
        cbxTipoDespesa = new JComboBox<>();
        txtData = new TxtData();
        lblValor = new JLabel();
        txtValor = new TxtValor();
        conteinerTipoBem = new JPanel();
        conteinerFornecedor = new JPanel();
        conteinerReciboEleitoral = new JPanel();
        conteinerDocumento = new JPanel();
        btAdicionarComprovante = new JButton();
        iconeBotaoComprovantes = new JLabel();
        btRemoverComprovante = new JButton();
        lblTituloDadosDespesa = new JLabel();
        separadorEndereco3 = new JSeparator();
        abaDetalhamentoDespesa = new JPanel();
        conteinerDetalharDespesa = new JPanel();
        abaDadosPagamento = new JPanel();
        pnlDadosPagamento = new JPanel();
        conteinerTopo = new JPanel();
        cbxTipoFonteOrigem = new JComboBox<>();
        jLabel9 = new JLabel();
        cbxFormaPagamento = new JComboBox<>();
        lblFormaPagamento = new JLabel();
        conteinerFormaPagamento = new JPanel();
        conteinerDoadorOriginario = new JPanel();
        conteinerLancamento = new JPanel();
        pnlTabela = new JPanel();
        conteinerBotoes = new JPanel();
        btnAdicionar = new JButton();
        btnNovo = new JButton();
        btnExcluir = new JButton();
        lblTituloValorDespesa = new JLabel();
        lblValorDespesa = new JLabel();
        lblValorPago = new JLabel();
        lblTituloValorPago = new JLabel();
        lblTituloDadosPagamento = new JLabel();
        separadorDadosPagamento = new JSeparator();
        conteinerTotais = new JPanel();
        lblEndereco2 = new JLabel();
        separadorEndereco2 = new JSeparator();
        lblTotalParcial = new JLabel();
        lblTotalGeral = new JLabel();
        pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();

        setBackground(new Color(255, 255, 255));
        setMinimumSize(new Dimension(808, 557));
        setPreferredSize(new Dimension(808, 557));

        conteinerAbas.setFont(new Font("DejaVu Sans", 0, 11)); // NOI18N
        // conteinerAbasStateChanged runs on every tab switch, including the programmatic ones
        // caused by adding, removing or reordering tabs.
        conteinerAbas.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                conteinerAbasStateChanged(evt);
            }
        });

        abaDadosDespesa.setBackground(new Color(255, 255, 255));

        conteinerDadosDespesa.setBackground(Color.white);

        lblDataContratacao.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblDataContratacao.setText(DATA_DESPESA);

        lblTipo.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblTipo.setText("Tipo");

        cbxTipoDespesa.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        // Type changes go through cbxTipoDespesaItemStateChanged, which skips configurarAbas while
        // carregouDevolucao is true.
        cbxTipoDespesa.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cbxTipoDespesaItemStateChanged(evt);
            }
        });

        txtData.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtDataFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                txtDataFocusLost(evt);
            }
        });

        lblValor.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblValor.setText("Valor (R$)");

        conteinerTipoBem.setBackground(new Color(255, 255, 255));
        conteinerTipoBem.setLayout(new BorderLayout());

        GroupLayout conteinerDadosDespesaLayout = new GroupLayout(conteinerDadosDespesa);
        conteinerDadosDespesa.setLayout(conteinerDadosDespesaLayout);
        conteinerDadosDespesaLayout.setHorizontalGroup(
            conteinerDadosDespesaLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(conteinerTipoBem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                        .addGroup(conteinerDadosDespesaLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(lblTipo)
                            .addComponent(cbxTipoDespesa, GroupLayout.PREFERRED_SIZE, 464, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(conteinerDadosDespesaLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                                .addComponent(txtData, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(txtValor, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE))
                            .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                                .addComponent(lblDataContratacao, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(lblValor, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 89, Short.MAX_VALUE)))
                .addContainerGap())
        );
        conteinerDadosDespesaLayout.setVerticalGroup(
            conteinerDadosDespesaLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                .addGap(16, 16, 16)
                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(lblTipo)
                    .addComponent(lblDataContratacao)
                    .addComponent(lblValor))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(cbxTipoDespesa, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerTipoBem, GroupLayout.DEFAULT_SIZE, 3, Short.MAX_VALUE))
        );

        conteinerFornecedor.setBackground(new Color(255, 255, 255));
        conteinerFornecedor.setLayout(new BorderLayout());

        conteinerReciboEleitoral.setBackground(new Color(255, 255, 255));
        conteinerReciboEleitoral.setLayout(new BorderLayout());

        conteinerDocumento.setBackground(new Color(255, 255, 255));
        conteinerDocumento.setLayout(new BorderLayout());

        btAdicionarComprovante.setBackground(new Color(255, 255, 255));
        btAdicionarComprovante.setFont(new Font("DejaVu Sans", 1, 12)); // NOI18N
        btAdicionarComprovante.setForeground(new Color(102, 102, 102));
        btAdicionarComprovante.setIcon(new ImageIcon(getClass().getResource("/imagens/arquivo.png")));
        btAdicionarComprovante.setText("Adicionar comprovante");
        btAdicionarComprovante.setEnabled(false);

        iconeBotaoComprovantes.setIcon(new ImageIcon(getClass().getResource("/imagens/papel_inativo.png")));

        btRemoverComprovante.setBackground(new Color(255, 255, 255));
        btRemoverComprovante.setFont(new Font("DejaVu Sans", 1, 12)); // NOI18N
        btRemoverComprovante.setForeground(new Color(102, 102, 102));
        btRemoverComprovante.setIcon(new ImageIcon(getClass().getResource("/imagens/delete.png")));
        btRemoverComprovante.setText("Remover");
        btRemoverComprovante.setToolTipText("Remover arquivo comprovante");
        btRemoverComprovante.setEnabled(false);
        btRemoverComprovante.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btRemoverComprovanteActionPerformed(evt);
            }
        });

        lblTituloDadosDespesa.setFont(new Font("SansSerif", 1, 11)); // NOI18N
        lblTituloDadosDespesa.setText("Dados da Despesa");

        GroupLayout abaDadosDespesaLayout = new GroupLayout(abaDadosDespesa);
        abaDadosDespesa.setLayout(abaDadosDespesaLayout);
        abaDadosDespesaLayout.setHorizontalGroup(
            abaDadosDespesaLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(abaDadosDespesaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(abaDadosDespesaLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(abaDadosDespesaLayout.createSequentialGroup()
                        .addComponent(conteinerDadosDespesa, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(2, 2, 2))
                    .addGroup(abaDadosDespesaLayout.createSequentialGroup()
                        .addComponent(conteinerFornecedor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addComponent(conteinerReciboEleitoral, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(conteinerDocumento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(abaDadosDespesaLayout.createSequentialGroup()
                        .addComponent(lblTituloDadosDespesa)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(btAdicionarComprovante)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(iconeBotaoComprovantes, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(btRemoverComprovante)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(separadorEndereco3)))
        );
        abaDadosDespesaLayout.setVerticalGroup(
            abaDadosDespesaLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(abaDadosDespesaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(abaDadosDespesaLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(abaDadosDespesaLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(btAdicionarComprovante)
                        .addComponent(lblTituloDadosDespesa))
                    .addComponent(iconeBotaoComprovantes, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btRemoverComprovante, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(separadorEndereco3, GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerDadosDespesa, GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerFornecedor, GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerReciboEleitoral, GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerDocumento, GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(396, 396, 396))
        );

        // Tabs are created with a trailing underscore in their titles. The plain-title lookups in
        // addAbaDadosPagamento and addAbaDetalhamentoDespesa match them only after changeTitulo or
        // those methods have retitled them.
        conteinerAbas.addTab(DADOS_DA_DESPESA + "_", abaDadosDespesa);

        abaDetalhamentoDespesa.setBackground(new Color(255, 255, 255));

        conteinerDetalharDespesa.setBackground(new Color(204, 204, 204));
        conteinerDetalharDespesa.setLayout(new BorderLayout());

        GroupLayout abaDetalhamentoDespesaLayout = new GroupLayout(abaDetalhamentoDespesa);
        abaDetalhamentoDespesa.setLayout(abaDetalhamentoDespesaLayout);
        abaDetalhamentoDespesaLayout.setHorizontalGroup(
            abaDetalhamentoDespesaLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(abaDetalhamentoDespesaLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(conteinerDetalharDespesa, GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)
                .addContainerGap())
        );
        abaDetalhamentoDespesaLayout.setVerticalGroup(
            abaDetalhamentoDespesaLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(abaDetalhamentoDespesaLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(conteinerDetalharDespesa, GroupLayout.DEFAULT_SIZE, 399, Short.MAX_VALUE)
                .addContainerGap())
        );

        conteinerAbas.addTab(DETALHAMENTO_DA_DESPESA + "_", abaDetalhamentoDespesa);

        abaDadosPagamento.setBackground(new Color(255, 255, 255));

        pnlDadosPagamento.setBackground(new Color(255, 255, 255));

        conteinerTopo.setBackground(new Color(255, 255, 255));

        cbxTipoFonteOrigem.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        // Source changes run cbxTipoFonteOrigemItemStateChanged, which clears the payment panel
        // and refills the form combo for the new source.
        cbxTipoFonteOrigem.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cbxTipoFonteOrigemItemStateChanged(evt);
            }
        });

        jLabel9.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        jLabel9.setText("Fonte do Recurso");

        cbxFormaPagamento.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        // Form changes run cbxFormaPagamentoItemStateChanged, which replaces the single panel in
        // conteinerFormaPagamento.
        cbxFormaPagamento.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cbxFormaPagamentoItemStateChanged(evt);
            }
        });

        lblFormaPagamento.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblFormaPagamento.setText(FORMA_DE_PAGAMENTO);

        conteinerFormaPagamento.setBackground(new Color(255, 255, 255));
        conteinerFormaPagamento.setLayout(new BorderLayout());

        GroupLayout conteinerTopoLayout = new GroupLayout(conteinerTopo);
        conteinerTopo.setLayout(conteinerTopoLayout);
        conteinerTopoLayout.setHorizontalGroup(
            conteinerTopoLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(conteinerTopoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerTopoLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(conteinerTopoLayout.createSequentialGroup()
                        .addGroup(conteinerTopoLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel9)
                            .addComponent(cbxTipoFonteOrigem, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(conteinerTopoLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(lblFormaPagamento)
                            .addComponent(cbxFormaPagamento, GroupLayout.PREFERRED_SIZE, 214, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(conteinerFormaPagamento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        conteinerTopoLayout.setVerticalGroup(
            conteinerTopoLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(conteinerTopoLayout.createSequentialGroup()
                .addGroup(conteinerTopoLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(lblFormaPagamento, Alignment.TRAILING)
                    .addComponent(jLabel9, Alignment.TRAILING))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(conteinerTopoLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(cbxFormaPagamento, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbxTipoFonteOrigem, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerFormaPagamento, GroupLayout.DEFAULT_SIZE, 11, Short.MAX_VALUE))
        );

        conteinerDoadorOriginario.setBackground(new Color(255, 0, 0));
        conteinerDoadorOriginario.setLayout(new BorderLayout());

        conteinerLancamento.setBackground(new Color(255, 255, 255));

        pnlTabela.setBackground(new Color(255, 255, 255));
        pnlTabela.setLayout(new BorderLayout());

        conteinerBotoes.setBackground(new Color(255, 255, 255));

        btnAdicionar.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        btnAdicionar.setText("Adicionar à Lista");
        // Adicionar à Lista hands the event to AdicionarPagamentoAction, and Novo Lançamento and
        // Excluir Selecionado call limpaCampos and the delete handler.
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        btnAdicionar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnAdicionarKeyPressed(evt);
            }
        });
        conteinerBotoes.add(btnAdicionar);

        btnNovo.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        btnNovo.setText("Novo Lançamento");
        btnNovo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNovoActionPerformed(evt);
            }
        });
        btnNovo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnNovoKeyPressed(evt);
            }
        });
        conteinerBotoes.add(btnNovo);

        btnExcluir.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        btnExcluir.setText("Excluir Selecionado");
        btnExcluir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcluirActionPerformed(evt);
            }
        });
        btnExcluir.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnExcluirKeyPressed(evt);
            }
        });
        conteinerBotoes.add(btnExcluir);

        lblTituloValorDespesa.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblTituloValorDespesa.setHorizontalAlignment(SwingConstants.RIGHT);
        lblTituloValorDespesa.setText(VALOR_DA_DESPESA);
        lblTituloValorDespesa.setToolTipText("");

        lblValorDespesa.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblValorDespesa.setHorizontalAlignment(SwingConstants.RIGHT);
        lblValorDespesa.setText("0,00");

        lblValorPago.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblValorPago.setHorizontalAlignment(SwingConstants.RIGHT);
        lblValorPago.setText("0,00");

        lblTituloValorPago.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblTituloValorPago.setHorizontalAlignment(SwingConstants.RIGHT);
        lblTituloValorPago.setText("Valor pago:");

        GroupLayout conteinerLancamentoLayout = new GroupLayout(conteinerLancamento);
        conteinerLancamento.setLayout(conteinerLancamentoLayout);
        conteinerLancamentoLayout.setHorizontalGroup(
            conteinerLancamentoLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(conteinerLancamentoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerLancamentoLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(conteinerLancamentoLayout.createSequentialGroup()
                        .addComponent(conteinerBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(122, 122, 122)
                        .addGroup(conteinerLancamentoLayout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(lblTituloValorDespesa, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lblTituloValorPago, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE))
                        .addGap(51, 51, 51)
                        .addGroup(conteinerLancamentoLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(lblValorPago, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE)
                            .addComponent(lblValorDespesa, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addGap(14, 14, 14))
        );
        conteinerLancamentoLayout.setVerticalGroup(
            conteinerLancamentoLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(conteinerLancamentoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerLancamentoLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(conteinerBotoes, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                    .addGroup(conteinerLancamentoLayout.createSequentialGroup()
                        .addGroup(conteinerLancamentoLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(lblValorDespesa)
                            .addComponent(lblTituloValorDespesa))
                        .addGap(6, 6, 6)
                        .addGroup(conteinerLancamentoLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(lblValorPago)
                            .addComponent(lblTituloValorPago))))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout pnlDadosPagamentoLayout = new GroupLayout(pnlDadosPagamento);
        pnlDadosPagamento.setLayout(pnlDadosPagamentoLayout);
        pnlDadosPagamentoLayout.setHorizontalGroup(
            pnlDadosPagamentoLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlDadosPagamentoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlDadosPagamentoLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(conteinerDoadorOriginario, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(conteinerTopo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addGroup(pnlDadosPagamentoLayout.createSequentialGroup()
                .addComponent(conteinerLancamento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(11, 11, 11))
        );
        pnlDadosPagamentoLayout.setVerticalGroup(
            pnlDadosPagamentoLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlDadosPagamentoLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(conteinerTopo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerDoadorOriginario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerLancamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );



        lblTituloDadosPagamento.setFont(new Font("SansSerif", 1, 11)); // NOI18N
        lblTituloDadosPagamento.setText("Dados da Pagamento");

        GroupLayout abaDadosPagamentoLayout = new GroupLayout(abaDadosPagamento);
        abaDadosPagamento.setLayout(abaDadosPagamentoLayout);
        abaDadosPagamentoLayout.setHorizontalGroup(
            abaDadosPagamentoLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(abaDadosPagamentoLayout.createSequentialGroup()
                    .addGap(12, 12, 12)
                        .addGroup(abaDadosPagamentoLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(abaDadosPagamentoLayout.createSequentialGroup()
                                .addComponent(pnlDadosPagamento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addGap(22, 22, 22))
                            .addComponent(lblTituloDadosPagamento)
                            .addComponent(separadorDadosPagamento))
                    .addGap(16, 16, 16))
        );

        abaDadosPagamentoLayout.setVerticalGroup(
            abaDadosPagamentoLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(abaDadosPagamentoLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(lblTituloDadosPagamento)
                    .addGap(15, 15, 15)
                    .addComponent(separadorDadosPagamento, GroupLayout.PREFERRED_SIZE, 7, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(pnlDadosPagamento, GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(123, Short.MAX_VALUE)


                )
        );

        conteinerAbas.addTab(DADOS_DO_PAGAMENTO + "_", abaDadosPagamento);

        conteinerTotais.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 255)));

        lblEndereco2.setFont(new Font("SansSerif", 1, 11)); // NOI18N
        lblEndereco2.setText("Totais");

        lblTotalParcial.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblTotalParcial.setText(" ");

        lblTotalGeral.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        // Placeholder text; calculaTotais overwrites it during construction whenever the service
        // returns a total.
        lblTotalGeral.setText("Total Geral: R$ 000.000,00");

        GroupLayout conteinerTotaisLayout = new GroupLayout(conteinerTotais);
        conteinerTotais.setLayout(conteinerTotaisLayout);
        conteinerTotaisLayout.setHorizontalGroup(
            conteinerTotaisLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(conteinerTotaisLayout.createSequentialGroup()
                .addGroup(conteinerTotaisLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(conteinerTotaisLayout.createSequentialGroup()
                        .addGroup(conteinerTotaisLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(conteinerTotaisLayout.createSequentialGroup()
                                .addGap(6, 6, 6)
                                .addComponent(lblEndereco2))
                            .addGroup(conteinerTotaisLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(lblTotalGeral)
                                .addGap(18, 18, 18)
                                .addComponent(lblTotalParcial)))
                        .addGap(0, 619, Short.MAX_VALUE))
                    .addGroup(conteinerTotaisLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(separadorEndereco2)))
                .addContainerGap())
        );
        conteinerTotaisLayout.setVerticalGroup(
            conteinerTotaisLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(conteinerTotaisLayout.createSequentialGroup()
                .addComponent(lblEndereco2)
                .addGap(2, 2, 2)
                .addComponent(separadorEndereco2, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(conteinerTotaisLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(lblTotalParcial)
                    .addComponent(lblTotalGeral))
                .addContainerGap(8, Short.MAX_VALUE))
        );

        pnlBotoesSalvarFechar.setMinimumSize(new Dimension(334, 27));
        pnlBotoesSalvarFechar.setPreferredSize(new Dimension(800, 27));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
            .addComponent(conteinerAbas, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
            .addComponent(conteinerTotais, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(pnlBotoesSalvarFechar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerAbas, GroupLayout.PREFERRED_SIZE, 439, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerTotais, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Swing fires this once for the deselected item and once for the selected one, and
     * configurarAbas reads the combo's current selection each time.
     */
    private void cbxTipoDespesaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cbxTipoDespesaItemStateChanged
        if (!carregouDevolucao) {
            configurarAbas();
        }
    }//GEN-LAST:event_cbxTipoDespesaItemStateChanged

    /**
     * Rebuilds the table, payment combos, totals, sub-panels and tabs for the DRD now selected.
     * With no DRD selected, it hides the detail container and removes the detail and payment tabs.
     */
    public void configurarAbas() {
        // Habilita as abas e os botões de acordo com o item escolhido
        if (cbxTipoDespesa.getSelectedItem() instanceof DRD) {
            drd = (DRD) cbxTipoDespesa.getSelectedItem();

            //Reinicializando o parcelamento
            tblParcelamentos = null;
            initTblParcelamentos();

            // Recarrega o combo de forma de pagamento, de acordo com o DRD selecionado
            popularDadosPagamentoCombo();

            // despesa must already exist here. Storing the DRD on it is what
            // isDoacoesFinanceirasOutrosPrestadores and atualizaListaParcelamentos read.
            despesa.setDrd(drd);
            lblValorPago.setText("0,00");
            lblValorDespesa.setText("0,00");

            // The detail container's visibility and content follow drd.habilitaBensServico.
            boolean abilitaBensServico = drd.habilitaBensServico();

            enabledConteinerBtnBensServico(abilitaBensServico);

            calculaTotais(drd);

            // Defaults applied before the per-DRD branches: no asset-type panel, payment section
            // and lower grid visible, no document panel, date shown and value hidden.
            addPnlTipoBem(false);
            getPnlDadosPagamento().setVisible(true);
            setVisibleGridDadosTransferencia(true);
            addPnlDadosDocumentos(false);
            setVisibleValorDespesa(true);
            txtValor.setVisible(false);
            lblValor.setVisible(false);

            // Branch order matters. The encargos, financing-fee and refund tests come before the
            // code comparisons, so a DRD that matches an earlier test never reaches the later
            // ones.
            if (isEncargos(drd)) {
                // Caso seja encargos
                addPnlFornecedor(!drd.isDRDDespesaSemFornecedor());
                // Because isEncargos is isDRDDespesaSemFornecedor, the supplier call just above
                // receives false and empties conteinerFornecedor. The detail tab is added unless
                // the DRD is also a refund.
                addPnlDadosDocumentos(false);
                addAbaDetalhamentoDespesa(!drd.isDRDDevolucao());
                addAbaDadosPagamento(true);
            } else if (drd.isDRDDespesaTaxaAdministracaoFinanciamentoColetivo()) {
                // This DRD kind keeps supplier and documents on the first tab and drops both the
                // detail tab and the payment tab.
                addPnlFornecedor(true);
                addPnlDadosDocumentos(true);
                addAbaDetalhamentoDespesa(false);
                addAbaDadosPagamento(false);
            } else if (drd.isDRDDevolucao()) {
                // Caso seja devolução
                addPnlFornecedor(true);
                // Refund DRDs keep the supplier panel and the payment tab, and drop the documents
                // and the detail tab.
                addPnlDadosDocumentos(false);
                addAbaDetalhamentoDespesa(false);
                addAbaDadosPagamento(true);
            } else if ("20280000".equals(drd.getCodigo())) {
                addPnlTipoBem(false);
                addPnlFornecedor(true);
                addPnlDadosDocumentos(true);
                addAbaDetalhamentoDespesa(true);
                addAbaDadosPagamento(true);
            } else if ("30020000".equals(drd.getCodigo())) {
                // This code, like the third code below, shows the donor-destination panel and the
                // receipt in place of a supplier, keeps the detail tab, drops the payment tab and
                // hides the value fields. The final block below still decides the date's
                // visibility.
                addPnlDoadorOutrosPrestadores(true);
                addPnlReciboEleitoral(true);
                addPnlDadosDocumentos(false);
                addAbaDetalhamentoDespesa(true);
                addAbaDadosPagamento(false);
                setVisibleValorDespesa(false);
                lblDataContratacao.setText("Data");
            } else if ("20240000".equals(drd.getCodigo())) {
                // This code keeps the payment tab but hides the document container and the lower
                // grid. Its parcels are also the ones added without the service check in
                // atualizaListaParcelamentos.
                enabledConteinerBtnBensServico(false);
                addPnlDoadorOutrosPrestadores(true);
                addPnlReciboEleitoral(true);
                conteinerDocumento.setVisible(false);
                setVisibleGridDadosTransferencia(false);
                addAbaDetalhamentoDespesa(false);
                addAbaDadosPagamento(true);
                setVisibleValorDespesa(false);
                lblDataContratacao.setVisible(true);
                txtData.setVisible(true);
                lblDataContratacao.setText("Data");
            } else if ("20320000".equals(drd.getCodigo())) {
                addPnlDoadorOutrosPrestadores(true);
                addPnlReciboEleitoral(true);
                addPnlDadosDocumentos(false);
                addAbaDetalhamentoDespesa(true);
                addAbaDadosPagamento(false);
                setVisibleValorDespesa(false);
                lblDataContratacao.setText("Data");
            } else {
                // All other DRDs get documents, supplier, detail tab and payment tab.
                addPnlDadosDocumentos(true);
                addPnlFornecedor(true);
                addAbaDetalhamentoDespesa(true);
                addAbaDadosPagamento(true);
            }

            // This block overrides every branch's date visibility: the date is hidden only for
            // outros-prestadores donations.
            if (drd != null) {
                boolean mostrarDataDespesa = !drd.isDRDDoacoesFinanceirasOutrosPrestadores();
                lblDataContratacao.setVisible(mostrarDataDespesa);
                txtData.setVisible(mostrarDataDespesa);
            }

        } else {
            // With no DRD selected, the detail container is hidden and both optional tabs are
            // removed, which leaves the first tab.
            enabledConteinerBtnBensServico(false);

            addAbaDetalhamentoDespesa(false);
            addAbaDadosPagamento(false);
        }
    }

    private void txtDataFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtDataFocusGained
        // A leading space means the masked field is still empty; selecting all makes typing start
        // at the first position.
        if (txtData.getText().startsWith(" ")) {
            txtData.selectAll();
        }

    }//GEN-LAST:event_txtDataFocusGained

    private void txtDataFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataFocusLost

    }//GEN-LAST:event_txtDataFocusLost

/**
 * Resets the static countMensagem of PnlChequeContaBancaria, clears the originating-donor and
 * payment containers, and returns the form combo to index 0 before refilling it for the new
 * source. Swing delivers this for both the deselected and the selected item.
 */
private void cbxTipoFonteOrigemItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cbxTipoFonteOrigemItemStateChanged
        PnlChequeContaBancaria.countMensagem = 0;
        conteinerDoadorOriginario.removeAll();
        conteinerDoadorOriginario.setVisible(false);
        conteinerFormaPagamento.removeAll();
        conteinerFormaPagamento.updateUI();
        cbxFormaPagamento.setSelectedIndex(0);

        // Index 2 of the source combo, for DRDs that report isDRDDespesaDoacaoTerceiros, shows the
        // originating-donor panel and sets up its totals.
        if ((cbxTipoFonteOrigem.getSelectedIndex() == 2) && drd.isDRDDespesaDoacaoTerceiros()) {

            PnlDoadorOriginarioPessoaFisicaJuridica doadorOriginarioPessoaFisicaJuridica
                = new PnlDoadorOriginarioPessoaFisicaJuridica(this);

            conteinerDoadorOriginario.setVisible(true);
            conteinerDoadorOriginario.add(doadorOriginarioPessoaFisicaJuridica, BorderLayout.CENTER);
            conteinerDoadorOriginario.setSize(doadorOriginarioPessoaFisicaJuridica.getSize());
            doadorOriginarioPessoaFisicaJuridica.configurarTotais();

        }

        // The form combo is refilled, filtered by the chosen source. Any other text, including
        // index 0, filters with NAO_INFORMADO.
        if ("Fundo Partidário".equals(cbxTipoFonteOrigem.getSelectedItem())) {
            PopularComboFormaPagamentoAction.getInstance().populate(cbxFormaPagamento, drd, TipoFonteOrigemEnum.FUNDO_PARTIDARIO);
        } else if ("Outros Recursos".equals(cbxTipoFonteOrigem.getSelectedItem())) {
            PopularComboFormaPagamentoAction.getInstance().populate(cbxFormaPagamento, drd, TipoFonteOrigemEnum.OUTROS_RECURSOS);
        } else if ("Fundo Especial de Financiamento de Campanha".equals(cbxTipoFonteOrigem.getSelectedItem())) {
            PopularComboFormaPagamentoAction.getInstance().populate(cbxFormaPagamento, drd, TipoFonteOrigemEnum.FUNDO_ESPECIAL);

        } else {
            PopularComboFormaPagamentoAction.getInstance().populate(cbxFormaPagamento, drd, TipoFonteOrigemEnum.NAO_INFORMADO);
        }

        conteinerDoadorOriginario.updateUI();
    }//GEN-LAST:event_cbxTipoFonteOrigemItemStateChanged

    private void cbxFormaPagamentoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cbxFormaPagamentoItemStateChanged

        // Clearing on every change keeps at most one panel in the container, the one that
        // addDadosParcelamento and limpaCampos read as component 0.
        conteinerFormaPagamento.removeAll();

        EspecieRecurso especieRecurso = EspecieRecursoUtil.getEspecieRecurso(cbxFormaPagamento);

        if (especieRecurso != null) {

            // Each form code selects a panel builder, and unlisted codes get the generic panel. A
            // null EspecieRecurso leaves the container empty. Example: an item with code 8 shows
            // PnlDebitoConta, and one with code 0 goes through addPnlCheque.
            switch (especieRecurso.getCodigo()) {
                case "1":
                    addPnlTransferencia();
                    break;

                case "0":
                    addPnlCheque();
                    break;

                case "8":
                    addPnlDebitoConta();
                    break;

                case "6":
                    addPnlBoletoBancario();
                    break;

                case "13": //Código -> Cartão de Débito
                    addPnlCartaoDebito();
                    break;

                case "19":
                    addPnlAplicacaoPix();
                    break;

                default:
                    addPnlComum();
                    break;
            }
        }

        conteinerFormaPagamento.updateUI();

    }//GEN-LAST:event_cbxFormaPagamentoItemStateChanged

    private void btnAdicionarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarActionPerformed
        // Adding is delegated to AdicionarPagamentoAction with the same event.
        new AdicionarPagamentoAction(this).actionPerformed(evt);
    }//GEN-LAST:event_btnAdicionarActionPerformed

    /**
     * Bind do bean.
     *
     * @throws Exception
     */
    public void bindDespesa(boolean validarValorParcelamento) throws Exception {
        // Replaces despesa with the object that DespesaBind builds from this screen, passing the
        // flag through. References to the previous despesa held elsewhere no longer match the
        // field afterwards.
        despesa = DespesaBind.getInstance().bind(this, validarValorParcelamento);
    }

    private void btnAdicionarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_btnAdicionarKeyPressed
    }//GEN-LAST:event_btnAdicionarKeyPressed

    private void btnNovoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnNovoActionPerformed
        limpaCampos();
    }//GEN-LAST:event_btnNovoActionPerformed

    private void btnNovoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_btnNovoKeyPressed
        // Enter on the focused button acts as a click. The listener is attached to a JButton, so
        // the event source is a JButton.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && ((JButton) evt.getSource()).hasFocus()) {
            btnNovoActionPerformed(null);
        }
    }//GEN-LAST:event_btnNovoKeyPressed

    private void btnExcluirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExcluirActionPerformed

        // With an empty list nothing is asked. Otherwise, after confirmation, the selected row's
        // object is removed from despesa's list, the table is rebound, the form is cleared and the
        // paid value is recomputed.
        if (!getDespesa().getParcelamentos().isEmpty()) {
            int resposta = JOptionPane.showConfirmDialog(this, "Confirma Exclusão?",
                "Confirmação", JOptionPane.YES_NO_OPTION);

            if (resposta == JOptionPane.YES_OPTION) {
                getDespesa().getParcelamentos().remove(tblParcelamentos.getLinhaSelecionada());
                tblParcelamentos.setDadosTabela(getDespesa().getParcelamentos());
                limpaCampos();
                calculaValorPago();
            }
        }
    }//GEN-LAST:event_btnExcluirActionPerformed

    private void btnExcluirKeyPressed(KeyEvent evt) {//GEN-FIRST:event_btnExcluirKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && ((JButton) evt.getSource()).hasFocus()) {
            btnExcluirActionPerformed(null);
        }
    }//GEN-LAST:event_btnExcluirKeyPressed

    private void conteinerAbasStateChanged(ChangeEvent evt) {//GEN-FIRST:event_conteinerAbasStateChanged

        // On any tab switch, copies the detail panel's total into the expense value shown on the
        // payment tab. Example: a PnlDetalhamentoPassagens total is shown after passing through
        // MoedaUtils.converterMoedaBR.
        if (conteinerDetalharDespesa.getComponentCount() > 0) {
            Component component = conteinerDetalharDespesa.getComponent(0);

            if (component instanceof PnlDetalhamentoDespesa) {
                PnlDetalhamentoDespesa pnlDetalhamentoDespesa = (PnlDetalhamentoDespesa) component;
                lblValorDespesa.setText(pnlDetalhamentoDespesa.getLblValorTotal().getText());
            } else if (component instanceof PnlDetalhamentoPassagens) {
                PnlDetalhamentoPassagens detalhamentoPassagens = (PnlDetalhamentoPassagens) component;
                lblValorDespesa.setText(MoedaUtils.converterMoedaBR(detalhamentoPassagens.getTxtValorTotal()));
            }
        }

        // Runs on every switch. When a refund revenue is set, it mirrors txtValor into
        // lblValorDespesa, replacing the total just copied, and keeps the source locked.
        configurarTipoFonteOrigemDevolucacao();

    }//GEN-LAST:event_conteinerAbasStateChanged

    private void btRemoverComprovanteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btRemoverComprovanteActionPerformed
    }//GEN-LAST:event_btRemoverComprovanteActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel abaDadosDespesa;
    private JPanel abaDadosPagamento;
    private JPanel abaDetalhamentoDespesa;
    private JButton btAdicionarComprovante;
    private JButton btRemoverComprovante;
    private JButton btnAdicionar;
    private JButton btnExcluir;
    private JButton btnNovo;
    private JComboBox cbxFormaPagamento;
    private JComboBox cbxTipoDespesa;
    private JComboBox cbxTipoFonteOrigem;
    private JTabbedPane conteinerAbas;
    private JPanel conteinerBotoes;
    private JPanel conteinerDadosDespesa;
    private JPanel conteinerDetalharDespesa;
    private JPanel conteinerDoadorOriginario;
    private JPanel conteinerDocumento;
    private JPanel conteinerFormaPagamento;
    private JPanel conteinerFornecedor;
    private JPanel conteinerLancamento;
    private JPanel conteinerReciboEleitoral;
    private JPanel conteinerTipoBem;
    private JPanel conteinerTopo;
    private JPanel conteinerTotais;
    private JLabel iconeBotaoComprovantes;
    private JLabel jLabel9;
    private JLabel lblDataContratacao;
    private JLabel lblEndereco2;
    private JLabel lblFormaPagamento;
    private JLabel lblTipo;
    private JLabel lblTituloDadosDespesa;
    private JLabel lblTituloDadosPagamento;
    private JLabel lblTituloValorDespesa;
    private JLabel lblTituloValorPago;
    private JLabel lblTotalGeral;
    private JLabel lblTotalParcial;
    private JLabel lblValor;
    private JLabel lblValorDespesa;
    private JLabel lblValorPago;
    private PnlBarraPreta pnlBarraTitulo;
    private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
    private JPanel pnlDadosPagamento;
    private JPanel pnlTabela;
    private JSeparator separadorDadosPagamento;
    private JSeparator separadorEndereco2;
    private JSeparator separadorEndereco3;
    private TxtData txtData;
    private TxtValor txtValor;
    // End of variables declaration//GEN-END:variables

    public Despesa getDespesa() {
        return despesa;
    }

    public JComboBox getCbxTipoDespesa() {
        return cbxTipoDespesa;
    }

    public TxtData getTxtData() {
        return txtData;
    }

    /**
     * Obtém txtValor - TxtValor. Utilizado para setar o valor para o SubBean.
     *
     * @return TxtValor com o valor da despesa
     */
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

    /**
     * Adiciona o panel de tipo de bem, conforme o DRD selecionado.
     *
     * @param flag True para adicionar o panel
     */
    public void addPnlTipoBem(boolean flag) {
        // Within this class every call passes false, which only empties the container; true puts a
        // new PnlTipoBem into it.
        conteinerTipoBem.removeAll();

        if (flag) {
            PnlTipoBem tipoBem = new PnlTipoBem();
            conteinerTipoBem.add(tipoBem, BorderLayout.CENTER);
        }
        conteinerTipoBem.updateUI();
    }

    public JPanel getConteinerTipoBem() {
        return conteinerTipoBem;
    }

    /**
     * @return the bemServico
     */
    public BemServico getBemServico() {
        return bemServico;
    }

    /**
     * @param bemServico the bemServico to set
     */
    public void setBemServico(BemServico bemServico) {
        this.bemServico = bemServico;
    }

    /**
     * Abre a tela referente ao DRD selecionado para detalhar o bem/serviço
     */
    public void abrirTelaDetalharBensServico() {

        // Picks the detail panel from the selected DRD: PnlBensPermanentes for
        // isDRDDespesaDoacaoTerceiros, PnlDetalhamentoPassagens for isDRDDespesaPassagensAereas,
        // and PnlDetalhamentoDespesa otherwise. Nothing happens when no DRD is selected.
        if (cbxTipoDespesa.getSelectedItem() instanceof DRD) {
            DRD drdSelecionada = (DRD) cbxTipoDespesa.getSelectedItem();

            if (drdSelecionada.isDRDDespesaDoacaoTerceiros()) {
                addPnlBensPermanentes();
            } else if (drdSelecionada.isDRDDespesaPassagensAereas()) {
                addPnlDetalhamentoPassagens();
            } else {
                addPnlDetalhamentoDespesa();
            }
        }
    }

    public Boolean getDespesaVeioConferirDados() {
        return despesaVeioConferirDados;
    }

    public PnlDetalhamentoPassagens getPnlDetalhamentoPassagens() {
        // Returns null when the detail container is empty or holds a panel of another type.
        if (getConteinerDetalharDespesa().getComponentCount() > 0) {
            Component component = getConteinerDetalharDespesa().getComponent(0);
            if (component instanceof PnlDetalhamentoPassagens) {
                return (PnlDetalhamentoPassagens) component;
            }
        }
        return null;
    }

    public void setDespesaVeioConferirDados(Boolean despesaVeioConferirDados) {
        this.despesaVeioConferirDados = despesaVeioConferirDados;
    }

    /**
     * Adiciona a aba dados do pagamento, de acordo com o DRD selecionado.
     *
     * @param addAbaPagamento
     */
    private void addAbaDadosPagamento(boolean addAbaPagamento) {

        // The tab is added only if no tab already carries either payment title, so repeated calls
        // do not duplicate it.
        if (addAbaPagamento) {

            if ((conteinerAbas.indexOfTab(DADOS_DO_PAGAMENTO) == -1) & (conteinerAbas.indexOfTab(DADOS_DA_TRANSFERENCIA) == -1)) {
                // Insertion at index 2 expects the detail tab at index 1. With too few tabs,
                // JTabbedPane throws IndexOutOfBoundsException and the catch inserts at 1 instead.
                // Example: once the detail tab has been removed, only tab 0 remains, so the
                // payment tab lands at 1.
                try {
                    int qtdTab = conteinerAbas.getTabCount();
                    conteinerAbas.add(abaDadosPagamento, 2);
                    lblTituloDadosPagamento.setText(DADOS_DO_PAGAMENTO);
                    conteinerAbas.setTitleAt(2, DADOS_DO_PAGAMENTO);

                    if (TipoDRDEstimavelEnum.DESPESA.equals(tipoDRDEstimavelEnum)) {
                        lblTituloDadosPagamento.setText(DADOS_DO_PAGAMENTO);
                        conteinerAbas.setTitleAt(2, DADOS_DO_PAGAMENTO);

                    } else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(tipoDRDEstimavelEnum)) {
                        lblTituloDadosPagamento.setText(DADOS_DA_TRANSFERENCIA);
                        conteinerAbas.setTitleAt(2, DADOS_DA_TRANSFERENCIA);
                    }
                } catch (Exception e) {
                    conteinerAbas.add(abaDadosPagamento, 1);
                    if (null != tipoDRDEstimavelEnum) {
                        switch (tipoDRDEstimavelEnum) {
                            case DESPESA:
                                lblTituloDadosPagamento.setText(DADOS_DA_DESPESA);
                                conteinerAbas.setTitleAt(1, DADOS_DA_DESPESA);
                                break;
                            case DESPESA_DOACOES:
                                lblTituloDadosPagamento.setText(DADOS_DA_TRANSFERENCIA);
                                conteinerAbas.setTitleAt(1, DADOS_DA_TRANSFERENCIA);
                                break;
                            case DESPESA_DEVOLUCAO:
                                lblTituloDadosPagamento.setText(DADOS_DA_DEVOLUCAO);
                                conteinerAbas.setTitleAt(1, DADOS_DO_PAGAMENTO);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } else {
            // remove does nothing when the tab is already gone, so a false flag can be passed
            // repeatedly.
            conteinerAbas.remove(abaDadosPagamento);
        }
    }

    /**
     * Adiciona a aba detalhamento da despesa, de acordo com o DRD selecionado.
     *
     * @param addAbaDetalhamento
     */
    private void addAbaDetalhamentoDespesa(boolean addAbaDetalhamento) {
        // The tab is inserted at index 1, right after the first tab, only if neither detail title
        // is present. Titles are set here for DESPESA and DESPESA_DOACOES only.
        if (addAbaDetalhamento) {
            if ((conteinerAbas.indexOfTab(DETALHAMENTO_DA_DESPESA) == -1) & (conteinerAbas.indexOfTab(DETALHAMENTO_DO_BEM_OU_SERVICO) == -1)) {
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

    /**
     * Cria o detalhe da espécieRecebimento que corresponde com a forma de pagamento
     *
     * @param objCbxFormaPagamento
     * @throws RepositorioException
     * @throws ServicoNaoLocalizadoException
     */
    private void addDetalheEspecieRecurso(Object objCbxFormaPagamento, boolean validarValorParcelamento) throws RepositorioException, ServicoNaoLocalizadoException {

        // Requires parcelamento to be non-null, which addDadosParcelamento guarantees. An
        // EspecieRecurso selection gets its detail strategy from DetalheEspecieRecursoFactory.
        // Anything else clears the detail and, on DESPESA screens, runs the service validation
        // with the caller's flag, whose exceptions propagate to the caller.
        if (objCbxFormaPagamento instanceof EspecieRecurso) {
            EspecieRecurso especieRecurso = (EspecieRecurso) objCbxFormaPagamento;
            DetalheEspecieRecursoStrategy detalheEspecieRecursoStrategy = DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso(especieRecurso);
            parcelamento.setDetalheEspecieRecurso(detalheEspecieRecursoStrategy);
        } else {
            parcelamento.setDetalheEspecieRecurso(null);

            if (TipoDRDEstimavelEnum.DESPESA.equals(tipoDRDEstimavelEnum)) {
                AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);

                aplicacaoDespesa.validarParcelamento(PrestadorSession.getPrestadorContaAtual(), parcelamento, getDespesa(), validarValorParcelamento);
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
     * The next addDadosParcelamento fills and appends this object instead of creating a new one.
     */
    public void setParcelamento(Parcelamento parcelamento) {
        this.parcelamento = parcelamento;
    }

    public JTabbedPane getConteinerAbas() {
        return conteinerAbas;
    }

    /**
     * Replacing the table does not put it into pnlTabela; initTblParcelamentos does that.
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

    public void limparDespesa() {

        // Starts a new despesa and parcelamento; the table, the labels and the attachment buttons
        // are not touched here.
        despesa = new Despesa();
        parcelamento = new Parcelamento();
    }

    public void configurarDespesa(final Despesa despesa) {

        // Rebuilds the attachment button setup, since the chosen path depends on whether despesa
        // has an id.
        this.despesa = despesa;

        configurarBotaoAddComprovante();
    }

    public void setReceitaDevolucao(final Receita receitaDevolucao) {
        // Rebuilds the attachment button setup, since a revenue with an id switches it to refund
        // files.
        this.receitaDevolucao = receitaDevolucao;
        configurarBotaoAddComprovante();
    }

    public Receita getReceitaDevolucao() {
        return receitaDevolucao;
    }

    public boolean isDevolucao() {
        return devolucao;
    }

    public void setCarregouDevolucao(boolean carregouDevolucao) {
        // Stored as true only on refund screens. Example: on a DESPESA screen,
        // setCarregouDevolucao(true) stores false, so type changes keep running configurarAbas.
        this.carregouDevolucao = isDevolucao() && carregouDevolucao;
    }

    public TelaLancamentoDoacoes getTelaLancamentoDoacoes() {
        return telaLancamentoDoacoes;
    }

}
