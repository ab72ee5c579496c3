/*
 * A Swing window that lists PessoaDiretorioPartidario records in a table and lets the user sort
 * and filter them, handing selection, creation, bulk generation and closing to separate action
 * classes. The constructor builds the widgets in initComponents, then configuraTela creates the
 * table and loads it with no filter, wires the button actions, writes state into PrestadorSession
 * and fills the sort combo from the AplicacaoPessoaGeral service. Later reloads come from a change
 * in the sort combo or Enter in the filter field. Both go through ordenarOuFiltrar, which packs
 * the filter text and sort field into a PrestadorPO for populaTableDiretorioPartidario. That
 * method fetches rows from PrestadorSession.getAplicacaoEntregaPrestacao(), updates the record
 * count and replaces the table data.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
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
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.ListSelectionModel;

public class TelaListaDirecaoPartidaria extends JFrame {

	/**
	 * Property names given to the table as column fields, paired by position with the TITULO_
	 * constants below. GET_NOME is also the code selected by default in the sort combo.
	 */
	private static final String GET_NUMERO_CNPJ = "numeroCnpjComMascara";

	private static final String GET_UE = "ue";
	
	private static final String GET_NUMERO_CONTROLE = "numeroControle";
	
	private static final String GET_NUMERO_PROCESSO_PJE = "numeroProcessoPJE";

	private static final String GET_PARTIDO = "partido";
	
	/**
	 * Column headers, in the same order as the GET_ field names in getTblDirecaoPartidaria.
	 */
	private static final String TITULO_CNPJ = "CNPJ";

	private static final String TITULO_TABELA_DIRECAO_PARTIDARIA = "Direção Partidária";
	
	private static final String TITULO_TABELA_PARTIDO = "Partido";
	
	private static final String TITULO_UE = "Unidade Eleitoral";
	
	private static final String TITULO_NUMERO_CONTROLE = "Nº Controle";
	
	private static final String TITULO_NUMERO_PROCESSO_PJE = "Nº Processo PJE";

	private static final String GET_NOME = "nome";
	
	/**
	 * Call to the application layer
	 */
	private AplicacaoPessoaGeral aplicacaoPessoa;
	
	private javax.swing.JButton btnFechar;

	private javax.swing.JButton btnGerarTodasPrestacaoConta;

	private javax.swing.JButton btnNovo;

	private javax.swing.JButton btnSelecionar;

	private javax.swing.JComboBox cbxOrdenarPor;

	private javax.swing.JPanel conteiner;
	
	/**
	 * Created lazily by getTblDirecaoPartidaria and null until then;
	 * populaTableDiretorioPartidario writes to this field directly, so the getter must run first.
	 */
	private TabelaTSE<PessoaDiretorioPartidario> tblDirecaoPartidaria;

	private javax.swing.JLabel jLabel1;

	private javax.swing.JLabel lblFiltrar;

	private javax.swing.JLabel lblNomeCandidato2;

	private javax.swing.JLabel lblTotalRegistros;

	private javax.swing.JLabel lblTreinamento;

	private javax.swing.JLabel lblVersaoOrgao;

	private javax.swing.JPanel pnlBotoes;

	private javax.swing.JPanel pnlTabela;

	private javax.swing.JPanel pnltopo;

	/**
	 * Filter text; it is read only when a reload is triggered, never on each keystroke.
	 */
	private javax.swing.JTextField txtFiltrar;

	/**
	 * The order matters: configuraTela uses the panels, buttons and labels that initComponents
	 * creates, and would fail on null fields if the calls were swapped.
	 */
	public TelaListaDirecaoPartidaria() {
		initComponents();
		configuraTela();
	}

	/**
	 * Options come from the application layer for the prestador currently held in
	 * PrestadorSession; aplicacaoPessoa must already be assigned or this throws a
	 * NullPointerException.
	 */
	private void populaComboOrdenacao() {
		new PopulaCombo<>().populate(aplicacaoPessoa.recuperarCampoOrdenacaoParaPrestador(PrestadorSession.getPrestadorContaAtual()), cbxOrdenarPor);
	}

	/**
	 * Responsabel por configurar a tela
	 */
	private void configuraTela() {

		// The table is built and loaded before anything else, and before the session fields below
		// are set. If the service lookup throws, the combo, the final title, the field limit,
		// focus and centering are all skipped, and the error is only logged.
		try {
			initTblDirecaoPartidaria();
			addActionListener();
			setIconImage(new ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());

			mudaNomeAplicacao();
			// Clears any committee held in the session and marks the current prestador type as a
			// party directorate.
			PrestadorSession.setComiteFinanceiro(null);
			PrestadorSession.setTipoPrestador(TipoPessoaEnum.DIRETORIO_PARTIDARIO);

			// The banner shows only in training mode, and its placeholder text is replaced by the
			// environment name in upper case.
			lblTreinamento.setVisible(PrestadorSession.isTreinamento);
			lblTreinamento.setText(ConfiguradorEleicao.getAmbiente().toUpperCase());

			// This lookup must come before populaComboOrdenacao, which dereferences
			// aplicacaoPessoa.
			aplicacaoPessoa = (AplicacaoPessoaGeral) ServiceLocatorSingleton.getInstance().getServico(AplicacaoPessoaGeral.class);
			
			populaComboOrdenacao();

			// Replaces the title just set by mudaNomeAplicacao, so this fixed title is the one the
			// window keeps.
			setTitle("Versão Direção Partidária");

			setAlwaysOnTop(false);
			
			addLimiteCampos();
	
			// A non-editable JComboBox selects only an object equal to one of its items, so this
			// depends on ComboBean equality with the code "nome". If the selection changes, the
			// item listener fires and the table reloads sorted by that field.
			cbxOrdenarPor.setSelectedItem(new ComboBean(GET_NOME));
			txtFiltrar.grabFocus();

			// The bulk generation button is offered only in training mode.
			btnGerarTodasPrestacaoConta.setVisible(PrestadorSession.isTreinamento);
			
			CentralizarTela.execute(this);

		} catch (ServicoNaoLocalizadoException | SecurityException ex) {
			PrestadorSession.getSpceLogger().errorLog(TelaListaCandidato.class, null, ex);
		}

	}

	/**
	 * Picks the system name and version from the SRE or SPCE constants, depending on the
	 * PrestadorSession.SPCE flag.
	 */
	private void mudaNomeAplicacao() {
		if (!PrestadorSession.SPCE) {
			setTitle(PrestadorSession.NOME_SISTEMA_SRE + " - " + "Versão: 1.01");
		} else {
			setTitle(PrestadorSession.NOME_SISTEMA_SPCE + " - " + PrestadorSession.VERSAO_SISTEMA_SPCE);

		}

	}

	/**
	 * Each button gets its action object with this window passed in, so the actions can reach the
	 * frame and its public table getter.
	 */
	private void addActionListener() {
		this.btnSelecionar.addActionListener(new SelecionarDirecaoPartidariaAction(this));
		this.btnFechar.addActionListener(new FecharTelaListaOrgaoAction(this));
		this.btnNovo.addActionListener(new AbrirTelaNovaDirecaoPartidariaAction(this));
		this.btnGerarTodasPrestacaoConta.addActionListener(new GerarDirecoesAction(this));
	}

	/**
	 * Clears the panel and puts the table, wrapped in whatever getTblDirecaoPartidaria returns, in
	 * the center. updateUI refreshes the look before the first load, which runs with a null
	 * PrestadorPO (no filter and no sort field).
	 */
	private void initTblDirecaoPartidaria() {

		pnlTabela.removeAll();
		pnlTabela.setLayout(new BorderLayout());
		pnlTabela.add(getTblDirecaoPartidaria(), BorderLayout.CENTER);
		pnlTabela.updateUI();
		populaTableDiretorioPartidario(null);
	}

	/**
	 * On first call, creates and configures the table and attaches the row click listener. The
	 * selection model setup after the if block runs on every call, restricting the table to one
	 * selected row with the JTable as a selection listener.
	 */
	public TabelaTSE<PessoaDiretorioPartidario> getTblDirecaoPartidaria() {
		if (tblDirecaoPartidaria == null) {
			tblDirecaoPartidaria = new TabelaTSE<>();
			tblDirecaoPartidaria.setClasse(PessoaDiretorioPartidario.class);
			// The titles, field names and formats are three parallel arrays of six entries each; a
			// column added to one must be added at the same position in the other two.
			tblDirecaoPartidaria.setTilulosColunas(new String[] { TITULO_CNPJ, TITULO_TABELA_DIRECAO_PARTIDARIA,TITULO_TABELA_PARTIDO,TITULO_UE,TITULO_NUMERO_CONTROLE,TITULO_NUMERO_PROCESSO_PJE });
			tblDirecaoPartidaria.setCamposColunas(new String[] { GET_NUMERO_CNPJ, GET_NOME, GET_PARTIDO,GET_UE, GET_NUMERO_CONTROLE, GET_NUMERO_PROCESSO_PJE});
			// One layout code per column, in the same column order as above.
			tblDirecaoPartidaria.setFormatosColunas(new String[] { "C100", "L220", "L200", "L100", "L140" , "L140"});
			
			tblDirecaoPartidaria.setSelecionaLinha(Boolean.TRUE);
			tblDirecaoPartidaria.mostra();
			tblDirecaoPartidaria.updateUI();
			// The mouse listener receives both this window and the table, so clicks on a row can
			// be handled with the current selection.
			tblDirecaoPartidaria.getJTable().addMouseListener(new SelecionarOrgaoTabelaMouseClicked<>(this,tblDirecaoPartidaria));
		}
		
		ListSelectionModel listMod = tblDirecaoPartidaria.getJTable().getSelectionModel();
		listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listMod.addListSelectionListener(tblDirecaoPartidaria.getJTable());
		return tblDirecaoPartidaria;

	}


	/**
	 * GUI builder layout: a dark top bar with an icon, a heading and the training banner; a row
	 * with the sort combo and the filter field; the table panel; a record count label; and a dark
	 * bottom bar with four icon buttons.
	 */
	private void initComponents() {
		 conteiner = new javax.swing.JPanel();
		 pnlBotoes = new javax.swing.JPanel();
		 btnSelecionar = new javax.swing.JButton();
		 btnNovo = new javax.swing.JButton();
		 btnGerarTodasPrestacaoConta = new javax.swing.JButton();
		 btnFechar = new javax.swing.JButton();
		 pnltopo = new javax.swing.JPanel();
		 lblVersaoOrgao = new javax.swing.JLabel();
		 lblTreinamento = new javax.swing.JLabel();
		 jLabel1 = new javax.swing.JLabel();
		 txtFiltrar = new javax.swing.JTextField();
		 lblFiltrar = new javax.swing.JLabel();
		 pnlTabela = new javax.swing.JPanel();
		 lblTotalRegistros = new javax.swing.JLabel();
		 lblNomeCandidato2 = new javax.swing.JLabel();
		 cbxOrdenarPor = new javax.swing.JComboBox<>();

		 // Closing from the window frame does nothing by default; the windowClosing handler below
		 // routes it to SairSistemaAction instead.
		 setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		 setMinimumSize(new java.awt.Dimension(1024, 650));
		 setPreferredSize(new java.awt.Dimension(1024, 650));
		 addWindowListener(new java.awt.event.WindowAdapter() {
			 public void windowClosing(java.awt.event.WindowEvent evt) {
				 formWindowClosing(evt);
			 }
		 });

		 conteiner.setBackground(new java.awt.Color(255, 255, 255));
		 conteiner.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		 conteiner.setMaximumSize(new java.awt.Dimension(1024, 700));
		 conteiner.setMinimumSize(new java.awt.Dimension(1024, 700));

		 pnlBotoes.setBackground(new java.awt.Color(90, 90, 90));

		 // Text is white with the content area unfilled, so the label stands out on the dark gray
		 // button bar (90, 90, 90).
		 btnSelecionar.setBackground(new java.awt.Color(255, 255, 255));
		 btnSelecionar.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
		 btnSelecionar.setForeground(new java.awt.Color(255, 255, 255));
		 btnSelecionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/novo_icone_selecionar.png"))); // NOI18N
		 btnSelecionar.setMnemonic('S');
		 btnSelecionar.setText("Selecionar Direção");
		 btnSelecionar.setBorder(null);
		 btnSelecionar.setBorderPainted(false);
		 btnSelecionar.setContentAreaFilled(false);
		 btnSelecionar.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		 btnSelecionar.setFocusPainted(false);
		 btnSelecionar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		 btnSelecionar.setMaximumSize(new java.awt.Dimension(110, 64));
		 btnSelecionar.setMinimumSize(new java.awt.Dimension(110, 64));
		 btnSelecionar.setPreferredSize(new java.awt.Dimension(110, 80));
		 btnSelecionar.setRequestFocusEnabled(false);
		 btnSelecionar.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/novo_icone_selecionar_sombra.png"))); // NOI18N
		 btnSelecionar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
		 btnSelecionar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		 pnlBotoes.add(btnSelecionar);

		 btnNovo.setBackground(new java.awt.Color(255, 255, 255));
		 btnNovo.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
		 btnNovo.setForeground(new java.awt.Color(255, 255, 255));
		 btnNovo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/novo_icone_novo.png"))); // NOI18N
		 btnNovo.setMnemonic('N');
		 btnNovo.setText("Nova Direção");
		 btnNovo.setBorder(null);
		 btnNovo.setBorderPainted(false);
		 btnNovo.setContentAreaFilled(false);
		 btnNovo.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		 btnNovo.setFocusPainted(false);
		 btnNovo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		 btnNovo.setPreferredSize(new java.awt.Dimension(110, 80));
		 btnNovo.setRequestFocusEnabled(false);
		 btnNovo.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/novo_icone_novo_sombra.png"))); // NOI18N
		 btnNovo.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
		 btnNovo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		 pnlBotoes.add(btnNovo);

		 btnGerarTodasPrestacaoConta.setBackground(new java.awt.Color(255, 255, 255));
		 btnGerarTodasPrestacaoConta.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
		 btnGerarTodasPrestacaoConta.setForeground(new java.awt.Color(255, 255, 255));
		 btnGerarTodasPrestacaoConta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/execute.png"))); // NOI18N
		 btnGerarTodasPrestacaoConta.setMnemonic('E');
		 btnGerarTodasPrestacaoConta.setText("Gerar Todas as Prestações");
		 btnGerarTodasPrestacaoConta.setBorder(null);
		 btnGerarTodasPrestacaoConta.setBorderPainted(false);
		 btnGerarTodasPrestacaoConta.setContentAreaFilled(false);
		 btnGerarTodasPrestacaoConta.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		 btnGerarTodasPrestacaoConta.setFocusPainted(false);
		 btnGerarTodasPrestacaoConta.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		 btnGerarTodasPrestacaoConta.setMaximumSize(new java.awt.Dimension(46, 64));
		 btnGerarTodasPrestacaoConta.setMinimumSize(new java.awt.Dimension(46, 64));
		 btnGerarTodasPrestacaoConta.setPreferredSize(new java.awt.Dimension(210, 80));
		 btnGerarTodasPrestacaoConta.setRequestFocusEnabled(false);
		 btnGerarTodasPrestacaoConta.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/execute-shadown.png"))); // NOI18N
		 btnGerarTodasPrestacaoConta.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
		 btnGerarTodasPrestacaoConta.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		 pnlBotoes.add(btnGerarTodasPrestacaoConta);

		 btnFechar.setBackground(new java.awt.Color(255, 255, 255));
		 btnFechar.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
		 btnFechar.setForeground(new java.awt.Color(255, 255, 255));
		 btnFechar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/novo_icone_fechar.png"))); // NOI18N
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
		 btnFechar.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/novo_icone_fechar_sombra.png"))); // NOI18N
		 btnFechar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
		 btnFechar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		 pnlBotoes.add(btnFechar);

		 pnltopo.setBackground(new java.awt.Color(90, 90, 90));

		 lblVersaoOrgao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/novo_icone_versao_direcao_partidaria.png"))); // NOI18N

		 lblTreinamento.setBackground(new java.awt.Color(51, 153, 0));
		 lblTreinamento.setFont(new java.awt.Font("DejaVu Sans", 1, 36)); // NOI18N
		 lblTreinamento.setForeground(new java.awt.Color(255, 115, 8));
		 lblTreinamento.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		 // Placeholder text; configuraTela replaces it with the environment name.
		 lblTreinamento.setText("Manual");
		 lblTreinamento.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

		 jLabel1.setFont(new java.awt.Font("DejaVu Sans", 0, 24));
		 jLabel1.setForeground(new java.awt.Color(255, 255, 255));
		 jLabel1.setText("VERSÃO DIREÇÃO PARTIDÁRIA");

		 javax.swing.GroupLayout pnltopoLayout = new javax.swing.GroupLayout(pnltopo);
		 pnltopo.setLayout(pnltopoLayout);
		 // The stretchable gap pushes the 380-pixel training banner to the right edge while the
		 // icon and heading stay at the left.
		 pnltopoLayout.setHorizontalGroup(
			 pnltopoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				 .addGroup(pnltopoLayout.createSequentialGroup()
					 .addContainerGap()
					 .addComponent(lblVersaoOrgao)
					 .addGap(18, 18, 18)
					 .addComponent(jLabel1)
					 .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					 .addComponent(lblTreinamento, javax.swing.GroupLayout.PREFERRED_SIZE, 380, javax.swing.GroupLayout.PREFERRED_SIZE)
					 .addContainerGap())
		 );
		 pnltopoLayout.setVerticalGroup(
			 pnltopoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				 .addGroup(pnltopoLayout.createSequentialGroup()
					 .addGroup(pnltopoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
						 .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						 .addComponent(lblVersaoOrgao, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						 .addComponent(lblTreinamento, javax.swing.GroupLayout.Alignment.LEADING))
					 .addGap(0, 0, Short.MAX_VALUE))
		 );

		 txtFiltrar.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
		 txtFiltrar.setPreferredSize(new java.awt.Dimension(10, 25));
		 txtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
			 public void keyReleased(java.awt.event.KeyEvent evt) {
				 txtFiltrarKeyReleased(evt);
			 }
		 });

		 lblFiltrar.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		 lblFiltrar.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		 lblFiltrar.setText("Filtrar");

		 // A BorderLayout is set here, and again in initTblDirecaoPartidaria, which also puts the
		 // table in its center.
		 pnlTabela.setLayout(new java.awt.BorderLayout());

		 lblTotalRegistros.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		 lblTotalRegistros.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		 lblTotalRegistros.setText("Total de Registros:");

		 lblNomeCandidato2.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		 lblNomeCandidato2.setText("Ordenar Por:");

		 cbxOrdenarPor.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		 cbxOrdenarPor.addItemListener(new java.awt.event.ItemListener() {
			 public void itemStateChanged(java.awt.event.ItemEvent evt) {
				 cbxOrdenarPorItemStateChanged(evt);
			 }
		 });

		 javax.swing.GroupLayout conteinerLayout = new javax.swing.GroupLayout(conteiner);
		 conteiner.setLayout(conteinerLayout);
		 // The sort label and combo sit at the left and the filter label and field at the right,
		 // with a stretchable gap between them. The table and record count take the full inner
		 // width.
		 conteinerLayout.setHorizontalGroup(
			 conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				 .addComponent(pnlBotoes, javax.swing.GroupLayout.DEFAULT_SIZE, 1022, Short.MAX_VALUE)
				 .addComponent(pnltopo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				 .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, conteinerLayout.createSequentialGroup()
					 .addContainerGap()
					 .addGroup(conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						 .addGroup(conteinerLayout.createSequentialGroup()
							 .addComponent(lblNomeCandidato2)
							 .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
							 .addComponent(cbxOrdenarPor, javax.swing.GroupLayout.PREFERRED_SIZE, 275, javax.swing.GroupLayout.PREFERRED_SIZE)
							 .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							 .addComponent(lblFiltrar, javax.swing.GroupLayout.PREFERRED_SIZE, 51, javax.swing.GroupLayout.PREFERRED_SIZE)
							 .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
							 .addComponent(txtFiltrar, javax.swing.GroupLayout.PREFERRED_SIZE, 504, javax.swing.GroupLayout.PREFERRED_SIZE))
						 .addComponent(pnlTabela, javax.swing.GroupLayout.DEFAULT_SIZE, 1010, Short.MAX_VALUE)
						 .addGroup(conteinerLayout.createSequentialGroup()
							 .addComponent(lblTotalRegistros, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							 .addGap(15, 15, 15)))
					 .addContainerGap())
		 );
		 // The table panel is the only vertical component with an unbounded maximum, so extra
		 // window height goes to the table.
		 conteinerLayout.setVerticalGroup(
			 conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				 .addGroup(conteinerLayout.createSequentialGroup()
					 .addComponent(pnltopo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					 .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
					 .addGroup(conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						 .addGroup(conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
							 .addComponent(cbxOrdenarPor, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
							 .addComponent(lblNomeCandidato2, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE))
						 .addGroup(conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
							 .addComponent(txtFiltrar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
							 .addComponent(lblFiltrar)))
					 .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
					 .addComponent(pnlTabela, javax.swing.GroupLayout.DEFAULT_SIZE, 475, Short.MAX_VALUE)
					 .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
					 .addComponent(lblTotalRegistros)
					 .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					 .addComponent(pnlBotoes, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
		 );

		 getContentPane().add(conteiner, java.awt.BorderLayout.CENTER);

		 // Sizes the frame to the preferred sizes above, 1024 by 650 for the frame itself.
		 pack();
	}

	/**
	 * Runs for every ItemEvent without checking its state. A JComboBox selection change delivers
	 * one DESELECTED and one SELECTED event, and each of them triggers ordenarOuFiltrar.
	 */
	private void cbxOrdenarPorItemStateChanged(java.awt.event.ItemEvent evt) {// GEN-FIRST:event_cbxOrdenarPorItemStateChanged
		ordenarOuFiltrar();
	}// GEN-LAST:event_cbxOrdenarPorItemStateChanged

	private void txtFiltrarKeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_txtFiltrarKeyReleased

		// Only Enter applies the filter; other keys just edit the text.
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			ordenarOuFiltrar();
		}
	}// GEN-LAST:event_txtFiltrarKeyReleased

	private void formWindowClosing(java.awt.event.WindowEvent evt) {// GEN-FIRST:event_formWindowClosing
		// SairSistemaAction is invoked directly with a null event, so its actionPerformed gets no
		// event source.
		new SairSistemaAction().actionPerformed(null);
	}// GEN-LAST:event_formWindowClosing

	/**
	 * po is null on the initial load and a freshly built PrestadorPO afterwards. Because the table
	 * field is used directly, this must run after getTblDirecaoPartidaria has created it.
	 */
	private void populaTableDiretorioPartidario(PrestadorPO po) {

		try {

				
			// Sorting and filtering are both delegated to this call through the PrestadorPO; this
			// screen does no sorting or filtering of its own.
			List<PessoaDiretorioPartidario> direcaoPartidariaList = PrestadorSession.getAplicacaoEntregaPrestacao().recuperarDiretorioPartidarios(po);
		
			// The count label is updated before the table, so both reflect the same list.
			lblTotalRegistros.setText("Total de Registros: " + direcaoPartidariaList.size());
			tblDirecaoPartidaria.setDadosTabela(direcaoPartidariaList);

		} catch (RepositorioException | AplicacaoException e) {
			// Repository and application failures are logged only; the table and count keep their
			// previous contents.
			PrestadorSession.getSpceLogger().errorLog(TelaListaDirecaoPartidaria.class, null, e);

		} catch (Exception ex) {

			// Any other exception is shown to the user. traduzirError receives
			// ObjetoNaoLocalizadoException and a message saying the candidacy data or organ types
			// were not found, and the result's message is displayed over this window before the
			// error is logged.
			TratarSepel2Exception.mostraMensagemErro(TratarSepel2Exception
					.traduzirError(ex, ObjetoNaoLocalizadoException.class,
							"Os dados de candidatura/tipos de órgãos não foram localizados.\n"
									+ "A versão atual do SPCE-Cadastro não está configurada para a eleição da base de dados.")
					.getMessage(), this, null);

			PrestadorSession.getSpceLogger().errorLog(TelaListaDirecaoPartidaria.class, null, ex);

		}

	}

	/**
	 * Builds the query from the selected sort option and the current filter text, then reloads the
	 * table.
	 */
	private void ordenarOuFiltrar() {
		Object order = cbxOrdenarPor.getSelectedItem();

		PrestadorPO po;
		// When the selection is a ComboBean, its code is used as the sort field; for example, code
		// "nome" with filter "SILVA" gives a PrestadorPO with textoBusca "SILVA" and
		// nomeCampoOrdenacao "nome".
		if (order instanceof ComboBean) {
			ComboBean comboBean = (ComboBean) order;
			po = getPrestadorPO(comboBean.getCodigo());
		} else {
			// Any other selection, including none (null), sends "%" as the sort field name.
			po = getPrestadorPO("%");
		}
		populaTableDiretorioPartidario(po);
	}

	/**
	 * A new PrestadorPO is built on each call, so no query state is kept between reloads. The
	 * filter text may be empty.
	 */
	private PrestadorPO getPrestadorPO(String nomeCampoOrdenacao) {
		PrestadorPO po = new PrestadorPO();
		po.setTextoBusca(txtFiltrar.getText());
		po.setNomeCampoOrdenacao(nomeCampoOrdenacao);
		return po;
	}
	
	private void addLimiteCampos() {
		// Replaces the filter field's document with a FormataTextoString built from 150 and an
		// allowed set of characters. The set holds upper case letters, including accented ones and
		// Ç, digits, space and punctuation; it contains no lower case letters.
		txtFiltrar.setDocument(new FormataTextoString(150,
				"AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));

	}

}
