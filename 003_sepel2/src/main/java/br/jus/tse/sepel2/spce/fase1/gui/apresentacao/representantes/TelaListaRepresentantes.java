/*
 * Shows a dialog listing each Membro that AplicacaoMembro.recuperarTodos returns for the account
 * held in PrestadorSession, in name, CPF and function columns, with a row count. The constructor
 * builds the widgets, stores the calling TelaRepresentantes, then wires listeners, loads the table
 * and centers the window, in that order. The stored TelaRepresentantes and this dialog are handed
 * to both the Selecionar button action and a mouse listener on the table, while Fechar's action
 * gets only this dialog. The filter label and text field are created but hidden.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoMembro;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharTelaListaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.representante.SelecionarRepresentanteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.representante.SelecionarRepresentanteTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.ButtonUtils;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Parent window and modality come from the caller; the window cannot be resized and is disposed on
 * close.
 */
public class TelaListaRepresentantes extends JDialog
{
    /**
     * Screen that opened this list; passed to the selection action and the table mouse listener.
     */
    private final TelaRepresentantes telaRepresentantes;

    /**
     * Null until the first getTblAdmFinanceiro call builds it; later calls reuse it and only
     * reload its rows.
     */
    private TabelaTSE<Membro> tblRepresentante;
    private JButton btnFechar;
    private JButton btnSelecionar;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel4;
    private JLabel lblFiltrar;
    /**
     * Holds the row count from the last successful load; starts at "0" and keeps its old text if a
     * load fails.
     */
    private JLabel lblTotalRegistros;
    private JPanel pnlTabela;
    private JTextField txtFiltrar;

    /**
     * parent and modal go straight to JDialog; when modal, setVisible(true) blocks the caller
     * until the dialog closes.
     */
    public TelaListaRepresentantes(TelaRepresentantes telaRepresentante, Frame parent, boolean modal)
    {
        super(parent, modal);
        // Must run before configuraTela, which uses the buttons, pnlTabela and lblTotalRegistros
        // created here; on return the dialog is already packed.
        initComponents();

        // Assigned after initComponents but before configuraTela, because addActionListener and
        // getTblAdmFinanceiro pass this field to their listeners; moved lower, they would receive
        // null.
        this.telaRepresentantes = telaRepresentante;

        this.configuraTela();
    }

    /**
     * Order of steps: listeners, table with data, title, icon, hidden filter row, Enter handling,
     * and centering last, after pack() in initComponents has fixed the size.
     */
    private void configuraTela()
    {
        this.addActionListener();

        this.initTblAdmFinanceiros();

        this.mudaTitulo();

        // The icon is read from the classpath under /imagens, so the image must be packaged with
        // the application.
        this.setIconImage(new ImageIcon(this.getClass().getResource(
                "/imagens/icone_brasao_brasil.gif")).getImage()); // NOI18N

        // Hides the filter label and field, leaving only the table and the bottom bar in view.
        this.lblFiltrar.setVisible(false);
        this.txtFiltrar.setVisible(false);

        this.abilitaEnter();

        CentralizarTela.execute(this);
    }

    /**
     * Both bottom-bar buttons get the same ButtonUtils.configurarENTER treatment.
     */
    private void abilitaEnter()
    {
        ButtonUtils.configurarENTER(this.btnFechar);
        ButtonUtils.configurarENTER(this.btnSelecionar);
    }

    private void mudaTitulo()
    {
        this.setTitle("Lista de Representantes");
    }

    /**
     * Fechar's action gets only this dialog; Selecionar's gets the parent TelaRepresentantes as
     * well as this dialog.
     */
    private void addActionListener()
    {
        this.btnFechar.addActionListener(new FecharTelaListaAction(this));
        this.btnSelecionar.addActionListener(new SelecionarRepresentanteAction(
                this.telaRepresentantes, this));
    }

    /**
     * Clears pnlTabela, gives it a BorderLayout and puts the table in the center so it fills the
     * panel; the getTblAdmFinanceiro call here is also what loads the rows.
     */
    private void initTblAdmFinanceiros()
    {
        this.pnlTabela.removeAll();
        this.pnlTabela.setLayout(new BorderLayout());
        this.pnlTabela.add(this.getTblAdmFinanceiro(), BorderLayout.CENTER);
        // updateUI reapplies the look-and-feel delegate to the panel after its children changed.
        this.pnlTabela.updateUI();
    }

    /**
     * Returns the single table, building it on the first call and reloading its rows from
     * AplicacaoMembro on every call, the first included.
     */
    public TabelaTSE<Membro> getTblAdmFinanceiro()
    {
        // Only the first call configures the table and attaches the row mouse listener, so later
        // calls add no second mouse listener.
        if (this.tblRepresentante == null) {
            this.tblRepresentante = new TabelaTSE<>();
            this.tblRepresentante.setClasse(Membro.class);
            this.tblRepresentante.setTilulosColunas(new String[] {
                "Nome", "CPF", "Função"});

            // Membro field names for the three columns, listed in the same order as the titles
            // above.
            this.tblRepresentante.setCamposColunas(new String[] {
                "nome", "numeroCpf", "descricaoFuncao"});

            this.tblRepresentante.setFormatosColunas(new String[] {
                "L260", "C100", "L100"});

            this.tblRepresentante.setSelecionaLinha(true);
            this.tblRepresentante.mostra();
            this.tblRepresentante.updateUI();
            // The mouse listener also receives the parent screen and this dialog; it is attached
            // to the inner JTable, not to the TabelaTSE wrapper.
            this.tblRepresentante.getJTable()
                    .addMouseListener(
                            new SelecionarRepresentanteTabelaMouseClicked(this.telaRepresentantes,
                                    this));

        }
        // Unlike the block above, these lines run on each call: the selection model is set to one
        // row at a time and the JTable is added as a listener on its own selection model each
        // time.
        ListSelectionModel listMod = this.tblRepresentante.getJTable().getSelectionModel();
        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listMod.addListSelectionListener(this.tblRepresentante.getJTable());

        try {
            // The service is looked up through ServiceLocatorSingleton on each call instead of
            // being kept in a field; a lookup failure lands in the catch below.
            AplicacaoMembro aplicacaoMembro =
                (AplicacaoMembro) ServiceLocatorSingleton.getInstance().getServico(
                        AplicacaoMembro.class);

            // Rows are fetched for the account PrestadorSession holds at call time, so a later
            // call made after that account changes shows the new account's members.
            List<Membro> membros =
                aplicacaoMembro.recuperarTodos(PrestadorSession.getPrestadorContaAtual());

            this.tblRepresentante.setDadosTabela(membros);
            // Example: three members returned give three rows and the label text "3".
            this.lblTotalRegistros.setText(String.valueOf(membros.size()));
        } catch (RepositorioException | ServicoNaoLocalizadoException e) {
            // On a repository or lookup failure the error is only logged; the table keeps whatever
            // rows it had and the count label keeps its previous text, "0" on the first call.
            PrestadorSession.getSpceLogger().errorLog(TelaListaRepresentantes.class, null, e);
        }
        return this.tblRepresentante;
    }

    /**
     * Builds the widgets and nested GroupLayouts: jPanel1 fills the content pane, with the filter
     * row on top, pnlTabela in the middle and the dark jPanel4 bar holding the count and buttons
     * at the bottom; pack() at the end gives the dialog its preferred size.
     */
    private void initComponents()
    {

        this.jPanel1 = new JPanel();
        this.pnlTabela = new JPanel();
        this.jPanel4 = new JPanel();
        this.btnSelecionar = new JButton();
        this.btnFechar = new JButton();
        this.lblTotalRegistros = new JLabel();
        this.jLabel1 = new JLabel();
        this.lblFiltrar = new JLabel();
        this.txtFiltrar = new JTextField();

        // Closing disposes the dialog instead of hiding it, and the user cannot resize it away
        // from the size set by pack().
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.setResizable(false);

        this.jPanel1.setBackground(new Color(90, 90, 90));
        this.jPanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        this.pnlTabela.setBackground(Color.lightGray);
        this.pnlTabela.setLayout(new BorderLayout());

        this.jPanel4.setBackground(Color.darkGray);

        // Both buttons are drawn without border or filled background, showing only the icon with
        // white text centered below it over the dark bar; setSelectedIcon supplies the shadow
        // variant.
        this.btnSelecionar.setBackground(Color.white);
        this.btnSelecionar.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
        this.btnSelecionar.setForeground(Color.white);
        this.btnSelecionar.setIcon(new ImageIcon(this.getClass().getResource(
                "/imagens/gtk-ok_30x30.png"))); // NOI18N
        this.btnSelecionar.setMnemonic('S');
        this.btnSelecionar.setText("Selecionar");
        this.btnSelecionar.setBorder(null);
        this.btnSelecionar.setBorderPainted(false);
        this.btnSelecionar.setContentAreaFilled(false);
        this.btnSelecionar.setCursor(new Cursor(Cursor.HAND_CURSOR));
        this.btnSelecionar.setFocusPainted(false);
        this.btnSelecionar.setHorizontalTextPosition(SwingConstants.CENTER);
        this.btnSelecionar.setRequestFocusEnabled(false);
        this.btnSelecionar.setSelectedIcon(new ImageIcon(this.getClass().getResource(
                "/imagens/gtk-ok_30x30_shadow.png"))); // NOI18N
        this.btnSelecionar.setVerticalAlignment(SwingConstants.BOTTOM);
        this.btnSelecionar.setVerticalTextPosition(SwingConstants.BOTTOM);

        this.btnFechar.setBackground(Color.white);
        this.btnFechar.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
        this.btnFechar.setForeground(Color.white);
        this.btnFechar.setIcon(new ImageIcon(this.getClass().getResource(
                "/imagens/close-30x30.png"))); // NOI18N
        this.btnFechar.setMnemonic('F');
        this.btnFechar.setText("Fechar");
        this.btnFechar.setBorder(null);
        this.btnFechar.setBorderPainted(false);
        this.btnFechar.setContentAreaFilled(false);
        this.btnFechar.setCursor(new Cursor(Cursor.HAND_CURSOR));
        this.btnFechar.setFocusPainted(false);
        this.btnFechar.setHorizontalTextPosition(SwingConstants.CENTER);
        this.btnFechar.setPreferredSize(new Dimension(80, 80));
        this.btnFechar.setRequestFocusEnabled(false);
        this.btnFechar.setSelectedIcon(new ImageIcon(this.getClass().getResource(
                "/imagens/close-30x30-shadown.png"))); // NOI18N
        this.btnFechar.setVerticalAlignment(SwingConstants.BOTTOM);
        this.btnFechar.setVerticalTextPosition(SwingConstants.BOTTOM);

        this.lblTotalRegistros.setForeground(new Color(255, 255, 255));
        this.lblTotalRegistros.setText("0");

        this.jLabel1.setForeground(new Color(255, 255, 255));
        this.jLabel1.setText("Total de registros:");

        // Bottom bar: the label and count sit at the left, and a stretchable gap of at least 297
        // pushes Selecionar (74 wide) and Fechar (59 wide) to the right edge.
        GroupLayout jPanel4Layout = new GroupLayout(this.jPanel4);
        this.jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(
                        GroupLayout.Alignment.TRAILING,
                        jPanel4Layout
                                .createSequentialGroup()
                                .addContainerGap()
                                .addComponent(this.jLabel1)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(this.lblTotalRegistros)
                                .addPreferredGap(ComponentPlacement.RELATED, 297,
                                        Short.MAX_VALUE)
                                .addComponent(this.btnSelecionar, GroupLayout.PREFERRED_SIZE, 74,
                                        GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(this.btnFechar, GroupLayout.PREFERRED_SIZE, 59,
                                        GroupLayout.PREFERRED_SIZE).addContainerGap()));
        // Vertically the bar has a top gap of at least 14 that can grow, with the count line
        // baseline-aligned and the buttons at fixed heights of 66 and 68, all aligned to the
        // bottom.
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(
                        GroupLayout.Alignment.TRAILING,
                        jPanel4Layout
                                .createSequentialGroup()
                                .addContainerGap(14, Short.MAX_VALUE)
                                .addGroup(
                                        jPanel4Layout
                                                .createParallelGroup(
                                                        GroupLayout.Alignment.TRAILING)
                                                .addGroup(
                                                        jPanel4Layout
                                                                .createParallelGroup(
                                                                        GroupLayout.Alignment.BASELINE)
                                                                .addComponent(this.jLabel1)
                                                                .addComponent(
                                                                        this.lblTotalRegistros))
                                                .addComponent(this.btnSelecionar,
                                                        GroupLayout.PREFERRED_SIZE, 66,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addComponent(this.btnFechar,
                                                        GroupLayout.PREFERRED_SIZE, 68,
                                                        GroupLayout.PREFERRED_SIZE))
                                .addContainerGap()));

        this.lblFiltrar.setFont(new Font("Droid Sans", 0, 11));
        this.lblFiltrar.setForeground(Color.white);
        this.lblFiltrar.setHorizontalAlignment(SwingConstants.RIGHT);
        this.lblFiltrar.setText("Filtrar");

        this.txtFiltrar.setFont(new Font("Droid Sans", 0, 11));
        this.txtFiltrar.setPreferredSize(new Dimension(10, 25));

        GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);
        // Outer panel: jPanel4 spans the full width, pnlTabela starts 556 wide, and the filter row
        // sits after a fixed gap of 292; both rows can widen.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(this.jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)
                .addGroup(
                        jPanel1Layout
                                .createSequentialGroup()
                                .addGroup(
                                        jPanel1Layout
                                                .createParallelGroup(Alignment.LEADING)
                                                .addGroup(
                                                        GroupLayout.Alignment.TRAILING,
                                                        jPanel1Layout
                                                                .createSequentialGroup()
                                                                .addGap(292, 292, 292)
                                                                .addComponent(this.lblFiltrar,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        51,
                                                                        GroupLayout.PREFERRED_SIZE)
                                                                .addGap(4, 4, 4)
                                                                .addComponent(this.txtFiltrar,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        215, Short.MAX_VALUE))
                                                .addGroup(
                                                        jPanel1Layout.createSequentialGroup()
                                                                .addContainerGap()
                                                                .addComponent(this.pnlTabela,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        556, Short.MAX_VALUE)))
                                .addContainerGap()));
        // Vertically the filter row comes first, then pnlTabela at 372 high and able to stretch,
        // then the bar at its preferred height.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(
                        jPanel1Layout
                                .createSequentialGroup()
                                .addContainerGap()
                                .addGroup(
                                        jPanel1Layout
                                                .createParallelGroup(Alignment.BASELINE)
                                                .addComponent(this.txtFiltrar,
                                                        GroupLayout.PREFERRED_SIZE, -1,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addComponent(this.lblFiltrar))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(this.pnlTabela, GroupLayout.DEFAULT_SIZE, 372,
                                        Short.MAX_VALUE).addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(this.jPanel4, GroupLayout.PREFERRED_SIZE, -1,
                                        GroupLayout.PREFERRED_SIZE)));

        // jPanel1 goes in the center of the content pane, so it takes up the whole dialog.
        this.getContentPane().add(this.jPanel1, BorderLayout.CENTER);

        this.pack();
    }
}
