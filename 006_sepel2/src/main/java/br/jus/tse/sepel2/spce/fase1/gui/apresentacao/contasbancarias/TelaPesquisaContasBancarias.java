/*
 * A dialog that lists the electoral bank accounts of the provider held in PrestadorSession and
 * hands the user's choice to the owning TelaContasBancarias through select actions. The
 * constructor runs initComponents to build and lay out the widgets, then configuraTela to wire the
 * buttons, swap the table into pnlTabela, set the icon and center the dialog.
 * gettblContasBancarias creates and configures the table only on its first call. Every call
 * reloads the rows from the AplicacaoContaBancaria service and updates the record count. The
 * filter label and field are laid out but hidden.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharTelaListaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.SelecionarContaBancariaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.SelecionarContaBancariaTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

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
 * Tela responsavel por realizar a pesquisa da conta bancaria.
 * 
 */
public class TelaPesquisaContasBancarias extends JDialog {

	/**
	 * Owning screen; the select button and the table mouse listener both receive it, so it must be
	 * assigned before configuraTela runs.
	 */
	private TelaContasBancarias telaContasBancarias;
	/**
	 * Created lazily by gettblContasBancarias and reused on later calls.
	 */
	private TabelaTSE<ContaBancaria> tblContasBancarias;
	private JButton btnFechar;
	private JButton btnSelecionar;
	private JPanel conteiner;
	private JLabel jLabel1;
	private JLabel jLabel3;
	private JPanel jPanel2;
	private JPanel jPanel4;
	private JLabel lblFiltrar;
	/**
	 * Holds the number of loaded accounts; it starts at "0" and changes only when a load succeeds.
	 */
	private JLabel lblTotalRegistros;
	private JPanel pnlTabela;
	private JTextField txtFiltrar;

	/**
	 * Construtor da TelaPesquisaContasBancarias.
	 * 
	 * @param telaContasBancarias
	 *            tela de Conta bancaria.
	 * @param parent
	 *            frame ao qual essa tela sera dependente.
	 * @param modal
	 *            booleano para definir se a tela eh modal ou nao.
	 */
	public TelaPesquisaContasBancarias(TelaContasBancarias telaContasBancarias, Frame parent, boolean modal) {

		super(parent, modal);
		// Assigned before configuraTela so the listeners built there capture this screen rather
		// than null.
		this.telaContasBancarias = telaContasBancarias;
		// Must come before configuraTela, which uses btnFechar, btnSelecionar, pnlTabela and the
		// labels that initComponents creates.
		initComponents();
		configuraTela();
	}

	/**
	 * Metodo que configura a tela de pesquisa de contas bancarias.
	 */
	private void configuraTela() {

		addActionListener();

		initTblContasBancarias();

		setIconImage(new ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());

		// The filter row stays in the layout, so its space is kept, but it is never shown.
		lblFiltrar.setVisible(false);
		txtFiltrar.setVisible(false);

		// Runs last, after pack() in initComponents has fixed the dialog's size.
		CentralizarTela.execute(this);

	}

	/**
	 * Metodo que inicializa a tabela de contas bancarias.
	 */
	private void initTblContasBancarias() {

		// Clears the panel so the table is its only child, and switches to BorderLayout so the
		// table fills the whole panel.
		pnlTabela.removeAll();
		pnlTabela.setLayout(new BorderLayout());
		pnlTabela.add(gettblContasBancarias(), BorderLayout.CENTER);

		// Rebuilds the panel's UI delegate after the child swap so the new table is displayed.
		pnlTabela.updateUI();

	}

	/**
	 * Metodo que coloca os acttionlisteners da tela.
	 */
	private void addActionListener() {

		btnFechar.addActionListener(new FecharTelaListaAction(this));
		btnSelecionar.addActionListener(new SelecionarContaBancariaAction(telaContasBancarias, this));

	}

	/**
	 * Metodo que inicializa a tabela de contas bancarias e carrega as contas eleitorais do prestador atual.
	 */
	public TabelaTSE<ContaBancaria> gettblContasBancarias() {

		// The columns, the row selection and the mouse listener are configured only on the first
		// call, so the table gets a single mouse listener.
		if (tblContasBancarias == null) {
			tblContasBancarias = new TabelaTSE<ContaBancaria>();
			tblContasBancarias.setClasse(ContaBancaria.class);
			// Titles, field names and formats are matched by index across three five-entry arrays;
			// for example, column 0 is titled "Banco", reads the field "banco" and uses format
			// "L150".
			tblContasBancarias.setTilulosColunas(new String[] { "Banco", "Agência", "Conta", "Abertura", "Detentor" });
			tblContasBancarias.setCamposColunas(new String[] { "banco", "numeroAgencia", "numeroConta",
				"dataAbertura", "detentorCargo" });
			tblContasBancarias.setFormatosColunas(new String[] { "L150", "C40", "C40", "C20", "L60" });
			tblContasBancarias.setSelecionaLinha(true);
			tblContasBancarias.mostra();
			tblContasBancarias.updateUI();
			tblContasBancarias.getJTable().addMouseListener(
				new SelecionarContaBancariaTabelaMouseClicked(telaContasBancarias, this));

		}

		// Unlike the block above, this part sits outside the null check, so it runs on every call.
		ListSelectionModel listMod = tblContasBancarias.getJTable().getSelectionModel();

		// At most one account row can be selected at a time.
		listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// JTable implements ListSelectionListener, so the table reacts to changes in its own
		// selection model.
		listMod.addListSelectionListener(tblContasBancarias.getJTable());

		// The data load runs on every call: it looks up the service, then fetches the accounts of
		// the current provider.
		try {
			AplicacaoContaBancaria aplicacaoContaBancaria = ServiceLocatorSingleton.getInstance().getServico(
				AplicacaoContaBancaria.class);
			List<ContaBancaria> ContaBancarias = aplicacaoContaBancaria
				.recuperarContasEleitorais(PrestadorSession.getPrestadorContaAtual());
			tblContasBancarias.setDadosTabela(ContaBancarias);
			// The count equals the list size; for example, 3 accounts show "3".
			lblTotalRegistros.setText(String.valueOf(ContaBancarias.size()));
		} catch (RepositorioException ex) {
			Logger.getLogger(TelaPesquisaContasBancarias.class.getName()).log(Level.SEVERE, null, ex);
		} catch (ServicoNaoLocalizadoException ex) {
			Logger.getLogger(TelaPesquisaContasBancarias.class.getName()).log(Level.SEVERE, null, ex);
		}

		return tblContasBancarias;

	}

	/**
	 * Inicializa os componentes da tela.
	 */
	private void initComponents() {

		conteiner = new JPanel();
		jPanel2 = new JPanel();
		jLabel3 = new JLabel();
		lblFiltrar = new JLabel();
		txtFiltrar = new JTextField();
		jPanel4 = new JPanel();
		btnSelecionar = new JButton();
		btnFechar = new JButton();
		jLabel1 = new JLabel();
		lblTotalRegistros = new JLabel();
		pnlTabela = new JPanel();

		// Closing the window disposes of the dialog instead of hiding it.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);

		conteiner.setBackground(new Color(90, 90, 90));
		conteiner.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

		jPanel2.setBackground(new Color(90, 90, 90));

		jLabel3.setIcon(new ImageIcon(getClass().getResource("/imagens/titulo_contas_bancarias.png")));

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		// Header: the title image at the left, followed by a trailing gap of at least 289 that can
		// grow.
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(
			jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(jLabel3).addContainerGap(289,
				Short.MAX_VALUE)));
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(
			Alignment.TRAILING,
			jPanel2Layout.createSequentialGroup().addContainerGap(16, Short.MAX_VALUE).addComponent(jLabel3)));

		// Style 0 is Font.PLAIN; the same font is used for the field and both buttons.
		lblFiltrar.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
		lblFiltrar.setForeground(Color.white);
		lblFiltrar.setHorizontalAlignment(SwingConstants.RIGHT);
		lblFiltrar.setText("Filtrar");

		txtFiltrar.setFont(new Font("Droid Sans", 0, 11));
		txtFiltrar.setPreferredSize(new Dimension(10, 25));

		jPanel4.setBackground(Color.darkGray);

		btnSelecionar.setBackground(Color.white);
		btnSelecionar.setFont(new Font("Droid Sans", 0, 11));
		// White text on a white background still shows, because setContentAreaFilled(false) stops
		// the background from being painted and the dark jPanel4 shows through.
		btnSelecionar.setForeground(Color.white);
		btnSelecionar.setIcon(new ImageIcon(getClass().getResource("/imagens/gtk-ok_30x30.png")));
		btnSelecionar.setMnemonic('S');
		btnSelecionar.setText("Selecionar");
		// With no border, no painted border and no filled content area, only the icon and the text
		// are drawn.
		btnSelecionar.setBorder(null);
		btnSelecionar.setBorderPainted(false);
		btnSelecionar.setContentAreaFilled(false);
		btnSelecionar.setCursor(new Cursor(Cursor.HAND_CURSOR));
		btnSelecionar.setFocusPainted(false);
		// Together with the bottom vertical text position, this places the label centered under
		// the icon.
		btnSelecionar.setHorizontalTextPosition(SwingConstants.CENTER);
		btnSelecionar.setRequestFocusEnabled(false);
		// Shown instead of the normal icon while the button is in its selected state.
		btnSelecionar.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/gtk-ok_30x30_shadow.png")));
		btnSelecionar.setVerticalAlignment(SwingConstants.BOTTOM);
		btnSelecionar.setVerticalTextPosition(SwingConstants.BOTTOM);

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
		btnFechar.setHorizontalTextPosition(SwingConstants.CENTER);
		// Unlike btnSelecionar, this button has a preferred size; the layout below fixes it at 59
		// wide and 68 high.
		btnFechar.setPreferredSize(new Dimension(80, 80));
		btnFechar.setRequestFocusEnabled(false);
		btnFechar.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/close-30x30-shadown.png")));
		btnFechar.setVerticalAlignment(SwingConstants.BOTTOM);
		btnFechar.setVerticalTextPosition(SwingConstants.BOTTOM);

		jLabel1.setForeground(new Color(255, 255, 255));
		jLabel1.setText("Total de registros:");

		lblTotalRegistros.setForeground(new Color(255, 255, 255));
		lblTotalRegistros.setText("0");

		GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
		jPanel4.setLayout(jPanel4Layout);
		// Footer: the total label and count on the left, a flexible gap of at least 299, then
		// Selecionar (74 wide) and Fechar (59 wide) on the right.
		jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING).addGroup(
			Alignment.TRAILING,
			jPanel4Layout
				.createSequentialGroup()
				.addContainerGap()
				.addComponent(jLabel1)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(lblTotalRegistros)
				.addPreferredGap(ComponentPlacement.RELATED, 299, Short.MAX_VALUE)
				.addComponent(btnSelecionar, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnFechar, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
				.addContainerGap()));
		// The count labels share a baseline, and the buttons are bottom-aligned beside them with
		// heights 66 and 68.
		jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING).addGroup(
			Alignment.TRAILING,
			jPanel4Layout
				.createSequentialGroup()
				.addContainerGap(17, Short.MAX_VALUE)
				.addGroup(
					jPanel4Layout.createParallelGroup(Alignment.TRAILING)
						.addGroup(
							jPanel4Layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel1)
								.addComponent(lblTotalRegistros))
						.addComponent(btnSelecionar, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnFechar, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
				.addContainerGap()));

		pnlTabela.setBackground(Color.lightGray);
		// initTblContasBancarias sets this same layout again when it inserts the table.
		pnlTabela.setLayout(new java.awt.BorderLayout());

		GroupLayout conteinerLayout = new GroupLayout(conteiner);
		conteiner.setLayout(conteinerLayout);
		// Filter row: a fixed 254 gap, then the label (51) and a field that can stretch. The table
		// panel sits in its own parallel group with 14 px margins on both sides and a preferred
		// width of 542.
		conteinerLayout.setHorizontalGroup(conteinerLayout
			.createParallelGroup(Alignment.LEADING)
			.addGroup(
				Alignment.TRAILING,
				conteinerLayout
					.createSequentialGroup()
					.addGap(254, 254, 254)
					.addComponent(lblFiltrar, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(txtFiltrar, GroupLayout.DEFAULT_SIZE, 253, Short.MAX_VALUE).addContainerGap())
			.addGroup(
				conteinerLayout.createSequentialGroup()
					.addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addContainerGap())
			.addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addGroup(
				conteinerLayout
					.createParallelGroup(Alignment.LEADING)
					.addGroup(
						conteinerLayout.createSequentialGroup().addGap(14, 14, 14)
							.addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, 542, Short.MAX_VALUE).addGap(14, 14, 14))));
		// The table panel is in a separate parallel group, placed 115 from the top with a fixed
		// height of 309. It overlaps the flexible gap of at least 325 between the filter row and
		// the footer, so the table occupies that gap.
		conteinerLayout.setVerticalGroup(conteinerLayout.createParallelGroup(Alignment.LEADING)
			.addGroup(
				conteinerLayout
					.createSequentialGroup()
					.addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(
						conteinerLayout.createParallelGroup(Alignment.BASELINE)
							.addComponent(txtFiltrar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).addComponent(lblFiltrar))
					.addPreferredGap(ComponentPlacement.RELATED, 325, Short.MAX_VALUE)
					.addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE))
			.addGroup(
				conteinerLayout
					.createParallelGroup(Alignment.LEADING)
					.addGroup(
						conteinerLayout.createSequentialGroup().addGap(115, 115, 115)
							.addComponent(pnlTabela, GroupLayout.PREFERRED_SIZE, 309, GroupLayout.PREFERRED_SIZE)
							.addContainerGap(98, Short.MAX_VALUE))));

		// The whole dialog content is the single conteiner panel.
		getContentPane().add(conteiner, java.awt.BorderLayout.CENTER);

		// Sizes the dialog to the preferred sizes of the layouts above; because the dialog is not
		// resizable, this size is the one that gets centered.
		pack();

	}

}
