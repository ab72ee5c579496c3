/*
 * Shows, in a dialog, the financial committees that the session's application service returns for
 * the session's party directory, one row per committee with CNPJ, name, party and Município/UF
 * columns. It also wires the select and close buttons and a table mouse listener to actions that
 * receive this dialog. The constructor first builds the widgets in initComponents, then
 * configuraTela fills the table panel through getTblComiteFinanceiro, which creates the table once
 * and reloads its data and record count on each call. Title, icon, training banner and centering
 * are set afterwards, and the filter row is built but kept hidden.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro.FecharTelaListaComiteFinanceiroAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro.SelecionarComiteFinanceiroAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro.SelecionarComiteFinanceiroTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;

/**
 * @category Tela Lista Comite Financeiro
 */

public class TelaListaComiteFinanceiro extends javax.swing.JDialog {

	/**
	 * Field names handed to TabelaTSE as column fields, paired by position with the column titles
	 * below.
	 */
	private static final String GET_NOME = "nome";

	private static final String GET_PARTIDO = "partido";

	private static final String GET_UE = "ue";

	/**
	 * Column headings; each sits at the same index as its field name in getTblComiteFinanceiro.
	 */
	private static final String TITULO_TABELA_COMITE_FINANCEIRO = "Comitê Financeiro";

	private static final String TITULO_TABELA_PARTIDO = "Partido";

	private static final String TITULO_UE = "Município/UF";

	/**
	 * Null until getTblComiteFinanceiro first runs; later calls reuse the same table and only
	 * replace its data.
	 */
	private TabelaTSE<PessoaComiteFinanceiro> tblComiteFinanceiro;

	private static final Logger logger = Logger.getLogger(TelaListaComiteFinanceiro.class.getName());

	private JButton btnFechar;

	private JButton btnSelecionar;

	private JPanel conteiner;

	private JLabel lblFiltrar;

	/**
	 * Set to the list size after each successful load; if loading fails it keeps its previous
	 * text.
	 */
	private JLabel lblTotalRegistros;

	/**
	 * Made visible only when PrestadorSession.isTreinamento is true at construction time.
	 */
	private JLabel lblTreinamento;

	private JLabel lblVersaoOrgao;

	private JPanel pnlBotoes;

	private JPanel pnlTabela;

	private JPanel pnltopo;

	/**
	 * Built and placed in the layout with lblFiltrar, then hidden by configuraTela.
	 */
	private JTextField txtFiltrar;

	/**
	 * Construtor
	 * @param parent
	 * @param modal
	 */
	public TelaListaComiteFinanceiro(java.awt.Frame parent, boolean modal) {
		// initComponents has to run before configuraTela, which reads the panels, labels and
		// buttons it creates; in the other order those fields would still be null.
		super(parent, modal);
		initComponents();
		configuraTela();
	}

	/**
	 * Configura os atributos da tela
	 */
	private void configuraTela() {
		initTblComiteFinanceiro();
		addActionListener();
		// The icon resource must be on the classpath, since a null URL from getResource makes the
		// ImageIcon constructor throw.
		this.setIconImage(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());
		mudaNomeAplicacao();
		// The filter label and field stay hidden, so only the top bar, table, count and buttons
		// show.
		lblFiltrar.setVisible(false);
		txtFiltrar.setVisible(false);
		// The flag is read once here; changing it later does not update this label.
		lblTreinamento.setVisible(PrestadorSession.isTreinamento);
		CentralizarTela.execute(this);
	}

	/**
	 * Modifica o título da tela caso o sistema a ser executado seja o recibos ou spce.
	 */
	private void mudaNomeAplicacao() {
		// PrestadorSession.SPCE picks between the two titles; only the SPCE title appends the
		// session's version constant.
		if (PrestadorSession.SPCE) {
			this.setTitle("SPCE 2012 - Sistema de Prestação de Contas Eleitorais, Eleições 2012 - " + PrestadorSession.VERSAO_SISTEMA_SPCE);
		} else {
			this.setTitle("SPCE-Recibos 2012 - Sistema de Prestação de Contas Eleitorais, Eleições 2012 - Versão: 1.01");
		}
	}

	/**
	 * Adiciona os actionListener aos botões : Selecionar e Fechar
	 */
	private void addActionListener() {
		// Each action receives this dialog, which gives it access to getTblComiteFinanceiro and to
		// the dialog itself.
		this.btnSelecionar.addActionListener(new SelecionarComiteFinanceiroAction(this));
		this.btnFechar.addActionListener(new FecharTelaListaComiteFinanceiroAction(this));
	}

	/**
	 * Método para inicializar a tabela
	 */
	private void initTblComiteFinanceiro() {
		// Clears the panel before adding, so a repeated call does not stack extra components; the
		// BorderLayout center lets the table fill the panel.
		pnlTabela.removeAll();
		pnlTabela.setLayout(new BorderLayout());
		pnlTabela.add(getTblComiteFinanceiro(), BorderLayout.CENTER);
		pnlTabela.updateUI();
	}

	/**
	 * Recupera e configura a tabela de comitê financeiro
	 * @return a tabela montada
	 */
	public TabelaTSE<PessoaComiteFinanceiro> getTblComiteFinanceiro() {
		// Column setup happens once, and all of it is applied before mostra is called.
		if (tblComiteFinanceiro == null) {
			tblComiteFinanceiro = new TabelaTSE<PessoaComiteFinanceiro>();
			tblComiteFinanceiro.setClasse(PessoaComiteFinanceiro.class);
			// Titles, field names and formats are parallel four-element arrays: index 0 pairs the
			// CNPJ title with numeroCnpj and format C100, index 1 pairs the committee title with
			// nome and L100, and so on.
			tblComiteFinanceiro.setTilulosColunas(new String[] { "CNPJ", TITULO_TABELA_COMITE_FINANCEIRO, TITULO_TABELA_PARTIDO, TITULO_UE });
			tblComiteFinanceiro.setCamposColunas(new String[] { "numeroCnpj", GET_NOME, GET_PARTIDO, GET_UE });
			tblComiteFinanceiro.setFormatosColunas(new String[] { "C100", "L100", "L200", "L100" });
			tblComiteFinanceiro.setSelecionaLinha(true);
			tblComiteFinanceiro.mostra();
			tblComiteFinanceiro.updateUI();
			// The mouse listener is registered inside the null check, so only one is added however
			// many times this getter runs.
			tblComiteFinanceiro.getJTable().addMouseListener(new SelecionarComiteFinanceiroTabelaMouseClicked<PessoaComiteFinanceiro>(this, tblComiteFinanceiro));
		}
		// These lines run on every call, not only on creation: single selection is set and the
		// JTable is added as a listener of its own selection model.
		ListSelectionModel listMod = tblComiteFinanceiro.getJTable().getSelectionModel();
		listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listMod.addListSelectionListener(tblComiteFinanceiro.getJTable());
		try {
			// Every call fetches a fresh list for the party directory held in the session and
			// replaces the table data, so calling the getter also refreshes the rows and the
			// count.
			List<PessoaComiteFinanceiro> comiteListList = PrestadorSession.getAplicacaoEntregaPrestacao().recuperarComitesFinanceiros(PrestadorSession.getDiretorioPartidario());
			lblTotalRegistros.setText("Total de Registros: " + comiteListList.size());
			tblComiteFinanceiro.setDadosTabela(comiteListList);
		} catch (RepositorioException ex) {
			TelaListaComiteFinanceiro.logger.log(Level.SEVERE, null, ex);
		} catch (AplicacaoException ex) {
			TelaListaComiteFinanceiro.logger.log(Level.SEVERE, null, ex);
		}
		return tblComiteFinanceiro;
	}

	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {
		conteiner = new javax.swing.JPanel();
		pnlBotoes = new JPanel();
		btnSelecionar = new JButton();
		btnFechar = new JButton();
		pnltopo = new javax.swing.JPanel();
		lblVersaoOrgao = new javax.swing.JLabel();
		lblTreinamento = new javax.swing.JLabel();
		txtFiltrar = new JTextField();
		lblFiltrar = new JLabel();
		pnlTabela = new JPanel();
		lblTotalRegistros = new javax.swing.JLabel();

		// The window's close button does nothing; closing goes through the Fechar button's action.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setAlwaysOnTop(true);

		conteiner.setBackground(new java.awt.Color(255, 255, 255));
		conteiner.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		// Equal minimum and maximum sizes pin the container's size limits at 1024x700.
		conteiner.setMaximumSize(new java.awt.Dimension(1024, 700));
		conteiner.setMinimumSize(new java.awt.Dimension(1024, 700));

		pnlBotoes.setBackground(new java.awt.Color(90, 90, 90));

		btnSelecionar.setBackground(new java.awt.Color(255, 255, 255));
		btnSelecionar.setFont(new java.awt.Font("Droid Sans", 0, 11));
		btnSelecionar.setForeground(new java.awt.Color(255, 255, 255));
		btnSelecionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/gtk-ok.png"))); // NOI18N
		btnSelecionar.setMnemonic('S');
		btnSelecionar.setText("Selecionar Comitê");
		// Border and content area are turned off, so the button shows only its icon and white text
		// over the dark button panel.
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
		btnSelecionar.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/gtk-ok-shadow.png"))); // NOI18N
		btnSelecionar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
		btnSelecionar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		pnlBotoes.add(btnSelecionar);

		btnFechar.setBackground(new java.awt.Color(255, 255, 255));
		btnFechar.setFont(new java.awt.Font("Droid Sans", 0, 11));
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

		lblVersaoOrgao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/titulo_versao_comite_fiananceiro.png"))); // NOI18N

		lblTreinamento.setBackground(new java.awt.Color(51, 153, 0));
		lblTreinamento.setFont(new java.awt.Font("DejaVu Sans", 1, 48));
		lblTreinamento.setForeground(new java.awt.Color(0, 51, 153));
		lblTreinamento.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lblTreinamento.setText("TREINAMENTO");
		lblTreinamento.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

		GroupLayout pnltopoLayout = new GroupLayout(pnltopo);
		pnltopo.setLayout(pnltopoLayout);
		// Top bar: version image at left and the TREINAMENTO label fixed at 639 wide at right,
		// with a stretchable gap between them.
		pnltopoLayout.setHorizontalGroup(pnltopoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pnltopoLayout.createSequentialGroup().addContainerGap().addComponent(lblVersaoOrgao).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblTreinamento, GroupLayout.PREFERRED_SIZE, 639, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		pnltopoLayout.setVerticalGroup(pnltopoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblVersaoOrgao).addGroup(GroupLayout.Alignment.TRAILING, pnltopoLayout.createSequentialGroup().addContainerGap().addComponent(lblTreinamento).addContainerGap()));

		txtFiltrar.setFont(new java.awt.Font("Droid Sans", 0, 11));
		txtFiltrar.setPreferredSize(new java.awt.Dimension(10, 25));

		lblFiltrar.setFont(new java.awt.Font("Droid Sans", 0, 10));
		lblFiltrar.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		lblFiltrar.setText("Filtrar");

		pnlTabela.setLayout(new java.awt.BorderLayout());

		lblTotalRegistros.setFont(new java.awt.Font("Droid Sans", 0, 10));
		lblTotalRegistros.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		lblTotalRegistros.setText("Total de Registros:");

		GroupLayout conteinerLayout = new GroupLayout(conteiner);
		conteiner.setLayout(conteinerLayout);
		// Horizontally the button and top panels span the full width, while the table, filter row
		// and count label are inset by container gaps.
		conteinerLayout.setHorizontalGroup(conteinerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pnlBotoes, javax.swing.GroupLayout.DEFAULT_SIZE, 1028, Short.MAX_VALUE).addComponent(pnltopo, javax.swing.GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(conteinerLayout.createSequentialGroup().addGroup(conteinerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, conteinerLayout.createSequentialGroup().addContainerGap().addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, 1016, Short.MAX_VALUE)).addGroup(GroupLayout.Alignment.TRAILING, conteinerLayout.createSequentialGroup().addGap(219, 219, 219).addComponent(lblFiltrar, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(txtFiltrar, javax.swing.GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGroup(conteinerLayout.createSequentialGroup().addContainerGap().addComponent(lblTotalRegistros, javax.swing.GroupLayout.DEFAULT_SIZE, 1016, Short.MAX_VALUE))).addContainerGap()));
		// Vertically the order is top bar, filter row, table, count label and button panel; the
		// table starts at 467 and, with Short.MAX_VALUE as its maximum, takes any extra height.
		conteinerLayout.setVerticalGroup(conteinerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(conteinerLayout.createSequentialGroup().addComponent(pnltopo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(conteinerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(txtFiltrar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(lblFiltrar)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(pnlTabela, javax.swing.GroupLayout.DEFAULT_SIZE, 467, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lblTotalRegistros).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(pnlBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

		getContentPane().add(conteiner, java.awt.BorderLayout.CENTER);

		// pack sizes the dialog to the layout's preferred sizes; nothing here makes it visible, so
		// the caller has to show it.
		pack();
	}// </editor-fold>//GEN-END:initComponents

}
