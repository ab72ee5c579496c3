/*
 * Builds and runs the Swing window that lists candidates for the provider held in the session. It
 * lets the user filter and order that list, and it hands selection, creation, bulk generation and
 * closing to separate action classes. The constructor first lays out every widget in
 * initComponents. Then configuraTela wires the buttons, looks up the AplicacaoPessoaGeral service
 * and fills the ordering combo, and only after that creates the table and loads the first list.
 * Filtering and ordering share one path: combo changes, Enter in the filter field and an emptied
 * filter field all call ordenarOuFiltrar, which builds a PrestadorPO and reloads the table through
 * the session's application object, while loads made before the table exists do nothing.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PrestadorPO;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.AbrirTelaNovoCandiatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.FecharTelaListaCandidatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.GerarCandidatosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.SelecionarCandidatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.SelecionarCandidatoTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.SairSistemaAction;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class TelaListaCandidato extends javax.swing.JFrame {

    /**
     * Property names read from each PessoaCandidato by the table, one per column; getTblCandidatos
     * pairs each with the title and format at the same index.
     */
    private  static final String GET_NUMERO_CNPJ          = "numeroCnpjComMascara";
    private  static final String GET_NUMERO_CONTROLE      = "numeroControle";
    private  static final String GET_NUMERO_PROCESSO_PJE  = "numeroProcessoPJE";
    
    private  static final String GET_CARGO                = "cargo";
    private  static final String GET_NOME                 = "nome";
    private  static final String GET_NUMERO_CANDIDATO     = "numeroCandidato";
    private  static final String GET_PARTIDO              = "partido";
    private  static final String GET_UE                   = "ue";
    /**
     * Column format codes handed to TabelaTSE.setFormatosColunas; each column takes the code at
     * its own index, and TabelaTSE decides what a code means.
     */
    private  static final String C140 = "C140";
    private  static final String C100 = "C100";
    private  static final String L100 = "L100";
    private  static final String L260 = "L220";

    /**
     * Column header titles; index 0, CNPJ, pairs with GET_NUMERO_CNPJ and format C100, index 1,
     * Candidato, pairs with GET_NOME and L260, and so on across all eight columns.
     */
    private static final String TITULO_TABELA_CARGO         = "Cargo";
    private static final String TITULO_TABELA_CNPJ         = "CNPJ";
    private static final String TITULO_TABELA_CANDIDATO     = "Candidato";
    private static final String TITULO_TABELA_NR_CANDIDATO  = "Nº do Candidato";
    private static final String TITULO_TABELA_PARTIDO       = "Partido";
    private static final String TITULO_MUNICIPIO            = "Unidade Eleitoral";
    private static final String TITULO_NUMERO_CONTROLE      = "Nº Controle";
    private static final String TITULO_NUMERO_PROCESSO_PJE  = "Nº Processo PJE";

    /**
     * Created lazily by getTblCandidatos and null until initTblCandidatos runs;
     * populaTableCandidato skips loading while it is null.
     */
    private TabelaTSE<PessoaCandidato> tblCandidatos;
    /**
     * Looked up from the service locator in configuraTela; populaComboOrdenacao reads it, so it
     * must be set before the combo is filled.
     */
    private AplicacaoPessoaGeral aplicacaoPessoa;
    private JButton btnFechar;
    private JButton btnGerarTodasPrestacaoConta;
    private JButton btnNovo;
    private JButton btnSelecionar;
    private JComboBox cbxOrdenarPor;
    private JPanel conteiner;
    private JLabel jLabel1;
    private JLabel lblFiltrar;
    private JLabel lblLogoVersaoCandidato;
    private JLabel lblNomeCandidato2;
    private JLabel lblTotalRegistros;
    private JLabel lblTreinamento;
    private JPanel pnlBotoes;
    private JPanel pnlTabela;
    private JPanel pnltopo;
    private JTextField txtFiltrar;

    /**
     * Layout must come first, because configuraTela attaches listeners to widgets that
     * initComponents creates and then changes them.
     */
    public TelaListaCandidato() {
        initComponents();
        configuraTela();
    }

    /**
     * Finishes setup after layout, and the order matters. The service is fetched before the combo
     * is filled from it. The table is created only after the combo is filled and given its first
     * choice, so item events raised meanwhile reach populaTableCandidato while the table is still
     * null and load nothing. Only Sepel2RuntimeException and ServicoNaoLocalizadoException are
     * caught and logged, which leaves the window partly configured; any other exception leaves the
     * constructor.
     */
    private void configuraTela() {
        try {
            addActionListener();
            setIconImage(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());
            setTitle(PrestadorSession.NOME_SISTEMA_SPCE + " - " + PrestadorSession.VERSAO_SISTEMA_SPCE);
            // The training banner and the bulk generation button show only when
            // PrestadorSession.isTreinamento is set; the banner's placeholder text from
            // initComponents is replaced by the upper-cased environment name.
            this.lblTreinamento.setVisible(PrestadorSession.isTreinamento);
            this.lblTreinamento.setText(ConfiguradorEleicao.getAmbiente().toUpperCase());
            this.btnGerarTodasPrestacaoConta.setVisible(PrestadorSession.isTreinamento);
            // Replaces the title set just above and the one from initComponents, so this is the
            // title the window ends up with.
            this.setTitle("Versão Candidato");
            aplicacaoPessoa = (AplicacaoPessoaGeral) ServiceLocatorSingleton.getInstance().getServico(AplicacaoPessoaGeral.class);
            populaComboOrdenacao();
            addLimiteCampos();
            // JComboBox selects the loaded item equal to this ComboBean; if no item is equal, the
            // non-editable combo keeps its current selection.
            this.cbxOrdenarPor.setSelectedItem(new ComboBean("nome"));
            this.txtFiltrar.grabFocus();
            // Creating the table here also triggers the first load, which is made with null
            // criteria.
            initTblCandidatos();
            CentralizarTela.execute(this);

        } catch (Sepel2RuntimeException | ServicoNaoLocalizadoException ex) {
            PrestadorSession.getSpceLogger().errorLog(TelaListaCandidato.class, null, ex);
        }
    }
    
    /**
     * Each button gets an action object that receives this window, which lets the action reach
     * back into the screen.
     */
    private void addActionListener() {
        btnSelecionar.addActionListener(new SelecionarCandidatoAction(this));
        btnFechar.addActionListener(new FecharTelaListaCandidatoAction(this));
        btnNovo.addActionListener(new AbrirTelaNovoCandiatoAction(this));
        btnGerarTodasPrestacaoConta.addActionListener(new GerarCandidatosAction(this));
    }

    /**
     * Swaps the panel contents for the table and refreshes the panel's UI. It then loads
     * candidates with a null PrestadorPO, which populaTableCandidato passes unchanged to
     * recuperarCandidatos.
     */
    private void initTblCandidatos() {
        pnlTabela.removeAll();
        pnlTabela.setLayout(new BorderLayout());
        pnlTabela.add(getTblCandidatos(), BorderLayout.CENTER);
        pnlTabela.updateUI();
        populaTableCandidato(null);
    }

    private void populaComboOrdenacao() {
        // Ordering options come from the service for the provider currently in the session, and
        // PopulaCombo puts them into cbxOrdenarPor.
        new PopulaCombo<>().populate(aplicacaoPessoa.recuperarCampoOrdenacaoParaPrestador(PrestadorSession.getPrestadorContaAtual()), cbxOrdenarPor);
    }

    /**
     * Loads the list matching po and shows it with its count; the null check makes calls made
     * before the table exists do nothing. Repository and application failures are only logged. Any
     * other exception, including a NullPointerException if the returned list is null, goes to
     * TratarSepel2Exception together with ObjetoNaoLocalizadoException and a message about missing
     * candidacy data; the resulting message is shown to the user, and the exception is then
     * logged.
     */
    private void populaTableCandidato(PrestadorPO po) {
        try {
            if (tblCandidatos != null) {
                List<PessoaCandidato> pessoaCandidatos = PrestadorSession.getAplicacaoEntregaPrestacao().recuperarCandidatos(po);
                // For a list of 3 candidates, the label reads "Total de Registros: 3".
                this.lblTotalRegistros.setText("Total de Registros: " + pessoaCandidatos.size());
                tblCandidatos.setDadosTabela(pessoaCandidatos);
            }
        } catch (RepositorioException | AplicacaoException e) {
            PrestadorSession.getSpceLogger().errorLog(TelaListaCandidato.class, null, e);
        } catch (Exception ex) {
            TratarSepel2Exception.mostraMensagemErro(
                    TratarSepel2Exception.traduzirError(ex, ObjetoNaoLocalizadoException.class,
                            "Os dados de candidatura/tipos de órgãos não foram localizados.\n"
                            + "A versão atual do SPCE-Cadastro não está configurada para a eleição da base de dados."
                            ).getMessage(),
                    this, null);

            PrestadorSession.getSpceLogger().errorLog(TelaListaCandidato.class, null, ex);
        }
    }

    /**
     * Builds the table on the first call and returns the same instance afterwards. The titles,
     * fields and formats arrays are matched by index, so adding or moving a column means changing
     * all three together. Clicks on the inner JTable go to SelecionarCandidatoTabelaMouseClicked,
     * which receives this window.
     */
    public TabelaTSE<PessoaCandidato> getTblCandidatos() {
        if (tblCandidatos == null) {
            tblCandidatos = new TabelaTSE<PessoaCandidato>();
            tblCandidatos.setClasse(PessoaCandidato.class);
            tblCandidatos.setTilulosColunas(new String[]{TITULO_TABELA_CNPJ, TITULO_TABELA_CANDIDATO, TITULO_TABELA_NR_CANDIDATO, TITULO_TABELA_PARTIDO,TITULO_TABELA_CARGO, TITULO_MUNICIPIO, TITULO_NUMERO_CONTROLE, TITULO_NUMERO_PROCESSO_PJE });
            tblCandidatos.setCamposColunas(new String[]{GET_NUMERO_CNPJ, GET_NOME, GET_NUMERO_CANDIDATO, GET_PARTIDO,GET_CARGO, GET_UE, GET_NUMERO_CONTROLE, GET_NUMERO_PROCESSO_PJE});
            tblCandidatos.setFormatosColunas(new String[]{C100, L260, C100, L100, L100, L100, C140, C140});
            tblCandidatos.setSelecionaLinha(true);
            tblCandidatos.mostra();
            tblCandidatos.updateUI();
            tblCandidatos.getJTable().addMouseListener(new SelecionarCandidatoTabelaMouseClicked(this));
        }
        // These lines sit outside the null check, so they run on each call. They force single-row
        // selection and register the inner JTable as a listener of its own selection model.
        ListSelectionModel listMod = tblCandidatos.getJTable().getSelectionModel();
        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listMod.addListSelectionListener(tblCandidatos.getJTable());
        return tblCandidatos;
    }

    /**
     * Reads the current ordering choice and the filter text, then reloads the table. A selection
     * that is not a ComboBean, such as null on an empty combo, falls back to the ordering name
     * "%". Example: with code "nome" selected and "silva" typed, the PrestadorPO gets textoBusca
     * "silva" and nomeCampoOrdenacao "nome".
     */
    private void ordenarOuFiltrar() {
        PrestadorPO po;
        Object order = cbxOrdenarPor.getSelectedItem();
        if (order instanceof ComboBean) {
            ComboBean comboBean = (ComboBean) order;
            po = getPrestadorPO(comboBean.getCodigo());
        } else {
            po = getPrestadorPO("%");
        }
        populaTableCandidato(po);
    }

     /**
      * Builds a new PrestadorPO on each call and takes the filter text as typed, so an empty field
      * yields an empty search text.
      */
     private PrestadorPO getPrestadorPO(String nomeCampoOrdenacao) {
        PrestadorPO po = new PrestadorPO();
        po.setTextoBusca(txtFiltrar.getText());
        po.setNomeCampoOrdenacao(nomeCampoOrdenacao);
        return po;
    }

    /**
     * Builds all widgets, their styling and the GroupLayout groups; data, service lookups and
     * button actions are attached later in configuraTela.
     */
    private void initComponents() {

        conteiner = new JPanel();
        pnlBotoes = new JPanel();
        btnSelecionar = new JButton();
        btnNovo = new JButton();
        btnGerarTodasPrestacaoConta = new JButton();
        btnFechar = new JButton();
        pnltopo = new JPanel();
        lblLogoVersaoCandidato = new JLabel();
        lblTreinamento = new JLabel();
        jLabel1 = new JLabel();
        txtFiltrar = new JTextField();
        lblFiltrar = new JLabel();
        pnlTabela = new JPanel();
        lblTotalRegistros = new JLabel();
        lblNomeCandidato2 = new JLabel();
        cbxOrdenarPor = new JComboBox();

        // The frame does not close itself; the windowClosing handler below passes the close
        // request to formWindowClosing instead.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("SPCE 2012 - Sistema de Prestação de Contas Eleitorais");
        // Minimum and preferred size are both 1024 by 650, so the window cannot be shrunk below
        // that.
        setMinimumSize(new java.awt.Dimension(1024, 650));
        setPreferredSize(new java.awt.Dimension(1024, 650));
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // White container with a black line border, fixed at 1024 by 700 because its minimum,
        // preferred and maximum sizes are equal.
        conteiner.setBackground(new Color(255, 255, 255));
        conteiner.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        conteiner.setMaximumSize(new java.awt.Dimension(1024, 700));
        conteiner.setMinimumSize(new java.awt.Dimension(1024, 700));
        conteiner.setPreferredSize(new java.awt.Dimension(1024, 700));
        pnlBotoes.setBackground(new Color(90, 90, 90));
        // All four buttons share this look: no border and no filled content area, so only the icon
        // and white text show on the dark panel, with the text centred below the icon. Clicking
        // does not request focus, and each has a keyboard mnemonic.
        btnSelecionar.setBackground(new Color(255, 255, 255));
        btnSelecionar.setFont(new Font("Droid Sans", 0, 11));
        btnSelecionar.setForeground(new Color(255, 255, 255));
        btnSelecionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/novo_icone_selecionar.png")));
        btnSelecionar.setMnemonic('S');
        btnSelecionar.setText("Selecionar");
        btnSelecionar.setBorder(null);
        btnSelecionar.setBorderPainted(false);
        btnSelecionar.setContentAreaFilled(false);
        btnSelecionar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btnSelecionar.setFocusPainted(false);
        btnSelecionar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnSelecionar.setPreferredSize(new java.awt.Dimension(150, 80));
        btnSelecionar.setRequestFocusEnabled(false);
        btnSelecionar.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/novo_icone_selecionar_sombra.png")));
        btnSelecionar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnSelecionar.setVerticalTextPosition(SwingConstants.BOTTOM);
        pnlBotoes.add(btnSelecionar);

        btnNovo.setBackground(new Color(255, 255, 255));
        btnNovo.setFont(new Font("Droid Sans", 0, 11));
        btnNovo.setForeground(new Color(255, 255, 255));
        btnNovo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/novo_icone_novo.png")));
        btnNovo.setMnemonic('N');
        btnNovo.setText("Novo");
        btnNovo.setBorder(null);
        btnNovo.setBorderPainted(false);
        btnNovo.setContentAreaFilled(false);
        btnNovo.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btnNovo.setFocusPainted(false);
        btnNovo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNovo.setPreferredSize(new java.awt.Dimension(150, 80));
        btnNovo.setRequestFocusEnabled(false);
        btnNovo.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/novo_icone_novo_sombra.png")));
        btnNovo.setVerticalAlignment(SwingConstants.BOTTOM);
        btnNovo.setVerticalTextPosition(SwingConstants.BOTTOM);
        pnlBotoes.add(btnNovo);

        btnGerarTodasPrestacaoConta.setBackground(new Color(255, 255, 255));
        btnGerarTodasPrestacaoConta.setFont(new Font("Droid Sans", 0, 11));
        btnGerarTodasPrestacaoConta.setForeground(new Color(255, 255, 255));
        btnGerarTodasPrestacaoConta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/execute.png")));
        btnGerarTodasPrestacaoConta.setMnemonic('E');
        btnGerarTodasPrestacaoConta.setText("Gerar Todas as Prestações");
        btnGerarTodasPrestacaoConta.setBorder(null);
        btnGerarTodasPrestacaoConta.setBorderPainted(false);
        btnGerarTodasPrestacaoConta.setContentAreaFilled(false);
        btnGerarTodasPrestacaoConta.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btnGerarTodasPrestacaoConta.setFocusPainted(false);
        btnGerarTodasPrestacaoConta.setHorizontalTextPosition(SwingConstants.CENTER);
        // Minimum and maximum are smaller than the 210 by 80 preferred size. pnlBotoes keeps the
        // JPanel default FlowLayout, which sizes children by preferred size.
        btnGerarTodasPrestacaoConta.setMaximumSize(new java.awt.Dimension(46, 64));
        btnGerarTodasPrestacaoConta.setMinimumSize(new java.awt.Dimension(46, 64));
        btnGerarTodasPrestacaoConta.setPreferredSize(new java.awt.Dimension(210, 80));
        btnGerarTodasPrestacaoConta.setRequestFocusEnabled(false);
        btnGerarTodasPrestacaoConta.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/execute-shadown.png")));
        btnGerarTodasPrestacaoConta.setVerticalAlignment(SwingConstants.BOTTOM);
        btnGerarTodasPrestacaoConta.setVerticalTextPosition(SwingConstants.BOTTOM);
        pnlBotoes.add(btnGerarTodasPrestacaoConta);

        btnFechar.setBackground(new Color(255, 255, 255));
        btnFechar.setFont(new Font("Droid Sans", 0, 11));
        btnFechar.setForeground(new Color(255, 255, 255));
        btnFechar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/novo_icone_fechar.png")));
        btnFechar.setMnemonic('F');
        btnFechar.setText("Fechar");
        btnFechar.setBorder(null);
        btnFechar.setBorderPainted(false);
        btnFechar.setContentAreaFilled(false);
        btnFechar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btnFechar.setFocusPainted(false);
        btnFechar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnFechar.setPreferredSize(new java.awt.Dimension(150, 80));
        btnFechar.setRequestFocusEnabled(false);
        btnFechar.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/novo_icone_fechar_sombra.png")));
        btnFechar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnFechar.setVerticalTextPosition(SwingConstants.BOTTOM);

        pnlBotoes.add(btnFechar);

        pnltopo.setBackground(new Color(90, 90, 90));

        
        // Logo shown at the left of the top bar.
        lblLogoVersaoCandidato.setIcon(new ImageIcon(getClass().getResource("/imagens/novo_icone_versao_candidato.png")));

        // Training banner; configuraTela replaces its text and sets its visibility.
        lblTreinamento.setBackground(new Color(51, 153, 0));
        lblTreinamento.setFont(new Font("DejaVu Sans", 1, 36));
        lblTreinamento.setForeground(new Color(255, 115, 8));
        lblTreinamento.setHorizontalAlignment(SwingConstants.CENTER);
        lblTreinamento.setText("Manual");
        lblTreinamento.setHorizontalTextPosition(SwingConstants.CENTER);

        jLabel1.setFont(new Font("DejaVu Sans", 0, 24));
        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setText("VERSÃO CANDIDATO");

        // Horizontally the top bar runs logo, title, then the training banner, which stretches to
        // fill the remaining width. Vertically the banner fills the height, the logo sits at the
        // bottom and the title is padded by container gaps.
        GroupLayout pnltopoLayout = new GroupLayout(pnltopo);
        pnltopo.setLayout(pnltopoLayout);
        pnltopoLayout.setHorizontalGroup(
            pnltopoLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnltopoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblLogoVersaoCandidato)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(lblTreinamento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnltopoLayout.setVerticalGroup(
            pnltopoLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(lblTreinamento, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(Alignment.TRAILING, pnltopoLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(lblLogoVersaoCandidato))
            .addGroup(pnltopoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Two triggers reload the list from the filter: Enter on key release, and any caret move
        // while the field is empty, which brings back the unfiltered view once the text is
        // cleared.
        txtFiltrar.setFont(new Font("Droid Sans", 0, 11));
        txtFiltrar.setPreferredSize(new java.awt.Dimension(10, 25));
        txtFiltrar.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                txtFiltrarCaretUpdate(evt);
            }
        });
        txtFiltrar.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtFiltrarKeyReleased(evt);
            }
        });

        lblFiltrar.setFont(new Font("SansSerif", 0, 11));
        lblFiltrar.setHorizontalAlignment(SwingConstants.RIGHT);
        lblFiltrar.setText("Filtrar");

        pnlTabela.setLayout(new BorderLayout());

        lblTotalRegistros.setFont(new Font("SansSerif", 0, 11));
        lblTotalRegistros.setHorizontalAlignment(SwingConstants.RIGHT);
        lblTotalRegistros.setText("Total de Registros:");

        lblNomeCandidato2.setFont(new Font("SansSerif", 0, 11));
        lblNomeCandidato2.setText("Ordenar Por:");

        // Every item event from the combo reaches ordenarOuFiltrar, including any raised while
        // configuraTela fills the combo.
        cbxOrdenarPor.setFont(new Font("SansSerif", 0, 11));
        cbxOrdenarPor.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cbxOrdenarPorItemStateChanged(evt);
            }
        });

        // Main area: the ordering combo, 275 wide, and the filter field, 525 wide, share a row
        // split by a stretchable gap. The table panel fills the width and grows vertically from
        // 482, and the total label and the button bar sit below it.
        GroupLayout conteinerLayout = new GroupLayout(conteiner);
        conteiner.setLayout(conteinerLayout);
        conteinerLayout.setHorizontalGroup(
            conteinerLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(pnlBotoes, GroupLayout.DEFAULT_SIZE, 1022, Short.MAX_VALUE)
            .addComponent(pnltopo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(Alignment.TRAILING, conteinerLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(conteinerLayout.createSequentialGroup()
                        .addComponent(lblNomeCandidato2)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(cbxOrdenarPor, GroupLayout.PREFERRED_SIZE, 275, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lblFiltrar, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(txtFiltrar, GroupLayout.PREFERRED_SIZE, 525, GroupLayout.PREFERRED_SIZE))
                    .addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, 1010, Short.MAX_VALUE)
                    .addGroup(conteinerLayout.createSequentialGroup()
                        .addComponent(lblTotalRegistros, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(14, 14, 14)))
                .addContainerGap())
        );
        conteinerLayout.setVerticalGroup(
            conteinerLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(conteinerLayout.createSequentialGroup()
                .addComponent(pnltopo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(conteinerLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(conteinerLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(cbxOrdenarPor, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblNomeCandidato2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                    .addGroup(conteinerLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(txtFiltrar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblFiltrar)))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, 482, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(lblTotalRegistros)
                .addGap(7, 7, 7)
                .addComponent(pnlBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // pack sizes the frame from its preferred size, the 1024 by 650 set above.
        getContentPane().add(conteiner, BorderLayout.CENTER);
        pack();
    }

    private void cbxOrdenarPorItemStateChanged(ItemEvent evt) {
        ordenarOuFiltrar();
    }

    private void txtFiltrarKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            ordenarOuFiltrar();
        }
    }

    /**
     * Fires on every caret move, so each caret event in an empty field triggers a reload; a
     * non-empty field reloads only on Enter.
     */
    private void txtFiltrarCaretUpdate(CaretEvent evt) {
        if (this.txtFiltrar.getText().isEmpty()) {
            ordenarOuFiltrar();
        }
    }

    /**
     * Passes a null event straight to SairSistemaAction.actionPerformed, and that action decides
     * what closing does.
     */
    private void formWindowClosing(WindowEvent evt) {
        new SairSistemaAction().actionPerformed(null);
    }

    /**
     * Replaces the filter field's document with a FormataTextoString built from 150 and a
     * character string. The caret and key listeners added in initComponents belong to the field,
     * not its document, so they stay in place.
     */
    private void addLimiteCampos() {
        txtFiltrar.setDocument(new FormataTextoString(150, "A\u00c3\u00c1\u00c0\u00c2BCDE\u00c9\u00caFGHI\u00cdJKLMNO\u00d5\u00d3\u00d4PQRSTU\u00dc\u00daVWXYZ\u00c7 \"\'!@#$&*()-_=+{[]}|<>,.;:/?\u00aa\u00ba0123456789"));
    }

}
