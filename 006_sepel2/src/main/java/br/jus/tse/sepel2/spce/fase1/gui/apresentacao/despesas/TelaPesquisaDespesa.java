/*
 * Dialog that lists expenses (Despesa) in a paginated table, so the user can pick one for the
 * screen that opened it: either TelaDespesas or TelaComercializacaoEvento. The constructor used
 * decides which of those two screens the selection, fill and paging listeners are bound to.
 * Construction first builds the widgets, then wires listeners, fills the expense-type combo and
 * installs the table. The table is created lazily and can be discarded and rebuilt. The listeners
 * reach the table, combo, navigation panel, total label and filter field through the public
 * getters. Pressing Enter in the filter field re-runs the paging action by hand.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas;

import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.spce.componentes.navegacao.PnlNavegacaoTabela;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharTelaListaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.AnteriorAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PaginacaoComboAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboTipoDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PreencheListaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.ProximoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.SelecionarDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.SelecionarDespesaTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;

/**
 * Suppresses warnings for the raw JComboBox and for the missing serialVersionUID of this Swing
 * subclass.
 */
@SuppressWarnings(value = { "unchecked", "serial" })
public class TelaPesquisaDespesa extends JDialog {

    // Null until getTblDoacoes first runs, and set back to null by setNullTblDoacoes.
    private TabelaTSE<Despesa> tblDespesas;
    // Each constructor sets only one of these two caller screens; the other stays null. The
    // branches in configuraTela, addActionListener and getTblDoacoes test them to choose which
    // listener variant to build.
    private TelaDespesas telaDespesas;
    private TelaComercializacaoEvento telaComercializacaoEvento;
    private JButton btnFechar;
    private JButton btnSelecionar;
    private JComboBox cbxTipoDespesa;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel4;
    private JLabel lblFiltrar;
    private JLabel lblTotalRegistros;
    private PnlNavegacaoTabela pnlNavegacaoTabela;
    private JPanel pnlTabela;
    private JTextField txtFiltrar;

    /**
     * Creates new form TelaPesquisaDespesa
     */
    public TelaPesquisaDespesa(TelaDespesas telaDespesas, Frame parent, boolean modal) {
        super(parent, modal);

        this.telaDespesas = telaDespesas;
        // initComponents must run first, because configuraTela attaches listeners to the
        // components it creates and fills them.
        initComponents();
        configuraTela();
    }

    /**
     * Creates new form TelaPesquisaDespesa
     */
    public TelaPesquisaDespesa(TelaComercializacaoEvento telaComercializacaoEvento, Frame parent, boolean modal) {
        super(parent, modal);

        this.telaComercializacaoEvento = telaComercializacaoEvento;
        initComponents();
        configuraTela();
    }

    // Listeners are attached before the combo is filled. Any selection change made while it is
    // populated or preselected therefore reaches PreencheListaDespesaAction.
    private void configuraTela() {
        addActionListener();

        if (telaDespesas != null) {
            // When opened from TelaDespesas, the combo takes that screen's TipoDRDEstimavelEnum
            // and copies its current selection; setSelectedItem fires the item listener only if
            // the item differs from the current one.
            PopularComboTipoDespesaAction.getInstance().populate(cbxTipoDespesa, telaDespesas.getTipoDRDEstimavelEnum());
            cbxTipoDespesa.setSelectedItem(telaDespesas.getCbxTipoDespesa().getSelectedItem());
        } else {
            // From the commercialization screen, the type is fixed to DESPESA.
            PopularComboTipoDespesaAction.getInstance().populate(cbxTipoDespesa, TipoDRDEstimavelEnum.DESPESA);
        }

        initTblDoacoes();
        // The page-total label starts at "0" until a listing fills it.
        pnlNavegacaoTabela.getLblTotalPagina().setText("0");
        // The icon is loaded from the absolute classpath path /imagens.
        setIconImage(new ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());
        // Runs after pack() in initComponents, so the dialog already has its final size when it is
        // positioned.
        CentralizarTela.execute(this);
    }

    private void addActionListener() {
        btnFechar.addActionListener(new FecharTelaListaAction(this));

        // The same null reference goes to every listener built below; none of them receives a list
        // from this dialog.
        ListaPaginada<Despesa> listaPaginada = null;

        if (telaDespesas != null) {
            btnSelecionar.addActionListener(new SelecionarDespesaAction(telaDespesas, this));
            // Listing is requested starting at page 1.
            cbxTipoDespesa.addItemListener(new PreencheListaDespesaAction(this, listaPaginada, Integer.valueOf(1)));
        } else {
            btnSelecionar.addActionListener(new SelecionarDespesaAction(telaComercializacaoEvento, this));
            cbxTipoDespesa.addItemListener(new PreencheListaDespesaAction(this, telaComercializacaoEvento, listaPaginada, Integer.valueOf(1)));
        }

        // This test uses telaComercializacaoEvento while the one above uses telaDespesas. With
        // either constructor both tests reach the same caller.
        if (telaComercializacaoEvento != null) {
            pnlNavegacaoTabela.getCbxPagina().addItemListener(new PaginacaoComboAction(telaComercializacaoEvento, this, listaPaginada));
        } else {
            pnlNavegacaoTabela.getCbxPagina().addItemListener(new PaginacaoComboAction(this, listaPaginada));
        }

        // Previous and next receive only this dialog, not the caller screen.
        pnlNavegacaoTabela.getBtnAnterior().addActionListener(new AnteriorAction(this));
        pnlNavegacaoTabela.getBtnProximo().addActionListener(new ProximoAction(this));
    }

    // removeAll ensures a rebuilt table replaces the old one instead of being added beside it;
    // updateUI reapplies the look and feel after the swap.
    private void initTblDoacoes() {
        pnlTabela.removeAll();
        pnlTabela.setLayout(new BorderLayout());
        pnlTabela.add(this.getTblDoacoes(), BorderLayout.CENTER);
        pnlTabela.updateUI();
    }

    // Drops the current table so that initTblDoacoes, through getTblDoacoes, builds a fresh one
    // with fresh listeners and puts it in the panel.
    public void setNullTblDoacoes() {
        this.tblDespesas = null;
        this.initTblDoacoes();
    }

    // Builds the table on first call. The title, field and format arrays are parallel: index 0
    // pairs "Data" with field "data", and so on. All three must keep the same length and order.
    public TabelaTSE<Despesa> getTblDoacoes() {
        if (tblDespesas == null) {

            tblDespesas = new TabelaTSE<Despesa>();
            tblDespesas.setClasse(Despesa.class);
            tblDespesas.setTilulosColunas(new String[]{"Data", "Valor", "Fornecedor", "Nº Documento"});
            tblDespesas.setCamposColunas(new String[]{"data", "valorFormatado", "favorecido", "tipoDocumentoNumero"});
            tblDespesas.setFormatosColunas(new String[]{"C50", "R50", "L150", "C50"});
            tblDespesas.setSelecionaLinha(true);
            tblDespesas.mostra();

            if (telaDespesas != null) {
                // The double-click or selection mouse listener is bound to the same caller screen
                // as the Selecionar button. It is added only when the table is created, so it is
                // registered once per table.
                tblDespesas.getJTable().addMouseListener(new SelecionarDespesaTabelaMouseClicked(telaDespesas, this));
            } else {
                tblDespesas.getJTable().addMouseListener(new SelecionarDespesaTabelaMouseClicked(telaComercializacaoEvento, this));
            }
        }

        // These lines run on every call, including when the table already exists, not only at
        // creation.
        ListSelectionModel listMod = tblDespesas.getJTable().getSelectionModel();
        // Only one expense can be selected at a time, matching a single pick for the caller.
        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listMod.addListSelectionListener(tblDespesas.getJTable());

        tblDespesas.updateUI();
        return tblDespesas;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings(value = "unchecked")
    private void initComponents() {
        jPanel1 = new JPanel();
        lblFiltrar = new JLabel();
        txtFiltrar = new JTextField();
        jPanel4 = new JPanel();
        btnSelecionar = new JButton();
        btnFechar = new JButton();
        pnlNavegacaoTabela = new PnlNavegacaoTabela();
        lblTotalRegistros = new JLabel();
        jLabel1 = new JLabel();
        pnlTabela = new JPanel();
        // A String-typed combo is stored in the raw-typed field.
        cbxTipoDespesa = new JComboBox<String>();
        jLabel7 = new JLabel();
        jLabel3 = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setAlwaysOnTop(true);
        setResizable(false);

        jPanel1.setBackground(new Color(90, 90, 90));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        lblFiltrar.setFont(new Font("Droid Sans", 0, 11));
        lblFiltrar.setForeground(Color.white);
        // 4 is SwingConstants.RIGHT, so the label sits flush against the filter field.
        lblFiltrar.setHorizontalAlignment(4);
        lblFiltrar.setText("Filtrar");

        txtFiltrar.setFont(new Font("Droid Sans", 0, 11));
        txtFiltrar.setPreferredSize(new Dimension(10, 25));
        // Key releases go to txtFiltrarKeyReleased, which acts only on Enter.
        txtFiltrar.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                txtFiltrarKeyReleased(evt);
            }
        });

        jPanel4.setBackground(Color.darkGray);

        btnSelecionar.setBackground(Color.white);
        btnSelecionar.setFont(new Font("Droid Sans", 0, 11));
        // The text is white and the content area is not filled, so the label draws directly on the
        // dark panel behind it.
        btnSelecionar.setForeground(Color.white);
        btnSelecionar.setIcon(new ImageIcon(getClass().getResource("/imagens/gtk-ok_30x30.png")));
        btnSelecionar.setMnemonic('S');
        btnSelecionar.setText("Selecionar");
        btnSelecionar.setBorder(null);
        btnSelecionar.setBorderPainted(false);
        btnSelecionar.setContentAreaFilled(false);
        btnSelecionar.setCursor(new Cursor(Cursor.HAND_CURSOR));
        btnSelecionar.setFocusPainted(false);
        // 0 is SwingConstants.CENTER and 3 is SwingConstants.BOTTOM, which puts the caption
        // centered under the icon.
        btnSelecionar.setHorizontalTextPosition(0);
        btnSelecionar.setRequestFocusEnabled(false);
        btnSelecionar.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/gtk-ok_30x30_shadow.png")));
        btnSelecionar.setVerticalAlignment(3);
        btnSelecionar.setVerticalTextPosition(3);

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
        btnFechar.setHorizontalTextPosition(0);
        btnFechar.setPreferredSize(new Dimension(80, 80));
        btnFechar.setRequestFocusEnabled(false);
        btnFechar.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/close-30x30-shadown.png")));
        btnFechar.setVerticalAlignment(3);
        btnFechar.setVerticalTextPosition(3);

        lblTotalRegistros.setForeground(new Color(255, 255, 255));
        lblTotalRegistros.setText("0");

        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setText("Total de registros:");

        // Bottom bar: the navigation panel and record total on the left, and the two buttons on
        // the right. The stretchable gap, preferred 204, pushes the buttons to the right edge.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(pnlNavegacaoTabela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(lblTotalRegistros)))
                .addPreferredGap(ComponentPlacement.RELATED, 204, Short.MAX_VALUE)
                .addComponent(btnSelecionar, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(btnFechar, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                );
        // Vertically, the navigation panel sits above the total line, and the buttons align to the
        // bottom beside them.
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.TRAILING)
                .addGroup(Alignment.LEADING, jPanel4Layout.createSequentialGroup()
                .addComponent(pnlNavegacaoTabela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 26, Short.MAX_VALUE)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(lblTotalRegistros)))
                .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap(14, Short.MAX_VALUE)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.TRAILING)
                .addComponent(btnSelecionar, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                .addComponent(btnFechar, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
                );

        pnlTabela.setBackground(Color.lightGray);
        pnlTabela.setLayout(new BorderLayout());

        cbxTipoDespesa.setFont(new Font("SansSerif", 0, 11));

        jLabel7.setFont(new Font("SansSerif", 0, 11));
        jLabel7.setForeground(Color.white);
        jLabel7.setText("Tipo da Despesa");

        jLabel3.setIcon(new ImageIcon(getClass().getResource("/imagens/titulo_despesas.png")));

        // Main panel: title image on top, then a row with the type label, a 220-wide combo, the
        // filter label and a 206-wide field. Below come the table panel (preferred 612 by 320,
        // growing with the dialog) and the bottom bar.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jLabel3)
                .addGap(0, 416, Short.MAX_VALUE))
                .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addComponent(jLabel7)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cbxTipoDespesa, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(lblFiltrar, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(txtFiltrar, GroupLayout.PREFERRED_SIZE, 206, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, 612, Short.MAX_VALUE)))
                .addContainerGap())
                );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jLabel3)
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(txtFiltrar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lblFiltrar)
                .addComponent(cbxTipoDespesa, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel7))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                );

        // JDialog's content pane uses BorderLayout by default, so the main panel fills the window.
        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // Sizes the dialog to the layout's preferred sizes before configuraTela positions it.
        pack();
    }

    // Refreshes the listing only on Enter while the field has focus. The action is built on the
    // spot and called with a null event instead of through a combo change. The filter text is not
    // passed; the action receives this dialog, whose getTxtFiltrar exposes the field.
    private void txtFiltrarKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && ((JTextField) evt.getSource()).hasFocus()) {
            ListaPaginada<Despesa> listaPaginada = null;
            if (telaComercializacaoEvento != null) {
                // Mirrors addActionListener: with a commercialization caller, the action also
                // receives that screen.
                new PaginacaoComboAction(telaComercializacaoEvento, this, listaPaginada).itemStateChanged(null);
            } else {
                new PaginacaoComboAction(this, listaPaginada).itemStateChanged(null);
            }
        }
    }

    // Returns the field as it is and may be null, unlike getTblDoacoes, which creates the table
    // when missing.
    public TabelaTSE<Despesa> getTblDespesas() {
        return this.tblDespesas;
    }

    // Exposed so the fill and paging actions can read the chosen expense type.
    public JComboBox getCbxTipoDespesa() {
        return this.cbxTipoDespesa;
    }

    // Gives the actions the page combo, the previous and next buttons, and the page-total label.
    public PnlNavegacaoTabela getPnlNavegacaoTabela() {
        return this.pnlNavegacaoTabela;
    }

    // Record-count label in the bottom bar, starting at "0".
    public JLabel getLblTotalRegistros() {
        return this.lblTotalRegistros;
    }

    // Filter field exposed to the actions; this class itself only listens for Enter on it.
    public JTextField getTxtFiltrar() {
        return this.txtFiltrar;
    }
}
