/*
 * Swing panel for entering a sale of goods or an event. At the top is a header form with name,
 * period, place and a carreata switch; below it, tabs list the event's expenses, the donations
 * received and the goods alienated. The constructor builds the widgets, sets the title from the
 * session's prestador type, starts in non-carreata mode, fills the three TabelaTSE tables from the
 * current Evento, limits field input, wires the buttons to action classes and then computes which
 * buttons are enabled. The Evento in evento is the shared state: the tables read its despesas,
 * receitas and bensPermanentes lists, and the action classes receive this panel and work on it
 * through its public getters and setters. Checking the carreata box shows the fuel and vehicle
 * quantity fields, relabels the period as a single date and removes the donation and alienation
 * tabs; unchecking it restores them.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao;

import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.componentes.textos.TxtPadrao;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.AbrirTelaAlienacaoBensAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.AbrirTelaPesquisaComercializacaoEventoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.AbrirTelaPesquisaDespesaKeyReleased;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.DesassociarDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.DesassociarDespesaKeyReleased;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.EditarAlienacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.EditarLancamentoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.EditarLancamentoKeyReleased;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.EditarLancamentoMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.ExcluirComercializacaoEventoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.ExcluirComercializacaoEventoKeyRelseased;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.LancarDoacoesAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.LancarDoacoesKeyReleased;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.LimpaCamposAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.LimpaCamposKeyRelseased;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.SalvarComercializacaoEventoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.SalvarComercializacaoEventoKeyReleased;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.SelecionarBemPermanenteTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharKeyReleasedAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.AbrirTelaPesquisaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.textos.TxtQuantidadeTresCasasDecimais;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Holds both the form widgets and the records the comercializacao actions work on (evento,
 * receptor, bemImobilizado, receitaVenda). Those actions get this instance, so the public getters
 * and setters below are what they depend on.
 */
public class TelaComercializacaoEvento extends JPanel {

	/**
	 * Main window, used here only to build the close handlers, which receive it instead of this
	 * panel.
	 */
	private final TelaPrincipal telaPrincipal;
	/**
	 * The three tables are created on the first call to their getters, which configuraTela reaches
	 * through the initTbl methods. setNullTblDespesas can reset the despesas table so that it is
	 * rebuilt.
	 */
	private TabelaTSE<ReceitaAlienacaoBemPermanente> tblBens;
	private TabelaTSE<Despesa> tblDespesas;
	private TabelaTSE<Receita> tblReceitas;
	/**
	 * Current record, replaced through setEvento. It must be non-null whenever a table getter or
	 * enabledExcluirEvento runs, because they read its lists and its id.
	 */
	private Evento evento;
	/**
	 * receptor, bemImobilizado and receitaVenda are only set and returned through their accessors;
	 * no method in this class reads them.
	 */
	private Pessoa receptor;
	private Lancamento bemImobilizado;
	private ReceitaAlienacaoBemPermanente receitaVenda;

	/**
	 * Prefixes for the total labels, with the amount appended after them. For example,
	 * TOTAL_BENS_ALIENADOS followed by 0,00 gives the initial text of lblTotalBensAlienados. They
	 * are public, static and not final, so any code can reassign them.
	 */
	public static String TOTAL_BENS_ALIENADOS = "Total de Bens Alienados: R$ ";
	public static String TOTAL_DESPESAS_REALIZADAS = "Total de Despesas Realizadas: R$ ";
	public static String TOTAL_DOACOES_RECEBIDAS = "Total de Doações Recebidas: R$ ";

	/**
	 * Editar Alienação is enabled only when the bens table has at least one row: zero rows
	 * disables it, one or more enables it. tblBens must already exist, so this runs after
	 * getTblBens.
	 */
	public void enabledBtnEditarAlienacao() {
		btnEditarAlienacao.setEnabled(!tblBens.getTodasLinhas().isEmpty());
	}

	/**
	 * Same rule for the donations table: Editar Doação is enabled only when at least one receita
	 * row exists.
	 */
	public void enabledBtnEditarDoacao() {
		btnEditarDoacao.setEnabled(!tblReceitas.getTodasLinhas().isEmpty());
	}
	
	/**
	 * Recomputes Excluir Despesa from the row count. This overrides the unconditional enabling
	 * done by the table's mouse listener in getTblDespesas.
	 */
	public void enabledBtnExcluirDespesa() {
		btnExcluirDespesa.setEnabled(!tblDespesas.getTodasLinhas().isEmpty());
	}

	/**
	 * Cria um novo objeto TelaComercializacaoEvento.
	 * 
	 * @param telaPrincipal
	 *            A TelaPrincipal.
	 */
	public TelaComercializacaoEvento(TelaPrincipal telaPrincipal) {
		// Stored before configuraTela, because addActionListener hands it to the close handlers.
		this.telaPrincipal = telaPrincipal;
		configuraTela();
	}

	/** Configura a tela. */
	private void configuraTela() {
		// Must come first: the table getters called by the initTbl methods read this Evento's
		// lists, and enabledExcluirEvento reads its id.
		evento = new Evento();
		// Creates every widget. Each later step dereferences those components, so nothing may move
		// above this call.
		initComponents();
		configuraTituloNavegacao();
		// Starts in event mode, with the quantity fields hidden. Both extra tabs already exist at
		// this point, and JTabbedPane moves a component it already holds instead of adding it
		// twice, so the tab count stays at three.
		habilitarCarreata(false);
		initTblBens();
		initTblDespesas();
		initTblReceitas();
		// Runs after initComponents because setDocument replaces the Document of fields that must
		// already exist.
		addLimiteCampos();
		addActionListener();
		// Button states are computed last, once the tables and the Evento are in place.
		enabledExcluirEvento();
		enabledBtnEditarAlienacao();
		enabledBtnEditarDoacao();
		enabledBtnExcluirDespesa();
		// When focus leaves a date field, a valid edit is committed and an invalid one reverts to
		// the last committed value. This keeps half-typed dates from becoming the field's value.
		txtDataInicio.setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
		txtDataFim.setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
		// Built with size 6 and a digits-only set. Replacing the Document also discards the text
		// the field was given in initComponents, so it starts empty.
		txtQuantidadeVeiculo.setDocument(//restringir caracteres
				new FormataTextoString(6, "0123456789"));
	}

	public void enabledExcluirEvento() {
		pnlBotoesSalvarFechar.getBtnExcluir().setEnabled(evento.getIdEvento() != null);
	}

	private void addLimiteCampos() {
		// Both free-text fields accept only the listed characters: uppercase letters including
		// accented forms, digits, space and common punctuation. The Local field is built with 100
		// and the name field with 150.
		txtDescricaoLocal.setDocument(//restricao de caracteres do txtDescricaoLocal
				new FormataTextoString(100,
						"AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));

		txtNome.setDocument(//restricao de caracteres do txtNome
				new FormataTextoString(150,
						"AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
	}

	/**
	 * Each button gets an action listener and, for keyboard use, a key listener. Alienar Bem,
	 * Editar Alienação and the title bar's Pesquisar get only the action listener. A second call
	 * would register every handler twice, so this runs once, from configuraTela.
	 */
	private void addActionListener() {
		btnLancarDoacao.addActionListener(new LancarDoacoesAction(this));
		btnLancarDoacao.addKeyListener(new LancarDoacoesKeyReleased(this));
		btnEditarDoacao.addActionListener(new EditarLancamentoAction(this));
		btnEditarDoacao.addKeyListener(new EditarLancamentoKeyReleased(this));
		btnLancarDespesa.addActionListener(new AbrirTelaPesquisaDespesaAction(this));
		btnLancarDespesa.addKeyListener(new AbrirTelaPesquisaDespesaKeyReleased(this));
		btnExcluirDespesa.addActionListener(new DesassociarDespesaAction(this));
		btnExcluirDespesa.addKeyListener(new DesassociarDespesaKeyReleased(this));
		btnAlienarBem.addActionListener(new AbrirTelaAlienacaoBensAction(this));
		btnEditarAlienacao.addActionListener(new EditarAlienacaoAction(this));
		pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarComercializacaoEventoAction(this, true));
		pnlBotoesSalvarFechar.getBtnSalvar().addKeyListener(new SalvarComercializacaoEventoKeyReleased(this));
		pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new LimpaCamposAction(this));
		pnlBotoesSalvarFechar.getBtnLimpar().addKeyListener(new LimpaCamposKeyRelseased(this));
		// The close handlers receive the main window rather than this panel.
		pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
		pnlBotoesSalvarFechar.getBtnFechar().addKeyListener(new FecharKeyReleasedAction(telaPrincipal));
		pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirComercializacaoEventoAction(this));
		pnlBotoesSalvarFechar.getBtnExcluir().addKeyListener(new ExcluirComercializacaoEventoKeyRelseased(this));
		pnlBarraTitulo.getBtnPesquisar().addActionListener(new AbrirTelaPesquisaComercializacaoEventoAction(this));
	}

	/** Configura o título da tela conforme o tipo de prestador da sessão. */
	private void configuraTituloNavegacao() {
		// The null check is required because a switch on a null enum value throws
		// NullPointerException. With no prestador type, or with a type not listed below, the title
		// keeps whatever PnlBarraPreta shows by default.
		if (null != PrestadorSession.getTipoPrestador()) {
			switch (PrestadorSession.getTipoPrestador()) {
			case CANDIDATO:
				pnlBarraTitulo
						.getLblTitulo()
						.setText(
								"Candidato > Comercialização de Bens ou Realização de Eventos");
				break;
			case DIRETORIO_PARTIDARIO:
				pnlBarraTitulo.getLblTitulo().setText(
						"Direção Partidária > Comercialização de Bens ou Realização de Eventos");
				break;
			case COMITE_FINANCEIRO:
				pnlBarraTitulo.getLblTitulo().setText(
						"Comitê Financeiro > Comercialização de Bens ou Realização de Eventos");
				break;
			default:
				break;
			}
		}
	}

	/** Inicializa a tabela de bens. */
	private void initTblBens() {
		// removeAll comes first so repeated calls replace the table instead of stacking a second
		// copy in the panel. updateUI then reapplies the look and feel to the rebuilt content.
		pnlTabelaAlienacao.removeAll();
		pnlTabelaAlienacao.setLayout(new BorderLayout());
		pnlTabelaAlienacao.add(getTblBens(), BorderLayout.CENTER);
		pnlTabelaAlienacao.updateUI();
	}

	/** Inicializa a tabela de receitas. */
	private void initTblReceitas() {
		pnlTabelaDoacoes.removeAll();
		pnlTabelaDoacoes.setLayout(new BorderLayout());
		pnlTabelaDoacoes.add(getTblReceitas(), BorderLayout.CENTER);
		pnlTabelaDoacoes.updateUI();
	}

	/** Inicializa a tabela de despesas. */
	public void initTblDespesas() {
		pnlTabelaDespesas.removeAll();
		pnlTabelaDespesas.setLayout(new BorderLayout());
		pnlTabelaDespesas.add(getTblDespesas(), BorderLayout.CENTER);
		pnlTabelaDespesas.updateUI();
	}

	/**
	 * Cria a tabela de bens.
	 * 
	 * @return tblBens A TabelaTSE.
	 */
	@SuppressWarnings("unchecked")
	public TabelaTSE<ReceitaAlienacaoBemPermanente> getTblBens() {
		// Built once. Titles, field names and format codes are parallel arrays with one entry per
		// column, so all three must change together when a column is added or removed. Each field
		// name is a property of the row class, for example valorFormatado for the Valor column.
		if (tblBens == null) {
			tblBens = new TabelaTSE<ReceitaAlienacaoBemPermanente>();
			tblBens.setClasse(ReceitaAlienacaoBemPermanente.class);
			tblBens.setTilulosColunas(new String[] { "Data", "Descrição", "Valor (R$)" });
			tblBens.setCamposColunas(new String[] { "data", "descricao", "valorFormatado" });
			tblBens.setFormatosColunas(new String[] { "C90", "L300", "R100" });
			tblBens.setSelecionaLinha(true);
			tblBens.mostra();
			tblBens.updateUI();
			// Added only at creation, so each click reaches
			// SelecionarBemPermanenteTabelaMouseClicked once.
			tblBens.getJTable().addMouseListener(new SelecionarBemPermanenteTabelaMouseClicked(this));
		}
		// Runs on every call, not only at creation, so the table is forced back to single-row
		// selection each time.
		ListSelectionModel listMod = tblBens.getJTable().getSelectionModel();
		listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listMod.addListSelectionListener(tblBens.getJTable());

		// Rows are reloaded from the current Evento on every call, so calling getTblBens after
		// setEvento shows the new record's bens.
		tblBens.setDadosTabela(evento.getBensPermanentes());
		return tblBens;
	}

	/**
	 * Cria a tabela de receitas.
	 * 
	 * @return tblReceitas A TabelaTSE.
	 */
	@SuppressWarnings("unchecked")
	public TabelaTSE<Receita> getTblReceitas() {
		// Unlike the bens and despesas tables, rows here are loaded only when the table is first
		// built. Later calls return it without rereading evento.getReceitas(), so after setEvento
		// the caller must load the new receitas into the returned table itself.
		if (tblReceitas == null) {
			tblReceitas = new TabelaTSE<Receita>();
			tblReceitas.setClasse(Receita.class);
			// Five columns; the field and format arrays below must keep the same length and order.
			tblReceitas.setTilulosColunas(new String[] { "Data", "Valor", "Doador", "Recibo", "Espécie de Recurso" });
			tblReceitas.setCamposColunas(new String[] { 
					"data", 
					"valorFormatado", 
					"doador", 
					"numeroReciboEleitoralComMascara",
					"especieRecurso" 
			});
			tblReceitas.setFormatosColunas(new String[] { "C50", "R50", "L150", "C50", "L100"});
			tblReceitas.setSelecionaLinha(true);
			tblReceitas.mostra();
			tblReceitas.updateUI();
			tblReceitas.setDadosTabela(evento.getReceitas());
			// Clicks on a donation row go to EditarLancamentoMouseClicked, which receives this
			// panel.
			tblReceitas.getJTable().addMouseListener(new EditarLancamentoMouseClicked(this));
		}
		ListSelectionModel listMod = tblReceitas.getJTable().getSelectionModel();
		listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listMod.addListSelectionListener(tblReceitas.getJTable());

		return tblReceitas;
	}

	/**
	 * Cria a tabela de despesas.
	 * 
	 * @return tblDespesas A TabelaTSE.
	 */
	@SuppressWarnings("unchecked")
	public TabelaTSE<Despesa> getTblDespesas() {
		if (tblDespesas == null) {
			tblDespesas = new TabelaTSE<Despesa>();
			tblDespesas.setClasse(Despesa.class);
			tblDespesas.setTilulosColunas(new String[] { "Data", "Natureza do Recurso", "Valor (R$)" });
			tblDespesas.setCamposColunas(new String[] { "data", "descricaoBemServico", "valorFormatado" });
			tblDespesas.setFormatosColunas(new String[] { "C90", "L300", "R100" });
			tblDespesas.setSelecionaLinha(true);
			tblDespesas.mostra();
			tblDespesas.updateUI();
			
			// Any click on the table enables Excluir Despesa. enabledBtnExcluirDespesa later sets
			// it again from the row count.
			tblDespesas.getJTable().addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					btnExcluirDespesa.setEnabled(true);
				}
				
			});
		}
		ListSelectionModel listMod = tblDespesas.getJTable().getSelectionModel();
		listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listMod.addListSelectionListener(tblDespesas.getJTable());

		// As with bens, every call refreshes the rows from the current Evento's despesas.
		tblDespesas.setDadosTabela(evento.getDespesas());
		return tblDespesas;
	}
	
	/**
	 * Drops the cached table so that the next getTblDespesas or initTblDespesas builds and
	 * configures a new one. enabledBtnExcluirDespesa reads the field directly, so it throws if it
	 * is called before that rebuild.
	 */
	public void setNullTblDespesas() {
		this.tblDespesas = null;
	}

	/**
	 * Builds and lays out every widget, and attaches listeners that forward to the private
	 * handlers below. It adds the tabs in the order Despesas at index 0, Doações at index 1 and
	 * Alienação at index 2, which are the indices habilitarCarreata removes.
	 */
	private void initComponents() {

		pnlBarraTitulo = new PnlBarraPreta();
		pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
		jPanel1 = new JPanel();
		separadorDadosBasicos = new JSeparator();
		lblDadosBasicosTitular = new JLabel();
		lblNomeCandidato = new JLabel();
		txtNome = new TxtPadrao();
		lblPeriodoNome = new JLabel();
		lblPeriodoA = new JLabel();
		txtDataInicio = new TxtData();
		txtDataFim = new TxtData();
		lblNomeCandidato2 = new JLabel();
		txtDescricaoLocal = new TxtPadrao();
		txtQuantidadeCombustivel = new TxtQuantidadeTresCasasDecimais();
		lblQtdCombustivel = new JLabel();
		ckbCarreta = new JCheckBox();
		txtQuantidadeVeiculo = new TxtQuantidadeTresCasasDecimais();
		lblQtdVeiculo = new JLabel();
		conteinerAbas = new JTabbedPane();
		abaDespesas = new JPanel();
		pnlBotoesDespesas = new JPanel();
		btnLancarDespesa = new JButton();
		btnExcluirDespesa = new JButton();
		pnlTabelaDespesas = new JPanel();
		lblTotalDespesasRealizadas = new JLabel();
		abaDoacoes = new JPanel();
		pnlBotoesDoacoes = new JPanel();
		btnLancarDoacao = new JButton();
		btnEditarDoacao = new JButton();
		pnlTabelaDoacoes = new JPanel();
		lblTotalDoacoesRecebidas = new JLabel();
		abaAlienacao = new JPanel();
		pnlTabelaAlienacao = new JPanel();
		pnlBotaoAlienacao = new JPanel();
		btnAlienarBem = new JButton();
		btnEditarAlienacao = new JButton();
		lblTotalBensAlienados = new JLabel();

		setBackground(new Color(255, 255, 255));
		// Minimum and preferred size are both 780 by 630, so a layout honouring minimums does not
		// shrink the panel below that.
		setMinimumSize(new Dimension(780, 630));
		setPreferredSize(new Dimension(780, 630));
		// Hiding the panel disposes the alienation window; see formComponentHidden.
		addComponentListener(new ComponentAdapter() {
			public void componentHidden(ComponentEvent evt) {
				formComponentHidden(evt);
			}
		});

		pnlBotoesSalvarFechar.setMinimumSize(new Dimension(334, 27));
		pnlBotoesSalvarFechar.setPreferredSize(new Dimension(420, 27));

		jPanel1.setBackground(new Color(255, 255, 255));

		// Font style 1 is bold and 0 is plain, here and in the labels below.
		lblDadosBasicosTitular.setFont(new Font("SansSerif", 1, 11)); // NOI18N
		lblDadosBasicosTitular.setText("Dados da Comercialização ou Evento ");

		lblNomeCandidato.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		lblNomeCandidato.setText("Nome da Comercialização ou Evento");

		lblPeriodoNome.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		lblPeriodoNome.setText("Período");

		lblPeriodoA.setFont(new Font("Droid Sans", 0, 11));
		lblPeriodoA.setText("a");

		// Both date fields select their content on focus under the rule in
		// txtDataInicioFocusGained.
		txtDataInicio.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				txtDataInicioFocusGained(evt);
			}
		});

		txtDataFim.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				txtDataFimFocusGained(evt);
			}
		});

		lblNomeCandidato2.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		lblNomeCandidato2.setText("Local");

		txtDescricaoLocal.setPreferredSize(new Dimension(2, 16));

		txtQuantidadeCombustivel.setText("txtQuantidadeTresCasasDecimais1");
		txtQuantidadeCombustivel.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				txtQuantidadeCombustivelKeyReleased(evt);
			}
		});

		lblQtdCombustivel.setFont(new Font("SansSerif", 0, 11)); 
		lblQtdCombustivel.setText("Qtd Combustível");

		ckbCarreta.setFont(new Font("DejaVu Sans", 1, 12)); 
		ckbCarreta.setForeground(new Color(0, 102, 204));
		ckbCarreta.setText("É um evento de carreata?");
		// The change listener is the one that switches the form between event and carreata mode,
		// passing the box's current selection to habilitarCarreata.
		ckbCarreta.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				ckbCarretaStateChanged(evt);
			}
		});
		ckbCarreta.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				ckbCarretaMouseClicked(evt);
			}
		});
		ckbCarreta.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ckbCarretaActionPerformed(evt);
			}
		});

		txtQuantidadeVeiculo.setText("txtQuantidadeTresCasasDecimais1");
		txtQuantidadeVeiculo.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				txtQuantidadeVeiculoKeyReleased(evt);
			}
		});

		lblQtdVeiculo.setFont(new Font("SansSerif", 0, 11)); 
		lblQtdVeiculo.setText("Qtd Veículos");

		// Header layout. The name and place fields stretch on the left. The right side has two
		// columns: start date above fuel quantity, and end date above vehicle quantity. The 494
		// gap after the Local label keeps the left column wide.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
							.addComponent(txtDescricaoLocal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(txtNome, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addGroup(jPanel1Layout.createSequentialGroup()
								.addComponent(lblNomeCandidato)
								.addGap(0, 0, Short.MAX_VALUE))
							.addGroup(jPanel1Layout.createSequentialGroup()
								.addComponent(lblNomeCandidato2)
								.addGap(494, 494, 494)))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
							.addComponent(lblPeriodoNome)
							.addGroup(jPanel1Layout.createSequentialGroup()
								.addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
									.addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING, false)
										.addComponent(txtQuantidadeCombustivel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(txtDataInicio, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE))
									.addComponent(lblQtdCombustivel))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
									.addGroup(jPanel1Layout.createSequentialGroup()
										.addComponent(lblPeriodoA)
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(txtDataFim, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE))
									.addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
										.addComponent(lblQtdVeiculo)
										.addComponent(txtQuantidadeVeiculo, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))))))
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addComponent(lblDadosBasicosTitular)
						.addGap(45, 45, 45)
						.addComponent(ckbCarreta)
						.addGap(0, 0, Short.MAX_VALUE))
					.addComponent(separadorDadosBasicos))
				.addContainerGap())
		);
		// Vertical layout: a title row with the checkbox, the separator, the name and date row,
		// then the place. The quantity labels and fields sit at the bottom of the same columns, so
		// in carreata mode they appear below the single date.
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
			.addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblDadosBasicosTitular)
							.addComponent(ckbCarreta))
						.addGap(0, 0, 0)
						.addComponent(separadorDadosBasicos, GroupLayout.DEFAULT_SIZE, 17, Short.MAX_VALUE)
						.addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
							.addGroup(jPanel1Layout.createSequentialGroup()
								.addGap(4, 4, 4)
								.addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
									.addComponent(lblNomeCandidato, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
									.addComponent(lblPeriodoNome, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
								.addGap(0, 0, 0)
								.addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
									.addComponent(txtDataInicio, GroupLayout.DEFAULT_SIZE, 17, Short.MAX_VALUE)
									.addComponent(txtDataFim, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.addGroup(jPanel1Layout.createSequentialGroup()
										.addGap(1, 1, 1)
										.addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
											.addComponent(txtNome, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
											.addComponent(lblPeriodoA))))
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(lblNomeCandidato2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(txtDescricaoLocal, GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE))
							.addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(txtQuantidadeVeiculo, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))))
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addGap(0, 0, Short.MAX_VALUE)
						.addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblQtdCombustivel, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
							.addComponent(lblQtdVeiculo, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
						.addGap(3, 3, 3)
						.addComponent(txtQuantidadeCombustivel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);

		conteinerAbas.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		conteinerAbas.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				conteinerAbasStateChanged(evt);
			}
		});

		abaDespesas.setBackground(new Color(255, 255, 255));

		pnlBotoesDespesas.setBackground(new Color(255, 255, 255));

		btnLancarDespesa.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		btnLancarDespesa.setText("Selecionar Despesa");
		pnlBotoesDespesas.add(btnLancarDespesa);

		btnExcluirDespesa.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		btnExcluirDespesa.setText("Excluir Despesa");
		pnlBotoesDespesas.add(btnExcluirDespesa);

		pnlTabelaDespesas.setLayout(new BorderLayout());

		lblTotalDespesasRealizadas.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		lblTotalDespesasRealizadas.setText("Total de Despesas Realizadas: R$ 0,00");

		// Each tab uses the same pattern: the table stretches, the total label sits right-aligned
		// below it and the buttons sit at the bottom. The 332 preferred table height sets the
		// tab's default height.
		GroupLayout abaDespesasLayout = new GroupLayout(abaDespesas);
		abaDespesas.setLayout(abaDespesasLayout);
		abaDespesasLayout
				.setHorizontalGroup(abaDespesasLayout.createParallelGroup(Alignment.LEADING)
									.addGroup(abaDespesasLayout.createSequentialGroup()
														.addContainerGap()
														.addGroup(abaDespesasLayout.createParallelGroup(Alignment.LEADING)
																		.addComponent(pnlTabelaDespesas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.addComponent(pnlBotoesDespesas, GroupLayout.DEFAULT_SIZE, 756, Short.MAX_VALUE)
																		.addGroup(Alignment.TRAILING, abaDespesasLayout.createSequentialGroup()
																							.addGap(0, 0, Short.MAX_VALUE)
																							.addComponent(lblTotalDespesasRealizadas))
															).addContainerGap()));

		abaDespesasLayout
				.setVerticalGroup(abaDespesasLayout.createParallelGroup(Alignment.LEADING)
									.addGroup(abaDespesasLayout.createSequentialGroup()
														.addContainerGap()
														.addComponent(pnlTabelaDespesas, GroupLayout.DEFAULT_SIZE, 332, Short.MAX_VALUE)
														.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
														.addComponent(lblTotalDespesasRealizadas, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(pnlBotoesDespesas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.addContainerGap()));

		// Index 0; present in both modes.
		conteinerAbas.addTab("Despesas Realizadas", abaDespesas);

		abaDoacoes.setBackground(new Color(255, 255, 255));

		pnlBotoesDoacoes.setBackground(new Color(255, 255, 255));

		btnLancarDoacao.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		btnLancarDoacao.setText("Lançar Doação");
		pnlBotoesDoacoes.add(btnLancarDoacao);

		btnEditarDoacao.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		btnEditarDoacao.setText("Editar Doação");
		pnlBotoesDoacoes.add(btnEditarDoacao);

		pnlTabelaDoacoes.setLayout(new BorderLayout());

		lblTotalDoacoesRecebidas.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		lblTotalDoacoesRecebidas.setText("Total de Doações Realizadas: R$ 0,00");

		GroupLayout abaDoacoesLayout = new GroupLayout(abaDoacoes);
		abaDoacoes.setLayout(abaDoacoesLayout);
		abaDoacoesLayout.setHorizontalGroup(abaDoacoesLayout.createParallelGroup(Alignment.LEADING)
			.addGroup(abaDoacoesLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(abaDoacoesLayout.createParallelGroup(Alignment.LEADING)
					.addComponent(pnlTabelaDoacoes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(pnlBotoesDoacoes, GroupLayout.DEFAULT_SIZE, 756, Short.MAX_VALUE)
					.addGroup(Alignment.TRAILING, abaDoacoesLayout.createSequentialGroup()
						.addGap(0, 0, Short.MAX_VALUE)
						.addComponent(lblTotalDoacoesRecebidas)))
				.addContainerGap())
		);
		abaDoacoesLayout.setVerticalGroup(abaDoacoesLayout.createParallelGroup(Alignment.LEADING)
			.addGroup(abaDoacoesLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(pnlTabelaDoacoes, GroupLayout.DEFAULT_SIZE, 332, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(lblTotalDoacoesRecebidas, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(pnlBotoesDoacoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);

		// Index 1; removed in carreata mode.
		conteinerAbas.addTab("Doações Recebidas no Evento", abaDoacoes);

		abaAlienacao.setBackground(new Color(255, 255, 255));

		pnlTabelaAlienacao.setFocusable(false);
		pnlTabelaAlienacao.setRequestFocusEnabled(false);
		pnlTabelaAlienacao.setLayout(new BorderLayout());

		pnlBotaoAlienacao.setBackground(new Color(255, 255, 255));

		btnAlienarBem.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		btnAlienarBem.setText("Alienar Bem");
		pnlBotaoAlienacao.add(btnAlienarBem);

		btnEditarAlienacao.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		btnEditarAlienacao.setText("Editar Alienação");
		pnlBotaoAlienacao.add(btnEditarAlienacao);

		lblTotalBensAlienados.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		lblTotalBensAlienados.setText("Total de Bens Alienados: R$ 0,00");

		GroupLayout abaAlienacaoLayout = new GroupLayout(abaAlienacao);
		abaAlienacao.setLayout(abaAlienacaoLayout);
		abaAlienacaoLayout.setHorizontalGroup(abaAlienacaoLayout.createParallelGroup(Alignment.LEADING)
			.addGroup(abaAlienacaoLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(abaAlienacaoLayout.createParallelGroup(Alignment.LEADING)
					.addComponent(pnlBotaoAlienacao, GroupLayout.DEFAULT_SIZE, 756, Short.MAX_VALUE)
					.addComponent(pnlTabelaAlienacao, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(Alignment.TRAILING, abaAlienacaoLayout.createSequentialGroup()
						.addGap(0, 0, Short.MAX_VALUE)
						.addComponent(lblTotalBensAlienados)))
				.addContainerGap())
		);
		abaAlienacaoLayout.setVerticalGroup(abaAlienacaoLayout.createParallelGroup(Alignment.LEADING)
			.addGroup(abaAlienacaoLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(pnlTabelaAlienacao, GroupLayout.DEFAULT_SIZE, 332, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(lblTotalBensAlienados, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(pnlBotaoAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);

		// Index 2; removed first in carreata mode.
		conteinerAbas.addTab("Alienação de Bens Móveis ou Imóveis", abaAlienacao);

		// Outer layout: the title bar is fixed at 24 high on top, the header form takes its
		// preferred height, the tabs take the remaining height and the save/close bar is fixed at
		// 27 high at the bottom.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
			.addComponent(pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
			.addComponent(pnlBotoesSalvarFechar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(Alignment.LEADING)
					.addComponent(conteinerAbas, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
					.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
		);
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addComponent(pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(conteinerAbas)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
		);
	}

	private void txtDataInicioFocusGained(FocusEvent evt) {
		// When the content begins with a blank, all of it is selected so the next keystrokes
		// replace it instead of being inserted among it.
		if(txtDataInicio.getText().startsWith(" ")) {
			txtDataInicio.selectAll();
		}
	}

	private void txtDataFimFocusGained(FocusEvent evt) {
		if(txtDataFim.getText().startsWith(" ")) {
			txtDataFim.selectAll();
		}
	}

	private void formComponentHidden(ComponentEvent evt) {
		// Asks TelaAlienacaoBens for the instance obtained with this panel and disposes it each
		// time the panel is hidden.
		TelaAlienacaoBens.getInstance(this).dispose();
	}

	private void conteinerAbasStateChanged(ChangeEvent evt) {
	}

	private void txtQuantidadeCombustivelKeyReleased(KeyEvent evt) {
	}

	private void ckbCarretaActionPerformed(ActionEvent evt) {
		
	}

	private void ckbCarretaStateChanged(ChangeEvent evt) {
		// A ChangeListener on a checkbox fires for every ButtonModel change, including press, arm
		// and rollover, not only selection. habilitarCarreata can therefore run several times per
		// click; repeated calls with the same flag leave the form in the same state.
		habilitarCarreata(ckbCarreta.isSelected());
	}

	/**
	 * Switches the form between event mode (false) and carreata mode (true). With three tabs and
	 * true, index 2 (Alienação) is removed before index 1 (Doações), so the second removal still
	 * finds the intended tab, and only Despesas remains. With false, both panels are appended
	 * again and the three tabs return in their original order.
	 */
	public void habilitarCarreata(boolean selected) {
		txtDataFim.setVisible(!selected);
		lblPeriodoA.setVisible(!selected);
		
		// Resetting to Período first ensures that a Data label set earlier does not survive a
		// switch back to event mode.
		lblPeriodoNome.setText("Período");
		if(selected) {
			lblPeriodoNome.setText("Data");
		}
		

		txtQuantidadeCombustivel.setVisible(selected);
		lblQtdCombustivel.setVisible(selected);
		txtQuantidadeVeiculo.setVisible(selected);
		lblQtdVeiculo.setVisible(selected);

		if (selected) {
			// The count guards make a repeated true call harmless: once only Despesas is left,
			// neither removeTabAt runs.
			if (conteinerAbas.getTabCount() > 2)
				conteinerAbas.removeTabAt(2);
			if (conteinerAbas.getTabCount() > 1)
				conteinerAbas.removeTabAt(1);
		} else {
			// If these tabs are already present, JTabbedPane moves each one to the end instead of
			// duplicating it. The result is Despesas, Doações, Alienação whether or not they were
			// there before.
			conteinerAbas.addTab("Doações Recebidas no Evento", abaDoacoes);
			conteinerAbas.addTab("Alienação de Bens Móveis ou Imóveis", abaAlienacao);
		}
		// Refreshes the tab strip after tabs were added or removed.
		conteinerAbas.updateUI();
	}

	private void txtQuantidadeVeiculoKeyReleased(KeyEvent evt) {
	}

	private void ckbCarretaMouseClicked(MouseEvent evt) {
		if(!ckbCarreta.isEnabled()) {
		}
	}

	/** @return txtDataFim */
	public TxtData getTxtDataFim() {
		// The form fields are exposed so the actions can read and fill them.
		return txtDataFim;
	}

	/** @return txtDataInicio */
	public TxtData getTxtDataInicio() {
		return txtDataInicio;
	}

	/** @return txtDescricaoLocal */
	public TxtPadrao getTxtDescricaoLocal() {
		return txtDescricaoLocal;
	}

	/** @return txtNome */
	public TxtPadrao getTxtNome() {
		return txtNome;
	}

	/** @return evento */
	public Evento getEvento() {
		return evento;
	}

	/** @param evento */
	public void setEvento(Evento evento) {
		// Only replaces the reference. The tables and the Excluir button keep showing the previous
		// record until getTblBens, getTblDespesas and enabledExcluirEvento run again; the receitas
		// table is not reloaded by its getter.
		this.evento = evento;
	}

	public Pessoa getReceptor() {
		return receptor;
	}

	public void setReceptor(Pessoa receptor) {
		this.receptor = receptor;
	}

	public Lancamento getBemImobilizado() {
		return bemImobilizado;
	}

	public void setBemImobilizado(Lancamento lancamento) {
		this.bemImobilizado = lancamento;
	}

	public JButton getBtnAlienarBem() {
		return btnAlienarBem;
	}

	public ReceitaAlienacaoBemPermanente getReceitaVenda() {
		return receitaVenda;
	}

	public void setReceitaVenda(ReceitaAlienacaoBemPermanente receitaVenda) {
		this.receitaVenda = receitaVenda;
	}

	/** @return lblTotalBensAlienados */
	public JLabel getLblTotalBensAlienados() {
		// The total labels are exposed for outside code to update. The matching text prefixes are
		// the constants at the top of the class.
		return lblTotalBensAlienados;
	}

	/** @return lblTotalDespesasRealizadas */
	public JLabel getLblTotalDespesasRealizadas() {
		return lblTotalDespesasRealizadas;
	}

	/** @return lblTotalDoacoesRecebidas */
	public JLabel getLblTotalDoacoesRecebidas() {
		return lblTotalDoacoesRecebidas;
	}

	/** @return ckbCarreta */
	public JCheckBox getCkbCarreta() {
		// Changing this box's selection fires its change listener, which switches the form's mode
		// through habilitarCarreata.
		return ckbCarreta;
	}
	/** @return txtQuantidadeCombustivel */
	public TxtQuantidadeTresCasasDecimais getTxtQuantidadeCombustivel() {
		// The quantity fields are visible only in carreata mode, and the vehicle field accepts
		// only digits (see configuraTela).
		return txtQuantidadeCombustivel;
	}
	/** @return txtQuantidadeVeiculo */
	public TxtQuantidadeTresCasasDecimais getTxtQuantidadeVeiculo() {
		return txtQuantidadeVeiculo;
	}

	/**
	 * Widgets created in initComponents. They are null before it runs, which is why configuraTela
	 * calls it before anything else.
	 */
	private JPanel abaAlienacao, abaDespesas, abaDoacoes;
	private JButton btnAlienarBem, btnEditarAlienacao, btnEditarDoacao, btnExcluirDespesa, btnLancarDespesa,
			btnLancarDoacao;
	private JCheckBox ckbCarreta;
	private JTabbedPane conteinerAbas;
	private JPanel jPanel1;
	private JLabel lblDadosBasicosTitular, lblNomeCandidato, lblNomeCandidato2;
	private JLabel lblPeriodoA, lblPeriodoNome;
	private JLabel lblQtdCombustivel;
	private JLabel lblQtdVeiculo;
	private JLabel lblTotalBensAlienados;
	private JLabel lblTotalDespesasRealizadas;
	private JLabel lblTotalDoacoesRecebidas;
	private PnlBarraPreta pnlBarraTitulo;
	private JPanel pnlBotaoAlienacao;
	private JPanel pnlBotoesDespesas;
	private JPanel pnlBotoesDoacoes;
	private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
	private JPanel pnlTabelaAlienacao;
	private JPanel pnlTabelaDespesas;
	private JPanel pnlTabelaDoacoes;
	private JSeparator separadorDadosBasicos;
	private TxtData txtDataFim;
	private TxtData txtDataInicio;
	private TxtPadrao txtDescricaoLocal;
	private TxtPadrao txtNome;
	private TxtQuantidadeTresCasasDecimais txtQuantidadeCombustivel;
	private TxtQuantidadeTresCasasDecimais txtQuantidadeVeiculo;

}
