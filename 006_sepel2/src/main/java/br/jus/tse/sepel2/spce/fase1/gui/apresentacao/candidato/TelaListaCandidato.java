/*
 * Builds a modal dialog that lists candidates in a TabelaTSE table and offers buttons to select
 * one, create a new one or close. The constructor first runs initComponents to create and lay out
 * the widgets, then configuraTela to wire the button actions, place the table in pnlTabela, set
 * the icon and title, hide the filter controls and centre the dialog. getTblCandidatos creates the
 * table only once, but every call reloads the candidate list from the session's application object
 * and rewrites the record count. Each action object and the table's mouse handler are built with
 * this dialog as their argument.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.AbrirTelaNovoCandiatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.FecharTelaListaCandidatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.SelecionarCandidatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.SelecionarCandidatoTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.ListSelectionModel;

public class TelaListaCandidato extends javax.swing.JDialog {

    /**
     * Property names used as column fields, matched by position with the title and format arrays
     * passed to the table in getTblCandidatos.
     */
    private static final String GET_CARGO = "cargo";
    private static final String GET_NOME = "nome";
    private static final String GET_NUMERO_CANDIDATO = "numeroCandidato";
    private static final String GET_PARTIDO = "partido";
    private static final String GET_UE = "ue";
    //Formatos
    private static final String C100 = "C100";
    /**
     * Column format codes passed to TabelaTSE in column order; their meaning is defined by that
     * component.
     */
    private static final String L100 = "L100";
    private static final String L260 = "L260";
    //Títulos
    private static final String TITULO_TABELA_CARGO = "Cargo";
    /**
     * Column headings, used in the same order as the field names above.
     */
    private static final String TITULO_TABELA_CANDIDATO = "Candidato";
    private static final String TITULO_TABELA_NR_CANDIDATO = "Nº do Candidato";
    private static final String TITULO_TABELA_PARTIDO = "Partido";
    private static final String TITULO_MUNICIPIO = "Município";
    /**
     * Null until the first call to getTblCandidatos, which creates it and keeps it for later
     * calls.
     */
    private TabelaTSE<PessoaCandidato> tblCandidatos;
    /**
     * Receives the repository and application errors raised while loading candidates.
     */
    private static final Logger logger = Logger.getLogger(TelaListaCandidato.class.getName());

    /**
     * initComponents must run before configuraTela, because configuraTela uses the buttons, labels
     * and pnlTabela that initComponents creates; reversing the calls would hit null fields.
     */
    public TelaListaCandidato(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        configuraTela();
    }

    /**
     * Runs once from the constructor, after the generated layout exists, and finishes by passing
     * the dialog to CentralizarTela once everything else is configured.
     */
    private void configuraTela() {
        addActionListener();
        initTblCandidatos();
        setIconImage(new ImageIcon(this.getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());
        // Replaces the shorter title set in initComponents with one that appends the version held
        // in the session.
        setTitle("SPCE 2012 - Sistema de Prestação de Contas Eleitorais, Eleições 2012 - " + PrestadorSession.VERSAO_SISTEMA_SPCE);
        // The filter label and field are created and laid out but hidden here, so the user never
        // sees them in this dialog.
        lblFiltrar.setVisible(false);
        txtFiltrar.setVisible(false);
        // The training banner is shown only when the session's isTreinamento flag is true.
        lblTreinamento.setVisible(PrestadorSession.isTreinamento);
        CentralizarTela.execute(this);
    }

    /**
     * Adiciona os listeners aos eventos de clique dos botões da tela.
     */
    private void addActionListener() {
        // Each button gets its own action object, built with this dialog as its argument.
        btnSelecionar.addActionListener(new SelecionarCandidatoAction(this));
        btnFechar.addActionListener(new FecharTelaListaCandidatoAction(this));
        btnNovo.addActionListener(new AbrirTelaNovoCandiatoAction(this));
    }

    /**
     * removeAll leaves the panel with the table as its only child, replacing anything the
     * generated code or an earlier call put there. The call to getTblCandidatos here also performs
     * the first load of candidate data.
     */
    private void initTblCandidatos() {
        pnlTabela.removeAll();
        pnlTabela.setLayout(new BorderLayout());
        pnlTabela.add(getTblCandidatos(), BorderLayout.CENTER);
        // Refreshes the panel's look after its children change.
        pnlTabela.updateUI();
    }

    /**
     * Builds the table on the first call only, but every call repeats the selection setup and the
     * data reload below, so calling it again refreshes the list and the total.
     */
    public TabelaTSE<PessoaCandidato> getTblCandidatos() {
        if (tblCandidatos == null) {
            tblCandidatos = new TabelaTSE<PessoaCandidato>();
            tblCandidatos.setClasse(PessoaCandidato.class);

            // The title, field and format arrays are parallel, five entries each: column 0 shows
            // the nome property under "Candidato" with format L260, and column 4 shows ue under
            // "Município" with L100. Adding a column means adding an entry at the same position in
            // all three arrays.
            tblCandidatos.setTilulosColunas(new String[]{TITULO_TABELA_CANDIDATO, TITULO_TABELA_NR_CANDIDATO,
                        TITULO_TABELA_PARTIDO, TITULO_TABELA_CARGO, TITULO_MUNICIPIO});
            tblCandidatos.setCamposColunas(new String[]{GET_NOME, GET_NUMERO_CANDIDATO,
                        GET_PARTIDO, GET_CARGO, GET_UE});
            tblCandidatos.setFormatosColunas(new String[]{L260, C100, L100, L100, L100});
            tblCandidatos.setSelecionaLinha(true);
            // mostra is called only after the class, columns and row selection have been set.
            tblCandidatos.mostra();

            tblCandidatos.updateUI();
            // Added inside the null check, so the mouse handler is registered once, when the table
            // is created.
            tblCandidatos.getJTable().addMouseListener(new SelecionarCandidatoTabelaMouseClicked(this));
        }
        // Runs on every call, not only at creation, and limits the JTable to one selected row at a
        // time.
        ListSelectionModel listMod = tblCandidatos.getJTable().getSelectionModel();
        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // JTable implements ListSelectionListener, so the table itself is told of selection
        // changes.
        listMod.addListSelectionListener(tblCandidatos.getJTable());
        try {
            // Fetches the full candidate list again through the session's application object on
            // each call.
            List<PessoaCandidato> pessoaCandidatos = PrestadorSession.getAplicacaoEntregaPrestacao().recuperarCandidatos();
            // The label shows the list size, so a list of 12 candidates gives "Total de Registros:
            // 12".
            lblTotalRegistros.setText("Total de Registros: " + pessoaCandidatos.size());
            // Hands the freshly loaded list to the table as its rows.
            tblCandidatos.setDadosTabela(pessoaCandidatos);
        } catch (RepositorioException ex) {
            // Either failure is only logged at SEVERE with no message; the label and table keep
            // what they held before, and the table is still returned.
            logger.log(Level.SEVERE, null, ex);
        } catch (AplicacaoException ex) {
            logger.log(Level.SEVERE, null, ex);
        }

        return tblCandidatos;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every widget before any property or layout call below touches it.
        conteiner = new javax.swing.JPanel();
        pnlBotoes = new javax.swing.JPanel();
        btnSelecionar = new javax.swing.JButton();
        btnNovo = new javax.swing.JButton();
        btnFechar = new javax.swing.JButton();
        pnltopo = new javax.swing.JPanel();
        lblLogoVersaoCandidato = new javax.swing.JLabel();
        lblTreinamento = new javax.swing.JLabel();
        txtFiltrar = new javax.swing.JTextField();
        lblFiltrar = new javax.swing.JLabel();
        pnlTabela = new javax.swing.JPanel();
        lblTotalRegistros = new javax.swing.JLabel();

        // The frame's close control neither hides nor disposes the dialog; closing is left to
        // code.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("SPCE 2012 - Sistema de Prestação de Contas Eleitorais");
        // The dialog is kept above other windows, and setModal(true) makes it modal even when the
        // constructor was given false.
        setAlwaysOnTop(true);
        setModal(true);

        conteiner.setBackground(new java.awt.Color(255, 255, 255));
        conteiner.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // Minimum, maximum and preferred sizes are all 1024 by 700, fixing the container's size;
        // pack at the end sizes the dialog around it.
        conteiner.setMaximumSize(new java.awt.Dimension(1024, 700));
        conteiner.setMinimumSize(new java.awt.Dimension(1024, 700));
        conteiner.setPreferredSize(new java.awt.Dimension(1024, 700));

        // Dark grey background behind the buttons, which is what the white button text is drawn
        // against.
        pnlBotoes.setBackground(new java.awt.Color(90, 90, 90));

        btnSelecionar.setBackground(new java.awt.Color(255, 255, 255));
        btnSelecionar.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        // White text on a button whose content area is not filled, so the text shows over the grey
        // pnlBotoes and not over the white background set above.
        btnSelecionar.setForeground(new java.awt.Color(255, 255, 255));
        btnSelecionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/gtk-ok.png"))); // NOI18N
        btnSelecionar.setMnemonic('S');
        btnSelecionar.setText("Selecionar");
        btnSelecionar.setBorder(null);
        btnSelecionar.setBorderPainted(false);
        btnSelecionar.setContentAreaFilled(false);
        btnSelecionar.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnSelecionar.setFocusPainted(false);
        btnSelecionar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // An 80 by 80 button with the icon above and the text centred at the bottom.
        btnSelecionar.setPreferredSize(new java.awt.Dimension(80, 80));
        btnSelecionar.setRequestFocusEnabled(false);
        // Alternate icon shown when the button is in the selected state.
        btnSelecionar.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/gtk-ok-shadow.png"))); // NOI18N
        btnSelecionar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnSelecionar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        pnlBotoes.add(btnSelecionar);

        // Same styling as btnSelecionar, with the "Novo" text, mnemonic and icons.
        btnNovo.setBackground(new java.awt.Color(255, 255, 255));
        btnNovo.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        btnNovo.setForeground(new java.awt.Color(255, 255, 255));
        btnNovo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/novo.png"))); // NOI18N
        btnNovo.setMnemonic('N');
        btnNovo.setText("Novo");
        btnNovo.setBorder(null);
        btnNovo.setBorderPainted(false);
        btnNovo.setContentAreaFilled(false);
        btnNovo.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnNovo.setFocusPainted(false);
        btnNovo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnNovo.setPreferredSize(new java.awt.Dimension(80, 80));
        btnNovo.setRequestFocusEnabled(false);
        btnNovo.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/novo_shadown.png"))); // NOI18N
        btnNovo.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnNovo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        pnlBotoes.add(btnNovo);

        // Same styling as the other buttons, with the "Fechar" text, mnemonic and icons.
        btnFechar.setBackground(new java.awt.Color(255, 255, 255));
        btnFechar.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        btnFechar.setForeground(new java.awt.Color(255, 255, 255));
        btnFechar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/close.png"))); // NOI18N
        btnFechar.setMnemonic('F');
        btnFechar.setText("Fechar");
        btnFechar.setBorder(null);
        btnFechar.setBorderPainted(false);
        btnFechar.setContentAreaFilled(false);
        btnFechar.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnFechar.setFocusPainted(false);
        btnFechar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnFechar.setPreferredSize(new java.awt.Dimension(80, 80));
        btnFechar.setRequestFocusEnabled(false);
        btnFechar.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/close-shadow.png"))); // NOI18N
        btnFechar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnFechar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        pnlBotoes.add(btnFechar);

        pnltopo.setBackground(new java.awt.Color(90, 90, 90));

        lblLogoVersaoCandidato.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/titulo_versao_candidato.png"))); // NOI18N

        // A JLabel is not opaque by default, so this green background is not painted; only the
        // blue 48-point text shows.
        lblTreinamento.setBackground(new java.awt.Color(51, 153, 0));
        lblTreinamento.setFont(new java.awt.Font("DejaVu Sans", 1, 48)); // NOI18N
        lblTreinamento.setForeground(new java.awt.Color(0, 51, 153));
        lblTreinamento.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblTreinamento.setText("TREINAMENTO");
        lblTreinamento.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

        javax.swing.GroupLayout pnltopoLayout = new javax.swing.GroupLayout(pnltopo);
        pnltopo.setLayout(pnltopoLayout);
        // The logo keeps its natural width at the left, and the training label stretches to fill
        // the rest of the header row.
        pnltopoLayout.setHorizontalGroup(
            pnltopoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnltopoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblLogoVersaoCandidato)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTreinamento, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnltopoLayout.setVerticalGroup(
            pnltopoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(lblTreinamento, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(lblLogoVersaoCandidato, javax.swing.GroupLayout.Alignment.TRAILING)
        );

        txtFiltrar.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        txtFiltrar.setPreferredSize(new java.awt.Dimension(10, 25));

        lblFiltrar.setFont(new java.awt.Font("Droid Sans", 0, 10)); // NOI18N
        lblFiltrar.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblFiltrar.setText("Filtrar");

        // A BorderLayout is set here and set again by initTblCandidatos when the table is added.
        pnlTabela.setLayout(new java.awt.BorderLayout());

        lblTotalRegistros.setFont(new java.awt.Font("Droid Sans", 0, 10)); // NOI18N
        lblTotalRegistros.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblTotalRegistros.setText("Total de Registros:");

        javax.swing.GroupLayout conteinerLayout = new javax.swing.GroupLayout(conteiner);
        conteiner.setLayout(conteinerLayout);
        // The button bar and header span the full width; below them, the filter row starts after a
        // 245-pixel gap, and the table and total label share one column between container gaps.
        conteinerLayout.setHorizontalGroup(
            conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pnlBotoes, javax.swing.GroupLayout.DEFAULT_SIZE, 1022, Short.MAX_VALUE)
            .addComponent(pnltopo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, conteinerLayout.createSequentialGroup()
                .addGroup(conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, conteinerLayout.createSequentialGroup()
                        .addGap(245, 245, 245)
                        .addComponent(lblFiltrar, javax.swing.GroupLayout.PREFERRED_SIZE, 51, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtFiltrar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(conteinerLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblTotalRegistros, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(pnlTabela, javax.swing.GroupLayout.DEFAULT_SIZE, 1010, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // From top to bottom: header, filter row, table (preferred height 531 and the only part
        // that grows), total label, a 7-pixel gap and the button bar.
        conteinerLayout.setVerticalGroup(
            conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerLayout.createSequentialGroup()
                .addComponent(pnltopo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(txtFiltrar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblFiltrar))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlTabela, javax.swing.GroupLayout.DEFAULT_SIZE, 531, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTotalRegistros)
                .addGap(7, 7, 7)
                .addComponent(pnlBotoes, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // The whole generated layout lives in conteiner, placed at the centre of the dialog's
        // content pane.
        getContentPane().add(conteiner, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to the preferred size of its contents, that is, the fixed 1024 by 700
        // container.
        pack();
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton btnFechar;
    private javax.swing.JButton btnNovo;
    private javax.swing.JButton btnSelecionar;
    private javax.swing.JPanel conteiner;
    private javax.swing.JLabel lblFiltrar;
    private javax.swing.JLabel lblLogoVersaoCandidato;
    private javax.swing.JLabel lblTotalRegistros;
    private javax.swing.JLabel lblTreinamento;
    private javax.swing.JPanel pnlBotoes;
    /**
     * Its contents are replaced by the candidate table in initTblCandidatos.
     */
    private javax.swing.JPanel pnlTabela;
    private javax.swing.JPanel pnltopo;
    private javax.swing.JTextField txtFiltrar;
    // End of variables declaration//GEN-END:variables
}
