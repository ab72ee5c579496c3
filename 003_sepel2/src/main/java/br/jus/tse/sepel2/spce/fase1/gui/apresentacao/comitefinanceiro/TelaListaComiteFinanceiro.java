/*
 * Main window listing the finance committees that belong to the session's parent party directory.
 * initComponents builds every component and the layout, then configuraTela fills the table, hides
 * the filter row, shows the training label by session flag, wires buttons, sets the title and
 * centers the frame. Add opens a new-committee screen, Select and Close delegate to action classes
 * receiving this frame, and Import opens AbrirDialogoImportarComite. After a successful import,
 * ImportarComiteFinanceiro calls configuraTela again to reload the list. Closing the window runs
 * SairSistemaAction instead of disposing the frame.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro.AbrirTelaNovoComiteFinanceiroAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro.FecharTelaListaComiteFinanceiroAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro.SelecionarComiteFinanceiroAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro.SelecionarComiteFinanceiroTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.SairSistemaAction;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Classe para tela lista de comitês financeiros <br>
 */
public class TelaListaComiteFinanceiro extends JFrame
{

	/**
	 * GET_ constants are property names the table reads for each column; TITULO_ constants are the
	 * matching headers, used positionally in getTblComiteFinanceiro.
	 */
	private static final String GET_PARTIDO = "partido";
	private static final String TITULO_PARTIDO = "Partido";
	private static final String GET_UE = "ue";
	private static final String TITULO_UE = "Unidade Eleitoral";
	private static final String TITULO_TABELA_COMITE_FINANCEIRO = "Comitê Financeiro";
	private static final String GET_NOME = "nome";

	/** tabela de dados */
	private TabelaTSE<PessoaComiteFinanceiro> tblComiteFinanceiro;
	private JButton btnAddComite;
	/**
	 * The Import Committee button; unlike the others it is wired inside initComponents, so later
	 * configuraTela calls do not touch it.
	 */
	private JButton btnAddComite1;
	private JButton btnFechar;
	private JButton btnSelecionar;
	private JPanel conteiner;
	private JLabel lblFiltrar;
	private JLabel lblTotalRegistros;
	/**
	 * Visible only when PrestadorSession.isTreinamento is set; its text is "Manual".
	 */
	private JLabel lblTreinamento;
	private JLabel lblVersaoOrgao;
	private JPanel pnlBotoes;
	private JPanel pnlTabela;
	private JPanel pnltopo;
	/**
	 * Built and laid out but hidden by configuraTela, along with lblFiltrar.
	 */
	private JTextField txtFiltrar;

	/**
	 * Cria nova tela de lista de Comitê Financeiro
	 */
	public TelaListaComiteFinanceiro()
	{
		// initComponents must run first: configuraTela uses pnlTabela, lblTotalRegistros and the
		// buttons, which are null until it creates them.
		initComponents();
		configuraTela();
	}

	/**
	 * Package-private so ImportarComiteFinanceiro can call it after an import. Each call replaces
	 * the table panel's content with the reloaded table and reapplies icon, labels, title and
	 * centering.
	 */
	void configuraTela()
	{
		initTblComiteFinanceiro();
		addActionListener();

		setIconImage(new ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage()); //$NON-NLS-1$

		// Sets a system-dependent title that the setTitle below then replaces.
		mudaNomeAplicacao();
		lblFiltrar.setVisible(false);
		txtFiltrar.setVisible(false);
		// Training mode is read from the session each time, so reloading also refreshes this
		// label.
		lblTreinamento.setVisible(PrestadorSession.isTreinamento);

		// The new-committee screen receives this frame so it can refer back to it.
		btnAddComite.addActionListener(new AbrirTelaNovoComiteFinanceiroAction(this));

		// Runs after mudaNomeAplicacao, so this text is the title the window ends with.
		setTitle("Versão Comitê Financeiro");//$NON-NLS-1$
		// Centering comes after pack in initComponents, so the frame's size is known here.
		CentralizarTela.execute(this);
	}

	/**
	 * muda o nome da aplicação caso seja SRE ou SPCE
	 */
	private void mudaNomeAplicacao()
	{
		// PrestadorSession.SPCE picks the name: false gives the SRE name with the fixed text
		// "Versão: 1.01", true gives the SPCE name with the session's SPCE version.
		if (!PrestadorSession.SPCE)
		{
			setTitle(PrestadorSession.NOME_SISTEMA_SRE + " - " + "Versão: 1.01"); //$NON-NLS-1$//$NON-NLS-2$
		}
		else
		{
			setTitle(PrestadorSession.NOME_SISTEMA_SPCE + " - " + PrestadorSession.VERSAO_SISTEMA_SPCE); //$NON-NLS-1$
		}
	}

	/**
	 * adiciona os ActionListener's dos botões
	 **/
	private void addActionListener()
	{
		// Both actions receive this frame, so they can read the table's selection or close the
		// window.
		btnSelecionar.addActionListener(new SelecionarComiteFinanceiroAction(this));
		btnFechar.addActionListener(new FecharTelaListaComiteFinanceiroAction(this));
	}

	/**
	 * Inicializa a tabela de Comitê Financeiro
	 */
	private void initTblComiteFinanceiro()
	{
		// Removing everything first keeps repeated calls from stacking components in the panel;
		// updateUI then refreshes its look.
		pnlTabela.removeAll();
		pnlTabela.setLayout(new BorderLayout());
		pnlTabela.add(getTblComiteFinanceiro(), BorderLayout.CENTER);
		pnlTabela.updateUI();
	}

	/**
	 * retorna tabela de comitês financeiros, recarregando seus dados
	 *
	 * @return tabela
	 **/
	public TabelaTSE<PessoaComiteFinanceiro> getTblComiteFinanceiro()
	{
		// The table is built once and kept in the field; later calls skip this block and only
		// reset selection and reload data.
		if (tblComiteFinanceiro == null)
		{
			tblComiteFinanceiro = new TabelaTSE<PessoaComiteFinanceiro>();
			tblComiteFinanceiro.setClasse(PessoaComiteFinanceiro.class);
			// The titles, property names and format arrays are positional: column i uses element i
			// of each. With "nome" second, the second column shows the committee name under
			// "Comitê Financeiro". All three must keep the same length and order.
			tblComiteFinanceiro.setTilulosColunas(new String[] { "CNPJ", TITULO_TABELA_COMITE_FINANCEIRO, TITULO_PARTIDO, TITULO_UE });
			tblComiteFinanceiro.setCamposColunas(new String[] { "numeroCnpjComMascara", GET_NOME, GET_PARTIDO, GET_UE });
			tblComiteFinanceiro.setFormatosColunas(new String[] { "C80", "L250", "L150", "L100" });
			tblComiteFinanceiro.setSelecionaLinha(true);
			tblComiteFinanceiro.mostra();
			tblComiteFinanceiro.updateUI();
			// Added only when the table is created, so clicking rows has a single handler even
			// after reloads.
			tblComiteFinanceiro.getJTable().addMouseListener(new SelecionarComiteFinanceiroTabelaMouseClicked<>(this, tblComiteFinanceiro));
		}

		final ListSelectionModel listMod = tblComiteFinanceiro.getJTable().getSelectionModel();
		// Forced to single selection on every call, so the Select actions see at most one
		// committee.
		listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listMod.addListSelectionListener(tblComiteFinanceiro.getJTable());

		List<PessoaComiteFinanceiro> comiteListList;
		try
		{
			// Loads the committees of the session's parent party directory. If the repository or
			// application layer throws, the error is only logged, and the table and the total
			// label keep their previous contents.
			comiteListList = PrestadorSession.getAplicacaoEntregaPrestacao().recuperarComitesFinanceiros(PrestadorSession.getDiretorioPartidarioPaiComite());
			// With three committees returned, the label reads "Total de Registros: 3".
			lblTotalRegistros.setText("Total de Registros: " + comiteListList.size()); //$NON-NLS-1$
			// Data is set after the count, so the label and the rows come from the same list.
			tblComiteFinanceiro.setDadosTabela(comiteListList);
		}
		catch (RepositorioException | AplicacaoException e)
		{
			PrestadorSession.getSpceLogger().errorLog(TelaListaComiteFinanceiro.class, null, e);
		}

		// Returned even when loading failed, so callers always get a usable component.
		return tblComiteFinanceiro;
	}

	/**
	 * Inicializa os componentes da tela.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents()
	{

		// Every field is created here first; configuraTela and the event handlers rely on them
		// being non-null.
		conteiner = new JPanel();
		pnlBotoes = new JPanel();
		btnSelecionar = new JButton();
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

		// The close button does nothing by itself; the windowClosing handler below runs
		// SairSistemaAction instead.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent evt)
			{
				formWindowClosing(evt);
			}
		});

		conteiner.setBackground(Color.white);
		conteiner.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
		// Minimum and maximum are both 1024x700, which fixes the container's size for layout.
		conteiner.setMaximumSize(new Dimension(1024, 700));
		conteiner.setMinimumSize(new Dimension(1024, 700));

		pnlBotoes.setBackground(new Color(90, 90, 90));

		btnSelecionar.setBackground(Color.white);
		btnSelecionar.setFont(new Font("Droid Sans", 0, 11)); // NOI18N //$NON-NLS-1$
		// White text on a transparent button: content area filling is off, so the text shows over
		// the dark gray panel behind it.
		btnSelecionar.setForeground(Color.white);
		btnSelecionar.setIcon(new ImageIcon(getClass().getResource("/imagens/gtk-ok.png"))); // NOI18N //$NON-NLS-1$
		btnSelecionar.setMnemonic('S');
		btnSelecionar.setText("Selecionar Comitê");
		btnSelecionar.setBorder(null);
		btnSelecionar.setBorderPainted(false);
		btnSelecionar.setContentAreaFilled(false);
		btnSelecionar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		btnSelecionar.setFocusPainted(false);
		btnSelecionar.setHorizontalTextPosition(SwingConstants.CENTER);
		btnSelecionar.setMaximumSize(new Dimension(110, 64));
		btnSelecionar.setMinimumSize(new Dimension(110, 64));
		btnSelecionar.setPreferredSize(new Dimension(110, 80));
		btnSelecionar.setRequestFocusEnabled(false);
		btnSelecionar.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/gtk-ok-shadow.png"))); // NOI18N //$NON-NLS-1$
		btnSelecionar.setVerticalAlignment(SwingConstants.BOTTOM);
		btnSelecionar.setVerticalTextPosition(SwingConstants.BOTTOM);
		pnlBotoes.add(btnSelecionar);

		btnAddComite.setBackground(Color.white);
		btnAddComite.setFont(new Font("Droid Sans", 0, 11)); // NOI18N //$NON-NLS-1$
		btnAddComite.setForeground(Color.white);
		btnAddComite.setIcon(new ImageIcon(getClass().getResource("/imagens/direcao_partidaria.png"))); // NOI18N //$NON-NLS-1$
		btnAddComite.setMnemonic('P');
		btnAddComite.setText("Adicionar Comitê");
		btnAddComite.setBorder(null);
		btnAddComite.setBorderPainted(false);
		btnAddComite.setContentAreaFilled(false);
		btnAddComite.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		btnAddComite.setFocusPainted(false);
		btnAddComite.setHorizontalTextPosition(SwingConstants.CENTER);
		btnAddComite.setPreferredSize(new Dimension(120, 80));
		btnAddComite.setRequestFocusEnabled(false);
		btnAddComite.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/direcao_partidaria_shadown.png"))); // NOI18N //$NON-NLS-1$
		btnAddComite.setVerticalAlignment(SwingConstants.BOTTOM);
		btnAddComite.setVerticalTextPosition(SwingConstants.BOTTOM);
		pnlBotoes.add(btnAddComite);

		btnAddComite1.setBackground(Color.white);
		btnAddComite1.setFont(new Font("Droid Sans", 0, 11)); // NOI18N //$NON-NLS-1$
		btnAddComite1.setForeground(Color.white);
		btnAddComite1.setIcon(new ImageIcon(getClass().getResource("/imagens/importar.png"))); // NOI18N //$NON-NLS-1$
		btnAddComite1.setMnemonic('P');
		btnAddComite1.setText("Importar Comitê");
		btnAddComite1.setBorder(null);
		btnAddComite1.setBorderPainted(false);
		btnAddComite1.setContentAreaFilled(false);
		btnAddComite1.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		btnAddComite1.setFocusPainted(false);
		btnAddComite1.setHorizontalTextPosition(SwingConstants.CENTER);
		btnAddComite1.setPreferredSize(new Dimension(120, 80));
		btnAddComite1.setRequestFocusEnabled(false);
		btnAddComite1.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/importar_shadown.png"))); // NOI18N //$NON-NLS-1$
		btnAddComite1.setVerticalAlignment(SwingConstants.BOTTOM);
		btnAddComite1.setVerticalTextPosition(SwingConstants.BOTTOM);
		// This anonymous listener only forwards to btnAddComite1ActionPerformed.
		btnAddComite1.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent evt)
			{
				btnAddComite1ActionPerformed(evt);
			}
		});
		pnlBotoes.add(btnAddComite1);

		btnFechar.setBackground(Color.white);
		btnFechar.setFont(new Font("Droid Sans", 0, 11)); // NOI18N //$NON-NLS-1$
		btnFechar.setForeground(Color.white);
		btnFechar.setIcon(new ImageIcon(getClass().getResource("/imagens/close.png"))); // NOI18N //$NON-NLS-1$
		btnFechar.setMnemonic('F');
		btnFechar.setText("Fechar");
		btnFechar.setBorder(null);
		btnFechar.setBorderPainted(false);
		btnFechar.setContentAreaFilled(false);
		btnFechar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		btnFechar.setFocusPainted(false);
		btnFechar.setHorizontalTextPosition(SwingConstants.CENTER);
		btnFechar.setPreferredSize(new Dimension(80, 80));
		btnFechar.setRequestFocusEnabled(false);
		btnFechar.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/close-shadow.png"))); // NOI18N //$NON-NLS-1$
		btnFechar.setVerticalAlignment(SwingConstants.BOTTOM);
		btnFechar.setVerticalTextPosition(SwingConstants.BOTTOM);
		pnlBotoes.add(btnFechar);

		pnltopo.setBackground(new Color(90, 90, 90));

		lblVersaoOrgao.setIcon(new ImageIcon(getClass().getResource("/imagens/titulo_versao_comite_fiananceiro.png"))); // NOI18N //$NON-NLS-1$

		// The background color only shows if the label is opaque, which is not set here; the
		// orange foreground is what stands out.
		lblTreinamento.setBackground(new Color(51, 153, 0));
		lblTreinamento.setFont(new Font("DejaVu Sans", 1, 36)); // NOI18N //$NON-NLS-1$
		lblTreinamento.setForeground(new Color(255, 115, 8));
		lblTreinamento.setHorizontalAlignment(SwingConstants.CENTER);
		lblTreinamento.setText("Manual"); //$NON-NLS-1$
		lblTreinamento.setHorizontalTextPosition(SwingConstants.CENTER);

		final GroupLayout pnltopoLayout = new GroupLayout(pnltopo);
		pnltopo.setLayout(pnltopoLayout);
		// Version image at the left, then a stretching gap, then the training label at a fixed
		// width of 639 at the right.
		pnltopoLayout.setHorizontalGroup(pnltopoLayout.createParallelGroup(Alignment.LEADING).addGroup(pnltopoLayout.createSequentialGroup().addContainerGap().addComponent(lblVersaoOrgao).addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblTreinamento, GroupLayout.PREFERRED_SIZE, 639, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		pnltopoLayout.setVerticalGroup(pnltopoLayout.createParallelGroup(Alignment.LEADING).addComponent(lblVersaoOrgao).addGroup(Alignment.TRAILING, pnltopoLayout.createSequentialGroup().addContainerGap().addComponent(lblTreinamento).addContainerGap()));

		txtFiltrar.setFont(new Font("Droid Sans", 0, 11)); // NOI18N //$NON-NLS-1$
		txtFiltrar.setPreferredSize(new Dimension(10, 25));

		lblFiltrar.setFont(new Font("Droid Sans", 0, 10)); // NOI18N //$NON-NLS-1$
		lblFiltrar.setHorizontalAlignment(SwingConstants.RIGHT);
		lblFiltrar.setText("Filtrar");

		pnlTabela.setLayout(new BorderLayout());

		lblTotalRegistros.setFont(new Font("Droid Sans", 0, 10)); // NOI18N //$NON-NLS-1$
		lblTotalRegistros.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTotalRegistros.setText("Total de Registros:");

		final GroupLayout conteinerLayout = new GroupLayout(conteiner);
		conteiner.setLayout(conteinerLayout);
		// Button bar and top panel span the full width. The table sits after a container gap. The
		// filter row starts after a fixed gap of 219. The total label ends 19 pixels from the
		// right edge, and everything is followed by a 6-pixel gap.
		conteinerLayout.setHorizontalGroup(conteinerLayout.createParallelGroup(Alignment.LEADING).addComponent(pnlBotoes, GroupLayout.DEFAULT_SIZE, 1028, Short.MAX_VALUE).addComponent(pnltopo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(conteinerLayout.createSequentialGroup().addGroup(conteinerLayout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, conteinerLayout.createSequentialGroup().addContainerGap().addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, 1016, Short.MAX_VALUE)).addGroup(Alignment.TRAILING, conteinerLayout.createSequentialGroup().addGap(219, 219, 219).addComponent(lblFiltrar, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(txtFiltrar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGroup(conteinerLayout.createSequentialGroup().addContainerGap().addComponent(lblTotalRegistros, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGap(19, 19, 19))).addGap(6, 6, 6)));
		// Top to bottom: header, filter row, table (the only part that grows, preferred height
		// 467), total label, then the button bar.
		conteinerLayout.setVerticalGroup(conteinerLayout.createParallelGroup(Alignment.LEADING).addGroup(conteinerLayout.createSequentialGroup().addComponent(pnltopo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(conteinerLayout.createParallelGroup(Alignment.BASELINE).addComponent(txtFiltrar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(lblFiltrar)).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, 467, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblTotalRegistros).addPreferredGap(ComponentPlacement.RELATED).addComponent(pnlBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

		getContentPane().add(conteiner, BorderLayout.CENTER);

		// pack sizes the frame to the preferred sizes above before configuraTela centers it.
		pack();
	}// </editor-fold>//GEN-END:initComponents

	private void btnAddComite1ActionPerformed(ActionEvent evt)
	{//GEN-FIRST:event_btnAddComite1ActionPerformed
		// Runs on the event thread; the file chooser blocks here, and the import itself is handed
		// to ImportarComiteFinanceiro through the progress dialog.
		new AbrirDialogoImportarComite(this).run();
	}//GEN-LAST:event_btnAddComite1ActionPerformed

	private void formWindowClosing(WindowEvent evt)
	{//GEN-FIRST:event_formWindowClosing
		// The action gets a null event, so it must not rely on an event source.
		new SairSistemaAction().actionPerformed(null);
	}//GEN-LAST:event_formWindowClosing
}
