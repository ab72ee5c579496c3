/*
 * Shows a form for entering cash-fund movements together with a table of the movements already
 * saved, all tied to the DRD built by DRDFactory.criarDRDSaqueCompensacaoFundoCaixa and to the
 * current account holder in PrestadorSession. The constructor builds the widgets and fills the
 * account combo, then builds the table, which loads its rows and the total label from the
 * AplicacaoDespesa service found through ServiceLocatorSingleton. Losing focus on the value field
 * refills the species combo from the typed amount. Picking a species shows or hides the cheque
 * number and relabels the account combo. The getters hand out the live widgets and the edited
 * record, so other classes can read and fill the form.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.componentes.textos.TxtPadrao;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValorNegativo;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRDFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TotalParcialLancamento;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.PopularComboContasBancariasFundoCaixaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboFormaPagamentoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.movimentacao.SelecionarFundoCaixaTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.EspecieRecursoUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Panel placed inside a TelaMovimentacaoRecurso; the screen and this panel are both passed to the
 * table's mouse listener.
 */
public final class PnlFundoCaixa extends JPanel {

    /**
     * Built lazily by getTblFundoCaixa; initTabelaFundoCaixa sets it back to null to force a fresh
     * table.
     */
    private TabelaTSE<MovimentacaoRecurso> tblFundoCaixa;
    /**
     * Record being edited. The constructor starts it as a new empty instance and
     * setMovimentacaoRecurso replaces it.
     */
    private MovimentacaoRecurso movimentacaoRecurso;
    
    /**
     * Must be assigned before initTabelaFundoCaixa runs, because the table's mouse listener is
     * built with it.
     */
    private final TelaMovimentacaoRecurso telaMovimentacaoRecurso;

    private JComboBox cbxContaOrigem;
    private JComboBox cbxEspecieRecurso;
    private JLabel jLabel12;
    private JLabel jLabel15;
    private JLabel jLabel6;
    private JLabel jLabel8;
    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;
    private JLabel lblContaOrigem;
    private JLabel lblNumeroCheque;
    private JLabel lblTotalSaldoFundoCaixa;
    private JPanel pnlTabelaMovimentacaoRecursos;
    private TxtData txtData;
    private TxtPadrao txtNumeroCheque;
    /**
     * Accepts negative amounts. The sign decides whether the account combo is labelled origin or
     * destination.
     */
    private TxtValorNegativo txtValor;

    /**
     * Cria o formulário de movimentação de recursos do tipo Fundo de Caixa.
     * @param telaMovimentacaoRecurso Tela que contém este formulário.
     */
    public PnlFundoCaixa(TelaMovimentacaoRecurso telaMovimentacaoRecurso) {

        // Runs first because every later step uses widgets that it creates.
        initComponents();

        this.telaMovimentacaoRecurso = telaMovimentacaoRecurso;
        movimentacaoRecurso = new MovimentacaoRecurso();
        // Fills the account combo before the table is built; the combo does not depend on the
        // table.
        PopularComboContasBancariasFundoCaixaAction.getInstance().populate(cbxContaOrigem);
        PopularComboFormaPagamentoAction.getInstance().populate(cbxEspecieRecurso, DRDFactory.criarDRDSaqueCompensacaoFundoCaixa());
        initTabelaFundoCaixa();
        // The cheque number field gets a document built from a length of 23 and an alphabet of
        // uppercase letters and digits.
        txtNumeroCheque.setDocument(new FormataTextoString(23,
                "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
        // Replaces the placeholder text set in initComponents with zero.
        txtValor.setText(BigDecimal.ZERO);
        cbxEspecieRecurso.removeAllItems();
    }

    /**
     * Inicia a tabela do Fundo de Caixa.
     */
    public void initTabelaFundoCaixa() {

        // Clearing the field makes getTblFundoCaixa build a new table with a new mouse listener,
        // not reuse the old one.
        tblFundoCaixa = null;
        // Removes both the old table and the placeholder layout from initComponents. Without this,
        // a second call would stack tables in the panel.
        pnlTabelaMovimentacaoRecursos.removeAll();
        // BorderLayout replaces the GroupLayout set in initComponents, so the table fills the
        // whole area.
        pnlTabelaMovimentacaoRecursos.setLayout(new BorderLayout());
        pnlTabelaMovimentacaoRecursos.add(getTblFundoCaixa(), BorderLayout.CENTER);
        // Refreshes the panel so the swapped-in table is painted.
        pnlTabelaMovimentacaoRecursos.updateUI();
    }

    /**
     * Obtém a tabela que contém os Fundos de Caixa.
     * 
     * @return TabelaTSE&lt;MovimentacaoRecurso&gt;
     */
    public TabelaTSE<MovimentacaoRecurso> getTblFundoCaixa() {

        // The table is created and configured only once, and the mouse listener is added only at
        // that point.
        if (tblFundoCaixa == null) {
            tblFundoCaixa = new TabelaTSE<MovimentacaoRecurso>();
            tblFundoCaixa.setClasse(MovimentacaoRecurso.class);
            tblFundoCaixa.setTilulosColunas(new String[] {"Data", "Valor (R$)", "Conta Bancária de Origem"});
            // Column fields match the titles one to one: "data", "valorFormatado" and
            // "contaBancariaOrigem" are read from each MovimentacaoRecurso.
            tblFundoCaixa.setCamposColunas(new String[] {"data", "valorFormatado", "contaBancariaOrigem"});
            tblFundoCaixa.setFormatosColunas(new String[] {"C100", "R100", "L400"});
            tblFundoCaixa.setSelecionaLinha(true);
            tblFundoCaixa.mostra();
            tblFundoCaixa.updateUI();
            tblFundoCaixa.getJTable().addMouseListener(new SelecionarFundoCaixaTabelaMouseClicked(telaMovimentacaoRecurso, this));
        }
        
        // These steps run on every call, not only the first. Each call registers the JTable as a
        // selection listener again and reloads the rows from the service.
        ListSelectionModel listMod = tblFundoCaixa.getJTable().getSelectionModel();
        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listMod.addListSelectionListener(tblFundoCaixa.getJTable());
        // Loads the rows right away, so the table is filled as soon as it is returned.
        atualizaTabelaFundoCaixa();

        return tblFundoCaixa;
    }

    /**
     * Atualiza a tabela de Fundos de Caixa.
     */
    public void atualizaTabelaFundoCaixa() {
        // Rows and total both come from the same DRD and the same account holder, so the list and
        // the label describe the same set.
        try {
            AplicacaoDespesa aplicacaoMembro = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
            DRD drd = DRDFactory.criarDRDSaqueCompensacaoFundoCaixa();
            List<MovimentacaoRecurso> fundosCaixaList = aplicacaoMembro.recuperarMovimentacaoRecursoTodosPorDRD(drd, PrestadorSession.getPrestadorContaAtual());
            // Needs tblFundoCaixa to exist already; getTblFundoCaixa calls this method only after
            // the table is created.
            tblFundoCaixa.setDadosTabela(fundosCaixaList);
            // The total is recomputed only when the row load succeeds.
            calculaTotais(drd);
        } catch (ServicoNaoLocalizadoException | RepositorioException e) {
            // Failures are only logged here. The table keeps its previous rows and the total label
            // is left as it was.
            PrestadorSession.getSpceLogger().errorLog(PnlFundoCaixa.class, null, e);
        }
    }

    /**
     * Asks the service for the partial total of the given DRD and writes it into the total label,
     * formatted by MoedaUtils.converterMoedaBR.
     */
    private void calculaTotais(DRD drd){
        try {
            AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa)ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
            TotalParcialLancamento totalParcialLancamento = aplicacaoDespesa.recuperarTotalParcialDespesaPorDrd(drd, PrestadorSession.getPrestadorContaAtual());
            // A null total leaves the label unchanged, which at first is the "000.000,00" text
            // from initComponents.
            if(totalParcialLancamento != null){
                lblTotalSaldoFundoCaixa.setText(MoedaUtils.converterMoedaBR(totalParcialLancamento.getValorTotalParcial()));
            }
        } catch (ServicoNaoLocalizadoException | RepositorioException ex) {
            // Excessão com tratamento implementado.
            PrestadorSession.getSpceLogger().errorLog(PnlFundoCaixa.class, null, ex);
            // Unlike atualizaTabelaFundoCaixa, this method also shows the exception message in an
            // error dialog.
            JOptionPane.showMessageDialog(this, ((Sepel2Exception) ex).getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Toggles visibility, not the enabled state. GroupLayout honours visibility by default, so the
     * hidden label and field take no space.
     */
    private void enabledNumeroCheque(boolean flag) {
        lblNumeroCheque.setVisible(flag);
        txtNumeroCheque.setVisible(flag);
    }
    
    /**
     * Builds and lays out every widget. Listeners here only forward to the private handlers
     * further down.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initComponents() {

        jLabel6 = new JLabel();
        txtData = new TxtData();
        jLabel8 = new JLabel();
        cbxContaOrigem = new JComboBox();
        lblContaOrigem = new JLabel();
        pnlTabelaMovimentacaoRecursos = new JPanel();
        lblTotalSaldoFundoCaixa = new JLabel();
        jLabel15 = new JLabel();
        txtValor = new TxtValorNegativo();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        cbxEspecieRecurso = new JComboBox();
        jLabel12 = new JLabel();
        lblNumeroCheque = new JLabel();
        txtNumeroCheque = new TxtPadrao();

        setBackground(new Color(255, 255, 255));

        jLabel6.setFont(new Font("SansSerif", 0, 11));
        jLabel6.setText("Data");
        // Focus on the date field may select its text; see txtDataFocusGained.
        txtData.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtDataFocusGained(evt);
            }
        });

        jLabel8.setFont(new Font("SansSerif", 0, 11));
        jLabel8.setText("Valor R$");

        cbxContaOrigem.setFont(new Font("SansSerif", 0, 11));

        lblContaOrigem.setFont(new Font("SansSerif", 0, 11));
        lblContaOrigem.setText("Conta de Origem");

        // Temporary layout with an empty gap up to 272 pixels high. initTabelaFundoCaixa replaces
        // it with a BorderLayout holding the table.
        GroupLayout pnlTabelaMovimentacaoRecursosLayout = new GroupLayout(pnlTabelaMovimentacaoRecursos);
        pnlTabelaMovimentacaoRecursos.setLayout(pnlTabelaMovimentacaoRecursosLayout);
        pnlTabelaMovimentacaoRecursosLayout.setHorizontalGroup(
            pnlTabelaMovimentacaoRecursosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        pnlTabelaMovimentacaoRecursosLayout.setVerticalGroup(
            pnlTabelaMovimentacaoRecursosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 272, Short.MAX_VALUE)
        );

        lblTotalSaldoFundoCaixa.setFont(new Font("SansSerif", 0, 11));
        lblTotalSaldoFundoCaixa.setHorizontalAlignment(SwingConstants.RIGHT);
        lblTotalSaldoFundoCaixa.setText("000.000,00");

        jLabel15.setFont(new Font("SansSerif", 0, 11));
        jLabel15.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel15.setText("Total do Fundo de Caixa R$");

        // Placeholder text only; the constructor overwrites it with zero.
        txtValor.setText("txtValorNegativo1");
        // Leaving the value field rebuilds the species combo through
        // mudaConfiguracaoConformeValor.
        txtValor.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtValorFocusLost(evt);
            }
        });

        jScrollPane1.setFocusable(false);

        jTextArea1.setEditable(false);
        jTextArea1.setColumns(20);
        jTextArea1.setFont(new Font("SansSerif", 0, 11));
        jTextArea1.setRows(5);
        // Help text shown beside the form. A positive value is money going from the campaign
        // account into the cash fund, and a negative value is money going back.
        jTextArea1.setText("O lançamento de valores positivos representa saída de \nrecursos da conta corrente de campanha para o \nfundo de caixa.\n\n\n\nO lançamento de valores negativos representa a \ndevolução de recursos do fundo de caixa para a \nconta-corrente de campanha.");
        jTextArea1.setFocusable(false);
        jTextArea1.setRequestFocusEnabled(false);
        jScrollPane1.setViewportView(jTextArea1);

        cbxEspecieRecurso.setFont(new Font("SansSerif", 0, 11));
        // Each selection change recomputes the cheque field visibility and the account label.
        cbxEspecieRecurso.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cbxEspecieRecursoItemStateChanged(evt);
            }
        });

        jLabel12.setFont(new Font("SansSerif", 0, 11));
        jLabel12.setText("Espécie do Recurso");

        lblNumeroCheque.setFont(new Font("SansSerif", 0, 11));
        lblNumeroCheque.setText("Número do Cheque");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(jLabel15)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTotalSaldoFundoCaixa))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(cbxEspecieRecurso, 0, 438, Short.MAX_VALUE)
                            .addComponent(cbxContaOrigem, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(lblContaOrigem)
                                    .addComponent(jLabel12)
                                    .addComponent(lblNumeroCheque)
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(txtData, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(jLabel6))
                                        .addGap(18, 18, 18)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(jLabel8)
                                            .addComponent(txtValor, GroupLayout.PREFERRED_SIZE, 224, GroupLayout.PREFERRED_SIZE))))
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addComponent(txtNumeroCheque, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 341, GroupLayout.PREFERRED_SIZE))
                    .addComponent(pnlTabelaMovimentacaoRecursos, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel6)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(txtData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel8)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(txtValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGap(18, 18, 18)
                        .addComponent(lblContaOrigem)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbxContaOrigem, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel12)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbxEspecieRecurso, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblNumeroCheque)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtNumeroCheque, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlTabelaMovimentacaoRecursos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTotalSaldoFundoCaixa)
                    .addComponent(jLabel15)))
        );

        // Gives the date, cheque number and value fields the same height.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {txtData, txtNumeroCheque, txtValor});

    }

    private void txtDataFocusGained(FocusEvent evt) {

        // Selects everything only when the text starts with a space, so typing replaces it. Any
        // other text keeps the default caret handling.
        if (txtData.getText().startsWith(" ")) {
            txtData.selectAll();
        }
    }

    /**
     * Reads the chosen species from the combo through EspecieRecursoUtil and adjusts the form to
     * it.
     */
    private void cbxEspecieRecursoItemStateChanged(ItemEvent evt) {
        EspecieRecurso especieRecurso = EspecieRecursoUtil.getEspecieRecurso(cbxEspecieRecurso);
        if (especieRecurso != null) {
            // Codes "0" and "14" show the cheque number. For example, code "14" shows it and code
            // "4" hides it.
            enabledNumeroCheque("0".equals(especieRecurso.getCodigo()) || "14".equals(especieRecurso.getCodigo()));
        } else {
            // With no species, as when the combo is empty, the cheque number is hidden.
            enabledNumeroCheque(false);
        }

        // With no species, the account label keeps whatever text it had.
        if (especieRecurso != null) {
            // Code "4" relabels the account combo as destination. The same rule is used in
            // mudaConfiguracaoConformeValor for positive values.
            if ("4".equals(especieRecurso.getCodigo())) {
                lblContaOrigem.setText("Conta de Destino");
            } else {
                lblContaOrigem.setText("Conta de Origem");
            }
        }
    }

    private void txtValorFocusLost(FocusEvent evt) {
        // Leaving the field applies the typed amount to the form.
        mudaConfiguracaoConformeValor();
    }

    /**
     * Altera a configuração dos itens de tela de acordo com o valor apresentado.
     */
    public void mudaConfiguracaoConformeValor() {

        // If the field yields no BigDecimal, nothing on the form changes.
        if (txtValor.getBigDecimal() != null) {
            // Compares the formatted text "0,00" exactly, so a zero value empties the species
            // combo.
            if (txtValor.getText().equals("0,00")) {
                cbxEspecieRecurso.removeAllItems();
            } else {

                EspecieRecurso especieRecurso = EspecieRecursoUtil.getEspecieRecurso(cbxEspecieRecurso);
                // A negative amount always sets "Conta de Destino", whatever species is chosen.
                // For example, -50,00 gives destination, 50,00 with code "4" gives destination,
                // and 50,00 with any other code or no species gives origin.
                if ((txtValor.getBigDecimal().doubleValue()) < 0) {
                    lblContaOrigem.setText("Conta de Destino");
                } else if (especieRecurso != null) {
                    if ("4".equals(especieRecurso.getCodigo())) {
                        lblContaOrigem.setText("Conta de Destino");
                    } else {
                        lblContaOrigem.setText("Conta de Origem");
                    }
                } else {
                    lblContaOrigem.setText("Conta de Origem");
                }

                // Refills the species combo for the cash-fund DRD and also passes the typed amount
                // to the populate action.
                PopularComboFormaPagamentoAction.getInstance().populate(cbxEspecieRecurso, DRDFactory.criarDRDSaqueCompensacaoFundoCaixa(), txtValor.getBigDecimal());
                // Tries to keep the species the user chose before the combo was refilled.
                cbxEspecieRecurso.setSelectedItem(especieRecurso);
            }
        }
    }

    /**
     * Obtém o combo de contas bancárias de origem.
     *
     * @return JComboBox
     */
    public JComboBox getCbxContaOrigem() {
        // Returns the live combo, so selections made by callers appear on screen.
        return cbxContaOrigem;
    }

    /**
     * Obtém a data do formulário.
     *
     * @return TxtData
     */
    public TxtData getTxtData() {
        // Returns the live field, not a copy of its text.
        return txtData;
    }

    /**
     * Obtém o valor do formulário.
     *
     * @return TxtValorNegativo
     */
    public TxtValorNegativo getTxtValor() {
        // Returns the live field. Callers that set a value should follow with
        // mudaConfiguracaoConformeValor to refresh the species combo and label, since only a focus
        // loss triggers it.
        return txtValor;
    }

    /**
     * Obtém a movimentação de recurso.
     *
     * @return MovimentacaoRecurso
     */
    public MovimentacaoRecurso getMovimentacaoRecurso() {
        // Never null until a caller passes null to setMovimentacaoRecurso, because the constructor
        // creates a fresh instance.
        return movimentacaoRecurso;
    }

    /**
     * Configura a movimentação de recurso.
     *
     * @param movimentacaoRecurso MovimentacaoRecurso
     */
    public void setMovimentacaoRecurso(MovimentacaoRecurso movimentacaoRecurso) {
        // Stores the given reference as is; the panel does not copy it.
        this.movimentacaoRecurso = movimentacaoRecurso;
    }

    /**
     * Obtém o combo de espécies de recursos.
     *
     * @return JComboBox
     */
    public JComboBox getCbxEspecieRecurso() {
        // Returns the live combo. Its items change whenever mudaConfiguracaoConformeValor runs.
        return cbxEspecieRecurso;
    }

    /**
     * Obtém o texto que contém o número do cheque.
     *
     * @return TxtPadrao
     */
    public TxtPadrao getTxtNumeroCheque() {
        // Returns the live field, which may be hidden depending on the chosen species.
        return txtNumeroCheque;
    }
}
