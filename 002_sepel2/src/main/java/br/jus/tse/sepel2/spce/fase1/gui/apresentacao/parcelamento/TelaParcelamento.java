/*
 * Runs a Swing dialog, modal when the constructor flag says so, where the user splits the expense
 * open on a TelaDespesas screen into installment records (Parcelamento), each with a funding
 * source, a payment form and data specific to that form. Choosing a payment form swaps a matching
 * input panel into conteinerFormaPagamento. Pressing add reads that panel, validates it and asks
 * the AplicacaoDespesa service to check the record against the expense. It then appends the record
 * to the expense's own installment list, reloads the table from that list and writes the summed
 * total back to the parent's value field. The field parcelamento holds the record being built; it
 * goes back to null after each successful add, on Novo and after a deletion. The closing message
 * tells the user that the parent screen's Gravar button is what stores the data.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.parcelamento;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.componentes.util.NumeroUtil;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboFonteRecursoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboFormaPagamentoAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.bind.despesas.DespesaBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlChequeContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlChequeSemContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlComum;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlDebitoConta;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlTransferencia;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.ButtonUtils;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;
import br.jus.tse.sepel2.spce.fase1.gui.util.EspecieRecursoUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.MoedaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Dialog tied to one TelaDespesas: it reads the expense, its date, its value field and its DRD
 * type from that screen. It edits the installment list of the Despesa that screen holds, so the
 * parent sees each change as soon as it is made.
 */
@Deprecated
public class TelaParcelamento extends JDialog {

    // CONSTANTES
    private static final String DADOS_DA_TRANSFERENCIA = "Dados da Transferência";
    private static final String DATA_TRANSFERENCIA = "Data da Transferência";
    private static final String EXISTEM_CAMPOS_OBRIGATORIOS_NÃO_PREENCHIDO =
        "Existem campos obrigatórios não preenchidos.";
    private static final String FORMA_DE_PAGAMENTO = "Forma de Pagamento";
    private static final String FORMA_DE_DOACAO = "Forma de Doação";
    private static final String VALOR_DA_DESPESA = "Valor da despesa:";
    private static final String VALOR_DA_DOACAO = "Valor da doação:";
    private static final String VALOR_PAGO = "Valor pago:";
    private static final String VALOR_DOADO = "Valor doado:";

    private static final long serialVersionUID = -8801525485583656813L;

    /**
     *
     * @param telaDespesas A tela que criou este diálogo
     * @param parent O Frame pai
     * @param modal O diálogo é modal se {@code true}
     */
    public TelaParcelamento(final TelaDespesas telaDespesas, final Frame parent, final boolean modal) {
        super(parent, modal);
        // initComponents must run first, because every later step, configuraTela included, reads
        // the widgets it creates.
        initComponents();
        // The owner and the DRD are stored before configuraTela because changeLabels, popularCombo
        // and the table setup all read them.
        this.telaDespesas = telaDespesas;
        // Binds the parent screen's fields onto its Despesa, passing the flag false, before the
        // DRD and totals are read. A failure here is shown and logged but does not stop the dialog
        // from opening.
        bindDespesa(telaDespesas);
        // The DRD is whatever the parent's expense-type combo has selected at this moment; the
        // field is final, so it stays fixed for the life of the dialog even if the parent combo
        // changes later.
        drd = (DRD) telaDespesas.getCbxTipoDespesa().getSelectedItem();
        configuraTela();

        // Enter handling is registered on the three action buttons through ButtonUtils; the
        // buttons also carry their own key listeners, set up in initComponents.
        ButtonUtils.configurarENTER(btnAdicionar);
        ButtonUtils.configurarENTER(btnExcluir);
        ButtonUtils.configurarENTER(btnNovo);
    }

    /**
     * DRD type taken from the parent screen. It picks which payment forms popularCombo offers, and
     * through isDRDDespesaDoacaoTerceiros it decides whether the originating-donor panel appears.
     */
    private final DRD drd;
    /**
     * Created lazily by getTblParcelamentos. It displays the Despesa's installment list, and its
     * selected row is what the delete button removes.
     */
    private TabelaTSE<Parcelamento> tblParcelamentos;
    /**
     * Installment under construction. It is created on the first add and reused while an add keeps
     * failing. A successful add, Novo and a deletion set it back to null, so the next add starts
     * fresh.
     */
    private Parcelamento parcelamento;
    /**
     * Only read and written through its public accessor pair within this class.
     */
    private Parcelamento parcelamentoAnterior;
    /**
     * Owner screen. Its Despesa holds the installment list this dialog edits, and its value and
     * date fields supply the totals and receive them back.
     */
    private final TelaDespesas telaDespesas;
    private JPanel PnlGeral;
    private JButton btnAdicionar;
    private JButton btnExcluir;
    private JButton btnFechar;
    private JButton btnNovo;
    private JComboBox cbxFormaPagamento;
    private JComboBox cbxTipoFonteOrigem;
    private JPanel conteinerBotoes;
    private JPanel conteinerDoadorOriginario;
    private JPanel conteinerFormaPagamento;
    private JPanel conteinerGeral;
    private JPanel conteinerTopo;
    private JPanel conteinerValores;
    private JLabel jLabel9;
    private JLabel lblDataDespesa;
    private JLabel lblFormaPagamento;
    private JLabel lblTituloValorDespesa;
    private JLabel lblTituloValorDespesa1;
    private JLabel lblTituloValorPago;
    private JLabel lblValorDespesa;
    private JLabel lblValorPago;
    private JPanel pnlTabela;

    /**
     * Any exception from the bind is reported in a dialog and logged, not rethrown, so the
     * constructor always goes on to configuraTela.
     */
    private void bindDespesa(TelaDespesas telaDespesas) throws HeadlessException {
        try {
            DespesaBind.getInstance().bind(telaDespesas, false);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
            PrestadorSession.getSpceLogger().errorLog(TelaParcelamento.class, null, ex);
        }
    }

    /**
     * Sets the titles for the form, the expense value and the paid value to match the parent's
     * mode. For any other mode, the expense wording set in initComponents stays.
     */
    private void changeLabels() {
        if (TipoDRDEstimavelEnum.DESPESA.equals(telaDespesas.getTipoDRDEstimavelEnum())) {
            lblFormaPagamento.setText(FORMA_DE_PAGAMENTO);
            lblTituloValorDespesa.setText(VALOR_DA_DESPESA);
            lblTituloValorPago.setText(VALOR_PAGO);
        }
        else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(telaDespesas.getTipoDRDEstimavelEnum())) {
            lblFormaPagamento.setText(FORMA_DE_DOACAO);
            lblTituloValorDespesa.setText(VALOR_DA_DOACAO);
            lblTituloValorPago.setText(VALOR_DOADO);
        }
    }

    /**
     * @param pnlObj
     *            Um objeto PnlChequeContaBancaria
     * @throws Exception
     */
    private void addDadosChequeContaBancaria(final Object pnlObj) throws Exception {

        // Only called from addDadosParcelamento after an instanceof check, so the cast holds
        // there. Flow: validate the panel, copy date, document number and value into the pending
        // installment, take the chosen account, set the funding source, then hand off to
        // atualizaListaParcelamentos.
        final PnlChequeContaBancaria pnlCheque = (PnlChequeContaBancaria) pnlObj;

        MoedaUtil.isTamanhoSatisfatorio(pnlCheque.getTxtValorParcelamento());
        // When a required field is missing, nothing is copied into the installment and only the
        // generic required-fields message is shown.
        if (isDadosChequeValido(pnlCheque)) {
            try {
                this.parcelamento.setDataParcelamento(pnlCheque.getTxtDataParcelamento().getDate());
                this.parcelamento.setNumeroDocumento(pnlCheque.getTxtNumeroDocumento().getText());
                this.parcelamento.setValorParcelamento(pnlCheque.getTxtValorParcelamento().getBigDecimal());

                final Object cbxObj = pnlCheque.getCbxDadosBancario().getSelectedItem();
                // The instanceof guard means a selected item that is not a ContaBancaria leaves
                // the installment's origin account as it was.
                if (cbxObj instanceof ContaBancaria) {
                    final ContaBancaria contaBancaria = (ContaBancaria) cbxObj;
                    this.parcelamento.setContaBancariaOrigem(contaBancaria);
                }

                // The funding-source combo is copied into the installment just before the service
                // validation, so the service receives the complete record.
                addFonteRecurso();
                atualizaListaParcelamentos(pnlObj);
            } catch (final Exception e) {
                pnlCheque.getTxtDataParcelamento().grabFocus();
                JOptionPane.showMessageDialog(null, e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            }
        }
        else {
            JOptionPane.showMessageDialog(null, EXISTEM_CAMPOS_OBRIGATORIOS_NÃO_PREENCHIDO);
        }
    }

    /**
     * @param pnlObj
     *            Um objeto PnlChequeSemContaBancaria
     * @throws Exception
     */
    private void addDadosChequeSemContaBancaria(final Object pnlObj) throws Exception {

        // Same flow as the account-based cheque, except that the bank data is typed by hand and
        // assembled into a new, unsaved ContaBancaria.
        final PnlChequeSemContaBancaria pnlCheque = (PnlChequeSemContaBancaria) pnlObj;
        MoedaUtil.isTamanhoSatisfatorio(pnlCheque.getTxtValorParcelamento());

        if (isDadosChequeValido(pnlCheque)) {
            try {
                this.parcelamento.setDataParcelamento(pnlCheque.getTxtDataParcelamento().getDate());
                this.parcelamento.setNumeroDocumento(pnlCheque.getTxtNumeroDocumento().getText());
                this.parcelamento.setValorParcelamento(pnlCheque.getTxtValorParcelamento().getBigDecimal());

                // A fresh account object is built on every add and always attached, but its fields
                // are filled only when the combo holds a Banco. Agency and account numbers pass
                // through getLongNullAsPossible, the check-digit texts are stored as typed, and
                // the account type is fixed to NORMAL.
                final ContaBancaria contaBancaria = new ContaBancaria();
                final Object cbxObj = pnlCheque.getCbxBanco().getSelectedItem();
                if (cbxObj instanceof Banco) {
                    final Banco banco = (Banco) cbxObj;
                    contaBancaria.setBanco(banco);
                    contaBancaria.setTipoContaBancaria(TipoContaBancariaEnum.NORMAL);
                    contaBancaria.setNumeroAgencia(NumeroUtil.getLongNullAsPossible(pnlCheque.getTxtNumeroAgencia()
                        .getText()));
                    contaBancaria.setNumeroAgenciaDV(pnlCheque.getTxtNumeroAgenciaDV().getText());
                    contaBancaria.setNumeroConta(NumeroUtil.getLongNullAsPossible(pnlCheque.getTxtNumeroConta()
                        .getText()));
                    contaBancaria.setNumeroContaDV(pnlCheque.getTxtNumeroContaDV().getText());
                }
                this.parcelamento.setContaBancariaOrigem(contaBancaria);
                addFonteRecurso();
                atualizaListaParcelamentos(pnlObj);
            } catch (final Exception e) {
                pnlCheque.getTxtDataParcelamento().grabFocus();
                JOptionPane.showMessageDialog(null, e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            }
        }
        else {
            JOptionPane.showMessageDialog(null, EXISTEM_CAMPOS_OBRIGATORIOS_NÃO_PREENCHIDO);
        }
    }

    /**
     * Maps the source combo's display text onto the enum by exact string match; any other selected
     * item clears the installment's source to null. getTipoFonteOrigemEnum applies the same
     * mapping but returns the result instead of storing it.
     */
    private void addFonteRecurso() {
        if ("Fundo Partidário".equals(this.cbxTipoFonteOrigem.getSelectedItem())) {
            this.parcelamento.setTipoFonteOrigem(TipoFonteOrigemEnum.FUNDO_PARTIDARIO);
        }
        else if ("Outros Recursos".equals(this.cbxTipoFonteOrigem.getSelectedItem())) {
            this.parcelamento.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);
        }
        else {
            this.parcelamento.setTipoFonteOrigem(null);
        }
    }

    /**
     * @param pnlCheque
     *            Um objeto PnlChequeContaBancaria
     * @return Verdadeiro se os dados são válidos para Cheque
     */
    private boolean isDadosChequeValido(final PnlChequeContaBancaria pnlCheque) {
        // Uses the non-short-circuit & operator, so every getter runs. All five checks must hold:
        // the date text must not begin with two blanks and a slash, the document number must be
        // non-empty, the value must parse, and both the account combo and the source combo must be
        // past index 0. Example: a filled form whose source is still at index 0 returns false.
        return !pnlCheque.getTxtDataParcelamento().getText().startsWith("  /")
            & !pnlCheque.getTxtNumeroDocumento().getText().isEmpty()
            & pnlCheque.getTxtValorParcelamento().getBigDecimal() != null
            & pnlCheque.getCbxDadosBancario().getSelectedIndex() > 0
            & this.cbxTipoFonteOrigem.getSelectedIndex() > 0;
    }

    /**
     * @param pnlCheque
     *            Um objeto PnlChequeSemContaBancaria
     * @return Verdadeiro se os dados são válidos para Cheque
     */
    private boolean isDadosChequeValido(final PnlChequeSemContaBancaria pnlCheque) {
        // Rule for a cheque with typed bank data. It requires the date, document number, agency,
        // account, value, a bank past index 0 and a source past index 0; the check-digit fields
        // are not checked.
        return !pnlCheque.getTxtDataParcelamento().getText().startsWith("  /")
            & !pnlCheque.getTxtNumeroDocumento().getText().isEmpty()
            & !pnlCheque.getTxtNumeroAgencia().getText().isEmpty() & !pnlCheque.getTxtNumeroConta().getText().isEmpty()
            & pnlCheque.getTxtValorParcelamento().getBigDecimal() != null
            & pnlCheque.getCbxBanco().getSelectedIndex() > 0 & this.cbxTipoFonteOrigem.getSelectedIndex() > 0;
    }

    /**
     * @param pnlObj
     *            O container da forma de pagamento
     * @throws Exception
     */
    private void addDadosTransferencia(final Object pnlObj) throws Exception {

        // Transfer: same flow as the cheque panels. The origin account is taken only if the combo
        // item is a ContaBancaria.
        final PnlTransferencia pnlTransferencia = (PnlTransferencia) pnlObj;
        MoedaUtil.isTamanhoSatisfatorio(pnlTransferencia.getTxtValorParcelamento());
        if (isDadosTransferenciaValido(pnlTransferencia)) {
            try {
                this.parcelamento.setDataParcelamento(pnlTransferencia.getTxtDataParcelamento().getDate());
                this.parcelamento.setValorParcelamento(pnlTransferencia.getTxtValorParcelamento().getBigDecimal());
                this.parcelamento.setNumeroDocumento(pnlTransferencia.getTxtNumeroDocumento().getText());

                // isDadosTransferenciaValido does not require an account or a funding source, so
                // the installment can reach the service validation with no origin account set and
                // a null source.
                final Object cbxObj = pnlTransferencia.getCbxDadosBancario().getSelectedItem();
                if (cbxObj instanceof ContaBancaria) {
                    final ContaBancaria contaBancaria = (ContaBancaria) cbxObj;
                    this.parcelamento.setContaBancariaOrigem(contaBancaria);
                }

                addFonteRecurso();
                atualizaListaParcelamentos(pnlObj);
            } catch (final Exception e) {
                pnlTransferencia.getTxtDataParcelamento().grabFocus();
                JOptionPane.showMessageDialog(null, e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            }
        }
        else {
            JOptionPane.showMessageDialog(null, EXISTEM_CAMPOS_OBRIGATORIOS_NÃO_PREENCHIDO);
        }
    }

    /**
     * @param pnlObj
     *            Um objeto {@link PnlDebitoConta}
     * @throws Exception
     */
    private void addDadosDebitoConta(final Object pnlObj) throws Exception {
        // Debit in account: only the date and value are required, and no document number is read
        // from this panel.
        final PnlDebitoConta pnlDebitoConta = (PnlDebitoConta) pnlObj;
        MoedaUtil.isTamanhoSatisfatorio(pnlDebitoConta.getTxtValorParcelamento());
        if (isDadosDebitoContaValido(pnlDebitoConta)) {
            try {
                this.parcelamento.setDataParcelamento(pnlDebitoConta.getTxtDataParcelamento().getDate());
                this.parcelamento.setValorParcelamento(pnlDebitoConta.getTxtValorParcelamento().getBigDecimal());

                final Object cbxObj = pnlDebitoConta.getCbxDadosBancario().getSelectedItem();
                if (cbxObj instanceof ContaBancaria) {
                    final ContaBancaria contaBancaria = (ContaBancaria) cbxObj;
                    this.parcelamento.setContaBancariaOrigem(contaBancaria);
                }

                addFonteRecurso();
                atualizaListaParcelamentos(pnlObj);
            } catch (final Exception e) {
                pnlDebitoConta.getTxtDataParcelamento().grabFocus();
                JOptionPane.showMessageDialog(null, e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            }
        }
        else {
            JOptionPane.showMessageDialog(null, EXISTEM_CAMPOS_OBRIGATORIOS_NÃO_PREENCHIDO);
        }
    }

    /**
     * @param pnlComum
     *            Um objeto <code>PnlComum</code>
     * @return Verdadeiro se os dados são válidos
     */
    private boolean isDadosComumValido(final PnlComum pnlComum) {
        // Minimal rule used for the generic panel: a date whose text does not start with two
        // blanks and a slash, and a value that parses.
        return !pnlComum.getTxtDataParcelamento().getText().startsWith("  /")
            & pnlComum.getTxtValorParcelamento().getBigDecimal() != null;
    }

    /**
     * @param pnlTransferencia
     *            Um objeto <code>PnlTransferencia</code>
     * @return Verdadeiro se os dados são válidos
     */
    private boolean isDadosTransferenciaValido(final PnlTransferencia pnlTransferencia) {
        // Transfer rule: date, value and document number are required; account and source are
        // optional.
        return !pnlTransferencia.getTxtDataParcelamento().getText().startsWith("  /")
            & pnlTransferencia.getTxtValorParcelamento().getBigDecimal() != null
            & !pnlTransferencia.getTxtNumeroDocumento().getText().isEmpty();
    }

    /**
     * @param pnlDebitoConta
     *            O container de dados
     * @return Verdadero se os dados são válidos
     */
    private boolean isDadosDebitoContaValido(final PnlDebitoConta pnlDebitoConta) {
        // Debit rule, identical to the generic one: date and value only.
        return !pnlDebitoConta.getTxtDataParcelamento().getText().startsWith("  /")
            & pnlDebitoConta.getTxtValorParcelamento().getBigDecimal() != null;
    }

    /**
     * @param pnlObj
     *            Um objeto <code>PnlComum</code>
     * @throws Exception
     */
    private void addDadosComum(final Object pnlObj) throws Exception {

        // Generic path for every payment form without a dedicated panel. Only the date and value
        // are copied, so the document number and origin account keep whatever the pending
        // installment already held.
        final PnlComum pnlComum = (PnlComum) pnlObj;
        MoedaUtil.isTamanhoSatisfatorio(pnlComum.getTxtValorParcelamento());
        if (isDadosComumValido(pnlComum)) {
            try {
                this.parcelamento.setDataParcelamento(pnlComum.getTxtDataParcelamento().getDate());
                this.parcelamento.setValorParcelamento(pnlComum.getTxtValorParcelamento().getBigDecimal());

                addFonteRecurso();
                atualizaListaParcelamentos(pnlObj);
            } catch (final Exception e) {
                pnlComum.getTxtDataParcelamento().grabFocus();
                JOptionPane.showMessageDialog(null, e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            }
        }
        else {
            JOptionPane.showMessageDialog(null, EXISTEM_CAMPOS_OBRIGATORIOS_NÃO_PREENCHIDO);
        }
    }

    /**
     * Common tail of every addDados method. The service checks the pending installment against the
     * current prestador and the expense before anything changes. Only after it returns does the
     * record join the expense's list. Then the table is reloaded from that list, the totals are
     * recalculated, the form panel is cleared and the pending reference is dropped.
     */
    private void atualizaListaParcelamentos(final Object tela) {

        try {
            final AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance()
                .getServico(AplicacaoDespesa.class);

            aplicacaoDespesa.validarParcelamento(PrestadorSession.getPrestadorContaAtual(), this.parcelamento,
                this.telaDespesas.getDespesa());

            // The record is added before the table refresh because the table is fed from the
            // expense's list and keeps no separate copy.
            this.telaDespesas.getDespesa().adicionarParcelamento(this.parcelamento);
            this.tblParcelamentos.setDadosTabela(this.telaDespesas.getDespesa().getParcelamentos());
            calculaValorPago();
            LimpaCamposUtil.limpaCampos(tela);
            // Reset so that the next add creates a new Parcelamento instead of changing the object
            // just stored in the list.
            this.parcelamento = null;
        } catch (final Sepel2RuntimeException ex) {
            TratarSepel2Exception.tratar((Component) tela, null, this.parcelamento, ex, new ActionListener() {
                @Override
                public void actionPerformed(final ActionEvent evt) {
                    btnAdicionarActionPerformed(evt);
                }
            });

        } catch (ServicoNaoLocalizadoException | RepositorioException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            PrestadorSession.getSpceLogger().errorLog(TelaParcelamento.class, null, e);
        }
    }

    /**
     * Shows the parent's value text as the expense value, sums the installments through
     * calcularValorTotalParcelamento, and writes that sum to the paid label and back into the
     * parent's value field. Because the expense label is read before the write-back, it shows the
     * value as it stood before this recalculation. Example: parent value 150, installments 150 and
     * 30 → expense label 150, paid 180, parent value 180.
     */
    private void calculaValorPago() {
        lblValorDespesa.setText(this.telaDespesas.getTxtValor().getText());
        final BigDecimal valorTotalParcelamento = this.telaDespesas.getDespesa().calcularValorTotalParcelamento();
        lblValorPago.setText(MoedaUtils.converterMoedaBR(valorTotalParcelamento));
        this.telaDespesas.getTxtValor().setText(valorTotalParcelamento);
    }

    /**
     * Setup run once from the constructor. It copies the expense date, fills the combos, sets the
     * labels, makes sure the expense has a list to add to, builds and loads the table, shows the
     * current totals and centers the dialog.
     */
    private void configuraTela() {
        lblDataDespesa.setText(this.telaDespesas.getTxtData().getText());

        popularCombo();
        changeLabels();

        // The empty list is set on the expense itself, so later additions and the table both work
        // on that same list.
        if (this.telaDespesas.getDespesa().getParcelamentos() == null) {
            this.telaDespesas.getDespesa().setParcelamentos(new ArrayList<Parcelamento>());
        }

        initTblParcelamentos();
        this.tblParcelamentos.setDadosTabela(this.telaDespesas.getDespesa().getParcelamentos());
        // Running this at open already writes the current installment sum into the parent's value
        // field.
        calculaValorPago();

        CentralizarTela.execute(this);
    }

    /**
     * Builds the table lazily on the first call: Parcelamento rows, column titles chosen by the
     * parent's mode, one property name and one format code per column in matching order, and row
     * selection turned on. For a mode other than DESPESA or DESPESA_DOACOES, no titles are set.
     */
    public TabelaTSE<Parcelamento> getTblParcelamentos() {

        if (this.tblParcelamentos == null) {
            this.tblParcelamentos = new TabelaTSE<>();
            this.tblParcelamentos.setClasse(Parcelamento.class);
            if (TipoDRDEstimavelEnum.DESPESA.equals(this.telaDespesas.getTipoDRDEstimavelEnum())) {
                this.tblParcelamentos.setTilulosColunas(new String[] { "Fonte do Recurso", "Forma de Pagamento",
                    "Nº Documento", "Data do Pagamento", "Valor (R$)" });
            } else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(this.telaDespesas.getTipoDRDEstimavelEnum())) {
                this.tblParcelamentos.setTilulosColunas(new String[] { "Fonte do Recurso", "Forma de Doação",
                    "Nº Documento", "Data da Doação", "Valor (R$)" });
            }
            // Column values are read from these Parcelamento properties in this order, which must
            // stay aligned with the titles and formats arrays.
            this.tblParcelamentos.setCamposColunas(new String[] { "tipoFonteOrigemDescricao", "especieRecurso",
                "numeroDocumento", "dataParcelamento", "valorParcelamentoFormatado" });
            this.tblParcelamentos.setFormatosColunas(new String[] { "L50", "L50", "L50", "C20", "R30" });
            this.tblParcelamentos.setSelecionaLinha(true);
            this.tblParcelamentos.mostra();
            this.tblParcelamentos.updateUI();

            // Key releases on the inner JTable are forwarded to tblParcelamentosKeyPressed.
            this.tblParcelamentos.getJTable().addKeyListener(new KeyAdapter() {

                @Override
                public void keyReleased(final KeyEvent evt) {
                    tblParcelamentosKeyPressed(evt);
                }

            });
        }
        // Runs on every call, not only when the table is created: it enforces single selection and
        // registers the JTable as a listener of its own selection model. Within this class the
        // method is called only from initTblParcelamentos.
        final ListSelectionModel listMod = this.tblParcelamentos.getJTable().getSelectionModel();
        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listMod.addListSelectionListener(this.tblParcelamentos.getJTable());
        return this.tblParcelamentos;
    }

    private void tblParcelamentosKeyPressed(final KeyEvent evt) {
        // Nenhuma ação ao soltar uma tecla na tabela.
    }

    /**
     * Makes the table the only child of pnlTabela, centered; removeAll comes first so a repeated
     * call does not stack tables.
     */
    private void initTblParcelamentos() {
        this.pnlTabela.removeAll();
        this.pnlTabela.setLayout(new BorderLayout());
        this.pnlTabela.add(getTblParcelamentos(), BorderLayout.CENTER);
        this.pnlTabela.updateUI();
    }

    /**
     * Entry point of the add button. Order: make sure an installment exists, drop rows that cannot
     * coexist with the chosen payment form, attach the originating donor when that panel is in
     * use, attach the payment-form detail, then dispatch on the panel in the form container. Each
     * addDados method validates the panel and finishes the add.
     */
    private void addDadosParcelamento() throws Exception {
        if (this.parcelamento == null) {
            this.parcelamento = new Parcelamento();
        }

        // This step runs before any validation, so rows can already be gone from the expense even
        // if this add is then rejected.
        verificaLancamentoNaoInformado();

        // Same test that made cbxTipoFonteOrigemItemStateChanged show the donor panel: source at
        // index 2 and a third-party donation DRD. Component 0 of the donor container is that
        // panel.
        if (this.cbxTipoFonteOrigem.getSelectedIndex() == 2 && this.drd.isDRDDespesaDoacaoTerceiros()) {
            final PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica =
                (PnlDoadorPessoaFisicaJuridica) this.conteinerDoadorOriginario.getComponent(0);
            final PessoaRateio doadorOriginario = new PessoaRateio();
            doadorOriginario.setPessoa(pnlDoadorPessoaFisicaJuridica.getPessoaFisicaJuridica());
            // The donor goes onto the pending installment as a PessoaRateio holding the person
            // read from the panel.
            this.parcelamento.adicionarPessoaRateio(doadorOriginario);
        }

        // The selected payment form becomes a strategy detail on the installment; an item that is
        // not an EspecieRecurso leaves it unchanged.
        addDetalheEspecieRecurso(this.cbxFormaPagamento.getSelectedItem());

        // The container is empty when no payment form was resolved or when addPnlCheque could not
        // reach its services; only the required-fields message appears then.
        if (this.conteinerFormaPagamento.getComponentCount() > 0) {

            final Object pnlObj = this.conteinerFormaPagamento.getComponent(0);

            // Dispatch on the concrete panel type; a panel matching none of these branches does
            // nothing.
            if (pnlObj instanceof PnlChequeContaBancaria) {
                addDadosChequeContaBancaria(pnlObj);
            }
            else if (pnlObj instanceof PnlChequeSemContaBancaria) {
                addDadosChequeSemContaBancaria(pnlObj);
            }
            else if (pnlObj instanceof PnlTransferencia) {
                addDadosTransferencia(pnlObj);
            }
            else if (pnlObj instanceof PnlDebitoConta) {
                addDadosDebitoConta(pnlObj);
            }
            else if (pnlObj instanceof PnlComum) {
                addDadosComum(pnlObj);

            }
        }
        else {
            JOptionPane.showMessageDialog(null, EXISTEM_CAMPOS_OBRIGATORIOS_NÃO_PREENCHIDO);
        }
    }

    /**
     * Resets the form for a new entry. It clears the donor panel and its chosen person, clears the
     * current payment panel, drops the pending installment and returns focus to the payment-form
     * combo; the table and the expense list are untouched.
     */
    private void limpaCampos() {

        if (this.conteinerDoadorOriginario.getComponentCount() > 0) {
            final PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica =
                (PnlDoadorPessoaFisicaJuridica) this.conteinerDoadorOriginario.getComponent(0);
            pnlDoadorPessoaFisicaJuridica.setPessoaFisicaJuridica(null);
            LimpaCamposUtil.limpaCampos(pnlDoadorPessoaFisicaJuridica);
        }

        this.conteinerDoadorOriginario.updateUI();

        // Only component 0 of the form container is looked at; when the container is empty, pnlObj
        // is null and no instanceof branch matches.
        final Object pnlObj = this.conteinerFormaPagamento.getComponentCount() > 0
            ? this.conteinerFormaPagamento.getComponent(0) : null;

        if (pnlObj instanceof PnlChequeContaBancaria) {
            LimpaCamposUtil.limpaCampos((PnlChequeContaBancaria) pnlObj);
        }
        else if (pnlObj instanceof PnlTransferencia) {
            LimpaCamposUtil.limpaCampos((PnlTransferencia) pnlObj);
        }
        else if (pnlObj instanceof PnlComum) {
            LimpaCamposUtil.limpaCampos((PnlComum) pnlObj);
        }
        else if (pnlObj instanceof PnlChequeSemContaBancaria) {
            LimpaCamposUtil.limpaCampos((PnlChequeSemContaBancaria) pnlObj);
        }

        this.parcelamento = null;
        this.cbxFormaPagamento.grabFocus();
    }

    /**
     * Fills the payment-form combo for the current DRD, and the funding-source combo, through
     * their populate actions.
     */
    private void popularCombo() {
        PopularComboFormaPagamentoAction.getInstance().populate(this.cbxFormaPagamento, this.drd);
        PopularComboFonteRecursoAction.getInstance().populate(this.cbxTipoFonteOrigem);
    }

    /**
     * Same text-to-enum mapping as addFonteRecurso, returned instead of stored. The result is
     * handed to new payment panels when they are built, which is why a change of source rebuilds
     * them.
     */
    private TipoFonteOrigemEnum getTipoFonteOrigemEnum() {

        if ("Fundo Partidário".equals(this.cbxTipoFonteOrigem.getSelectedItem())) {
            return TipoFonteOrigemEnum.FUNDO_PARTIDARIO;
        }
        else if ("Outros Recursos".equals(this.cbxTipoFonteOrigem.getSelectedItem())) {
            return TipoFonteOrigemEnum.OUTROS_RECURSOS;
        }

        return null;
    }

    /**
     * Transfer panel built for the current source; in donation mode its title and date label
     * switch to the transfer wording.
     */
    private void addPnlTransferencia() {
        final PnlTransferencia pnlTransferencia = new PnlTransferencia(getTipoFonteOrigemEnum());

        pnlTransferencia.setVisible(true);

        if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(this.telaDespesas.getTipoDRDEstimavelEnum())) {
            pnlTransferencia.getLblTitulo().setText(DADOS_DA_TRANSFERENCIA);
            pnlTransferencia.getLblDataPagamento().setText(DATA_TRANSFERENCIA);
        }
        this.conteinerFormaPagamento.add(pnlTransferencia, BorderLayout.CENTER);
    }

    private void addPnlDebitoConta() {
        // Debit panel built for the current source, with no relabelling in donation mode.
        final PnlDebitoConta pnlDebitoConta = new PnlDebitoConta(getTipoFonteOrigemEnum());

        pnlDebitoConta.setVisible(true);
        this.conteinerFormaPagamento.add(pnlDebitoConta, BorderLayout.CENTER);
    }

    /**
     * Chooses the cheque panel. If recuperarContasEleitorais returns any account, or the service
     * says opening an account is mandatory, it uses the panel that picks an existing account.
     * Otherwise it uses the panel where bank, agency and account are typed in. Lookup and
     * repository failures are only logged, which leaves the form container empty.
     */
    private void addPnlCheque() {
        try {
            final AplicacaoContaBancaria aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton
                .getInstance().getServico(AplicacaoContaBancaria.class);

            final List<ContaBancaria> contasBancarias =
                aplicacaoContaBancaria.recuperarContasEleitorais(PrestadorSession.getPrestadorContaAtual(), null);

            if (!contasBancarias.isEmpty()) {
                final PnlChequeContaBancaria pnlCheque = new PnlChequeContaBancaria(getTipoFonteOrigemEnum());
                if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(this.telaDespesas.getTipoDRDEstimavelEnum())) {
                    pnlCheque.getLblTitulo().setText(DADOS_DA_TRANSFERENCIA);
                    pnlCheque.getLblDataPagamento().setText(DATA_TRANSFERENCIA);
                }

                pnlCheque.setVisible(true);
                this.conteinerFormaPagamento.add(pnlCheque, BorderLayout.CENTER);
            }
            else {
                final AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance()
                    .getServico(AplicacaoDespesa.class);

                // With no accounts but mandatory account opening, the account-picking panel is
                // still the one shown.
                if (aplicacaoDespesa.isAberturaContaBancariaObrigatoria(PrestadorSession.getPrestadorContaAtual())) {
                    final PnlChequeContaBancaria pnlCheque = new PnlChequeContaBancaria(getTipoFonteOrigemEnum());
                    if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(this.telaDespesas.getTipoDRDEstimavelEnum())) {
                        pnlCheque.getLblTitulo().setText(DADOS_DA_TRANSFERENCIA);
                        pnlCheque.getLblDataPagamento().setText(DATA_TRANSFERENCIA);
                    }

                    pnlCheque.setVisible(true);
                    this.conteinerFormaPagamento.add(pnlCheque, BorderLayout.CENTER);
                }
                else {
                    // The panel for typed bank data is built without a source enum, unlike the
                    // other payment panels.
                    final PnlChequeSemContaBancaria pnlChequeSemContaBancaria = new PnlChequeSemContaBancaria();
                    if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(this.telaDespesas.getTipoDRDEstimavelEnum())) {
                        pnlChequeSemContaBancaria.getLblTitulo().setText(DADOS_DA_TRANSFERENCIA);
                        pnlChequeSemContaBancaria.getLblDataPagamento().setText(DATA_TRANSFERENCIA);
                    }
                    pnlChequeSemContaBancaria.setVisible(true);
                    this.conteinerFormaPagamento.add(pnlChequeSemContaBancaria, BorderLayout.CENTER);
                }
            }
        } catch (ServicoNaoLocalizadoException | RepositorioException e) {
            PrestadorSession.getSpceLogger().errorLog(TelaParcelamento.class, null, e);
        }
    }

    private void addPnlComum() {
        // Generic panel for every other payment form; it takes no source enum and gets no
        // relabelling.
        final PnlComum pnlComum = new PnlComum();
        pnlComum.setVisible(true);
        this.conteinerFormaPagamento.add(pnlComum, BorderLayout.CENTER);
    }

    /**
     * Keeps installments paid with the form coded "9" apart from all others. This applies when the
     * chosen form is "9" and some table row has another code, or when the chosen form has another
     * code and some row is "9". In either case every row shown in the table is removed from the
     * expense's list and the table is reloaded. Example: the table holds a cheque row (code 0) and
     * the user adds with form "9"; all rows are removed. A selection that is not an EspecieRecurso
     * changes nothing.
     */
    private void verificaLancamentoNaoInformado() {
        final Object objFormaPagamento = this.cbxFormaPagamento.getSelectedItem();
        if (objFormaPagamento instanceof EspecieRecurso) {
            final EspecieRecurso especieRecurso = (EspecieRecurso) objFormaPagamento;
            if (especieRecurso.getCodigo().equals("9")) {
                final Collection<Parcelamento> parcelamentos = this.tblParcelamentos.getTodasLinhas();
                for (final Parcelamento parcelamentoDaTabela : parcelamentos) {
                    if (!parcelamentoDaTabela.getEspecieRecurso().getCodigo().equals("9")) {
                        this.telaDespesas.getDespesa().getParcelamentos()
                            .removeAll(this.tblParcelamentos.getTodasLinhas());
                        this.tblParcelamentos.setDadosTabela(this.telaDespesas.getDespesa().getParcelamentos());
                    }
                }

            }
            else if (!especieRecurso.getCodigo().equals("9")) {
                final Collection<Parcelamento> parcelamentos = this.tblParcelamentos.getTodasLinhas();
                for (final Parcelamento parcelamentoDaTabela : parcelamentos) {
                    if (parcelamentoDaTabela.getEspecieRecurso().getCodigo().equals("9")) {
                        this.telaDespesas.getDespesa().getParcelamentos()
                            .removeAll(this.tblParcelamentos.getTodasLinhas());
                        this.tblParcelamentos.setDadosTabela(this.telaDespesas.getDespesa().getParcelamentos());
                    }
                }
            }

        }
    }

    // <editor-fold defaultstate="collapsed"
    // desc=" Generated Code
    // ">//GEN-BEGIN:initComponents
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds the widget tree; the listeners only forward to the handler methods further down,
        // which hold the behaviour.
        this.PnlGeral = new JPanel();
        this.conteinerTopo = new JPanel();
        this.cbxTipoFonteOrigem = new JComboBox<>();
        this.jLabel9 = new JLabel();
        this.cbxFormaPagamento = new JComboBox<>();
        this.lblFormaPagamento = new JLabel();
        this.conteinerDoadorOriginario = new JPanel();
        this.conteinerFormaPagamento = new JPanel();
        this.conteinerGeral = new JPanel();
        this.pnlTabela = new JPanel();
        this.btnFechar = new JButton();
        this.conteinerValores = new JPanel();
        this.lblTituloValorPago = new JLabel();
        this.lblValorPago = new JLabel();
        this.lblTituloValorDespesa = new JLabel();
        this.lblValorDespesa = new JLabel();
        this.lblTituloValorDespesa1 = new JLabel();
        this.lblDataDespesa = new JLabel();
        this.conteinerBotoes = new JPanel();
        this.btnAdicionar = new JButton();
        this.btnNovo = new JButton();
        this.btnExcluir = new JButton();

        // Closing with the window's own button disposes the dialog directly, without the reminder
        // and field clearing that btnFechar performs.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setBackground(Color.darkGray);
        setResizable(false);

        this.PnlGeral.setBackground(Color.darkGray);

        this.conteinerTopo.setBackground(Color.darkGray);

        this.cbxTipoFonteOrigem.setFont(new Font("SansSerif", 0, 11));
        // Swing sends one item event for the deselected entry and one for the selected entry. The
        // handler does not look at the state, so it runs for both, each time rebuilding the donor
        // and form containers.
        this.cbxTipoFonteOrigem.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(final ItemEvent evt) {
                cbxTipoFonteOrigemItemStateChanged(evt);
            }

        });

        this.jLabel9.setFont(new Font("SansSerif", 0, 11));
        this.jLabel9.setForeground(new Color(255, 255, 255));
        this.jLabel9.setText("Fonte do Recurso");

        this.cbxFormaPagamento.setFont(new Font("SansSerif", 0, 11));
        // As with the source combo, both the deselect and select events reach the handler, so the
        // form panel is rebuilt twice per change.
        this.cbxFormaPagamento.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(final ItemEvent evt) {
                cbxFormaPagamentoItemStateChanged(evt);
            }

        });

        this.lblFormaPagamento.setFont(new Font("SansSerif", 0, 11));
        this.lblFormaPagamento.setForeground(new Color(255, 255, 255));
        this.lblFormaPagamento.setText(FORMA_DE_PAGAMENTO);

        // Top row: the source combo (200 px wide) and the form combo (214 px wide) sit side by
        // side, each under its label, both 20 px tall.
        final GroupLayout conteinerTopoLayout = new GroupLayout(this.conteinerTopo);
        this.conteinerTopo.setLayout(conteinerTopoLayout);
        conteinerTopoLayout.setHorizontalGroup(conteinerTopoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                conteinerTopoLayout
                    .createSequentialGroup()
                    .addGap(8, 8, 8)
                    .addGroup(
                        conteinerTopoLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(this.jLabel9)
                            .addComponent(this.cbxTipoFonteOrigem, GroupLayout.PREFERRED_SIZE, 200,
                                GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(
                        conteinerTopoLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(this.lblFormaPagamento)
                            .addComponent(this.cbxFormaPagamento, GroupLayout.PREFERRED_SIZE, 214,
                                GroupLayout.PREFERRED_SIZE)).addContainerGap(312, Short.MAX_VALUE)));
        conteinerTopoLayout.setVerticalGroup(conteinerTopoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                conteinerTopoLayout
                    .createSequentialGroup()
                    .addGap(13, 13, 13)
                    .addGroup(
                        conteinerTopoLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(this.lblFormaPagamento, GroupLayout.Alignment.TRAILING)
                            .addComponent(this.jLabel9, GroupLayout.Alignment.TRAILING))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(
                        conteinerTopoLayout
                            .createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(this.cbxFormaPagamento, GroupLayout.PREFERRED_SIZE, 20,
                                GroupLayout.PREFERRED_SIZE)
                            .addComponent(this.cbxTipoFonteOrigem, GroupLayout.PREFERRED_SIZE, 20,
                                GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE,
                    Short.MAX_VALUE)));

        // The donor and form containers use BorderLayout with a single child at CENTER; the rest
        // of the code always reads their component 0.
        this.conteinerDoadorOriginario.setBackground(Color.darkGray);
        this.conteinerDoadorOriginario.setLayout(new BorderLayout());

        this.conteinerFormaPagamento.setBackground(Color.darkGray);
        this.conteinerFormaPagamento.setLayout(new BorderLayout());

        this.conteinerGeral.setBackground(Color.darkGray);

        this.pnlTabela.setLayout(new BorderLayout());

        // Close button drawn as an icon with its text below it; border, painted background and
        // focus painting are turned off.
        this.btnFechar.setBackground(Color.white);
        this.btnFechar.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
        this.btnFechar.setForeground(Color.white);
        // Icons are loaded from the classpath. If an image is absent, getResource returns null and
        // the ImageIcon constructor throws, so the dialog cannot be built.
        this.btnFechar.setIcon(new ImageIcon(getClass().getResource("/imagens/close-30x30.png"))); // NOI18N
        this.btnFechar.setMnemonic('F');
        this.btnFechar.setText("Fechar");
        this.btnFechar.setBorder(null);
        this.btnFechar.setBorderPainted(false);
        this.btnFechar.setContentAreaFilled(false);
        this.btnFechar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.btnFechar.setFocusPainted(false);
        this.btnFechar.setHorizontalTextPosition(SwingConstants.CENTER);
        this.btnFechar.setPreferredSize(new Dimension(80, 80));
        this.btnFechar.setRequestFocusEnabled(false);
        this.btnFechar.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/close-30x30-shadown.png"))); // NOI18N
        this.btnFechar.setVerticalAlignment(SwingConstants.BOTTOM);
        this.btnFechar.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.btnFechar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });

        this.conteinerValores.setBackground(Color.darkGray);

        this.lblTituloValorPago.setFont(new Font("SansSerif", 0, 11));
        this.lblTituloValorPago.setForeground(new Color(255, 255, 255));
        this.lblTituloValorPago.setText(VALOR_PAGO);

        this.lblValorPago.setFont(new Font("SansSerif", 0, 11));
        this.lblValorPago.setForeground(new Color(255, 255, 255));
        this.lblValorPago.setHorizontalAlignment(SwingConstants.RIGHT);
        // Placeholder text; calculaValorPago replaces it during construction.
        this.lblValorPago.setText("R$ 0,00");

        this.lblTituloValorDespesa.setFont(new Font("SansSerif", 0, 11));
        this.lblTituloValorDespesa.setForeground(new Color(255, 255, 255));
        this.lblTituloValorDespesa.setText(VALOR_DA_DESPESA);

        this.lblValorDespesa.setFont(new Font("SansSerif", 0, 11));
        this.lblValorDespesa.setForeground(new Color(255, 255, 255));
        this.lblValorDespesa.setHorizontalAlignment(SwingConstants.RIGHT);
        this.lblValorDespesa.setText("R$ 0,00");

        this.lblTituloValorDespesa1.setFont(new Font("SansSerif", 0, 11));
        this.lblTituloValorDespesa1.setForeground(new Color(255, 255, 255));
        this.lblTituloValorDespesa1.setText("Data da despesa:");

        this.lblDataDespesa.setFont(new Font("SansSerif", 0, 11));
        this.lblDataDespesa.setForeground(new Color(255, 255, 255));
        this.lblDataDespesa.setHorizontalAlignment(SwingConstants.RIGHT);
        // Placeholder text; configuraTela replaces it with the parent's expense date.
        this.lblDataDespesa.setText("xx/xx/xxxx");

        final GroupLayout conteinerValoresLayout = new GroupLayout(this.conteinerValores);
        this.conteinerValores.setLayout(conteinerValoresLayout);
        // Values block: titles on the left and right-aligned amounts on the right, with the date
        // row above the two value rows.
        conteinerValoresLayout.setHorizontalGroup(conteinerValoresLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                conteinerValoresLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        conteinerValoresLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(
                                conteinerValoresLayout
                                    .createSequentialGroup()
                                    .addGroup(
                                        conteinerValoresLayout
                                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(this.lblTituloValorPago, GroupLayout.Alignment.TRAILING)
                                            .addComponent(this.lblTituloValorDespesa, GroupLayout.Alignment.TRAILING))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(
                                        conteinerValoresLayout
                                            .createParallelGroup(GroupLayout.Alignment.TRAILING)
                                            .addComponent(this.lblValorPago, GroupLayout.DEFAULT_SIZE, 99,
                                                Short.MAX_VALUE)
                                            .addComponent(this.lblValorDespesa, GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .addGroup(
                                conteinerValoresLayout.createSequentialGroup().addComponent(this.lblTituloValorDespesa1)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(this.lblDataDespesa, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addContainerGap()));
        conteinerValoresLayout.setVerticalGroup(conteinerValoresLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                GroupLayout.Alignment.TRAILING,
                conteinerValoresLayout
                    .createSequentialGroup()
                    .addContainerGap(8, Short.MAX_VALUE)
                    .addGroup(
                        conteinerValoresLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(this.lblTituloValorDespesa1).addComponent(this.lblDataDespesa))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(
                        conteinerValoresLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(this.lblTituloValorDespesa).addComponent(this.lblValorDespesa))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(
                        conteinerValoresLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(this.lblValorPago).addComponent(this.lblTituloValorPago))
                    .addContainerGap()));

        this.conteinerBotoes.setBackground(Color.darkGray);

        // Add button: a click and Enter on the focused button both lead to
        // btnAdicionarActionPerformed.
        this.btnAdicionar.setFont(new Font("SansSerif", 0, 11));
        this.btnAdicionar.setText("Adicionar à Lista");
        this.btnAdicionar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        // This key listener reacts to Enter only while this button has focus.
        this.btnAdicionar.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(final KeyEvent evt) {
                btnAdicionarKeyPressed(evt);
            }

        });
        this.conteinerBotoes.add(this.btnAdicionar);

        this.btnNovo.setFont(new Font("SansSerif", 0, 11));
        this.btnNovo.setText("Novo Lançamento");
        this.btnNovo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                btnNovoActionPerformed(evt);
            }

        });
        this.btnNovo.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(final KeyEvent evt) {
                btnNovoKeyPressed(evt);
            }

        });
        this.conteinerBotoes.add(this.btnNovo);

        this.btnExcluir.setFont(new Font("SansSerif", 0, 11));
        this.btnExcluir.setText("Excluir Selecionado");
        this.btnExcluir.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                btnExcluirActionPerformed(evt);
            }

        });
        this.btnExcluir.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(final KeyEvent evt) {
                btnExcluirKeyPressed(evt);
            }

        });
        this.conteinerBotoes.add(this.btnExcluir);

        // Main area stacks the button row, the table (152 px preferred height) and the values
        // block, with the close button beside the values block.
        final GroupLayout conteinerGeralLayout = new GroupLayout(this.conteinerGeral);
        this.conteinerGeral.setLayout(conteinerGeralLayout);
        conteinerGeralLayout.setHorizontalGroup(conteinerGeralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                conteinerGeralLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        conteinerGeralLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(this.pnlTabela, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(
                                conteinerGeralLayout
                                    .createSequentialGroup()
                                    .addComponent(this.conteinerValores, GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE)
                                    .addComponent(this.btnFechar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE))
                            .addComponent(this.conteinerBotoes, GroupLayout.Alignment.TRAILING,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        conteinerGeralLayout.setVerticalGroup(conteinerGeralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                conteinerGeralLayout
                    .createSequentialGroup()
                    .addComponent(this.conteinerBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(this.pnlTabela, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(
                        conteinerGeralLayout
                            .createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(this.conteinerValores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                            .addComponent(this.btnFechar, GroupLayout.PREFERRED_SIZE, 68,
                                GroupLayout.PREFERRED_SIZE)).addContainerGap()));

        final GroupLayout PnlGeralLayout = new GroupLayout(this.PnlGeral);
        this.PnlGeral.setLayout(PnlGeralLayout);
        PnlGeralLayout.setHorizontalGroup(PnlGeralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(this.conteinerGeral, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(
                PnlGeralLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        PnlGeralLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(this.conteinerTopo, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(this.conteinerDoadorOriginario, GroupLayout.DEFAULT_SIZE, 740,
                                Short.MAX_VALUE)
                            .addComponent(this.conteinerFormaPagamento, GroupLayout.Alignment.TRAILING,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        // The donor and form containers have a preferred height of 7, so they take little space
        // when empty; the handlers call pack after changing them so the dialog fits the new panel.
        PnlGeralLayout.setVerticalGroup(PnlGeralLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
            PnlGeralLayout
                .createSequentialGroup()
                .addContainerGap()
                .addComponent(this.conteinerTopo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                    GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.conteinerDoadorOriginario, GroupLayout.DEFAULT_SIZE, 7, Short.MAX_VALUE)
                .addGap(4, 4, 4)
                .addComponent(this.conteinerFormaPagamento, GroupLayout.DEFAULT_SIZE, 7, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.conteinerGeral, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap()));

        getContentPane().add(this.PnlGeral, BorderLayout.CENTER);

        // Sizes the dialog to its preferred layout; configuraTela centers it afterwards.
        pack();
    }//GEN-END:initComponents

    /**
     * Exceptions escaping addDadosParcelamento become an error message; the pending installment is
     * not reset here, so a retry reuses it.
     */
    private void btnAdicionarActionPerformed(final ActionEvent evt) {

        try {
            addDadosParcelamento();
        } catch (final Exception ex) {
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
        }
    }

    /**
     * Reminds the user that the parent screen's Gravar button stores the data, clears every field
     * in the dialog and disposes it. The installments already added stay on the parent's Despesa.
     */
    private void btnFecharActionPerformed(final ActionEvent evt) {
        JOptionPane.showMessageDialog(null,
            "É necessário clicar no botão “Gravar” da tela de Despesas para que os dados sejam gravados.");
        LimpaCamposUtil.limpaCampos(this);
        dispose();
    }

    /**
     * Rebuilds the form container for the chosen payment form: code 1 gets the transfer panel, 0
     * the cheque panel, 8 the debit panel, and any other code the generic panel. No panel is added
     * when EspecieRecursoUtil yields null.
     */
    private void cbxFormaPagamentoItemStateChanged(final ItemEvent evt) {
        this.conteinerFormaPagamento.removeAll();

        final EspecieRecurso especieRecurso = EspecieRecursoUtil.getEspecieRecurso(this.cbxFormaPagamento);

        if (especieRecurso != null) {
            if ("1".equals(especieRecurso.getCodigo())) { // Transferência
                addPnlTransferencia();
            }
            else {
                if ("0".equals(especieRecurso.getCodigo())) { // Cheque
                    addPnlCheque();

                }
                else {
                    if ("8".equals(especieRecurso.getCodigo())) { // Débito em Conta
                        addPnlDebitoConta();
                    }
                    else { // Demais formas de pagamento
                        addPnlComum();
                    }
                }
            }
        }

        // updateUI and pack show the new panel and resize the dialog for it, and the dialog is
        // centered again after the size change.
        this.conteinerFormaPagamento.updateUI();
        pack();
        CentralizarTela.execute(this);
    }

    private void btnNovoActionPerformed(final ActionEvent evt) {
        // Novo only resets the form; installments already in the list stay.
        limpaCampos();
    }

    /**
     * Acts only when the expense has installments and the user confirms. The selected row object
     * is removed from the expense's list and the table is reloaded. The parent then re-applies its
     * Despesa through configurarDespesa, and the form is reset.
     */
    private void btnExcluirActionPerformed(final ActionEvent evt) {

        if (!this.telaDespesas.getDespesa().getParcelamentos().isEmpty()) {

            final int resposta = JOptionPane.showConfirmDialog(this, "Confirma Exclusão?", "Confirmação",
                JOptionPane.YES_NO_OPTION);

            if (resposta == JOptionPane.YES_OPTION) {
                this.telaDespesas.getDespesa().getParcelamentos().remove(this.tblParcelamentos.getLinhaSelecionada());
                this.tblParcelamentos.setDadosTabela(this.telaDespesas.getDespesa().getParcelamentos());
                this.telaDespesas.configurarDespesa(this.telaDespesas.getDespesa());
                limpaCampos();
            }
        }
    }

    /**
     * Enter on the focused button runs the same action as a click; passing a null event works
     * because the action handlers never read it.
     */
    private void btnAdicionarKeyPressed(final KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && ((JButton) evt.getSource()).hasFocus()) {
            btnAdicionarActionPerformed(null);
        }
    }

    /**
     * Same Enter handling for Novo, calling its action with a null event.
     */
    private void btnNovoKeyPressed(final KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && ((JButton) evt.getSource()).hasFocus()) {
            btnNovoActionPerformed(null);
        }
    }

    /**
     * Same Enter handling for Excluir, which still asks for confirmation before removing anything.
     */
    private void btnExcluirKeyPressed(final KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && ((JButton) evt.getSource()).hasFocus()) {
            btnExcluirActionPerformed(null);
        }
    }

    /**
     * A new funding source invalidates panels built with the old one, so both containers are
     * emptied and the payment form goes back to index 0. When that actually changes the selection,
     * cbxFormaPagamentoItemStateChanged fires and rebuilds the form panel for the first entry.
     */
    private void cbxTipoFonteOrigemItemStateChanged(final ItemEvent evt) {

        this.conteinerDoadorOriginario.removeAll();
        this.conteinerFormaPagamento.removeAll();
        this.conteinerFormaPagamento.updateUI();
        this.cbxFormaPagamento.setSelectedIndex(0);
        pack();
        CentralizarTela.execute(this);

        // For source index 2 on a third-party donation DRD, a donor panel is added and restyled
        // with white text on dark gray. addDadosParcelamento reads it back using the same test.
        if (this.cbxTipoFonteOrigem.getSelectedIndex() == 2 && this.drd.isDRDDespesaDoacaoTerceiros()) {
            final PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = new PnlDoadorPessoaFisicaJuridica();
            pnlDoadorPessoaFisicaJuridica.getConteinerPagamento().setBackground(Color.DARK_GRAY);
            pnlDoadorPessoaFisicaJuridica.getLblTitulo().setText("Dados do Doador Originário");
            pnlDoadorPessoaFisicaJuridica.getLblTitulo().setForeground(Color.white);
            pnlDoadorPessoaFisicaJuridica.getLblCpfCnpj().setForeground(Color.white);
            pnlDoadorPessoaFisicaJuridica.getLblNome().setForeground(Color.white);
            pnlDoadorPessoaFisicaJuridica.getLblTipoDoador().setForeground(Color.white);
            pnlDoadorPessoaFisicaJuridica.getSeparador().setForeground(Color.white);
            this.conteinerDoadorOriginario.add(pnlDoadorPessoaFisicaJuridica, BorderLayout.CENTER);
        }

        this.conteinerDoadorOriginario.updateUI();
    }

    /**
     * @return {@link #drd}
     */
    public DRD getDrd() {
        return this.drd;
    }

    /**
     * @return {@literal null}
     */
    public Despesa getDespesa() {
        return null;
    }

    /**
     * @return {@link #cbxTipoFonteOrigem}
     */
    public JComboBox getCbxTipoFonteOrigem() {
        return this.cbxTipoFonteOrigem;
    }

    /**
     * @return {@link #cbxFormaPagamento}
     */
    public JComboBox getCbxFormaPagamento() {
        return this.cbxFormaPagamento;
    }

    /**
     * @return {@link #conteinerFormaPagamento}
     */
    public JPanel getConteinerFormaPagamento() {
        return this.conteinerFormaPagamento;
    }

    /**
     * @return {@link #parcelamento}
     */
    public Parcelamento getParcelamento() {
        return this.parcelamento;
    }

    /**
     * @param parcelamento
     *            Seta o Parcelamento
     */
    public void setParcelamento(final Parcelamento parcelamento) {
        // Lets a caller preset the pending installment; the next add fills and stores that object
        // instead of creating a new one.
        this.parcelamento = parcelamento;
    }

    /**
     * @return {@link #parcelamentoAnterior}
     */
    public Parcelamento getParcelamentoAnterior() {
        return this.parcelamentoAnterior;
    }

    /**
     * @param parcelamentoAnterior
     *            Seta o Parcelamento anterior.
     */
    public void setParcelamentoAnterior(final Parcelamento parcelamentoAnterior) {
        this.parcelamentoAnterior = parcelamentoAnterior;
    }

    /**
     * @return {@link #conteinerDoadorOriginario}
     */
    public JPanel getConteinerDoadorOriginario() {
        return this.conteinerDoadorOriginario;
    }

    /**
     * Define no parcelamento o detalhe da espécie de recurso correspondente à forma de pagamento selecionada.
     * @param objCbxFormaPagamento
     */
    private void addDetalheEspecieRecurso(final Object objCbxFormaPagamento) {
        // The factory picks the detail strategy from the EspecieRecurso. The pending installment
        // must already exist, which addDadosParcelamento ensures by creating it first.
        if (objCbxFormaPagamento instanceof EspecieRecurso) {
            final EspecieRecurso especieRecurso = (EspecieRecurso) objCbxFormaPagamento;
            final DetalheEspecieRecursoStrategy detalheEspecieRecursoStrategy =
                DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso(especieRecurso);
            this.parcelamento.setDetalheEspecieRecurso(detalheEspecieRecursoStrategy);
        }
    }
}
