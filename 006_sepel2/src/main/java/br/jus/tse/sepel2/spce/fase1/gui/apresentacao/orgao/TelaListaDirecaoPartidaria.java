/*
 * Shows a window listing the party directorates (PessoaDiretorioPartidario) returned by the
 * session's application service, in a single-selection TabelaTSE table with a record count beneath
 * it. The constructor first builds and lays out every widget in initComponents, then configuraTela
 * loads the table, attaches the action objects to the buttons and sets icon, title and visibility.
 * configuraTela also writes shared static state in PrestadorSession, clearing the financial
 * committee and setting the prestador type to DIRETORIO_PARTIDARIO. getTblDirecaoPartidaria builds
 * the table only once but reloads its rows on every call. The import button checks for a selected
 * row before opening its dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.orgao;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro.AbrirTelaNovoComiteFinanceiroAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.direcaopartidaria.AbrirTelaNovaDirecaoPartidariaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.FecharTelaListaOrgaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.SelecionarDirecaoPartidariaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.SelecionarOrgaoTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class TelaListaDirecaoPartidaria extends JFrame {

    /**
     * Property names handed to setCamposColunas. The TITULO_ titles and the column formats are
     * passed in the same position order, so the fourth title, Município/UF, lines up with GET_UE.
     */
    private static final String GET_NOME = "nome";
    private static final String GET_NUMERO_CNPJ = "numeroCnpjComMascara";
    private static final String GET_PARTIDO = "partido";
    private static final String GET_UE = "ue";
    private static final String TITULO_CNPJ = "CNPJ";
    private static final String TITULO_TABELA_DIRECAO_PARTIDARIA = "Direção Partidária";
    private static final String TITULO_TABELA_PARTIDO = "Partido";
    private static final String TITULO_UE = "Município/UF";
    /**
     * Stays null until the first getTblDirecaoPartidaria call, which configuraTela makes during
     * construction. btnAddComite1ActionPerformed reads this field directly, so it depends on that
     * call having happened.
     */
    private TabelaTSE<PessoaDiretorioPartidario> tblDirecaoPartidaria;
    private static final Logger logger = Logger.getLogger(TelaListaDirecaoPartidaria.class.getName());
    /**
     * The "Adicionar Comitê" button. configuraTela disables it, nothing in this class enables it
     * again, and getBtnAddComite exposes it to callers.
     */
    private JButton btnAddComite;
    /**
     * The "Importar Comitê" button. Unlike the other buttons, its listener is attached inside
     * initComponents rather than in addActionListener.
     */
    private JButton btnAddComite1;
    private JButton btnFechar;
    private JButton btnNovo;
    private JButton btnSelecionar;
    private JPanel conteiner;
    private JLabel lblFiltrar;
    private JLabel lblTotalRegistros;
    private JLabel lblTreinamento;
    private JLabel lblVersaoOrgao;
    private JPanel pnlBotoes;
    private JPanel pnlTabela;
    private JPanel pnltopo;
    private JTextField txtFiltrar;

    /**
     * The order matters: configuraTela uses pnlTabela, the labels and the buttons, which stay null
     * until initComponents has created them.
     */
    public TelaListaDirecaoPartidaria() {
        initComponents();
        configuraTela();

    }

    /**
     * Finishes setup after the widgets exist. It fills the table, wires listeners, sets icon and
     * title, resets session state, hides the filter controls and centres the frame.
     */
    private void configuraTela()
    {
        // Runs before the listeners are wired. It needs lblTotalRegistros, which initComponents
        // has already created, because loading the rows writes the count into it.
        initTblDirecaoPartidaria();
        addActionListener();
        // The icon comes from the classpath. getResource returns null if the image is absent, and
        // the ImageIcon constructor then fails.
        setIconImage(new ImageIcon(this.getClass().getResource( "/imagens/icone_brasao_brasil.gif" )).getImage());
        mudaNomeAplicacao();
        // Clears any committee chosen earlier in the session, so the rest of the flow works on a
        // directorate alone.
        PrestadorSession.setComiteFinanceiro(null);
        PrestadorSession.setTipoPrestador(TipoPessoaEnum.DIRETORIO_PARTIDARIO);
        // The button was made visible in addActionListener just before this. It therefore shows,
        // but it cannot be clicked.
        btnAddComite.setEnabled(false);
        // The filter label and field are laid out in initComponents but hidden here. No code in
        // this class reads txtFiltrar.
        lblFiltrar.setVisible(false);
        txtFiltrar.setVisible(false);
        // Called after pack() in initComponents, so the frame already has its 1024 by 700 size
        // when it is centred.
        CentralizarTela.execute(this);
        // The large "TREINAMENTO" banner shows only when the session's isTreinamento flag is true.
        lblTreinamento.setVisible(PrestadorSession.isTreinamento); 
	// Undoes the setAlwaysOnTop(true) from initComponents, so once built the frame behaves like a
	// normal window.
	setAlwaysOnTop(false);
    }

    private void mudaNomeAplicacao()
    {
        // When PrestadorSession.SPCE is false the title is a fixed text. When it is true, the
        // title ends with PrestadorSession.VERSAO_SISTEMA_SPCE.
        if(!PrestadorSession.SPCE)
            setTitle("SPCE-Recibos 2012 - Sistema de Prestação de Contas Eleitorais, Eleições 2012 - Versão: 1.01");
        else
            setTitle("SPCE 2012 - Sistema de Prestação de Contas Eleitorais, Eleições 2012 - "+ PrestadorSession.VERSAO_SISTEMA_SPCE);
    }

    /**
     * Each button gets an action object built with this frame. That is how the actions can reach
     * the frame, for example its table through getTblDirecaoPartidaria.
     */
    private void addActionListener()
    {
        btnSelecionar.addActionListener(new SelecionarDirecaoPartidariaAction(this));
        btnFechar.addActionListener(new FecharTelaListaOrgaoAction(this));
        btnNovo.addActionListener(new AbrirTelaNovaDirecaoPartidariaAction(this));
        // Only visibility is set here. configuraTela disables the button right after this method
        // returns.
        btnAddComite.setVisible(true);
        btnAddComite.addActionListener(new AbrirTelaNovoComiteFinanceiroAction(this));
    }

    /**
     * Clears pnlTabela and resets its layout before adding the table at the centre, so a repeat
     * call replaces the table instead of adding a second copy. updateUI refreshes the look of the
     * panel.
     */
    private void initTblDirecaoPartidaria()
    {
        pnlTabela.removeAll();
        pnlTabela.setLayout(new BorderLayout());
        pnlTabela.add(getTblDirecaoPartidaria(), BorderLayout.CENTER);
        pnlTabela.updateUI();
    }

    /**
     * Creates and configures the table only on the first call. Every call, including later ones,
     * then sets single selection, adds the selection listener and reloads the rows from the
     * session service. The rows and the count label therefore reflect the service at the time of
     * the call.
     */
    public TabelaTSE<PessoaDiretorioPartidario> getTblDirecaoPartidaria()
    {
        if(tblDirecaoPartidaria ==null)
        {
            tblDirecaoPartidaria = new TabelaTSE<PessoaDiretorioPartidario>();
            tblDirecaoPartidaria.setClasse(PessoaDiretorioPartidario.class);
            // The titles, property names and formats are three arrays of four entries each, given
            // in the same column order.
            tblDirecaoPartidaria.setTilulosColunas(new String[]{TITULO_CNPJ,TITULO_TABELA_DIRECAO_PARTIDARIA,TITULO_TABELA_PARTIDO,TITULO_UE});
            tblDirecaoPartidaria.setCamposColunas(new String[] {GET_NUMERO_CNPJ, GET_NOME, GET_PARTIDO, GET_UE});
            tblDirecaoPartidaria.setFormatosColunas(new String[] {"C100", "L100", "L200", "L100"});
            // Turns on row selection, which the import button needs before it will act.
            tblDirecaoPartidaria.setSelecionaLinha(true);
            tblDirecaoPartidaria.mostra();
            tblDirecaoPartidaria.updateUI();
            // Added inside the null check, so the table gets exactly one mouse listener no matter
            // how many times this getter runs.
            tblDirecaoPartidaria.getJTable().addMouseListener(new SelecionarOrgaoTabelaMouseClicked(this, tblDirecaoPartidaria));
        }
        // This sits outside the null check, so it runs on every call. Single selection lets the
        // user pick at most one directorate at a time.
        ListSelectionModel listMod = tblDirecaoPartidaria.getJTable().getSelectionModel();
        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listMod.addListSelectionListener(tblDirecaoPartidaria.getJTable());

        try {
            // Example: with three directorates stored, the label reads "Total de Registros: 3" and
            // the table shows three rows. The label is set before the data, but both happen only
            // if the fetch succeeds.
            List<PessoaDiretorioPartidario> direcaoPartidariaList = PrestadorSession.getAplicacaoEntregaPrestacao().recuperarDiretorioPartidarios();
            lblTotalRegistros.setText("Total de Registros: " + direcaoPartidariaList.size());
            tblDirecaoPartidaria.setDadosTabela(direcaoPartidariaList);
        } catch (RepositorioException ex) {
            logger.log(Level.SEVERE, null, ex);
        } catch (AplicacaoException ex) {
            logger.log(Level.SEVERE, null, ex);
        }
        return tblDirecaoPartidaria;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        conteiner = new JPanel();
        pnlBotoes = new JPanel();
        btnSelecionar = new JButton();
        btnNovo = new JButton();
        btnAddComite = new JButton();
        btnAddComite1 = new JButton();
        btnFechar = new JButton();
        pnltopo = new JPanel();
        lblVersaoOrgao = new JLabel();
        lblTreinamento = new JLabel();
        txtFiltrar = new JTextField();
        lblFiltrar = new JLabel();
        pnlTabela = new JPanel();
        lblTotalRegistros = new JLabel();

        // The title-bar close control does nothing by itself. The Fechar button carries its own
        // FecharTelaListaOrgaoAction.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setAlwaysOnTop(true);
        // Minimum and maximum are both 1024 by 700, which matches the sizes given to conteiner
        // below.
        setMaximumSize(new Dimension(1024, 700));
        setMinimumSize(new Dimension(1024, 700));

        conteiner.setBackground(new Color(255, 255, 255));
        conteiner.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        conteiner.setMaximumSize(new Dimension(1024, 700));
        conteiner.setMinimumSize(new Dimension(1024, 700));

        // Dark grey background for the button strip. The white button text below stays readable
        // because each button leaves its content area unfilled.
        pnlBotoes.setBackground(new Color(90, 90, 90));

        btnSelecionar.setBackground(new Color(255, 255, 255));
        btnSelecionar.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
        // White text placed under a transparent button. It reads against the dark pnlBotoes behind
        // it.
        btnSelecionar.setForeground(new Color(255, 255, 255));
        btnSelecionar.setIcon(new ImageIcon(this.getClass().getResource( "/imagens/gtk-ok.png"))); // NOI18N
        btnSelecionar.setMnemonic('S');
        btnSelecionar.setText("Selecionar Direção");
        btnSelecionar.setBorder(null);
        btnSelecionar.setBorderPainted(false);
        btnSelecionar.setContentAreaFilled(false);
        btnSelecionar.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnSelecionar.setFocusPainted(false);
        btnSelecionar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnSelecionar.setMaximumSize(new Dimension(110, 64));
        btnSelecionar.setMinimumSize(new Dimension(110, 64));
        btnSelecionar.setPreferredSize(new Dimension(110, 80));
        btnSelecionar.setRequestFocusEnabled(false);
        btnSelecionar.setSelectedIcon(new ImageIcon(this.getClass().getResource( "/imagens/gtk-ok-shadow.png"))); // NOI18N
        btnSelecionar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnSelecionar.setVerticalTextPosition(SwingConstants.BOTTOM);
        // pnlBotoes keeps the JPanel default layout, so the buttons appear in the order they are
        // added: Selecionar, Nova, Adicionar, Importar and then Fechar.
        pnlBotoes.add(btnSelecionar);

        btnNovo.setBackground(new Color(255, 255, 255));
        btnNovo.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
        btnNovo.setForeground(new Color(255, 255, 255));
        btnNovo.setIcon(new ImageIcon(this.getClass().getResource( "/imagens/novo.png"))); // NOI18N
        btnNovo.setMnemonic('N');
        btnNovo.setText("Nova Direção");
        btnNovo.setBorder(null);
        btnNovo.setBorderPainted(false);
        btnNovo.setContentAreaFilled(false);
        btnNovo.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnNovo.setFocusPainted(false);
        btnNovo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNovo.setPreferredSize(new Dimension(110, 80));
        btnNovo.setRequestFocusEnabled(false);
        btnNovo.setSelectedIcon(new ImageIcon(this.getClass().getResource( "/imagens/novo_shadown.png"))); // NOI18N
        btnNovo.setVerticalAlignment(SwingConstants.BOTTOM);
        btnNovo.setVerticalTextPosition(SwingConstants.BOTTOM);
        pnlBotoes.add(btnNovo);

        btnAddComite.setBackground(new Color(255, 255, 255));
        btnAddComite.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
        btnAddComite.setForeground(new Color(255, 255, 255));
        btnAddComite.setIcon(new ImageIcon(this.getClass().getResource( "/imagens/direcao_partidaria.png"))); // NOI18N
        btnAddComite.setMnemonic('P');
        btnAddComite.setText("Adicionar Comitê");
        btnAddComite.setBorder(null);
        btnAddComite.setBorderPainted(false);
        btnAddComite.setContentAreaFilled(false);
        btnAddComite.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnAddComite.setFocusPainted(false);
        btnAddComite.setHorizontalTextPosition(SwingConstants.CENTER);
        btnAddComite.setPreferredSize(new Dimension(120, 80));
        btnAddComite.setRequestFocusEnabled(false);
        btnAddComite.setSelectedIcon(new ImageIcon(this.getClass().getResource( "/imagens/direcao_partidaria_shadown.png"))); // NOI18N
        btnAddComite.setVerticalAlignment(SwingConstants.BOTTOM);
        btnAddComite.setVerticalTextPosition(SwingConstants.BOTTOM);
        pnlBotoes.add(btnAddComite);

        btnAddComite1.setBackground(new Color(255, 255, 255));
        btnAddComite1.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
        btnAddComite1.setForeground(new Color(255, 255, 255));
        btnAddComite1.setIcon(new ImageIcon(this.getClass().getResource( "/imagens/importar.png"))); // NOI18N
        btnAddComite1.setMnemonic('P');
        btnAddComite1.setText("Importar Comitê");
        btnAddComite1.setBorder(null);
        btnAddComite1.setBorderPainted(false);
        btnAddComite1.setContentAreaFilled(false);
        btnAddComite1.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnAddComite1.setFocusPainted(false);
        btnAddComite1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnAddComite1.setPreferredSize(new Dimension(120, 80));
        btnAddComite1.setRequestFocusEnabled(false);
        btnAddComite1.setSelectedIcon(new ImageIcon(this.getClass().getResource( "/imagens/importar_shadown.png"))); // NOI18N
        btnAddComite1.setVerticalAlignment(SwingConstants.BOTTOM);
        btnAddComite1.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Anonymous listener that only forwards the click to btnAddComite1ActionPerformed.
        btnAddComite1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddComite1ActionPerformed(evt);
            }
        });
        pnlBotoes.add(btnAddComite1);

        btnFechar.setBackground(new Color(255, 255, 255));
        btnFechar.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
        btnFechar.setForeground(new Color(255, 255, 255));
        btnFechar.setIcon(new ImageIcon(this.getClass().getResource( "/imagens/close.png"))); // NOI18N
        btnFechar.setMnemonic('F');
        btnFechar.setText("Fechar");
        btnFechar.setBorder(null);
        btnFechar.setBorderPainted(false);
        btnFechar.setContentAreaFilled(false);
        btnFechar.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnFechar.setFocusPainted(false);
        btnFechar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnFechar.setPreferredSize(new Dimension(80, 80));
        btnFechar.setRequestFocusEnabled(false);
        btnFechar.setSelectedIcon(new ImageIcon(this.getClass().getResource( "/imagens/close-shadow.png"))); // NOI18N
        btnFechar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnFechar.setVerticalTextPosition(SwingConstants.BOTTOM);
        pnlBotoes.add(btnFechar);

        pnltopo.setBackground(new Color(90, 90, 90));

        lblVersaoOrgao.setIcon(new ImageIcon(this.getClass().getResource( "/imagens/titulo_versao_direcao_partidaria.png"))); // NOI18N

        // This label stays hidden unless configuraTela finds PrestadorSession.isTreinamento true.
        lblTreinamento.setBackground(new Color(51, 153, 0));
        lblTreinamento.setFont(new Font("DejaVu Sans", 1, 48)); // NOI18N
        lblTreinamento.setForeground(new Color(0, 51, 153));
        lblTreinamento.setHorizontalAlignment(SwingConstants.CENTER);
        lblTreinamento.setText("TREINAMENTO");
        lblTreinamento.setHorizontalTextPosition(SwingConstants.CENTER);

        GroupLayout pnltopoLayout = new GroupLayout(pnltopo);
        pnltopo.setLayout(pnltopoLayout);
        // Two groups share the top panel in parallel. lblVersaoOrgao sits at the left with a
        // stretching gap after it, and the 639-wide lblTreinamento is pushed to the right edge by
        // a stretching gap of at least 377.
        pnltopoLayout.setHorizontalGroup(
            pnltopoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnltopoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblVersaoOrgao)
                .addContainerGap(642, Short.MAX_VALUE))
            .addGroup(pnltopoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, pnltopoLayout.createSequentialGroup()
                    .addContainerGap(377, Short.MAX_VALUE)
                    .addComponent(lblTreinamento, GroupLayout.PREFERRED_SIZE, 639, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap()))
        );
        // Vertically, the training label is centred between two stretchable gaps, while the
        // version image stays at the top.
        pnltopoLayout.setVerticalGroup(
            pnltopoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(lblVersaoOrgao)
            .addGroup(pnltopoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, pnltopoLayout.createSequentialGroup()
                    .addContainerGap(-1, Short.MAX_VALUE)
                    .addComponent(lblTreinamento)
                    .addContainerGap(-1, Short.MAX_VALUE)))
        );

        txtFiltrar.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
        // Only the height of 25 matters here, because the layout stretches the field across the
        // width.
        txtFiltrar.setPreferredSize(new Dimension(10, 25));

        lblFiltrar.setFont(new Font("Droid Sans", 0, 10)); // NOI18N
        lblFiltrar.setHorizontalAlignment(SwingConstants.RIGHT);
        lblFiltrar.setText("Filtrar");

        pnlTabela.setLayout(new BorderLayout());

        lblTotalRegistros.setFont(new Font("Droid Sans", 0, 10)); // NOI18N
        // The value 4 is SwingConstants.RIGHT, so the record count is right-aligned.
        lblTotalRegistros.setHorizontalAlignment(4);
        lblTotalRegistros.setText("Total de Registros:");

        GroupLayout conteinerLayout = new GroupLayout(conteiner);
        conteiner.setLayout(conteinerLayout);
        // Horizontally, the button strip and the top panel span the full width. Below them, the
        // filter row starts after a fixed 219 gap and the table area (at least 1010 wide) shares a
        // column with the count label.
        conteinerLayout.setHorizontalGroup(
            conteinerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlBotoes, GroupLayout.DEFAULT_SIZE, 1022, Short.MAX_VALUE)
            .addComponent(pnltopo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, conteinerLayout.createSequentialGroup()
                .addGroup(conteinerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, conteinerLayout.createSequentialGroup()
                        .addGap(219, 219, 219)
                        .addComponent(lblFiltrar, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtFiltrar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(conteinerLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(conteinerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblTotalRegistros, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, 1010, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Top to bottom the order is the top panel, the filter row, the table, the count label and
        // the button strip. Only the table, 459 tall by default, grows with extra height.
        conteinerLayout.setVerticalGroup(
            conteinerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(conteinerLayout.createSequentialGroup()
                .addComponent(pnltopo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(conteinerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtFiltrar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblFiltrar))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, 459, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lblTotalRegistros)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // The bordered conteiner fills the frame. pack() then sizes the frame from the layout,
        // bounded by the 1024 by 700 limits set above.
        getContentPane().add(conteiner, BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Import works only with a directorate selected. If getLinhaSelecionada is null, a message
     * asks the user to pick one; the dialog's null parent means it is not tied to this frame.
     */
    private void btnAddComite1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAddComite1ActionPerformed
        if(tblDirecaoPartidaria.getLinhaSelecionada()!=null){ 
                // The dialog gets this frame and runs straight away on the thread that delivered
                // the click.
                new AbrirDialogoImportarComite(this).run();
            }else
                JOptionPane.showMessageDialog(null, "Selecione uma Direção Partidária para efetuar a importação.");
    }//GEN-LAST:event_btnAddComite1ActionPerformed

    /**
     * Returns the same button instance this frame holds, so changes made to it by a caller show on
     * screen.
     */
    public JButton getBtnAddComite() {
        return btnAddComite;
    }

}
