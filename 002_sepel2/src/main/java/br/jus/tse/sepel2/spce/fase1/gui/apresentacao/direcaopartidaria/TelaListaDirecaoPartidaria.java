/*
 * Lists party directorates (direções partidárias) in a Swing window, where the user can sort,
 * filter, pick one, or open the screen for a new one. The constructor first builds every component
 * in initComponents. configuraTela then wires the button actions, writes shared PrestadorSession
 * state, looks up AplicacaoPessoaGeral and fills the sort combo. Rows come from PrestadorSession's
 * entrega-prestação application through populaTableDiretorioPartidario. It loads with a null
 * PrestadorPO at start, and again with a PrestadorPO built from the filter text and chosen sort
 * field when the combo changes or Enter is released in the filter box. With DO_NOTHING_ON_CLOSE
 * set, closing the window is routed to SairSistemaAction.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PrestadorPO;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.SairSistemaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.direcaopartidaria.AbrirTelaNovaDirecaoPartidariaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.direcaopartidaria.GerarDirecoesAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.FecharTelaListaOrgaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.SelecionarDirecaoPartidariaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.SelecionarOrgaoTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaListaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Exibe a relação das direções partidárias cadastradas
 */
public class TelaListaDirecaoPartidaria extends JFrame {
  /**
   * Property names of PessoaDiretorioPartidario handed to TabelaTSE as column fields; each is
   * matched by position with one of the TITULO_ headings below.
   */
  private static final String GET_NOME = "nome";
  private static final String GET_NUMERO_CNPJ = "numeroCnpjComMascara";
  private static final String GET_NUMERO_CONTROLE = "numeroControle";
  private static final String GET_PARTIDO = "partido";
  private static final String GET_UE = "ue";
  /**
   * Column headings; their order in getTblDirecaoPartidaria must match the order of the GET_
   * constants passed there.
   */
  private static final String TITULO_CNPJ = "CNPJ";
  private static final String TITULO_TABELA_DIRECAO_PARTIDARIA = "Direção Partidária";
  private static final String TITULO_TABELA_PARTIDO = "Partido";
  private static final String TITULO_UE = "Unidade Eleitoral";
  private static final String TITULO_NUMERO_CONTROLE = "Nº Controle";
  /**
   * Created lazily by getTblDirecaoPartidaria; populaTableDiretorioPartidario writes into it
   * without a null check, so it must exist before any load.
   */
  private TabelaTSE<PessoaDiretorioPartidario> tblDirecaoPartidaria;
  /**
   * Stays null until configuraTela looks it up; populaComboOrdenacao dereferences it and must run
   * after that lookup.
   */
  private AplicacaoPessoaGeral aplicacaoPessoa;

  /**
   * initComponents must run first, because configuraTela reads the panels, buttons, combo and text
   * field that it creates.
   */
  public TelaListaDirecaoPartidaria() {
    initComponents();

    configuraTela();
  }

  /**
   * Asks aplicacaoPessoa for the sort fields allowed for the current prestador account, taken from
   * PrestadorSession, and loads them into cbxOrdenarPor through PopulaCombo.
   */
  private void populaComboOrdenacao() {
    final PopulaCombo populaCombo = new PopulaCombo();
    populaCombo.populate(
            aplicacaoPessoa.recuperarCampoOrdenacaoParaPrestador(
            PrestadorSession.getPrestadorContaAtual()), cbxOrdenarPor);
  }

  /**
   * Runs once from the constructor. The table is installed before the combo is filled, because any
   * item event from cbxOrdenarPor calls ordenarOuFiltrar, which writes into tblDirecaoPartidaria.
   * Only ServicoNaoLocalizadoException and SecurityException are caught. They are logged and every
   * later step in the block is skipped, leaving the frame partly configured.
   */
  private void configuraTela() {
    try {
      initTblDirecaoPartidaria();
      addActionListener();

      setIconImage(new ImageIcon(getClass().getResource(
              "/imagens/icone_brasao_brasil.gif")).getImage());

      mudaNomeAplicacao();

      // Marks the shared session as working with a party directorate and clears any comitê
      // financeiro set earlier.
      PrestadorSession.setComiteFinanceiro(null);
      PrestadorSession.setTipoPrestador(TipoPessoaEnum.DIRETORIO_PARTIDARIO);

      // The TREINAMENTO banner is shown only when the session is in training mode.
      lblTreinamento.setVisible(PrestadorSession.isTreinamento);

      // If the service cannot be found, the exception jumps to the catch below, so the combo is
      // never filled and the title, field limit and focus are not set.
      aplicacaoPessoa = (AplicacaoPessoaGeral) ServiceLocatorSingleton.getInstance().getServico(
              AplicacaoPessoaGeral.class);
      populaComboOrdenacao();

      // Replaces the title that mudaNomeAplicacao set just above, so this fixed text is the one
      // the frame shows.
      setTitle("Versão Direção Partidária");

      setAlwaysOnTop(false);

      addLimiteCampos();

      // If setSelectedItem changes the selection, the combo's item listener fires and reloads the
      // table sorted by that field. Whether this new ComboBean matches a listed item depends on
      // ComboBean's equality.
      cbxOrdenarPor.setSelectedItem(new ComboBean("nome"));

      // Places the cursor in the filter box, so the user can type and press Enter straight away.
      txtFiltrar.grabFocus();

      // botão de gerar todas as prestações só aparece em modo treinamento
      btnGerarTodasPrestacaoConta.setVisible(PrestadorSession.isTreinamento);

      // centralizando tela
      CentralizarTela.execute(this);
    } catch (ServicoNaoLocalizadoException | SecurityException ex) {
      PrestadorSession.getSpceLogger().errorLog(TelaListaCandidato.class,
              null, ex);
    }
  }

  /**
   * Chooses the title from PrestadorSession flags: the SRE name with a fixed version text when
   * SPCE is false, otherwise the SPCE name and its version constant.
   */
  private void mudaNomeAplicacao() {
    if (!PrestadorSession.SPCE) {
      setTitle(PrestadorSession.NOME_SISTEMA_SRE + " - " + "Versão: 1.01");
    } else {
      setTitle(PrestadorSession.NOME_SISTEMA_SPCE + " - "
              + PrestadorSession.VERSAO_SISTEMA_SPCE);
    }
  }

  /**
   * Each action receives this frame as its constructor argument. The generate-all button is wired
   * even though configuraTela hides it outside training mode.
   */
  private void addActionListener() {
    btnSelecionar.addActionListener(new SelecionarDirecaoPartidariaAction(this));
    btnFechar.addActionListener(new FecharTelaListaOrgaoAction(this));
    btnNovo.addActionListener(new AbrirTelaNovaDirecaoPartidariaAction(this));
    btnGerarTodasPrestacaoConta.addActionListener(new GerarDirecoesAction(this));
  }

  /**
   * Clears pnlTabela, places the table in its centre, and does the first load with a null
   * PrestadorPO, so no filter text or sort field is supplied.
   */
  private void initTblDirecaoPartidaria() {
    pnlTabela.removeAll();
    pnlTabela.setLayout(new BorderLayout());
    pnlTabela.add(getTblDirecaoPartidaria(), BorderLayout.CENTER);
    pnlTabela.updateUI();
    populaTableDiretorioPartidario(null);
  }

  /**
   * Método que inicializa a Tabela de Direções Partidárias.
   *
   * @return getTblDirecaoPartidaria
   */
  public TabelaTSE<PessoaDiretorioPartidario> getTblDirecaoPartidaria() {
    // The table is built only on the first call; later calls return the same instance.
    if (tblDirecaoPartidaria == null) {
      tblDirecaoPartidaria = new TabelaTSE<>();
      tblDirecaoPartidaria.setClasse(PessoaDiretorioPartidario.class);
      // Titles, fields and formats are parallel arrays. Position 0 shows CNPJ from
      // numeroCnpjComMascara, position 1 shows nome, and so on through numeroControle, so all
      // three arrays must keep the same length and order.
      tblDirecaoPartidaria.setTilulosColunas(new String[]{TITULO_CNPJ,
                TITULO_TABELA_DIRECAO_PARTIDARIA, TITULO_TABELA_PARTIDO,
                TITULO_UE, TITULO_NUMERO_CONTROLE});
      tblDirecaoPartidaria.setCamposColunas(new String[]{GET_NUMERO_CNPJ,
                GET_NOME, GET_PARTIDO, GET_UE, GET_NUMERO_CONTROLE});
      tblDirecaoPartidaria
              .setFormatosColunas(new String[]{"C100", "L220", "L200", "L100",
                        "L140"});
      tblDirecaoPartidaria.setSelecionaLinha(true);
      tblDirecaoPartidaria.mostra();
      tblDirecaoPartidaria.updateUI();
      // Registered inside the lazy branch, so this mouse listener is attached only once per table.
      tblDirecaoPartidaria.getJTable().addMouseListener(
              new SelecionarOrgaoTabelaMouseClicked<PessoaDiretorioPartidario>(
              this,
              tblDirecaoPartidaria));
    }
    // Unlike the block above, these lines run on every call. They force single-row selection and
    // register the JTable itself, which implements ListSelectionListener, on its own selection
    // model.
    final ListSelectionModel listMod = tblDirecaoPartidaria.getJTable().
            getSelectionModel();
    listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    listMod.addListSelectionListener(tblDirecaoPartidaria.getJTable());
    return tblDirecaoPartidaria;
  }

  /**
   * Método que inicializa de todos os componentes e propriedades do JFrame
   */
  private void initComponents() {

    conteiner = new JPanel();
    pnlBotoes = new JPanel();
    btnSelecionar = new JButton();
    btnNovo = new JButton();
    btnGerarTodasPrestacaoConta = new JButton();
    btnFechar = new JButton();
    pnltopo = new JPanel();
    lblVersaoOrgao = new JLabel();
    lblTreinamento = new JLabel();
    txtFiltrar = new JTextField();
    lblFiltrar = new JLabel();
    pnlTabela = new JPanel();
    lblTotalRegistros = new JLabel();
    lblNomeCandidato2 = new JLabel();
    cbxOrdenarPor = new JComboBox<>();

    // With DO_NOTHING_ON_CLOSE, the close box neither hides nor disposes the frame; the
    // windowClosing listener below decides what happens.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    // The frame cannot shrink below 1024x700, the same size at which the conteiner panel is fixed
    // as both minimum and maximum.
    setMinimumSize(new Dimension(1024, 700));
    addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent evt) {
        formWindowClosing(evt);
      }
    });

    conteiner.setBackground(new Color(255, 255, 255));
    conteiner.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
    conteiner.setMaximumSize(new Dimension(1024, 700));
    conteiner.setMinimumSize(new Dimension(1024, 700));

    pnlBotoes.setBackground(new Color(90, 90, 90));

    btnSelecionar.setBackground(new Color(255, 255, 255));
    btnSelecionar.setFont(new Font("Droid Sans", 0, 11));
    btnSelecionar.setForeground(new Color(255, 255, 255));
    btnSelecionar.setIcon(new ImageIcon(getClass().
            getResource("/imagens/gtk-ok.png")));
    btnSelecionar.setMnemonic('S');
    btnSelecionar.setText("Selecionar Direção");
    btnSelecionar.setBorder(null);
    btnSelecionar.setBorderPainted(false);
    btnSelecionar.setContentAreaFilled(false);
    btnSelecionar.setCursor(new Cursor(Cursor.HAND_CURSOR));
    btnSelecionar.setFocusPainted(false);
    btnSelecionar.setHorizontalTextPosition(SwingConstants.CENTER);
    btnSelecionar.setMaximumSize(new Dimension(110, 64));
    btnSelecionar.setMinimumSize(new Dimension(110, 64));
    btnSelecionar.setPreferredSize(new Dimension(110, 80));
    btnSelecionar.setRequestFocusEnabled(false);
    btnSelecionar.setSelectedIcon(new ImageIcon(getClass().getResource(
            "/imagens/gtk-ok-shadow.png")));
    btnSelecionar.setVerticalAlignment(SwingConstants.BOTTOM);
    btnSelecionar.setVerticalTextPosition(SwingConstants.BOTTOM);
    pnlBotoes.add(btnSelecionar);

    btnNovo.setBackground(new Color(255, 255, 255));
    btnNovo.setFont(new Font("Droid Sans", 0, 11));
    btnNovo.setForeground(new Color(255, 255, 255));
    btnNovo.setIcon(new ImageIcon(getClass().
            getResource("/imagens/novo.png")));
    btnNovo.setMnemonic('N');
    btnNovo.setText("Nova Direção");
    btnNovo.setBorder(null);
    btnNovo.setBorderPainted(false);
    btnNovo.setContentAreaFilled(false);
    btnNovo.setCursor(new Cursor(Cursor.HAND_CURSOR));
    btnNovo.setFocusPainted(false);
    btnNovo.setHorizontalTextPosition(SwingConstants.CENTER);
    btnNovo.setPreferredSize(new Dimension(110, 80));
    btnNovo.setRequestFocusEnabled(false);
    btnNovo.setSelectedIcon(new ImageIcon(getClass().getResource(
            "/imagens/novo_shadown.png")));
    btnNovo.setVerticalAlignment(SwingConstants.BOTTOM);
    btnNovo.setVerticalTextPosition(SwingConstants.BOTTOM);
    pnlBotoes.add(btnNovo);

    btnGerarTodasPrestacaoConta.setBackground(new Color(255, 255, 255));
    btnGerarTodasPrestacaoConta.setFont(new Font("Droid Sans", 0, 11));
    btnGerarTodasPrestacaoConta.setForeground(new Color(255, 255, 255));
    btnGerarTodasPrestacaoConta.setIcon(new ImageIcon(getClass().getResource(
            "/imagens/execute.png")));
    btnGerarTodasPrestacaoConta.setMnemonic('E');
    btnGerarTodasPrestacaoConta.setText("Gerar Todas as Prestações");
    btnGerarTodasPrestacaoConta.setBorder(null);
    btnGerarTodasPrestacaoConta.setBorderPainted(false);
    btnGerarTodasPrestacaoConta.setContentAreaFilled(false);
    btnGerarTodasPrestacaoConta.setCursor(new Cursor(Cursor.HAND_CURSOR));
    btnGerarTodasPrestacaoConta.setFocusPainted(false);
    btnGerarTodasPrestacaoConta.setHorizontalTextPosition(SwingConstants.CENTER);
    btnGerarTodasPrestacaoConta.setMaximumSize(new Dimension(46, 64));
    btnGerarTodasPrestacaoConta.setMinimumSize(new Dimension(46, 64));
    btnGerarTodasPrestacaoConta.setPreferredSize(new Dimension(210, 80));
    btnGerarTodasPrestacaoConta.setRequestFocusEnabled(false);
    btnGerarTodasPrestacaoConta.setSelectedIcon(new ImageIcon(getClass().
            getResource("/imagens/execute-shadown.png")));
    btnGerarTodasPrestacaoConta.setVerticalAlignment(SwingConstants.BOTTOM);
    btnGerarTodasPrestacaoConta.setVerticalTextPosition(SwingConstants.BOTTOM);
    pnlBotoes.add(btnGerarTodasPrestacaoConta);

    btnFechar.setBackground(new Color(255, 255, 255));
    btnFechar.setFont(new Font("Droid Sans", 0, 11));
    btnFechar.setForeground(new Color(255, 255, 255));
    btnFechar.setIcon(new ImageIcon(getClass().getResource(
            "/imagens/close.png")));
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
    btnFechar.setSelectedIcon(new ImageIcon(getClass().getResource(
            "/imagens/close-shadow.png")));
    btnFechar.setVerticalAlignment(SwingConstants.BOTTOM);
    btnFechar.setVerticalTextPosition(SwingConstants.BOTTOM);
    pnlBotoes.add(btnFechar);

    pnltopo.setBackground(new Color(90, 90, 90));

    lblVersaoOrgao.setIcon(new ImageIcon(getClass().getResource(
            "/imagens/titulo_versao_direcao_partidaria.png")));

    lblTreinamento.setBackground(new Color(51, 153, 0));
    lblTreinamento.setFont(new Font("DejaVu Sans", 1, 36));
    lblTreinamento.setForeground(new Color(255, 115, 8));
    lblTreinamento.setHorizontalAlignment(SwingConstants.CENTER);
    lblTreinamento.setText("TREINAMENTO");
    lblTreinamento.setHorizontalTextPosition(SwingConstants.CENTER);

    // Puts lblVersaoOrgao at the left of the top bar and lblTreinamento, 639 wide, at the right,
    // with gaps that stretch up to Short.MAX_VALUE so the bar can widen.
    GroupLayout pnltopoLayout = new GroupLayout(pnltopo);
    pnltopo.setLayout(pnltopoLayout);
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
          .addContainerGap())));
    pnltopoLayout.setVerticalGroup(
      pnltopoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(lblVersaoOrgao)
      .addGroup(pnltopoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(GroupLayout.Alignment.TRAILING, pnltopoLayout.createSequentialGroup()
          .addContainerGap(11, Short.MAX_VALUE)
          .addComponent(lblTreinamento)
          .addContainerGap(11, Short.MAX_VALUE))));

    txtFiltrar.setFont(new Font("Droid Sans", 0, 11));
    txtFiltrar.setPreferredSize(new Dimension(10, 25));
    // Only key releases are watched, and txtFiltrarKeyReleased ignores every key except Enter.
    txtFiltrar.addKeyListener(new KeyAdapter() {
      @Override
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

    cbxOrdenarPor.setFont(new Font("SansSerif", 0, 11));
    // JComboBox reports a DESELECTED event for the old item and a SELECTED event for the new one,
    // so a single change of choice can call ordenarOuFiltrar, and reload the table, twice.
    cbxOrdenarPor.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent evt) {
        cbxOrdenarPorItemStateChanged(evt);
      }
    });

    // The vertical order inside conteiner is top bar, sort and filter row, table, record count,
    // then button bar; the table is the part that grows with the window.
    GroupLayout conteinerLayout = new GroupLayout(conteiner);
    conteiner.setLayout(conteinerLayout);
    conteinerLayout.setHorizontalGroup(
      conteinerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(pnlBotoes, GroupLayout.DEFAULT_SIZE, 1022, Short.MAX_VALUE)
      .addComponent(pnltopo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .addGroup(GroupLayout.Alignment.TRAILING, conteinerLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(conteinerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(conteinerLayout.createSequentialGroup()
            .addComponent(lblNomeCandidato2)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(cbxOrdenarPor, GroupLayout.PREFERRED_SIZE, 275, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(lblFiltrar, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(txtFiltrar, GroupLayout.PREFERRED_SIZE, 504, GroupLayout.PREFERRED_SIZE))
          .addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, 1010, Short.MAX_VALUE)
          .addGroup(conteinerLayout.createSequentialGroup()
            .addComponent(lblTotalRegistros, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGap(15, 15, 15)))
        .addContainerGap())
    );
    conteinerLayout.setVerticalGroup(
      conteinerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(conteinerLayout.createSequentialGroup()
        .addComponent(pnltopo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(conteinerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(conteinerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(cbxOrdenarPor, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
            .addComponent(lblNomeCandidato2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
          .addGroup(conteinerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(txtFiltrar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(lblFiltrar)))
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(lblTotalRegistros)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(pnlBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
    );

    getContentPane().add(conteiner, BorderLayout.CENTER);

    // pack sizes the frame from the preferred sizes set above, bounded below by the 1024x700
    // minimum.
    pack();
  }

  private void cbxOrdenarPorItemStateChanged(ItemEvent evt) {
    ordenarOuFiltrar();
  }

  /**
   * The filter is applied only when Enter is released; typing alone leaves the table as it is.
   */
  private void txtFiltrarKeyReleased(KeyEvent evt) {
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
      ordenarOuFiltrar();
    }
  }

  /**
   * Closing the window hands control to SairSistemaAction, passing null as its event.
   */
  private void formWindowClosing(WindowEvent evt) {
    new SairSistemaAction().actionPerformed(null);
  }

  /**
   * Fetches the rows through PrestadorSession's application, then updates the count label and the
   * table from the same list. On RepositorioException or AplicacaoException the error is logged,
   * and both the label and the table keep their previous contents.
   */
  private void populaTableDiretorioPartidario(final PrestadorPO po) {
    try {
      final List<PessoaDiretorioPartidario> direcaoPartidariaList = PrestadorSession.getAplicacaoEntregaPrestacao()
              .recuperarDiretorioPartidarios(po);
      // The label shows the list's size; a list of 12 directorates gives "Total de Registros: 12".
      lblTotalRegistros.setText("Total de Registros: " + direcaoPartidariaList.
              size());
      tblDirecaoPartidaria.setDadosTabela(direcaoPartidariaList);
    } catch (RepositorioException | AplicacaoException e) {
      PrestadorSession.getSpceLogger().errorLog(
              TelaListaDirecaoPartidaria.class, null, e);
    }
  }

  /**
   * Builds the query from the current state of the screen. When a ComboBean is selected, its
   * código becomes the sort field; when nothing is selected, or the item is any other type, "%" is
   * sent instead. For example, filter text PT with a ComboBean whose código is nome gives
   * textoBusca PT and nomeCampoOrdenacao nome.
   */
  private void ordenarOuFiltrar() {
    final Object order = cbxOrdenarPor.getSelectedItem();
    PrestadorPO po;
    if (order instanceof ComboBean) {
      final ComboBean comboBean = (ComboBean) order;
      po = getPrestadorPO(comboBean.getCodigo());
    } else {
      po = getPrestadorPO("%");
    }

    populaTableDiretorioPartidario(po);
  }

  /**
   * Reads txtFiltrar at call time, so the text used is whatever is in the box when the sort or
   * Enter event fires, including an empty string.
   */
  private PrestadorPO getPrestadorPO(final String nomeCampoOrdenacao) {
    final PrestadorPO po = new PrestadorPO();
    po.setTextoBusca(this.txtFiltrar.getText());
    po.setNomeCampoOrdenacao(nomeCampoOrdenacao);
    return po;
  }

  /**
   * Gives FormataTextoString a length of 150 and an allowed-character list holding upper-case
   * letters with their accented forms, Ç, digits, space and punctuation, but no lower-case
   * letters.
   */
  private void addLimiteCampos() {
    txtFiltrar.setDocument(new FormataTextoString(
            150, "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
  }

  private JButton btnFechar;
  private JButton btnGerarTodasPrestacaoConta;
  private JButton btnNovo;
  private JButton btnSelecionar;
  /**
   * Raw JComboBox; ordenarOuFiltrar checks each selection with instanceof ComboBean instead of
   * relying on a type parameter.
   */
  private JComboBox cbxOrdenarPor;
  private JPanel conteiner;
  private JLabel lblFiltrar;
  /**
   * Label showing "Ordenar Por:" beside cbxOrdenarPor.
   */
  private JLabel lblNomeCandidato2;
  private JLabel lblTotalRegistros;
  private JLabel lblTreinamento;
  private JLabel lblVersaoOrgao;
  private JPanel pnlBotoes;
  private JPanel pnlTabela;
  private JPanel pnltopo;
  private JTextField txtFiltrar;

}
