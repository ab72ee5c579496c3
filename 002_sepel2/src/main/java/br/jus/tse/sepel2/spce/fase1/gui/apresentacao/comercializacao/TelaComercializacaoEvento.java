/*
 * Builds the Swing panel for entering a commercialization of goods or an event: a name, a start
 * and end date, a location, and three tabs listing the event's expenses, donations and alienated
 * permanent goods. All data comes from the single Evento held in the evento field, which the three
 * lazily built TabelaTSE getters read when they bind rows. The constructor's configuraTela must
 * create evento and the components before it builds the tables, and must build the tables before
 * it sets the enable state of the buttons. The action and key listener objects receive this panel,
 * and the public getters and setters are how they reach its fields and components.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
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
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Classe que apresenta a tela Comercializacao/Evento.
 */
public class TelaComercializacaoEvento extends JPanel {

	/**
	 * Main window reference; in this class it is passed only to the two close listeners on the
	 * Fechar button.
	 */
	private final TelaPrincipal telaPrincipal;

	/**
	 * Created on the first call to getTblBens and kept afterwards; it stays null until initTblBens
	 * runs.
	 */
	private TabelaTSE<ReceitaAlienacaoBemPermanente> tblBens;

	/**
	 * Built lazily by getTblDespesas; setNullTblDespesas clears it so that the next getter call
	 * builds a new table.
	 */
	private TabelaTSE<Despesa> tblDespesas;

	/**
	 * Built lazily by getTblReceitas, which binds its rows only when it creates the table.
	 */
	private TabelaTSE<Receita> tblReceitas;

	/**
	 * The event being edited; the table getters read its lists, and a null id marks it as unsaved.
	 * It starts as a new Evento and setEvento replaces it.
	 */
	private Evento evento;

	/**
	 * Only stored and returned here through getReceptor and setReceptor.
	 */
	private Pessoa receptor;

	/**
	 * Only stored and returned here through its accessors.
	 */
	private Lancamento bemImobilizado;
	
	/**
	 * Only stored and returned here through its accessors.
	 */
	private ReceitaAlienacaoBemPermanente receitaVenda;

	/**
	 * Label prefix ending in "R$ ", ready for an amount to be appended; initComponents writes its
	 * own literal with 0,00 instead of using this field.
	 */
	public static String TOTAL_BENS_ALIENADOS = "Total de Bens Alienados: R$ ";

	public static String TOTAL_DESPESAS_REALIZADAS = "Total de Despesas Realizadas: R$ ";

	public static String TOTAL_DOACOES_RECEBIDAS = "Total de Doações Recebidas: R$ ";

	private JPanel abaAlienacao;

	private JPanel abaDespesas;

	private JPanel abaDoacoes;

	private JButton btnAlienarBem;

	private JButton btnEditarAlienacao;

	/**
	 * Enables editing only when the goods table has at least one row; tblBens must already exist,
	 * which is why configuraTela calls this after initTblBens.
	 */
	public void enabledBtnEditarAlienacao() {
		btnEditarAlienacao.setEnabled(!tblBens.getTodasLinhas().isEmpty());
	}

	private JButton btnEditarDoacao;

	/**
	 * Same rule for donations: the button is enabled only when tblReceitas holds at least one row,
	 * and the table must already be built.
	 */
	public void enabledBtnEditarDoacao() {
		btnEditarDoacao.setEnabled(!tblReceitas.getTodasLinhas().isEmpty());
	}

	private JButton btnExcluirDespesa;

	/**
	 * Recomputes the delete button from the row count; the click listener in getTblDespesas can
	 * turn it on again later without this check.
	 */
	public void enabledBtnExcluirDespesa() {
		btnExcluirDespesa.setEnabled(!tblDespesas.getTodasLinhas().isEmpty());
	}

	private JButton btnLancarDespesa;

	private JButton btnLancarDoacao;

	/**
	 * Holds three tabs, added in this order: expenses, donations, alienation.
	 */
	private JTabbedPane conteinerAbas;

	/**
	 * Shows the "a" between the two date fields.
	 */
	private JLabel jLabel4;

	/**
	 * Panel holding the basic data: title, separator, name, period and location.
	 */
	private JPanel jPanel1;

	private JLabel lblDadosBasicosTitular;

	/**
	 * Caption above txtNome.
	 */
	private JLabel lblNomeCandidato;

	/**
	 * Caption "Período" above the two date fields.
	 */
	private JLabel lblNomeCandidato1;

	/**
	 * Caption "Local" above txtDescricaoLocal.
	 */
	private JLabel lblNomeCandidato2;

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

	/**
	 * End date of the period; configuraTela sets commit-or-revert on focus loss and calls lockYear
	 * on it.
	 */
	private TxtData txtDataFim;

	private TxtData txtDataInicio;

	/**
	 * Location text, limited by addLimiteCampos to 100 characters from a fixed set.
	 */
	private TxtPadrao txtDescricaoLocal;

	/**
	 * Event name, limited to 150 characters from the same character set as the location.
	 */
	private TxtPadrao txtNome;

	/**
	 * Stores the main window before configuraTela runs, because addActionListener hands it to the
	 * close listeners.
	 */
	public TelaComercializacaoEvento(final TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
		configuraTela();
	}

	/**
	 * Método responsável por fazer algumas configurações em alguns componentes
	 * da tela.
	 * 
	 */
	private void configuraTela() {
		// Must run before the table getters, which call evento.getBensPermanentes, getDespesas and
		// getReceitas. A new Evento has a null id, so the delete button starts disabled.
		evento = new Evento();
		// Every later step dereferences component fields, so the components have to exist first.
		this.initComponents();
		this.configuraTituloNavegacao();
		// The three tables are built here, before the enabled* calls below read their rows.
		this.initTblBens();
		this.initTblDespesas();
		this.initTblReceitas();
		this.addLimiteCampos();
		this.addActionListener();
		// With the fresh evento and empty tables, the four calls below disable delete event, edit
		// alienation, edit donation and delete expense.
		this.enabledExcluirEvento();
		this.enabledBtnEditarAlienacao();
		this.enabledBtnEditarDoacao();
		this.enabledBtnExcluirDespesa();
		// Standard formatted-field focus behaviour: on focus loss a valid edit is committed and an
		// invalid one is reverted to the last committed value.
		txtDataInicio.setFocusLostBehavior(TxtData.COMMIT_OR_REVERT);
		txtDataFim.setFocusLostBehavior(TxtData.COMMIT_OR_REVERT);
		txtDataFim.lockYear();
		txtDataInicio.lockYear();
	}

	/**
	 * Habilita o botão excluir somente para eventos já salvos.
	 */
	public void enabledExcluirEvento() {
		// An id that is not null means the event was saved before; for example, a new Evento gives
		// false and the button is disabled.
		this.pnlBotoesSalvarFechar.getBtnExcluir().setEnabled(this.evento.getIdEvento() != null);
	}

	/**
	 * Restringe o tamanho e os caracteres permitidos nos campos.
	 * 
	 */
	private void addLimiteCampos() {
		// Swaps the field's document for one that caps the length at 100 and accepts only the
		// listed characters: uppercase and accented letters, digits, space and punctuation.
		// Setting a new document drops any earlier text, which is harmless here at construction.
		this.txtDescricaoLocal.setDocument(new FormataTextoString(100,
				"AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
		// Same character set as the location, with a 150-character cap.
		this.txtNome.setDocument(new FormataTextoString(150,
				"AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));

	}

	/**
	 * Método responsável por relacionar os componentes a seus respectivos
	 * eventos.
	 * 
	 */
	private void addActionListener() {

		// Most buttons get both an ActionListener and a KeyListener built with this panel, so they
		// respond to clicks and keys. The two alienation buttons get only action listeners.
		this.btnLancarDoacao.addActionListener(new LancarDoacoesAction(this));
		this.btnLancarDoacao.addKeyListener(new LancarDoacoesKeyReleased(this));
		this.btnEditarDoacao.addActionListener(new EditarLancamentoAction(this));
		this.btnEditarDoacao.addKeyListener(new EditarLancamentoKeyReleased(this));
		this.btnLancarDespesa.addActionListener(new AbrirTelaPesquisaDespesaAction(this));
		this.btnLancarDespesa.addKeyListener(new AbrirTelaPesquisaDespesaKeyReleased(this));
		this.btnExcluirDespesa.addActionListener(new DesassociarDespesaAction(this));
		this.btnExcluirDespesa.addKeyListener(new DesassociarDespesaKeyReleased(this));
		this.btnAlienarBem.addActionListener(new AbrirTelaAlienacaoBensAction(this));
		this.btnEditarAlienacao.addActionListener(new EditarAlienacaoAction(this));
		// The save action receives this panel and the literal true; the other listeners receive
		// only the panel or telaPrincipal.
		this.pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarComercializacaoEventoAction(this, true));
		this.pnlBotoesSalvarFechar.getBtnSalvar().addKeyListener(new SalvarComercializacaoEventoKeyReleased(this));
		this.pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new LimpaCamposAction(this));
		this.pnlBotoesSalvarFechar.getBtnLimpar().addKeyListener(new LimpaCamposKeyRelseased(this));
		// Closing goes through the main window rather than this panel.
		this.pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
		this.pnlBotoesSalvarFechar.getBtnFechar().addKeyListener(new FecharKeyReleasedAction(telaPrincipal));
		this.pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirComercializacaoEventoAction(this));
		this.pnlBotoesSalvarFechar.getBtnExcluir().addKeyListener(new ExcluirComercializacaoEventoKeyRelseased(this));
		// The search button in the title bar opens the search for saved commercializations or
		// events.
		this.pnlBarraTitulo.getBtnPesquisar().addActionListener(
				new AbrirTelaPesquisaComercializacaoEventoAction(this));
	}

	/**
	 * Método responsável por escrever, na Barra Título, a funcionalidade ou
	 * assunto tratado na tela, baseando-se no tipo do prestador.
	 * 
	 */
	private void configuraTituloNavegacao() {

		// Picks the title prefix from the session's prestador type. If the type matches none of
		// the three branches, the title bar keeps whatever text PnlBarraPreta already had.
		if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
			this.pnlBarraTitulo.getLblTitulo().setText("Candidato > Comercialização de Bens ou Realização de Eventos");
		} else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
			this.pnlBarraTitulo
					.getLblTitulo()
					.setText("Direção Partidária > Comercialização de Bens ou Realização de Eventos");
		} else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
			this.pnlBarraTitulo
					.getLblTitulo()
					.setText("Comitê Financeiro > Comercialização de Bens ou Realização de Eventos");
		}
	}

	/**
	 * Método responsável por fazer inicializações na tabela de bens.
	 * 
	 */
	private void initTblBens() {
		// Clears the container, sets BorderLayout and adds the table in the center; getTblBens
		// also reloads rows from evento, and updateUI refreshes the look.
		this.pnlTabelaAlienacao.removeAll();
		this.pnlTabelaAlienacao.setLayout(new BorderLayout());
		this.pnlTabelaAlienacao.add(this.getTblBens(), BorderLayout.CENTER);
		this.pnlTabelaAlienacao.updateUI();
	}

	/**
	 * Método responsável por fazer inicializações na tabela de doações.
	 * 
	 */
	private void initTblReceitas() {
		// Same pattern for donations; here the getter does not reload rows once the table exists.
		this.pnlTabelaDoacoes.removeAll();
		this.pnlTabelaDoacoes.setLayout(new BorderLayout());
		this.pnlTabelaDoacoes.add(this.getTblReceitas(), BorderLayout.CENTER);
		this.pnlTabelaDoacoes.updateUI();
	}

	/**
	 * Método responsável por fazer inicializações na tabela de Despesas.
	 * 
	 */
	public void initTblDespesas() {
		// Public so it can rebuild the expenses area. Paired with setNullTblDespesas, it replaces
		// the old JTable with a new one, because removeAll drops the previous table from the
		// panel.
		this.pnlTabelaDespesas.removeAll();
		this.pnlTabelaDespesas.setLayout(new BorderLayout());
		this.pnlTabelaDespesas.add(this.getTblDespesas(), BorderLayout.CENTER);
		this.pnlTabelaDespesas.updateUI();
	}

	/**
	 * Método responsável por inicalizar a tabela de bens alienados do evento.
	 */
	public TabelaTSE<ReceitaAlienacaoBemPermanente> getTblBens() {
		// Configures the table only once: the entity class, the column titles, the property names
		// read for each column, and the column formats. mostra is then called.
		if (this.tblBens == null) {
			this.tblBens = new TabelaTSE<ReceitaAlienacaoBemPermanente>();
			this.tblBens.setClasse(ReceitaAlienacaoBemPermanente.class);
			this.tblBens.setTilulosColunas(new String[] { "Data", "Descrição", "Valor (R$)" });
			this.tblBens.setCamposColunas(new String[] { "data", "descricao", "valorFormatado" });
			this.tblBens.setFormatosColunas(new String[] { "C90", "L300", "R100" });
			this.tblBens.setSelecionaLinha(true);
			this.tblBens.mostra();
			this.tblBens.updateUI();
			((TabelaTSE<ReceitaAlienacaoBemPermanente>) this.tblBens).getJTable().addMouseListener(
					new SelecionarBemPermanenteTabelaMouseClicked(this));
		}

		// This block runs on every call, not only at creation, so the single-selection mode and
		// the listener registration are applied each time the getter is used.
		ListSelectionModel listMod = this.tblBens.getJTable().getSelectionModel();
		listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listMod.addListSelectionListener(this.tblBens.getJTable());
		// Rebinds rows from the current evento on each call, so after setEvento a call to this
		// getter shows the new event's goods.
		this.tblBens.setDadosTabela(evento.getBensPermanentes());
		return this.tblBens;
	}

	/**
	 * Donation table with five columns; the doador and numeroReciboEleitoralComMascara properties
	 * fill the donor and receipt columns.
	 */
	public TabelaTSE<Receita> getTblReceitas() {
		if (this.tblReceitas == null) {
			this.tblReceitas = new TabelaTSE<Receita>();
			this.tblReceitas.setClasse(Receita.class);
			this.tblReceitas.setTilulosColunas(new String[] { "Data", "Valor", "Doador", "Recibo",
					"Espécie de Recurso" });
			this.tblReceitas.setCamposColunas(new String[] { "data", "valorFormatado", "doador",
					"numeroReciboEleitoralComMascara", "especieRecurso" });
			this.tblReceitas.setFormatosColunas(new String[] { "C50", "R50", "L150", "C50", "L100" });
			this.tblReceitas.setSelecionaLinha(true);
			this.tblReceitas.mostra();
			this.tblReceitas.updateUI();
			// Unlike the other two getters, rows are bound only here, at creation; later calls
			// return the same table without reading evento again.
			this.tblReceitas.setDadosTabela(evento.getReceitas());
			// Clicking a row runs EditarLancamentoMouseClicked with this panel.
			this.tblReceitas.getJTable().addMouseListener(new EditarLancamentoMouseClicked(this));
		}
		// Runs on every call: single-row selection, plus the JTable registered as its own
		// selection listener.
		ListSelectionModel listMod = this.tblReceitas.getJTable().getSelectionModel();
		listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listMod.addListSelectionListener(this.tblReceitas.getJTable());
		return this.tblReceitas;
	}

	@SuppressWarnings("unchecked")
	public TabelaTSE<Despesa> getTblDespesas() {
		// Expense table with date, natureza and value columns; natureza shows the
		// descricaoBemServico property.
		if (this.tblDespesas == null) {
			this.tblDespesas = new TabelaTSE<Despesa>();
			this.tblDespesas.setClasse(Despesa.class);
			this.tblDespesas.setTilulosColunas(new String[] { "Data", "Natureza do Recurso", "Valor (R$)" });
			this.tblDespesas.setCamposColunas(new String[] { "data", "descricaoBemServico", "valorFormatado" });
			this.tblDespesas.setFormatosColunas(new String[] { "C90", "L300", "R100" });
			this.tblDespesas.setSelecionaLinha(true);
			this.tblDespesas
					.mostra();
			this.tblDespesas.updateUI();
			// Any click on the JTable enables the delete button, without checking that a row was
			// hit or that the table has rows.
			this.tblDespesas.getJTable().addMouseListener(new MouseAdapter() {

				@Override
				public void mouseClicked(MouseEvent e) {
					btnExcluirDespesa.setEnabled(true);
				}
			});
		}
		ListSelectionModel listMod = this.tblDespesas.getJTable().getSelectionModel();
		listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listMod.addListSelectionListener(this.tblDespesas.getJTable());
		// Rebinds rows from evento on every call, so a replaced event shows its expenses the next
		// time the getter is used.
		this.tblDespesas.setDadosTabela(evento.getDespesas());
		return this.tblDespesas;
	}

	/**
	 * Drops only the field reference; the old JTable stays on screen until initTblDespesas clears
	 * pnlTabelaDespesas and adds the new table.
	 */
	public void setNullTblDespesas() {
		this.tblDespesas = null;
	}

	/**
	 * Creates every component first, then sets fonts, texts and listeners, then builds each
	 * GroupLayout. The fields must all be set before any layout refers to them.
	 */
	private void initComponents() {

		this.pnlBarraTitulo = new PnlBarraPreta();
		this.pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
		this.jPanel1 = new JPanel();
		this.separadorDadosBasicos = new JSeparator();
		this.lblDadosBasicosTitular = new JLabel();
		this.lblNomeCandidato = new JLabel();
		this.txtNome = new TxtPadrao();
		this.lblNomeCandidato1 = new JLabel();
		this.jLabel4 = new JLabel();
		this.txtDataInicio = new TxtData();
		this.txtDataFim = new TxtData();
		this.lblNomeCandidato2 = new JLabel();
		this.txtDescricaoLocal = new TxtPadrao();
		this.conteinerAbas = new JTabbedPane();
		this.abaDespesas = new JPanel();
		this.pnlBotoesDespesas = new JPanel();
		this.btnLancarDespesa = new JButton();
		this.btnExcluirDespesa = new JButton();
		this.pnlTabelaDespesas = new JPanel();
		this.lblTotalDespesasRealizadas = new JLabel();
		this.abaDoacoes = new JPanel();
		this.pnlBotoesDoacoes = new JPanel();
		this.btnLancarDoacao = new JButton();
		this.btnEditarDoacao = new JButton();
		this.pnlTabelaDoacoes = new JPanel();
		this.lblTotalDoacoesRecebidas = new JLabel();
		this.abaAlienacao = new JPanel();
		this.pnlTabelaAlienacao = new JPanel();
		this.pnlBotaoAlienacao = new JPanel();
		this.btnAlienarBem = new JButton();
		this.btnEditarAlienacao = new JButton();
		this.lblTotalBensAlienados = new JLabel();

		this.setBackground(new Color(255, 255, 255));
		// Smallest size the panel reports: 808 wide by 587 high.
		this.setMinimumSize(new Dimension(808, 587));
		// When the panel is hidden, the alienation window is disposed through formComponentHidden.
		this.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentHidden(ComponentEvent evt) {
				formComponentHidden(evt);
			}
		});

		this.pnlBotoesSalvarFechar.setMinimumSize(new Dimension(334, 27));
		this.pnlBotoesSalvarFechar.setPreferredSize(new Dimension(420, 27));

		this.jPanel1.setBackground(new Color(255, 255, 255));

		this.lblDadosBasicosTitular.setFont(new Font("SansSerif", 1, 11));
		this.lblDadosBasicosTitular.setText("Dados da Comercialização ou Evento ");

		this.lblNomeCandidato.setFont(new Font("SansSerif", 0, 11));
		this.lblNomeCandidato.setText("Nome da Comercialização ou Evento");

		this.lblNomeCandidato1.setFont(new Font("SansSerif", 0, 11));
		this.lblNomeCandidato1.setText("Período");

		this.jLabel4.setFont(new Font("Droid Sans", 0, 11));
		this.jLabel4.setText("a");

		// On focus, both date fields select their whole text when it begins with a space, so
		// typing replaces it.
		this.txtDataInicio.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent evt) {
				txtDataInicioFocusGained(evt);
			}
		});

		this.txtDataFim.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent evt) {
				txtDataFimFocusGained(evt);
			}
		});

		this.lblNomeCandidato2.setFont(new Font("SansSerif", 0, 11));
		this.lblNomeCandidato2.setText("Local");

		// Horizontal layout: title and separator span the width; the name column stretches beside
		// the period group (start 109 px, "a", end 92 px); the location field sits below at a
		// preferred width of 772.
		GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
		this.jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(
				jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(
						jPanel1Layout.createParallelGroup(Alignment.LEADING).addComponent(this.separadorDadosBasicos)
								.addGroup(
										jPanel1Layout.createSequentialGroup().addComponent(this.lblDadosBasicosTitular)
												.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGroup(
										jPanel1Layout
												.createSequentialGroup()
												.addGroup(
														jPanel1Layout
																.createParallelGroup(Alignment.LEADING)
																.addComponent(this.lblNomeCandidato2)
																.addGroup(
																		jPanel1Layout
																				.createParallelGroup(
																						Alignment.TRAILING, false)
																				.addGroup(
																						Alignment.LEADING,
																						jPanel1Layout
																								.createSequentialGroup()
																								.addGroup(
																										jPanel1Layout
																												.createParallelGroup(
																														Alignment.LEADING)
																												.addGroup(
																														jPanel1Layout
																																.createSequentialGroup()
																																.addComponent(
																																		this.lblNomeCandidato)
																																.addGap(
																																		0,
																																		0,
																																		Short.MAX_VALUE))
																												.addComponent(
																														this.txtNome,
																														GroupLayout.DEFAULT_SIZE,
																														GroupLayout.DEFAULT_SIZE,
																														Short.MAX_VALUE))
																								.addPreferredGap(
																										LayoutStyle.ComponentPlacement.UNRELATED)
																								.addGroup(
																										jPanel1Layout
																												.createParallelGroup(
																														Alignment.LEADING)
																												.addComponent(
																														this.lblNomeCandidato1)
																												.addGroup(
																														jPanel1Layout
																																.createSequentialGroup()
																																.addComponent(
																																		this.txtDataInicio,
																																		GroupLayout.PREFERRED_SIZE,
																																		109,
																																		GroupLayout.PREFERRED_SIZE)
																																.addPreferredGap(
																																		LayoutStyle.ComponentPlacement.RELATED)
																																.addComponent(
																																		this.jLabel4)
																																.addPreferredGap(
																																		LayoutStyle.ComponentPlacement.RELATED)
																																.addComponent(
																																		this.txtDataFim,
																																		GroupLayout.PREFERRED_SIZE,
																																		92,
																																		GroupLayout.PREFERRED_SIZE))))
																				.addComponent(this.txtDescricaoLocal,
																						Alignment.LEADING,
																						GroupLayout.PREFERRED_SIZE,
																						772, GroupLayout.PREFERRED_SIZE)))
												.addGap(0, 0, Short.MAX_VALUE)))));
		// Vertical layout: title, a 4 px separator, caption row, the row of fields, a stretchable
		// gap, then location. A second parallel sequence places jLabel4 59 px from the top, beside
		// the date fields.
		jPanel1Layout
				.setVerticalGroup(jPanel1Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(this.lblDadosBasicosTitular)
										.addGap(2, 2, 2)
										.addComponent(this.separadorDadosBasicos, GroupLayout.PREFERRED_SIZE,
												4, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(Alignment.BASELINE)
														.addComponent(this.lblNomeCandidato,
																GroupLayout.PREFERRED_SIZE, 10,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(this.lblNomeCandidato1,
																GroupLayout.PREFERRED_SIZE, 10,
																GroupLayout.PREFERRED_SIZE)).addGap(10, 10, 10)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(Alignment.CENTER)
														.addComponent(this.txtNome, GroupLayout.PREFERRED_SIZE, -1,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(this.txtDataInicio, GroupLayout.PREFERRED_SIZE,
																-1, GroupLayout.PREFERRED_SIZE)
														.addComponent(this.txtDataFim, GroupLayout.PREFERRED_SIZE, -1,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(this.lblNomeCandidato2, GroupLayout.PREFERRED_SIZE,
												10, GroupLayout.PREFERRED_SIZE)
										.addGap(10, 10, 10)
										.addComponent(this.txtDescricaoLocal, GroupLayout.PREFERRED_SIZE, -1,
												GroupLayout.PREFERRED_SIZE).addContainerGap()).addGroup(
								jPanel1Layout.createSequentialGroup().addGap(59, 59, 59).addComponent(this.jLabel4)
										.addGap(48, 48, 48)));

		this.conteinerAbas.setFont(new Font("SansSerif", 0, 11));
		// Tab changes call conteinerAbasStateChanged, whose body is empty, so switching tabs has
		// no effect.
		this.conteinerAbas.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				conteinerAbasStateChanged(evt);
			}
		});

		this.abaDespesas.setBackground(new Color(255, 255, 255));

		this.pnlBotoesDespesas.setBackground(new Color(255, 255, 255));

		this.btnLancarDespesa.setFont(new Font("SansSerif", 0, 11));
		this.btnLancarDespesa.setText("Selecionar Despesa");
		this.pnlBotoesDespesas.add(this.btnLancarDespesa);

		this.btnExcluirDespesa.setFont(new Font("SansSerif", 0, 11));
		this.btnExcluirDespesa.setText("Excluir Despesa");
		this.pnlBotoesDespesas.add(this.btnExcluirDespesa);

		this.pnlTabelaDespesas.setLayout(new BorderLayout());

		this.lblTotalDespesasRealizadas.setFont(new Font("SansSerif", 0, 11));
		// Starting text before any total is written; the text is reached through
		// getLblTotalDespesasRealizadas.
		this.lblTotalDespesasRealizadas.setText("Total de Despesas Realizadas: R$ 0,00");

		// The expense tab stacks the table (grows, preferred height 293), the total label pushed
		// to the right, and the button row below.
		GroupLayout abaDespesasLayout = new GroupLayout(this.abaDespesas);
		this.abaDespesas.setLayout(abaDespesasLayout);
		abaDespesasLayout.setHorizontalGroup(abaDespesasLayout.createParallelGroup(Alignment.LEADING).addGroup(
				abaDespesasLayout.createSequentialGroup().addContainerGap().addGroup(
						abaDespesasLayout.createParallelGroup(Alignment.LEADING)
								.addComponent(this.pnlTabelaDespesas, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
								.addComponent(this.pnlBotoesDespesas, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
								.addGroup(
										Alignment.TRAILING,
										abaDespesasLayout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE)
												.addComponent(this.lblTotalDespesasRealizadas))).addContainerGap()));
		abaDespesasLayout.setVerticalGroup(abaDespesasLayout.createParallelGroup(Alignment.LEADING).addGroup(
				abaDespesasLayout.createSequentialGroup().addContainerGap()
						.addComponent(this.pnlTabelaDespesas, GroupLayout.DEFAULT_SIZE, 293, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(this.lblTotalDespesasRealizadas, GroupLayout.PREFERRED_SIZE,
								10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.pnlBotoesDespesas, GroupLayout.PREFERRED_SIZE, -1,
								GroupLayout.PREFERRED_SIZE).addContainerGap()));

		// First tab, index 0.
		this.conteinerAbas.addTab("Despesas Realizadas", this.abaDespesas);

		this.abaDoacoes.setBackground(new Color(255, 255, 255));

		this.pnlBotoesDoacoes.setBackground(new Color(255, 255, 255));

		this.btnLancarDoacao.setFont(new Font("SansSerif", 0, 11));
		this.btnLancarDoacao.setText("Lançar Doação");
		this.pnlBotoesDoacoes.add(this.btnLancarDoacao);

		this.btnEditarDoacao.setFont(new Font("SansSerif", 0, 11));
		this.btnEditarDoacao.setText("Editar Doação");
		this.pnlBotoesDoacoes.add(this.btnEditarDoacao);

		this.pnlTabelaDoacoes.setLayout(new BorderLayout());

		this.lblTotalDoacoesRecebidas.setFont(new Font("SansSerif", 0, 11));
		// Initial donation total text; its wording differs from the TOTAL_DOACOES_RECEBIDAS
		// prefix.
		this.lblTotalDoacoesRecebidas.setText("Total de Doações Realizadas: R$ 0,00");

		GroupLayout abaDoacoesLayout = new GroupLayout(this.abaDoacoes);
		this.abaDoacoes.setLayout(abaDoacoesLayout);
		abaDoacoesLayout.setHorizontalGroup(abaDoacoesLayout.createParallelGroup(Alignment.LEADING).addGroup(
				abaDoacoesLayout.createSequentialGroup().addContainerGap().addGroup(
						abaDoacoesLayout.createParallelGroup(Alignment.LEADING)
								.addComponent(this.pnlTabelaDoacoes, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
								.addComponent(this.pnlBotoesDoacoes, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
								.addGroup(
										Alignment.TRAILING,
										abaDoacoesLayout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE)
												.addComponent(this.lblTotalDoacoesRecebidas))).addContainerGap()));
		abaDoacoesLayout.setVerticalGroup(abaDoacoesLayout.createParallelGroup(Alignment.LEADING).addGroup(
				abaDoacoesLayout.createSequentialGroup().addContainerGap()
						.addComponent(this.pnlTabelaDoacoes, GroupLayout.DEFAULT_SIZE, 293, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(this.lblTotalDoacoesRecebidas, GroupLayout.PREFERRED_SIZE,
								10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.pnlBotoesDoacoes, GroupLayout.PREFERRED_SIZE, -1,
								GroupLayout.PREFERRED_SIZE).addContainerGap()));

		// Second tab, index 1.
		this.conteinerAbas.addTab("Doações Recebidas na Comercialização / Evento", this.abaDoacoes);

		this.abaAlienacao.setBackground(new Color(255, 255, 255));

		// The alienation table's container itself takes no focus.
		this.pnlTabelaAlienacao.setFocusable(false);
		this.pnlTabelaAlienacao.setRequestFocusEnabled(false);
		this.pnlTabelaAlienacao.setLayout(new BorderLayout());

		this.pnlBotaoAlienacao.setBackground(new Color(255, 255, 255));

		this.btnAlienarBem.setFont(new Font("SansSerif", 0, 11));
		this.btnAlienarBem.setText("Alienar Bem");
		this.pnlBotaoAlienacao.add(this.btnAlienarBem);

		this.btnEditarAlienacao.setFont(new Font("SansSerif", 0, 11));
		this.btnEditarAlienacao.setText("Editar Alienação");
		this.pnlBotaoAlienacao.add(this.btnEditarAlienacao);

		this.lblTotalBensAlienados.setFont(new Font("SansSerif", 0, 11));
		this.lblTotalBensAlienados.setText("Total de Bens Alienados: R$ 0,00");

		GroupLayout abaAlienacaoLayout = new GroupLayout(this.abaAlienacao);
		this.abaAlienacao.setLayout(abaAlienacaoLayout);
		abaAlienacaoLayout.setHorizontalGroup(abaAlienacaoLayout.createParallelGroup(Alignment.LEADING).addGroup(
				abaAlienacaoLayout.createSequentialGroup().addContainerGap().addGroup(
						abaAlienacaoLayout.createParallelGroup(Alignment.LEADING)
								.addComponent(this.pnlBotaoAlienacao, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
								.addComponent(this.pnlTabelaAlienacao, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE,
										800, Short.MAX_VALUE)
								.addGroup(
										Alignment.TRAILING,
										abaAlienacaoLayout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE)
												.addComponent(this.lblTotalBensAlienados))).addContainerGap()));
		// Same vertical stack as the other tabs (table preferred height 299), but with no trailing
		// container gap after the buttons.
		abaAlienacaoLayout.setVerticalGroup(abaAlienacaoLayout.createParallelGroup(Alignment.LEADING).addGroup(
				abaAlienacaoLayout.createSequentialGroup().addContainerGap()
						.addComponent(this.pnlTabelaAlienacao, GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(this.lblTotalBensAlienados, GroupLayout.PREFERRED_SIZE, 10,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.pnlBotaoAlienacao, GroupLayout.PREFERRED_SIZE, -1,
								GroupLayout.PREFERRED_SIZE)));

		// Third tab, index 2.
		this.conteinerAbas.addTab("Alienação de Bens Móveis ou Imóveis", this.abaAlienacao);

		// Top-level layout: a title bar 24 px high, the basic data panel, the tabs taking the
		// remaining height, and the save/close bar 27 px high; the title and button bars span the
		// full width.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addComponent(this.pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
				.addComponent(this.pnlBotoesSalvarFechar, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addGroup(
						Alignment.TRAILING,
						layout.createSequentialGroup().addContainerGap()
								.addGroup(layout.createParallelGroup(Alignment.LEADING)
										.addComponent(this.jPanel1, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
										.addComponent(this.conteinerAbas)).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addComponent(this.pnlBarraTitulo, GroupLayout.PREFERRED_SIZE,
						24, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.conteinerAbas)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, 27,
								GroupLayout.PREFERRED_SIZE)));
	}

	private void txtDataInicioFocusGained(FocusEvent evt) {
		// Selects all only when the text begins with a space; text that starts with any other
		// character keeps the caret where it is.
		if (this.txtDataInicio.getText().startsWith(" ")) {
			this.txtDataInicio.selectAll();
		}
	}

	private void txtDataFimFocusGained(FocusEvent evt) {
		// Same rule as the start date, applied to the end date.
		if (this.txtDataFim.getText().startsWith(" ")) {
			this.txtDataFim.selectAll();
		}
	}

	private void formComponentHidden(ComponentEvent evt) {
		// Gets the alienation window through getInstance with this panel and disposes it, so it
		// does not stay open once this panel is hidden.
		TelaAlienacaoBens.getInstance(this).dispose();
	}

	/**
	 * Empty; the tab change listener calls it and nothing happens.
	 */
	private void conteinerAbasStateChanged(ChangeEvent evt) {
	}

	/**
	 * The field accessors below let the action classes read and fill the form.
	 */
	public TxtData getTxtDataFim() {
		return this.txtDataFim;
	}

	public TxtData getTxtDataInicio() {
		return this.txtDataInicio;
	}

	public TxtPadrao getTxtDescricaoLocal() {
		return this.txtDescricaoLocal;
	}

	public TxtPadrao getTxtNome() {
		return this.txtNome;
	}

	/**
	 * Returns the live event object, so changes made through it affect what the table getters bind
	 * next.
	 */
	public Evento getEvento() {
		return this.evento;
	}

	/**
	 * Only assigns the field. The tables and the delete button change only when getTblBens,
	 * getTblDespesas or enabledExcluirEvento run again, and getTblReceitas does not rebind an
	 * existing table.
	 */
	public void setEvento(Evento evento) {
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
	
	/**
	 * Exposes the button so its state can be changed from outside this class.
	 */
	public JButton getBtnAlienarBem(){
		return btnAlienarBem;
	}

	public ReceitaAlienacaoBemPermanente getReceitaVenda() {
		return receitaVenda;
	}

	public void setReceitaVenda(ReceitaAlienacaoBemPermanente receitaVenda) {
		this.receitaVenda = receitaVenda;
	}

	/**
	 * The three total labels are exposed so their text can be replaced; their starting values are
	 * the 0,00 literals set in initComponents.
	 */
	public JLabel getLblTotalBensAlienados() {
		return lblTotalBensAlienados;
	}

	public JLabel getLblTotalDespesasRealizadas() {
		return lblTotalDespesasRealizadas;
	}

	public JLabel getLblTotalDoacoesRecebidas() {
		return lblTotalDoacoesRecebidas;
	}

}
