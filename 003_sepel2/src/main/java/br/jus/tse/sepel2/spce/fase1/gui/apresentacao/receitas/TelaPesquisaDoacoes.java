/*
 * A search dialog that lists revenue records (Receita) in a paged table, in one of two modes set
 * by the constructor used: donations, when a TelaDoacoes is given, or financial applications, when
 * a TelaAplicacaoFinanceira is given. Each constructor builds the widgets in initComponents and
 * then calls configuraTela, which attaches the actions and fills or prepares the table for the
 * chosen mode. The action classes it creates (paging, previous/next, type combo, select, close)
 * are given this dialog and can reach its state through the public accessors. That state is the
 * current ListaPaginada, the filtro flag, the filter text, the page combo and the total label.
 * Pressing Enter in the filter field sets filtro and runs PaginacaoComboAction directly.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas;

import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.infra.ListaPaginadaImpl;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.navegacao.PnlNavegacaoTabela;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira.SelecionarAplicacaoFinanceiraAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira.SelecionarAplicacaoFinanceiraTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharTelaListaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.AnteriorAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.PaginacaoComboAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.PopularComboTipoDoacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.PreencheListaReceitaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.ProximoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.SelecionarDoacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.SelecionarDoacaoTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.aplicacaofinanceira.TelaAplicacaoFinanceira;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

@SuppressWarnings("serial")
public class TelaPesquisaDoacoes extends JDialog {
	
	/**
	 * Single table field shared by both modes; whichever of getTblDoacoes or
	 * getTblAplicacaoFinanceira runs first creates it with its own columns, and the other getter
	 * then returns that same instance unchanged.
	 */
	private TabelaTSE<Receita> tblDoacoes;
	/**
	 * Set only by the donations constructor; configuraTela tests this field for null to choose the
	 * mode, so it must be set before configuraTela runs.
	 */
	private TelaDoacoes telaDoacoes;
	/**
	 * Set only by the financial-applications constructor; addActionListener uses it to pick the
	 * Selecionar action when telaDoacoes is null.
	 */
	private TelaAplicacaoFinanceira telaAplicacaoFinanceira;
	/**
	 * False when Enter is pressed with an empty filter field, true when it is pressed with any
	 * text; external code can also change it through setFiltro.
	 */
	private boolean filtro;
	private JButton btnFechar;
	private JButton btnSelecionar;
	private JComboBox cbxTipoDoacao;
	private JPanel jPanel1;
	private JPanel jPanel4;
	private JLabel lblDescTotalRegGeral;
	private JLabel lblFiltrar;
	private JLabel lblTipoDoacao;
	private JLabel lblTotalRegistrosGeral;
	private PnlNavegacaoTabela pnlNavegacaoTabela;
	private JPanel pnlTabela;
	private JTextField txtFiltrar;
	/**
	 * Current page of results; in financial-applications mode it is filled at setup and replaced
	 * by an empty ListaPaginadaImpl when the service returns null, while in donations mode only
	 * setListaPaginada assigns it.
	 */
	private ListaPaginada<Receita> listaPaginada;

	/**
	 * Donations mode; initComponents has to run before configuraTela, because configuraTela reads
	 * the combo, buttons and panels that initComponents creates.
	 */
	public TelaPesquisaDoacoes(TelaDoacoes telaDoacoes, Frame parent, boolean modal) {
		super(parent, modal);		
		this.telaDoacoes = telaDoacoes;
		initComponents();
		configuraTela();
	}
	
	/**
	 * Financial-applications mode, with the same initComponents-then-configuraTela order;
	 * telaDoacoes stays null, which is what selects this mode.
	 */
	@SuppressWarnings("unchecked")
	public TelaPesquisaDoacoes(TelaAplicacaoFinanceira telaAplicacaoFinanceira, Frame parent, boolean modal) {
		super(parent, modal);		
		this.telaAplicacaoFinanceira = telaAplicacaoFinanceira;
		initComponents();
		configuraTela();
	}

	/**
	 * Configura a Tela
	 */
	private void configuraTela() {
		setIconImage(new ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif"))
				.getImage());
		if (this.telaDoacoes != null) {
			// The combo is filled before addActionListener attaches PreencheListaReceitaAction, so
			// no event raised while filling it reaches that action.
			PopularComboTipoDoacaoAction.getInstance().populate(this.cbxTipoDoacao);
			addActionListener();
			initTblDoacoes();
			// JComboBox.setSelectedItem notifies its ActionListeners, so copying the parent
			// screen's DRD selection here reaches the PreencheListaReceitaAction (page 1) attached
			// just above; this mode fetches nothing else during setup.
			cbxTipoDoacao.setSelectedItem(this.telaDoacoes.getComboDrd().getSelectedItem());
			setTitle("Lista de Receitas");
		} else {
			// Listeners are attached before initTblAplicacaoFinanceira fills the page combo, so
			// any event that filling raises already reaches PaginacaoComboAction.
			addActionListener();
			setTitle("Lista de Aplicações Financeiras");
			initTblAplicacaoFinanceira();
		}
		// Runs in both modes after setup, overwriting whatever the navigation panel showed with 1.
		this.pnlNavegacaoTabela.getLblTotalPagina().setText("1");
		// Centering works here because pack() in initComponents has already fixed the dialog's
		// size.
		CentralizarTela.execute(this);
	}
	
	/**
	 * Inicia a tabela das aplicações financeiras
	 */
	@SuppressWarnings("unchecked")
	private void initTblAplicacaoFinanceira() {
		// This mode queries one fixed DRD, so the type label and combo are hidden and the user
		// cannot pick another type.
		lblTipoDoacao.setVisible(false);
		cbxTipoDoacao.setVisible(false);
		try {
			AplicacaoReceita aplicacaoReceita = (AplicacaoReceita)ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);

            // The DRD is built in place with a fixed code and type RECEITA; that pair is the only
            // query this mode makes.
            DRD drd = new DRD();
            drd.setCodigo("10030200");
            drd.setTipo(TipoDRDEnum.RECEITA);
			// Starts empty; paginarLista appends the whole "start-end de total" text to it.
			StringBuilder total = new StringBuilder();
			
            // Always asks for page 1 and passes the filter text as it is now, which is empty on
            // first open because the field was just created.
            listaPaginada = aplicacaoReceita.recuperarReceitasPorDRD(drd, PrestadorSession.getPrestadorContaAtual(),
                    new RecuperarTodosPO(1, txtFiltrar.getText()));

            if (listaPaginada != null) {
                List<Receita> receitas = listaPaginada.getLista();
				getTblAplicacaoFinanceira().setDadosTabela(receitas);

                // Adds one page-combo entry per page, numbered 1 to getTotalPaginas(); when there
                // are zero pages the combo gets no items.
                for (int i = 1; i <= listaPaginada.getTotalPaginas(); i++) {
					pnlNavegacaoTabela.getCbxPagina().addItem(i);
				}

			} else {
				// A null result is replaced by an empty paged list so that paginarLista and later
				// accessors have a list object to read.
				listaPaginada = new ListaPaginadaImpl();
			}

			paginarLista(total);

			// The table panel is cleared and rebuilt with BorderLayout, the table at CENTER;
			// updateUI refreshes the panel after the swap.
			pnlTabela.removeAll();
			pnlTabela.setLayout(new java.awt.BorderLayout());
			pnlTabela.add(getTblAplicacaoFinanceira(), java.awt.BorderLayout.CENTER);
			pnlTabela.updateUI();
		} catch (ServicoNaoLocalizadoException | RepositorioException e) {
			PrestadorSession.getSpceLogger().errorLog(TelaPesquisaDoacoes.class, null, e);
		}
	}
	
	/**
	 * Monta o texto "inicio-fim de total" da primeira página e o exibe no rótulo de total de registros.
	 */
	private void paginarLista(StringBuilder total) {
		// The page is fixed at 1, so inicio is always 0 and the start value is 1 whenever the list
		// holds at least one row. With 10 rows and 25 in total: start 1, end 10*1=10, text "1-10
		// de 25".
		int pagina = 1;
		int inicio = Integer.valueOf(pagina) - 1;
		if (inicio == 0 && listaPaginada.getLista().size() >= 1) {
			total.append(1);
		} else {
			// Reached only for an empty list here: 0 rows give 0*0=0, and with a total of 0 the
			// label reads "0-0 de 0".
			total.append(listaPaginada.getLista().size() * inicio);
		}
		total.append("-");
		int fimItens = listaPaginada.getLista().size() * Integer.valueOf(pagina);
		// The end is capped at the total count; 10 rows with getTotalRegistros()=7 gives "1-7 de
		// 7" rather than "1-10 de 7".
		if (fimItens > listaPaginada.getTotalRegistros()) {
			total.append(listaPaginada.getTotalRegistros());
		} else {
			total.append(fimItens);
		}

		total.append(" de ");
		total.append(listaPaginada.getTotalRegistros());
		lblTotalRegistrosGeral.setText(total.toString());
	}

	/**
	 * Adiciona os ActionListeners dos botões Selecionar e Fechar, da combo de 
	 * tipo de doação e dos componentes de navegação da tabela
	 */
	@SuppressWarnings("unchecked")
	private void addActionListener() {
		this.btnFechar.addActionListener(new FecharTelaListaAction(this));
		// In both modes the type combo drives PreencheListaReceitaAction starting from page 1,
		// even though the combo is hidden in financial-applications mode.
		this.cbxTipoDoacao.addActionListener(new PreencheListaReceitaAction(
				this,
				1));
		// Selecionar gets an action only for the parent screen that was set; if both parents were
		// null the button would do nothing.
		if (this.telaDoacoes != null) {
			this.btnSelecionar.addActionListener(new SelecionarDoacaoAction(this.telaDoacoes,this));
		} else if (this.telaAplicacaoFinanceira != null) {
			this.btnSelecionar.addActionListener(new SelecionarAplicacaoFinanceiraAction(this.telaAplicacaoFinanceira,this));
		}
		// All three navigation controls get actions holding this dialog, so they can read and
		// replace listaPaginada and the labels through the public accessors.
		this.pnlNavegacaoTabela.getCbxPagina().addActionListener(
				new PaginacaoComboAction(this));
		this.pnlNavegacaoTabela.getBtnAnterior().addActionListener(
				new AnteriorAction(this));
		this.pnlNavegacaoTabela.getBtnProximo().addActionListener(new ProximoAction(this));
	}

	/**
	 * Called once from configuraTela in donations mode; it only places the table, and the rows
	 * come through the type-combo action.
	 */
	private void initTblDoacoes() {
		this.pnlTabela.removeAll();
		this.pnlTabela.setLayout(new java.awt.BorderLayout());
		this.pnlTabela.add(getTblDoacoes(), java.awt.BorderLayout.CENTER);
		this.pnlTabela.updateUI();
	}

	/**
	 * Lazily builds the donations table: titles and property names are matched by position, six of
	 * each, and a mouse listener ties row clicks to TelaDoacoes.
	 */
	public TabelaTSE<Receita> getTblDoacoes() {
		if (this.tblDoacoes == null) {
			this.tblDoacoes = new TabelaTSE<Receita>();
			this.tblDoacoes.setClasse(Receita.class);
			this.tblDoacoes.setTilulosColunas(new String[] { "Data", "Valor", "Doador", "Recibo", "Espécie Recurso", "Tipo do Recurso" });
			this.tblDoacoes.setCamposColunas(new String[] { "data", "valorFormatado", "doador","numeroReciboEleitoralComMascara", "especieRecurso", "tipoFonteOrigemDescricao" });
			this.tblDoacoes.setFormatosColunas(new String[] { "C20", "R50", "L150", "C150", "L100", "L100" });
			this.tblDoacoes.setSelecionaLinha(true);
			this.tblDoacoes.mostra();
			this.tblDoacoes.updateUI();
			this.tblDoacoes.getJTable().addMouseListener(
					new SelecionarDoacaoTabelaMouseClicked(telaDoacoes, this));
		}
		
		// These three steps run on every call, not only at creation, so each call adds the JTable
		// to the selection model's listeners again; mode 0 is ListSelectionModel.SINGLE_SELECTION.
		ListSelectionModel listMod = this.tblDoacoes.getJTable().getSelectionModel();
		listMod.setSelectionMode(0);
		listMod.addListSelectionListener(this.tblDoacoes.getJTable());
		return this.tblDoacoes;
	}
	
	/**
	 * Same lazy pattern on the same tblDoacoes field, with five financial-application columns;
	 * initTblAplicacaoFinanceira calls it twice, and the second call reuses the table made by the
	 * first.
	 */
	public TabelaTSE<Receita> getTblAplicacaoFinanceira() {
		if (this.tblDoacoes == null) {
			this.tblDoacoes = new TabelaTSE<Receita>();
			this.tblDoacoes.setClasse(Receita.class);
			this.tblDoacoes.setTilulosColunas(new String[] { "Conta Bancária", "Data Inicial",
					"Data Final", "Valor Aplicado (R$)", "Tipo Aplicacao" });
			this.tblDoacoes.setCamposColunas(new String[] { "contaBancariaDestino", "dataAplicacao",
					"data", "valorAplicadoFormatado", "descricao" });
			this.tblDoacoes.setFormatosColunas(new String[] { "L150", "C50", "C50", "R50", "L100" });
			this.tblDoacoes.setSelecionaLinha(true);
			this.tblDoacoes.mostra();
			this.tblDoacoes.updateUI();
			this.tblDoacoes.getJTable().addMouseListener(
					new SelecionarAplicacaoFinanceiraTabelaMouseClicked(
							this.telaAplicacaoFinanceira, this));
		}
		
		// As in getTblDoacoes, single selection is set and the JTable is registered as a listener
		// again on every call.
		ListSelectionModel listMod = this.tblDoacoes.getJTable().getSelectionModel();
		listMod.setSelectionMode(0);
		listMod.addListSelectionListener(this.tblDoacoes.getJTable());
		return this.tblDoacoes;
	}

	/**
	 * Builds every widget and the layouts; it must finish before configuraTela, which assumes the
	 * fields are non-null.
	 */
	private void initComponents() {
		jPanel1 = new JPanel();
		lblFiltrar = new JLabel();
		txtFiltrar = new JTextField();
		jPanel4 = new JPanel();
		btnSelecionar = new JButton();
		btnFechar = new JButton();
		pnlNavegacaoTabela = new PnlNavegacaoTabela();
		lblDescTotalRegGeral = new JLabel();
		lblTotalRegistrosGeral = new JLabel();
		pnlTabela = new JPanel();
		cbxTipoDoacao = new JComboBox<Object>();
		lblTipoDoacao = new JLabel();

		// Closing disposes the dialog instead of hiding it, so a later search needs a new
		// instance.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// Forwards to formWindowOpened, whose body is empty, so opening the window has no effect.
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent evt) {
				formWindowOpened(evt);
			}
		});

		jPanel1.setBackground(new Color(90, 90, 90));
		jPanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

		lblFiltrar.setFont(new Font("Droid Sans", 0, 11));
		lblFiltrar.setForeground(Color.white);
		lblFiltrar.setHorizontalAlignment(SwingConstants.RIGHT);
		lblFiltrar.setText("Filtrar");

		txtFiltrar.setFont(new Font("Droid Sans", 0, 11));
		txtFiltrar.setPreferredSize(new Dimension(10, 25));
		// Forwards each caret move to txtFiltrarCaretUpdate, whose body is empty; filtering
		// happens only on Enter through the key listener.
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

		jPanel4.setBackground(Color.darkGray);

		btnSelecionar.setBackground(Color.white);
		btnSelecionar.setFont(new Font("Droid Sans", 0, 11));
		btnSelecionar.setForeground(Color.white);
		btnSelecionar.setIcon(new ImageIcon(getClass().getResource("/imagens/gtk-ok_30x30.png")));
		btnSelecionar.setMnemonic('S');
		btnSelecionar.setText("Selecionar");
		btnSelecionar.setBorder(null);
		btnSelecionar.setBorderPainted(false);
		btnSelecionar.setContentAreaFilled(false);
		btnSelecionar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		btnSelecionar.setFocusPainted(false);
		btnSelecionar.setHorizontalTextPosition(SwingConstants.CENTER);
		btnSelecionar.setRequestFocusEnabled(false);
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
		btnFechar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		btnFechar.setFocusPainted(false);
		btnFechar.setHorizontalTextPosition(SwingConstants.CENTER);
		btnFechar.setPreferredSize(new Dimension(80, 80));
		btnFechar.setRequestFocusEnabled(false);
		btnFechar.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/close-30x30-shadown.png")));
		btnFechar.setVerticalAlignment(SwingConstants.BOTTOM);
		btnFechar.setVerticalTextPosition(SwingConstants.BOTTOM);

		lblDescTotalRegGeral.setForeground(new Color(255, 255, 255));
		lblDescTotalRegGeral.setText("Total de registros:");

		lblTotalRegistrosGeral.setForeground(new Color(255, 255, 255));
		lblTotalRegistrosGeral.setText("0");

		// Bottom bar: navigation panel above the "Total de registros" label on the left, a
		// stretchable gap (minimum 345), then the Selecionar and Fechar buttons at fixed widths.
		GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
		jPanel4.setLayout(jPanel4Layout);
		jPanel4Layout
				.setHorizontalGroup(jPanel4Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								jPanel4Layout
										.createSequentialGroup()
										.addGroup(
												jPanel4Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																pnlNavegacaoTabela,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addGroup(
																jPanel4Layout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(
																				lblDescTotalRegGeral)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				lblTotalRegistrosGeral)))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 345,
												Short.MAX_VALUE)
										.addComponent(btnSelecionar,
												GroupLayout.PREFERRED_SIZE, 74,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(btnFechar,
												GroupLayout.PREFERRED_SIZE, 59,
												GroupLayout.PREFERRED_SIZE).addContainerGap()));
		jPanel4Layout
				.setVerticalGroup(jPanel4Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								jPanel4Layout
										.createSequentialGroup()
										.addGroup(
												jPanel4Layout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addGroup(
																GroupLayout.Alignment.LEADING,
																jPanel4Layout
																		.createSequentialGroup()
																		.addComponent(
																				pnlNavegacaoTabela,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED,
																				27, Short.MAX_VALUE)
																		.addGroup(
																				jPanel4Layout
																						.createParallelGroup(
																								GroupLayout.Alignment.BASELINE)
																						.addComponent(
																								lblDescTotalRegGeral)
																						.addComponent(
																								lblTotalRegistrosGeral)))
														.addGroup(
																jPanel4Layout
																		.createSequentialGroup()
																		.addContainerGap(15,
																				Short.MAX_VALUE)
																		.addGroup(
																				jPanel4Layout
																						.createParallelGroup(
																								GroupLayout.Alignment.TRAILING)
																						.addComponent(
																								btnSelecionar,
																								GroupLayout.PREFERRED_SIZE,
																								66,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								btnFechar,
																								GroupLayout.PREFERRED_SIZE,
																								68,
																								GroupLayout.PREFERRED_SIZE)))).addContainerGap()));

		pnlTabela.setBackground(Color.lightGray);
		pnlTabela.setAutoscrolls(true);
		pnlTabela.setLayout(new java.awt.BorderLayout());
		
		cbxTipoDoacao.setFont(new Font("SansSerif", Font.PLAIN, 11));

		lblTipoDoacao.setFont(new Font("SansSerif", Font.PLAIN, 11));
		lblTipoDoacao.setForeground(Color.white);
		lblTipoDoacao.setText("Tipo da Doação");

		// Main panel: the type label and combo, then the filter label and field in one row, then
		// the table panel (fixed height 344), then the bottom bar.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(pnlTabela,
																GroupLayout.DEFAULT_SIZE, 776,
																Short.MAX_VALUE)
														.addGroup(
																jPanel1Layout
																		.createSequentialGroup()
																		.addComponent(lblTipoDoacao)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				cbxTipoDoacao,
																				GroupLayout.PREFERRED_SIZE,
																				220,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(lblFiltrar,
																				GroupLayout.PREFERRED_SIZE,
																				51,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(txtFiltrar,
																				GroupLayout.PREFERRED_SIZE,
																				328,
																				GroupLayout.PREFERRED_SIZE)))
										.addContainerGap()));

		jPanel1Layout
				.setVerticalGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(txtFiltrar,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(lblFiltrar)
														.addComponent(cbxTipoDoacao,
																GroupLayout.PREFERRED_SIZE, 20,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(lblTipoDoacao))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(pnlTabela, GroupLayout.PREFERRED_SIZE, 344,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(jPanel4, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)));

		getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

		// pack() sizes the dialog from the layouts' preferred sizes; CentralizarTela in
		// configuraTela depends on this size.
		pack();
	}

	private void txtFiltrarKeyReleased(KeyEvent evt) {
		// Key code 10 is KeyEvent.VK_ENTER, and the focus check limits the action to key releases
		// while the field itself has focus.
		if (evt.getKeyCode() == 10 && (((JTextField) evt.getSource()).hasFocus())) {
			// Any non-empty text, spaces included, sets filtro to true; only a zero-length text
			// clears it.
			if (this.txtFiltrar.getText() != null && this.txtFiltrar.getText().length() <= 0) {
				this.filtro = false;
			} else {
				this.filtro = true;
			}
			// Paging is run directly with a null ActionEvent instead of through the page combo;
			// filtro and the field text have been updated first.
			new PaginacaoComboAction(this).actionPerformed(null);
		}
	}

	private void formWindowOpened(WindowEvent evt) {
	}

	private void txtFiltrarCaretUpdate(CaretEvent evt) {
	}

	public PnlNavegacaoTabela getPnlNavegacaoTabela() {
		return pnlNavegacaoTabela;
	}

	public JComboBox getCbxTipoDoacao() {
		return this.cbxTipoDoacao;
	}

	public TelaDoacoes getTelaDoacoes() {
		return telaDoacoes;
	}

	public TelaAplicacaoFinanceira getTelaAplicacaoFinanceira() {
		return telaAplicacaoFinanceira;
	}

	public JLabel getLblTotalRegistrosGeral() {
		return lblTotalRegistrosGeral;
	}

	public JTextField getTxtFiltrar() {
		return txtFiltrar;
	}

	/**
	 * Read by outside code to know whether the last Enter in the filter field had text.
	 */
	public boolean isFiltro() {
		return this.filtro;
	}

	public void setFiltro(boolean filtro) {
		this.filtro = filtro;
	}

	/**
	 * Exposed with its setter so the paging and type actions can read the current page and install
	 * a new one.
	 */
	public ListaPaginada<Receita> getListaPaginada() {
		return this.listaPaginada;
	}

	public void setListaPaginada(ListaPaginada<Receita> listaPaginada) {
		this.listaPaginada = listaPaginada;

	}

}
