/*
 * Runs a modal Swing dialog where the user splits the expense held by a TelaDespesas screen into
 * payment entries (Parcelamento) and keeps that expense's entry list and totals up to date. The
 * constructor builds the widgets, binds the owner screen, reads the DRD from its expense-type
 * combo, fills the two combos, sets the labels and loads the table from the expense's list.
 * Choosing an item in the payment-form combo swaps a matching input panel into
 * conteinerFormaPagamento. The add button then dispatches on that panel's class to an addDados
 * method, which fills the shared parcelamento field and hands it to atualizaListaParcelamentos.
 * That method validates it through AplicacaoDespesa, appends it to the Despesa, refreshes the
 * table and totals, and resets the field to null.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.parcelamento;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboFonteRecursoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboFormaPagamentoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.parcelamento.SelecionarParcelamentoTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.bind.despesas.DespesaBind;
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * The dialog keeps no list of its own: every add, removal and purge edits the list returned by
 * telaDespesas.getDespesa().getParcelamentos() in place. Closing the dialog therefore keeps
 * whatever was added, with no separate confirmation step.
 */
public class TelaParcelamento extends JDialog {

    /**
     * Shown when a validator returns false, or when no payment panel is present at the moment the
     * user adds.
     */
    private static final String EXISTEM_CAMPOS_OBRIGATORIOS_NÃO_PREENCHIDO = "Existem campos obrigatórios não preenchidos.";
    /**
     * changeLabels chooses between these title pairs for the DESPESA or DESPESA_DOACOES kind. The
     * designer texts set in initComponents match the DESPESA set.
     */
    private static final String FORMA_DE_PAGAMENTO = "Forma de Pagamento";
    private static final String FORMA_DE_DOACAO = "Forma de Doação";
    private static final String VALOR_DA_DESPESA = "Valor da despesa:";
    private static final String VALOR_DA_DOACAO = "Valor da doação:";
    private static final String VALOR_PAGO = "Valor pago:";
    private static final String VALOR_DOADO = "Valor doado:";
    private static final long serialVersionUID = -8801525485583656813L;
    /**
     * Read from the owner's expense-type combo at construction. PopularComboFormaPagamentoAction
     * uses it to fill the payment-form combo, so the choices offered depend on it. It is also
     * exposed through getDrd.
     */
    private DRD drd;
    /**
     * Created lazily by getTblParcelamentos. After each change its rows are reloaded from the
     * Despesa's list through setDadosTabela, so the list stays the source of truth.
     */
    private TabelaTSE<Parcelamento> tblParcelamentos;
    /**
     * Entry under construction. It is created on the first add, filled by the addDados method for
     * the visible panel, and set back to null after a successful add or a clear. setParcelamento
     * lets other code place an existing object here, which the next add then refills instead of
     * creating a new one.
     */
    private Parcelamento parcelamento;
    /**
     * Read only in the validation-failure path of atualizaListaParcelamentos, where it is put back
     * into the list after the rejected entry is removed. This class assigns it only through
     * setParcelamentoAnterior.
     */
    private Parcelamento parcelamentoAnterior;
    /**
     * Owner screen that supplies the Despesa, the value text shown as the expense total, the
     * TipoDRDEstimavelEnum and the expense-type combo.
     */
    private TelaDespesas telaDespesas;

    /**
     * Creates new form TelaParcelamento
     */
    public TelaParcelamento(TelaDespesas telaDespesas, Frame parent, boolean modal) {
        // initComponents must run before anything else, because the combos, labels and pnlTabela
        // are null until it creates them.
        super(parent, modal);
        initComponents();
        this.telaDespesas = telaDespesas;
        // A binding failure is logged and shown, but construction goes on with the screen as it
        // is.
        bindDespesa(telaDespesas);
        // The cast assumes the selected item is a DRD or null. drd must be assigned before
        // configuraTela, because popularCombo passes it on.
        drd = (DRD) telaDespesas.getCbxTipoDespesa().getSelectedItem();
        configuraTela();
        // Only the three action buttons get the ENTER setup. They also have their own key
        // listeners, added in initComponents.
        ButtonUtils.configurarENTER(btnAdicionar);
        ButtonUtils.configurarENTER(btnExcluir);
        ButtonUtils.configurarENTER(btnNovo);
    }

    /**
     * Every exception from the binding is caught here, logged under DespesaBind's logger and shown
     * in a message box with no parent. The constructor never sees the exception.
     */
    private void bindDespesa(TelaDespesas telaDespesas) throws HeadlessException {
        try {
            DespesaBind.getInstance().bind(telaDespesas);
        } catch (Exception ex) {
            Logger.getLogger(DespesaBind.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    /**
     * For any other TipoDRDEstimavelEnum value, or for null, the labels keep the designer texts
     * "Forma de Pagamento", "Valor da despesa:" and "Valor pago:".
     */
    private void changeLabels() {

        if (TipoDRDEstimavelEnum.DESPESA.equals(telaDespesas.getTipoDRDEstimavelEnum())) {
            lblFormaPagamento.setText(FORMA_DE_PAGAMENTO);
            lblTituloValorDespesa.setText(VALOR_DA_DESPESA);
            lblTituloValorPago.setText(VALOR_PAGO);
        } else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(telaDespesas.getTipoDRDEstimavelEnum())) {
            lblFormaPagamento.setText(FORMA_DE_DOACAO);
            lblTituloValorDespesa.setText(VALOR_DA_DOACAO);
            lblTituloValorPago.setText(VALOR_DOADO);
        }
    }

    /**
     * Handles a cheque drawn on a registered account. It runs the value-size check, validates the
     * panel, copies date, document number and value, attaches the chosen account, payment form and
     * fund source, then calls atualizaListaParcelamentos. Exceptions inside the try, for example
     * from reading the date, return focus to the date field and show an error. An exception from
     * the size check leaves the method and is shown by btnAdicionarActionPerformed.
     */
    private void addDadosChequeContaBancaria(Object pnlObj) throws Exception {
        PnlChequeContaBancaria pnlCheque = (PnlChequeContaBancaria) pnlObj;
        // Runs before validation, so it sees the raw field even when other fields are empty. If it
        // throws, nothing is copied into parcelamento.
        MoedaUtil.isTamanhoSatisfatorio(pnlCheque.getTxtValorParcelamento());
        if (isDadosChequeValido(pnlCheque)) {
            try {
                parcelamento.setDataParcelamento(pnlCheque.getTxtDataParcelamento().getDate());
                parcelamento.setNumeroDocumento(pnlCheque.getTxtNumeroDocumento().getText());
                parcelamento.setValorParcelamento(pnlCheque.getTxtValorParcelamento().getBigDecimal());
                Object cbxObj = pnlCheque.getCbxDadosBancario().getSelectedItem();
                // If the selected item is not a ContaBancaria, the origin account already held by
                // parcelamento stays unchanged.
                if (cbxObj instanceof ContaBancaria) {
                    ContaBancaria contaBancaria = (ContaBancaria) cbxObj;
                    parcelamento.setContaBancariaOrigem(contaBancaria);
                }
                // The payment form comes from the dialog's top combo, not from the panel. If the
                // selection is not an EspecieRecurso, the object keeps its earlier value.
                Object objCbxFormaPagamento = cbxFormaPagamento.getSelectedItem();
                if (objCbxFormaPagamento instanceof EspecieRecurso) {
                    EspecieRecurso especieRecurso = (EspecieRecurso) objCbxFormaPagamento;
                    parcelamento.setEspecieRecurso(especieRecurso);
                }
                addFonteRecurso();
                atualizaListaParcelamentos(pnlObj);
            } catch (Exception e) {
                pnlCheque.getTxtDataParcelamento().grabFocus();
                JOptionPane.showMessageDialog(null, e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(null, EXISTEM_CAMPOS_OBRIGATORIOS_NÃO_PREENCHIDO);
        }
    }

    /**
     * Handles a cheque when no registered account is used. Unlike the registered-account variant,
     * it builds a fresh ContaBancaria on every call from the bank combo and the typed agency and
     * account fields.
     */
    private void addDadosChequeSemContaBancaria(Object pnlObj) throws Exception {
        PnlChequeSemContaBancaria pnlCheque = (PnlChequeSemContaBancaria) pnlObj;
        MoedaUtil.isTamanhoSatisfatorio(pnlCheque.getTxtValorParcelamento());
        if (isDadosChequeValido(pnlCheque)) {
            try {
                parcelamento.setDataParcelamento(pnlCheque.getTxtDataParcelamento().getDate());
                parcelamento.setNumeroDocumento(pnlCheque.getTxtNumeroDocumento().getText());
                parcelamento.setValorParcelamento(pnlCheque.getTxtValorParcelamento().getBigDecimal());

                // This new account is attached below whether or not the Banco branch ran. When no
                // Banco is selected, the origin account is an empty ContaBancaria.
                ContaBancaria contaBancaria = new ContaBancaria();
                Object cbxObj = pnlCheque.getCbxBanco().getSelectedItem();
                if (cbxObj instanceof Banco) {
                    Banco banco = (Banco) cbxObj;
                    contaBancaria.setBanco(banco);
                    contaBancaria.setTipoContaBancaria(TipoContaBancariaEnum.NORMAL);
                    // Long.parseLong throws NumberFormatException for text such as "" or "12a".
                    // The catch below then refocuses the date field and shows the message. Date,
                    // number and value have already been written into parcelamento by that point.
                    contaBancaria.setNumeroAgencia(Long.parseLong(pnlCheque.getTxtNumeroAgencia().getText()));
                    contaBancaria.setNumeroAgenciaDV(pnlCheque.getTxtNumeroAgenciaDV().getText());
                    contaBancaria.setNumeroConta(Long.parseLong(pnlCheque.getTxtNumeroConta().getText()));
                    contaBancaria.setNumeroContaDV(pnlCheque.getTxtNumeroContaDV().getText());
                }
                parcelamento.setContaBancariaOrigem(contaBancaria);
                Object objCbxFormaPagamento = cbxFormaPagamento.getSelectedItem();
                if (objCbxFormaPagamento instanceof EspecieRecurso) {
                    EspecieRecurso especieRecurso = (EspecieRecurso) objCbxFormaPagamento;
                    parcelamento.setEspecieRecurso(especieRecurso);
                }
                addFonteRecurso();
                atualizaListaParcelamentos(pnlObj);
            } catch (Exception e) {
                pnlCheque.getTxtDataParcelamento().grabFocus();
                JOptionPane.showMessageDialog(null, e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(null, EXISTEM_CAMPOS_OBRIGATORIOS_NÃO_PREENCHIDO);
        }
    }

    /**
     * Maps the fund-source combo's display text to TipoFonteOrigemEnum. String.equals returns
     * false for any non-String item, so only items that are exactly these two Strings match. Any
     * other item, including the first entry, sets the source to null.
     */
    private void addFonteRecurso() {
        if ("Fundo partidário".equals(cbxFonteRecurso.getSelectedItem())) {
            parcelamento.setTipoFonteOrigem(TipoFonteOrigemEnum.FUNDO_PARTIDARIO);
        } else if ("Outros recursos".equals(cbxFonteRecurso.getSelectedItem())) {
            parcelamento.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);
        } else {
            parcelamento.setTipoFonteOrigem(null);
        }
    }

    /**
     * Uses non-short-circuit &, so every getter runs even after an earlier test fails. The entry
     * passes only if all of these hold: the date text does not start with two spaces and a slash,
     * the document number is not empty, the value parses to non-null, and both the account combo
     * and the fund-source combo have an index above 0. Index 0 therefore counts as nothing chosen.
     */
    private boolean isDadosChequeValido(PnlChequeContaBancaria pnlCheque) {
        return !pnlCheque.getTxtDataParcelamento().getText().startsWith("  /")
                & !pnlCheque.getTxtNumeroDocumento().getText().isEmpty()
                & (pnlCheque.getTxtValorParcelamento().getBigDecimal() != null
                & (pnlCheque.getCbxDadosBancario().getSelectedIndex() > 0
                & cbxFonteRecurso.getSelectedIndex() > 0));
    }

    /**
     * Same rules as the registered-account check, except that the bank combo must be past index 0
     * instead of the account combo.
     */
    private boolean isDadosChequeValido(PnlChequeSemContaBancaria pnlCheque) {
        return !pnlCheque.getTxtDataParcelamento().getText().startsWith("  /")
                & !pnlCheque.getTxtNumeroDocumento().getText().isEmpty()
                & (pnlCheque.getTxtValorParcelamento().getBigDecimal() != null
                & (pnlCheque.getCbxBanco().getSelectedIndex() > 0
                & cbxFonteRecurso.getSelectedIndex() > 0));
    }

    /**
     * Handles a transfer. Its validation requires no account and no fund source, so a transfer can
     * be added with the source left null by addFonteRecurso. The origin account is attached only
     * when the panel's combo holds a ContaBancaria.
     */
    private void addDadosTransferencia(Object pnlObj) throws Exception {
        PnlTransferencia pnlTransferencia = (PnlTransferencia) pnlObj;
        MoedaUtil.isTamanhoSatisfatorio(pnlTransferencia.getTxtValorParcelamento());

        if (isDadosTransferenciaValido(pnlTransferencia)) {
            try {
                parcelamento.setDataParcelamento(pnlTransferencia.getTxtDataParcelamento().getDate());
                parcelamento.setValorParcelamento(pnlTransferencia.getTxtValorParcelamento().getBigDecimal());
                parcelamento.setNumeroDocumento(pnlTransferencia.getTxtNumeroDocumento().getText());
                Object cbxObj = pnlTransferencia.getCbxDadosBancario().getSelectedItem();
                if (cbxObj instanceof ContaBancaria) {
                    ContaBancaria contaBancaria = (ContaBancaria) cbxObj;
                    parcelamento.setContaBancariaOrigem(contaBancaria);
                }
                Object objCbxFormaPagamento = cbxFormaPagamento.getSelectedItem();
                if (objCbxFormaPagamento instanceof EspecieRecurso) {
                    EspecieRecurso especieRecurso = (EspecieRecurso) objCbxFormaPagamento;
                    parcelamento.setEspecieRecurso(especieRecurso);
                }
                addFonteRecurso();
                atualizaListaParcelamentos(pnlObj);
            } catch (Exception e) {
                pnlTransferencia.getTxtDataParcelamento().grabFocus();
                JOptionPane.showMessageDialog(null, e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(null, EXISTEM_CAMPOS_OBRIGATORIOS_NÃO_PREENCHIDO);
        }
    }

    /**
     * Handles a debit to an account. No document number is copied, so a reused parcelamento keeps
     * any number it already had. Only the date and the value are validated.
     */
    private void addDadosDebitoConta(Object pnlObj) throws Exception {
        PnlDebitoConta pnlDebitoConta = (PnlDebitoConta) pnlObj;
        MoedaUtil.isTamanhoSatisfatorio(pnlDebitoConta.getTxtValorParcelamento());

        if (isDadosDebitoContaValido(pnlDebitoConta)) {
            try {
                parcelamento.setDataParcelamento(pnlDebitoConta.getTxtDataParcelamento().getDate());
                parcelamento.setValorParcelamento(pnlDebitoConta.getTxtValorParcelamento().getBigDecimal());
                Object cbxObj = pnlDebitoConta.getCbxDadosBancario().getSelectedItem();
                if (cbxObj instanceof ContaBancaria) {
                    ContaBancaria contaBancaria = (ContaBancaria) cbxObj;
                    parcelamento.setContaBancariaOrigem(contaBancaria);
                }
                Object objCbxFormaPagamento = cbxFormaPagamento.getSelectedItem();
                if (objCbxFormaPagamento instanceof EspecieRecurso) {
                    EspecieRecurso especieRecurso = (EspecieRecurso) objCbxFormaPagamento;
                    parcelamento.setEspecieRecurso(especieRecurso);
                }
                addFonteRecurso();
                atualizaListaParcelamentos(pnlObj);
            } catch (Exception e) {
                pnlDebitoConta.getTxtDataParcelamento().grabFocus();
                JOptionPane.showMessageDialog(null, e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(null, EXISTEM_CAMPOS_OBRIGATORIOS_NÃO_PREENCHIDO);
        }
    }

    /**
     * A generic payment needs just a date whose text does not begin with two spaces and a slash,
     * and a value that parses to non-null.
     */
    private boolean isDadosComumValido(PnlComum pnlComum) {
        return !pnlComum.getTxtDataParcelamento().getText().startsWith("  /")
                & pnlComum.getTxtValorParcelamento().getBigDecimal() != null;

    }

    /**
     * The transfer check adds a non-empty document number to the date and value checks.
     */
    private boolean isDadosTransferenciaValido(PnlTransferencia pnlTransferencia) {
        return !pnlTransferencia.getTxtDataParcelamento().getText().startsWith("  /")
                & (pnlTransferencia.getTxtValorParcelamento().getBigDecimal() != null
                & !pnlTransferencia.getTxtNumeroDocumento().getText().isEmpty());
    }

    /**
     * The debit check tests only the date and the value. The account selection is not tested.
     */
    private boolean isDadosDebitoContaValido(PnlDebitoConta pnlDebitoConta) {
        return !pnlDebitoConta.getTxtDataParcelamento().getText().startsWith("  /")
                & pnlDebitoConta.getTxtValorParcelamento().getBigDecimal() != null;
    }

    /**
     * Handles every payment form without its own panel. It copies only the date, the value, the
     * payment form and the fund source, and sets no account or document number.
     */
    private void addDadosComum(Object pnlObj) throws Exception {
        PnlComum pnlComum = (PnlComum) pnlObj;
        MoedaUtil.isTamanhoSatisfatorio(pnlComum.getTxtValorParcelamento());

        if (isDadosComumValido(pnlComum)) {
            try {
                parcelamento.setDataParcelamento(pnlComum.getTxtDataParcelamento().getDate());
                parcelamento.setValorParcelamento(pnlComum.getTxtValorParcelamento().getBigDecimal());

                Object objCbxFormaPagamento = cbxFormaPagamento.getSelectedItem();
                if (objCbxFormaPagamento instanceof EspecieRecurso) {
                    EspecieRecurso especieRecurso = (EspecieRecurso) objCbxFormaPagamento;
                    parcelamento.setEspecieRecurso(especieRecurso);
                }
                addFonteRecurso();
                atualizaListaParcelamentos(pnlObj);
            } catch (Exception e) {
                pnlComum.getTxtDataParcelamento().grabFocus();
                JOptionPane.showMessageDialog(null, e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(null, EXISTEM_CAMPOS_OBRIGATORIOS_NÃO_PREENCHIDO);
        }
    }

    /**
     * Validates first, then appends, reloads the table, updates the totals, clears the panel
     * fields and drops the reference. The panel is cleared only when the whole sequence succeeds,
     * so on any failure the user's input stays on screen for correction.
     */
    private void atualizaListaParcelamentos(Object tela) {
        try {
            AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
            // Validation receives the current prestador from the session, the new entry and the
            // whole Despesa, so rules can compare the entry against the entries already in the
            // list.
            aplicacaoDespesa.validarParcelamento(PrestadorSession.getPrestadorContaAtual(), parcelamento, telaDespesas.getDespesa());
            telaDespesas.getDespesa().adicionarParcelamento(parcelamento);
            tblParcelamentos.setDadosTabela(telaDespesas.getDespesa().getParcelamentos());
            calculaValorPago();
            LimpaCamposUtil.limpaCampos(tela);
            // Resetting the field makes the next add create a new Parcelamento, instead of
            // changing the object that is now in the list.
            parcelamento = null;
        } catch (Sepel2RuntimeException ex) {
            // Passes a listener that reruns the whole add flow. The handler can invoke it to
            // retry; what it does with the listener is decided inside TratarSepel2Exception.
            TratarSepel2Exception.tratar((Component) tela, null, parcelamento, ex, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    btnAdicionarActionPerformed(evt);
                }
            });
            // When parcelamento was already in the list, for example an existing entry placed
            // through setParcelamento, removing it and re-adding parcelamentoAnterior puts the
            // earlier version back. When the rejected entry was new, remove finds nothing to take
            // out.
            if (parcelamento != null) {
                try {
                    telaDespesas.getDespesa().getParcelamentos().remove(parcelamento);
                    telaDespesas.getDespesa().adicionarParcelamento(parcelamentoAnterior);
                    tblParcelamentos.setDadosTabela(telaDespesas.getDespesa().getParcelamentos());
                } catch (Exception e) {
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(TelaParcelamento.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    /**
     * The expense value label copies the owner's value text field exactly as typed. The paid label
     * formats the Despesa's calcularValorTotalParcelamento result with
     * MoedaUtils.converterMoedaBR. It must be called after each list change for the two labels to
     * agree with the table.
     */
    private void calculaValorPago() {
        lblValorDespesa.setText(telaDespesas.getTxtValor().getText());
        lblValorPago.setText(MoedaUtils.converterMoedaBR(telaDespesas.getDespesa().calcularValorTotalParcelamento()));
    }

    /**
     * Order matters here. The combos are filled before changeLabels, and a null entry list is
     * replaced with an empty ArrayList before the table, the totals and the add or remove code
     * read it. The dialog is centered last, after initComponents has already packed it to its
     * size.
     */
    private void configuraTela() {
        popularCombo();
        changeLabels();
        if (telaDespesas.getDespesa().getParcelamentos() == null) {
            telaDespesas.getDespesa().setParcelamentos(new ArrayList<Parcelamento>());
        }
        initTblParcelamentos();
        tblParcelamentos.setDadosTabela(telaDespesas.getDespesa().getParcelamentos());
        calculaValorPago();
        CentralizarTela.execute(this);
    }

    /**
     * Builds the table on first use. Column titles depend on the expense kind, and no titles are
     * set for any kind other than the two tested. Column fields name Parcelamento properties read
     * by TabelaTSE. Single selection means getLinhaSelecionada in btnExcluirActionPerformed refers
     * to at most one row.
     */
    public TabelaTSE<Parcelamento> getTblParcelamentos() {
        if (tblParcelamentos == null) {
            tblParcelamentos = new TabelaTSE<Parcelamento>();
            tblParcelamentos.setClasse(Parcelamento.class);

            if (TipoDRDEstimavelEnum.DESPESA.equals(telaDespesas.getTipoDRDEstimavelEnum())) {
                tblParcelamentos.setTilulosColunas(new String[]{
                            "Fonte de Recurso", "Forma de Pagamento", "Data do Pagamento", "Valor (R$)"
                        });
            } else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(telaDespesas.getTipoDRDEstimavelEnum())) {
                tblParcelamentos.setTilulosColunas(new String[]{
                            "Fonte de Recurso", "Forma de Doação", "Data da Doação", "Valor (R$)"
                        });
            }

            tblParcelamentos.setCamposColunas(
                    new String[]{
                        "tipoFonteOrigemDescricao", "especieRecurso", "dataParcelamento", "valorParcelamentoFormatado"
                    });

            tblParcelamentos.setFormatosColunas(new String[]{
                        "L50", "L50", "C20", "R30"
                    });
            tblParcelamentos.setSelecionaLinha(true);
            tblParcelamentos.mostra();
            tblParcelamentos.updateUI();

            // The click listener receives this dialog, giving it the public getters and setters,
            // such as setParcelamento and the two combos.
            tblParcelamentos.getJTable().addMouseListener(new SelecionarParcelamentoTabelaMouseClicked(this));
        }

        // The lines from here on run on every call, not only when the table is first created.
        ListSelectionModel listMod = tblParcelamentos.getJTable().getSelectionModel();

        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listMod.addListSelectionListener(tblParcelamentos.getJTable());

        return tblParcelamentos;
    }

    /**
     * Replaces whatever pnlTabela held with the table component, centered in a BorderLayout, and
     * calls updateUI so the change is redrawn.
     */
    private void initTblParcelamentos() {
        pnlTabela.removeAll();
        pnlTabela.setLayout(new BorderLayout());
        pnlTabela.add(getTblParcelamentos(), BorderLayout.CENTER);
        pnlTabela.updateUI();
    }

    /**
     * Creates the entry only when none is in progress, so an object given through setParcelamento
     * is refilled rather than replaced. verificaLancamentoNaoInformado runs before any panel
     * validation, so the list may already be purged even if the new entry is then rejected.
     */
    private void addDadosParcelamento() throws Exception {
        if (parcelamento == null) {
            parcelamento = new Parcelamento();
        }

        verificaLancamentoNaoInformado();

        // Only component 0 is inspected. cbxFormaPagamentoItemStateChanged empties the container
        // before adding a single panel, so it never holds more than one. The container is empty
        // when no EspecieRecurso is selected or when addPnlCheque failed.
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
            } else if (pnlObj instanceof PnlComum) {
                addDadosComum(pnlObj);
            }
        } else {
            JOptionPane.showMessageDialog(null, EXISTEM_CAMPOS_OBRIGATORIOS_NÃO_PREENCHIDO);
        }
    }

    /**
     * Clears the visible panel's fields through LimpaCamposUtil and discards the entry in
     * progress, including one given through setParcelamento. The Despesa's list and the table are
     * not touched.
     */
    private void limpaCampos() {
        Object pnlObj = conteinerFormaPagamento.getComponentCount() > 0 ? conteinerFormaPagamento.getComponent(0) : null;
        if (pnlObj instanceof PnlChequeContaBancaria) {
            LimpaCamposUtil.limpaCampos((PnlChequeContaBancaria) pnlObj);
        } else if (pnlObj instanceof PnlTransferencia) {
            LimpaCamposUtil.limpaCampos((PnlTransferencia) pnlObj);
        } else if (pnlObj instanceof PnlComum) {
            LimpaCamposUtil.limpaCampos((PnlComum) pnlObj);
        } else if (pnlObj instanceof PnlChequeSemContaBancaria) {
            LimpaCamposUtil.limpaCampos((PnlChequeSemContaBancaria) pnlObj);
        }

        parcelamento = null;
    }

    /**
     * The payment-form choices come from the DRD read at construction. The fund-source choices do
     * not depend on it.
     */
    private void popularCombo() {
        PopularComboFormaPagamentoAction.getInstance().populate(cbxFormaPagamento, drd);
        PopularComboFonteRecursoAction.getInstance().populate(cbxFonteRecurso);
    }

    private void addPnlTransferencia() {
        PnlTransferencia pnlTransferencia = new PnlTransferencia();
        pnlTransferencia.setVisible(true);
        conteinerFormaPagamento.add(pnlTransferencia, BorderLayout.CENTER);
    }

    private void addPnlDebitoConta() {
        PnlDebitoConta pnlDebitoConta = new PnlDebitoConta();
        pnlDebitoConta.setVisible(true);
        conteinerFormaPagamento.add(pnlDebitoConta, BorderLayout.CENTER);
    }

    /**
     * Picks the cheque panel. If the prestador has electoral accounts, the account-selection panel
     * is used. If there are none but opening an account is mandatory, the same panel is still
     * used. Otherwise the panel where bank, agency and account are typed is used. On any exception
     * the error is only logged and no panel is added, so a later add shows the mandatory-fields
     * message.
     */
    private void addPnlCheque() {
        try {
            AplicacaoContaBancaria aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton.getInstance().getServico(AplicacaoContaBancaria.class);
            List<ContaBancaria> contasBancarias = aplicacaoContaBancaria.recuperarContasEleitorais(PrestadorSession.getPrestadorContaAtual());
            if (!contasBancarias.isEmpty()) {
                PnlChequeContaBancaria pnlCheque = new PnlChequeContaBancaria();
                pnlCheque.setVisible(true);
                conteinerFormaPagamento.add(pnlCheque, BorderLayout.CENTER);
            } else {
                AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
                if (aplicacaoDespesa.isAberturaContaBancariaObrigatoria(PrestadorSession.getPrestadorContaAtual())) {
                    PnlChequeContaBancaria pnlCheque = new PnlChequeContaBancaria();
                    pnlCheque.setVisible(true);
                    conteinerFormaPagamento.add(pnlCheque, BorderLayout.CENTER);
                } else {
                    PnlChequeSemContaBancaria pnlChequeSemContaBancaria = new PnlChequeSemContaBancaria();
                    pnlChequeSemContaBancaria.setVisible(true);
                    conteinerFormaPagamento.add(pnlChequeSemContaBancaria, BorderLayout.CENTER);
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(TelaParcelamento.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void addPnlComum() {
        PnlComum pnlComum = new PnlComum();
        pnlComum.setVisible(true);
        conteinerFormaPagamento.add(pnlComum, BorderLayout.CENTER);
    }

    /**
     * Keeps the list from holding code "9" entries together with entries of other codes. With "9"
     * selected, a listed entry of another code makes it remove every table row from the Despesa's
     * list. With another code selected, a listed "9" entry does the same. Example: the list holds
     * codes "1" and "0", the user selects "9" and adds, and both rows are removed before the new
     * entry is processed.
     */
    private void verificaLancamentoNaoInformado() {
        Object objFormaPagamento = cbxFormaPagamento.getSelectedItem();
        if (objFormaPagamento instanceof EspecieRecurso) {
            EspecieRecurso especieRecurso = (EspecieRecurso) objFormaPagamento;

            if (especieRecurso.getCodigo().equals("9")) {
                Collection<Parcelamento> parcelamentos = tblParcelamentos.getTodasLinhas();
                for (Parcelamento parcelamentoDaTabela : parcelamentos) {
                    if (!parcelamentoDaTabela.getEspecieRecurso().getCodigo().equals("9")) {
                        telaDespesas.getDespesa().getParcelamentos().removeAll(tblParcelamentos.getTodasLinhas());
                        tblParcelamentos.setDadosTabela(telaDespesas.getDespesa().getParcelamentos());
                    }
                }
            } else if (!especieRecurso.getCodigo().equals("9")) {
                Collection<Parcelamento> parcelamentos = tblParcelamentos.getTodasLinhas();
                for (Parcelamento parcelamentoDaTabela : parcelamentos) {
                    if (parcelamentoDaTabela.getEspecieRecurso().getCodigo().equals("9")) {
                        telaDespesas.getDespesa().getParcelamentos().removeAll(tblParcelamentos.getTodasLinhas());
                        tblParcelamentos.setDadosTabela(telaDespesas.getDespesa().getParcelamentos());
                    }
                }
            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Generated layout. The top row holds the fund-source and payment-form combos, the middle
        // holds conteinerFormaPagamento for the swapped panel, and the bottom holds the action
        // buttons, the table, the two totals and the close button.
        PnlGeral = new JPanel();
        conteinerFormaPagamento = new JPanel();
        conteinerGeral = new JPanel();
        pnlTabela = new JPanel();
        btnFechar = new JButton();
        conteinerValores = new JPanel();
        lblTituloValorPago = new JLabel();
        lblValorPago = new JLabel();
        lblTituloValorDespesa = new JLabel();
        lblValorDespesa = new JLabel();
        conteinerBotoes = new JPanel();
        btnAdicionar = new JButton();
        btnNovo = new JButton();
        btnExcluir = new JButton();
        conteinerTopo = new JPanel();
        cbxFonteRecurso = new JComboBox<Object>();
        jLabel9 = new JLabel();
        cbxFormaPagamento = new JComboBox<Object>();
        lblFormaPagamento = new JLabel();

        // Closing through the window frame disposes the dialog without the field clearing that
        // btnFecharActionPerformed does.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        setBackground(Color.darkGray);

        PnlGeral.setBackground(Color.darkGray);

        conteinerFormaPagamento.setBackground(Color.darkGray);
        // Payment panels are added with BorderLayout.CENTER, which needs this layout.
        conteinerFormaPagamento.setLayout(new BorderLayout());

        conteinerGeral.setBackground(Color.darkGray);

        pnlTabela.setLayout(new BorderLayout());

        btnFechar.setBackground(Color.white);
        btnFechar.setFont(new Font("Droid Sans", 0, 11));
        btnFechar.setForeground(Color.white);
        btnFechar.setIcon(new ImageIcon(getClass().getResource("/imagens/close-30x30.png")));
        btnFechar.setMnemonic('F');
        btnFechar.setText("Fechar");
        btnFechar.setBorder(null);
        btnFechar.setBorderPainted(false);
        btnFechar.setContentAreaFilled(false);
        btnFechar.setCursor(new Cursor(Cursor.HAND_CURSOR));
        btnFechar.setFocusPainted(false);
        btnFechar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnFechar.setPreferredSize(new Dimension(80, 80));
        btnFechar.setRequestFocusEnabled(false);
        btnFechar.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/close-30x30-shadown.png")));
        btnFechar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnFechar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnFechar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });

        conteinerValores.setBackground(Color.darkGray);

        lblTituloValorPago.setFont(new Font("SansSerif", 0, 11));
        lblTituloValorPago.setForeground(new Color(255, 255, 255));
        lblTituloValorPago.setText("Valor pago:");

        lblValorPago.setFont(new Font("SansSerif", 0, 11));
        lblValorPago.setForeground(new Color(255, 255, 255));
        lblValorPago.setHorizontalAlignment(SwingConstants.RIGHT);
        // These starting texts are replaced by calculaValorPago during configuraTela.
        lblValorPago.setText("R$ 0,00");

        lblTituloValorDespesa.setFont(new Font("SansSerif", 0, 11));
        lblTituloValorDespesa.setForeground(new Color(255, 255, 255));
        lblTituloValorDespesa.setText("Valor da despesa:");

        lblValorDespesa.setFont(new Font("SansSerif", 0, 11));
        lblValorDespesa.setForeground(new Color(255, 255, 255));
        lblValorDespesa.setHorizontalAlignment(SwingConstants.RIGHT);
        lblValorDespesa.setText("R$ 0,00");

        GroupLayout conteinerValoresLayout = new GroupLayout(conteinerValores);
        conteinerValores.setLayout(conteinerValoresLayout);
        conteinerValoresLayout.setHorizontalGroup(
                conteinerValoresLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerValoresLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerValoresLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(lblTituloValorPago, Alignment.TRAILING)
                .addComponent(lblTituloValorDespesa, Alignment.TRAILING))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(conteinerValoresLayout.createParallelGroup(Alignment.TRAILING)
                .addComponent(lblValorPago, GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE)
                .addComponent(lblValorDespesa, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
                );
        conteinerValoresLayout.setVerticalGroup(
                conteinerValoresLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerValoresLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerValoresLayout.createParallelGroup(Alignment.BASELINE)
                .addComponent(lblTituloValorDespesa)
                .addComponent(lblValorDespesa))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(conteinerValoresLayout.createParallelGroup(Alignment.BASELINE)
                .addComponent(lblValorPago)
                .addComponent(lblTituloValorPago))
                .addContainerGap(28, Short.MAX_VALUE))
                );

        conteinerBotoes.setBackground(Color.darkGray);

        btnAdicionar.setFont(new Font("SansSerif", 0, 11));
        btnAdicionar.setText("Adicionar na Lista");
        btnAdicionar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        btnAdicionar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                btnAdicionarKeyPressed(evt);
            }
        });

        btnNovo.setFont(new Font("SansSerif", 0, 11));
        btnNovo.setText("Novo Lançamento");
        btnNovo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNovoActionPerformed(evt);
            }
        });
        btnNovo.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                btnNovoKeyPressed(evt);
            }
        });

        btnExcluir.setFont(new Font("SansSerif", 0, 11));
        btnExcluir.setText("Excluir Selecionado");
        btnExcluir.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnExcluirActionPerformed(evt);
            }
        });
        btnExcluir.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                btnExcluirKeyPressed(evt);
            }
        });

        GroupLayout conteinerBotoesLayout = new GroupLayout(conteinerBotoes);
        conteinerBotoes.setLayout(conteinerBotoesLayout);
        conteinerBotoesLayout.setHorizontalGroup(
                conteinerBotoesLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerBotoesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnAdicionar, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(btnNovo, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(btnExcluir)
                .addContainerGap())
                );
        conteinerBotoesLayout.setVerticalGroup(
                conteinerBotoesLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerBotoesLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(conteinerBotoesLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerBotoesLayout.createParallelGroup(Alignment.BASELINE)
                .addComponent(btnNovo)
                .addComponent(btnAdicionar))
                .addComponent(btnExcluir)))
                );

        GroupLayout conteinerGeralLayout = new GroupLayout(conteinerGeral);
        conteinerGeral.setLayout(conteinerGeralLayout);
        conteinerGeralLayout.setHorizontalGroup(
                conteinerGeralLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerGeralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerGeralLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(pnlTabela, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(conteinerGeralLayout.createSequentialGroup()
                .addComponent(conteinerValores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btnFechar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(conteinerBotoes, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
                );
        conteinerGeralLayout.setVerticalGroup(
                conteinerGeralLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerGeralLayout.createSequentialGroup()
                .addComponent(conteinerBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(conteinerGeralLayout.createParallelGroup(Alignment.TRAILING)
                .addComponent(conteinerValores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(btnFechar, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
                );

        conteinerTopo.setBackground(Color.darkGray);

        cbxFonteRecurso.setFont(new Font("SansSerif", 0, 11));

        jLabel9.setFont(new Font("SansSerif", 0, 11));
        jLabel9.setForeground(new Color(255, 255, 255));
        jLabel9.setText("Fonte do Recurso");

        cbxFormaPagamento.setFont(new Font("SansSerif", 0, 11));
        // JComboBox fires this for both the deselected and the newly selected item. The handler
        // does not filter by state, so each change rebuilds the panel, and the last rebuild is the
        // one that remains.
        cbxFormaPagamento.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cbxFormaPagamentoItemStateChanged(evt);
            }
        });

        lblFormaPagamento.setFont(new Font("SansSerif", 0, 11));
        lblFormaPagamento.setForeground(new Color(255, 255, 255));
        lblFormaPagamento.setText("Forma de Pagamento");

        GroupLayout conteinerTopoLayout = new GroupLayout(conteinerTopo);
        conteinerTopo.setLayout(conteinerTopoLayout);
        conteinerTopoLayout.setHorizontalGroup(
                conteinerTopoLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerTopoLayout.createSequentialGroup()
                .addGap(8, 8, 8)
                .addGroup(conteinerTopoLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jLabel9)
                .addComponent(cbxFonteRecurso, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(conteinerTopoLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(lblFormaPagamento)
                .addComponent(cbxFormaPagamento, GroupLayout.PREFERRED_SIZE, 214, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(42, Short.MAX_VALUE))
                );
        conteinerTopoLayout.setVerticalGroup(
                conteinerTopoLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerTopoLayout.createSequentialGroup()
                .addGap(13, 13, 13)
                .addGroup(conteinerTopoLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(lblFormaPagamento, Alignment.TRAILING)
                .addComponent(jLabel9, Alignment.TRAILING))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(conteinerTopoLayout.createParallelGroup(Alignment.CENTER)
                .addComponent(cbxFormaPagamento, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addComponent(cbxFonteRecurso, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        GroupLayout PnlGeralLayout = new GroupLayout(PnlGeral);
        PnlGeral.setLayout(PnlGeralLayout);
        PnlGeralLayout.setHorizontalGroup(
                PnlGeralLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(conteinerGeral, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(Alignment.TRAILING, PnlGeralLayout.createSequentialGroup()
                .addGroup(PnlGeralLayout.createParallelGroup(Alignment.TRAILING)
                .addGroup(PnlGeralLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(conteinerTopo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(PnlGeralLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(conteinerFormaPagamento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
                );
        PnlGeralLayout.setVerticalGroup(
                PnlGeralLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(PnlGeralLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(conteinerTopo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerFormaPagamento, GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerGeral, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
                );

        // PnlGeral fills the content pane, and pack sizes the dialog to the preferred sizes set
        // above.
        getContentPane().add(PnlGeral, BorderLayout.CENTER);

        pack();
    }// </editor-fold>

    /**
     * Catches anything that escapes addDadosParcelamento, such as an exception from the value-size
     * check, and shows its message through TratarSepel2Exception.
     */
    private void btnAdicionarActionPerformed(ActionEvent evt) {
        try {
            addDadosParcelamento();
        } catch (Exception ex) {
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
        }
    }

    /**
     * Clears every field of the dialog before disposing it. Entries already added remain in the
     * Despesa.
     */
    private void btnFecharActionPerformed(ActionEvent evt) {
        LimpaCamposUtil.limpaCampos(this);
        dispose();
    }

    /**
     * Each selection throws away the previous panel and any values typed into it. The dialog is
     * re-packed and re-centered because the panels differ in height. A selection that yields no
     * EspecieRecurso leaves the container empty.
     */
    private void cbxFormaPagamentoItemStateChanged(ItemEvent evt) {
        conteinerFormaPagamento.removeAll();
        EspecieRecurso especieRecurso = EspecieRecursoUtil.getEspecieRecurso(cbxFormaPagamento);
        if (especieRecurso != null) {
            if ("1".equals(especieRecurso.getCodigo())) { //Transferencia
                addPnlTransferencia();
            } else if ("0".equals(especieRecurso.getCodigo())) { //Cheque
                addPnlCheque();
            } else if ("8".equals(especieRecurso.getCodigo())) { //Debito em conta
                addPnlDebitoConta();
            } else { //Demais formas de pagamento
                addPnlComum();
            }
        }
        conteinerFormaPagamento.updateUI();
        pack();
        CentralizarTela.execute(this);
    }

    /**
     * Clears only the panel and the entry in progress. The list and the table are unchanged.
     */
    private void btnNovoActionPerformed(ActionEvent evt) {
        limpaCampos();
    }

    /**
     * Does nothing when the list is empty. Otherwise it removes the selected row's object from the
     * list and reloads the table. It then hands the same Despesa back to the owner through
     * setDespesa and clears the panel.
     */
    private void btnExcluirActionPerformed(ActionEvent evt) {
        if (!telaDespesas.getDespesa().getParcelamentos().isEmpty()) {
            telaDespesas.getDespesa().getParcelamentos().remove(tblParcelamentos.getLinhaSelecionada());
            tblParcelamentos.setDadosTabela(telaDespesas.getDespesa().getParcelamentos());
            telaDespesas.setDespesa(telaDespesas.getDespesa());
            limpaCampos();
        }
    }

    /**
     * ENTER triggers the action only while this button itself has focus. The action receives a
     * null event, which it never reads.
     */
    private void btnAdicionarKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && ((JButton) evt.getSource()).hasFocus()) {
            btnAdicionarActionPerformed(null);
        }
    }

    private void btnNovoKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && ((JButton) evt.getSource()).hasFocus()) {
            btnNovoActionPerformed(null);
        }
    }

    private void btnExcluirKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && ((JButton) evt.getSource()).hasFocus()) {
            btnExcluirActionPerformed(null);
        }
    }

    /**
     * Gives other classes the DRD read from the owner's combo at construction.
     */
    public DRD getDrd() {
        return drd;
    }

    public Despesa getDespesa() {
        return null;
    }

    /**
     * Returned raw so other classes, such as the table click listener, can read or set the fund
     * source.
     */
    public JComboBox getCbxFonteRecurso() {
        return cbxFonteRecurso;
    }

    /**
     * Other classes can change this selection. Doing so fires the item listener and swaps the
     * payment panel.
     */
    public JComboBox getCbxFormaPagamento() {

        return cbxFormaPagamento;
    }

    /**
     * Exposes the container whose first component decides which addDados method runs.
     */
    public JPanel getConteinerFormaPagamento() {

        return conteinerFormaPagamento;
    }

    public Parcelamento getParcelamento() {
        return parcelamento;
    }

    /**
     * Replacing the entry here makes the next add refill this object instead of creating a new
     * one.
     */
    public void setParcelamento(Parcelamento parcelamento) {
        this.parcelamento = parcelamento;
    }

    public Parcelamento getParcelamentoAnterior() {
        return parcelamentoAnterior;
    }

    /**
     * Supplies the version that the failure path of atualizaListaParcelamentos puts back into the
     * list.
     */
    public void setParcelamentoAnterior(Parcelamento parcelamentoAnterior) {
        this.parcelamentoAnterior = parcelamentoAnterior;
    }
    // Variables declaration - do not modify
    private JPanel PnlGeral;
    private JButton btnAdicionar;
    private JButton btnExcluir;
    private JButton btnFechar;
    private JButton btnNovo;
    /**
     * addFonteRecurso compares its items as Strings, and the cheque checks treat index 0 as
     * nothing chosen.
     */
    private JComboBox cbxFonteRecurso;
    private JComboBox cbxFormaPagamento;
    private JPanel conteinerBotoes;
    /**
     * Holds at most one payment panel, which cbxFormaPagamentoItemStateChanged replaces on every
     * selection.
     */
    private JPanel conteinerFormaPagamento;
    private JPanel conteinerGeral;
    private JPanel conteinerTopo;
    private JPanel conteinerValores;
    private JLabel jLabel9;
    private JLabel lblFormaPagamento;
    private JLabel lblTituloValorDespesa;
    private JLabel lblTituloValorPago;
    private JLabel lblValorDespesa;
    private JLabel lblValorPago;
    /**
     * Its content is replaced by the table in initTblParcelamentos.
     */
    private JPanel pnlTabela;
    // End of variables declaration
}
