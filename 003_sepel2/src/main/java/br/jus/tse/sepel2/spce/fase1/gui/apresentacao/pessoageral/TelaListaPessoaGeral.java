/*
 * Lets the user search the people of the current accounts report and pick one for the screen,
 * panel or set of fields that opened the search. Each public constructor first runs the private
 * one, which builds the components. It then stores its origin and optional type filter, and calls
 * configuraTela, which wires the selection and double-click handlers chosen from that origin. The
 * people are loaded once into pessoas by initTblPessoa. Every key released in the filter box then
 * re-filters and re-sorts that list in memory, without asking the service again. The origin fields
 * and the selected person are exposed through getters and a setter.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaConselho;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoPessoa;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral.SelecionarPessoaGeralAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral.SelecionarPessoaGeralTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaRepresentantes;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.ComponentesTela;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Tela de pesquisa (lista) das pessoas cadastradas na prestação de contas.
 * <p>
 * É aberta pelos botões de seleção de pessoa das telas e painéis de cadastro. A pessoa escolhida (botão
 * Selecionar ou duplo clique) é levada de volta à tela de origem pela {@link SelecionarPessoaGeralAction}.
 * O botão Novo abre o cadastro de pessoa ({@link PopupTelaPessoaGeral}) para o tipo de pessoa da pesquisa.
 */
public class TelaListaPessoaGeral extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Field names handed to TabelaTSE in getTblPessoa, in the same order as the column titles
	 * Nome, CPF/CNPJ and Tipo.
	 */
	private static final String GET_NOME = "nome";
	private static final String GET_CPF_CNPJ = "numeroCpfCnpjComMascara";
	private static final String GET_TIPO_PESSOA = "descricaoTipoPessoa";

	/* PROPRIEDADES */
	private TipoPessoaEnum tipoPessoa;
	/**
	 * True when the council number is the OAB one. It is set by the boolean constructor or copied
	 * from telaListaPessoaConselho, and is only read back through isAdvogado.
	 */
	private boolean advogado;
	private Pessoa pessoaSelecionada;
	/**
	 * Event that opened the search; it is handed to every double-click handler created in
	 * criarSelecionarPessoaGeralTabelaMouseClicked.
	 */
	private final ActionEvent actionEvent;
	/**
	 * Unfiltered list loaded by initTblPessoa. It starts empty, so filtering before the first load
	 * shows zero rows.
	 */
	private List<Pessoa> pessoas = new ArrayList<Pessoa>();

	/* TELAS E CAMPOS DE ORIGEM */
	private TelaPessoaGeral telaPessoaGeral;
	/**
	 * Each public constructor sets at most one of these origin references. The first non-null one,
	 * in the order checked by the factory methods, decides which selection handlers are used.
	 */
	private TelaContasBancarias telaContasBancarias;
	private TelaRepresentantes telaRepresentantes;
	private PnlCandidato pnlCandidato;
	private PnlOrgao pnlOrgao;
	private PnlDoadorPessoaJuridica pnlDoadorPessoaJuridica;
	private PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica;
	private TelaListaDoadorOriginario telaListaDoadorOriginario;
	private TelaListaPessoaConselho telaListaPessoaConselho;
	/**
	 * Fields of the origin, either received by the constructor or taken from the origin panel, and
	 * null otherwise. A non-null txtNumeroConselho also limits the list to PessoaConselho
	 * instances.
	 */
	private JFormattedTextField txtNumeroCpfCnpj;
	private JFormattedTextField txtNumeroConselho;
	private JTextField txtNome;
	private JButton btnSelecaoPessoa;

	/* COMPONENTES */
	private TabelaTSE<Pessoa> tblPessoa;
	private JButton btnFechar;
	private JButton btnNovo;
	private JButton btnSelecionar;
	private JLabel lblFiltrar;
	private JLabel lblTitulo;
	private JLabel lblTotalRegistros;
	private JPanel pnlBotoes;
	private JPanel pnlTabela;
	private JPanel pnlTopo;
	private JTextField txtFiltrar;

	/**
	 * Pesquisa aberta pelo cadastro de pessoas.
	 */
	public TelaListaPessoaGeral(TelaPessoaGeral telaPessoaGeral, Frame parent, boolean modal, ActionEvent actionEvent) {
		// The private constructor must run before the origin is stored, because configuraTela
		// reads the origin to choose the selection handlers.
		this(parent, modal, actionEvent);
		this.telaPessoaGeral = telaPessoaGeral;
		configuraTela();
	}

	/**
	 * Pesquisa dos titulares de uma conta bancária.
	 */
	public TelaListaPessoaGeral(TelaContasBancarias telaContasBancarias, Frame parent, boolean modal,
			ActionEvent actionEvent) {
		this(parent, modal, actionEvent);
		this.telaContasBancarias = telaContasBancarias;
		configuraTela();
	}

	/**
	 * Pesquisa de representantes.
	 */
	public TelaListaPessoaGeral(TipoPessoaEnum tipoPessoa, TelaRepresentantes telaRepresentantes, Frame parent,
			boolean modal, ActionEvent actionEvent) {
		this(parent, modal, actionEvent);
		this.tipoPessoa = tipoPessoa;
		this.telaRepresentantes = telaRepresentantes;
		configuraTela();
	}

	/**
	 * Pesquisa de candidatos.
	 */
	public TelaListaPessoaGeral(TipoPessoaEnum tipoPessoa, PnlCandidato pnlCandidato, Frame parent, boolean modal,
			ActionEvent actionEvent) {
		this(parent, modal, actionEvent);
		this.tipoPessoa = tipoPessoa;
		this.pnlCandidato = pnlCandidato;
		configuraTela();
	}

	/**
	 * Pesquisa de órgãos partidários (direção partidária ou comitê).
	 */
	public TelaListaPessoaGeral(TipoPessoaEnum tipoPessoa, PnlOrgao pnlOrgao, Frame parent, boolean modal,
			ActionEvent actionEvent) {
		this(parent, modal, actionEvent);
		this.tipoPessoa = tipoPessoa;
		this.pnlOrgao = pnlOrgao;
		configuraTela();
	}

	/**
	 * Pesquisa do doador pessoa física ou jurídica.
	 */
	public TelaListaPessoaGeral(TipoPessoaEnum tipoPessoa, PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica,
			Frame parent, boolean modal, ActionEvent actionEvent) {
		this(parent, modal, actionEvent);
		this.tipoPessoa = tipoPessoa;
		this.pnlDoadorPessoaFisicaJuridica = pnlDoadorPessoaFisicaJuridica;
		// The panel's own fields are copied so that the getters of this dialog expose them.
		this.txtNumeroCpfCnpj = pnlDoadorPessoaFisicaJuridica.getTxtNumeroCpfDoadorOriginario();
		this.txtNome = pnlDoadorPessoaFisicaJuridica.getTxtNome();
		this.btnSelecaoPessoa = pnlDoadorPessoaFisicaJuridica.getBtnSelecaoPessoa();
		configuraTela();
	}

	/**
	 * Pesquisa do doador pessoa jurídica.
	 */
	public TelaListaPessoaGeral(TipoPessoaEnum tipoPessoa, JFormattedTextField txtNumeroCnpj, JTextField txtNome,
			JButton btnSelecaoPessoa, boolean modal, PnlDoadorPessoaJuridica pnlDoadorPessoaJuridica,
			ActionEvent actionEvent) {
		// No parent frame is passed; Swing then gives the dialog its shared hidden frame as owner.
		this(null, modal, actionEvent);
		this.tipoPessoa = tipoPessoa;
		this.txtNumeroCpfCnpj = txtNumeroCnpj;
		this.txtNome = txtNome;
		this.btnSelecaoPessoa = btnSelecaoPessoa;
		this.pnlDoadorPessoaJuridica = pnlDoadorPessoaJuridica;
		configuraTela();
	}

	/**
	 * Pesquisa de pessoa ligada a campos de CPF/CNPJ, nome e número do conselho (OAB ou CRC).
	 * 
	 * @param advogado {@code true} quando o número do conselho é o da OAB; {@code false} para o CRC.
	 */
	public TelaListaPessoaGeral(boolean advogado, TipoPessoaEnum tipoPessoa, JFormattedTextField txtNumeroCpfCnpj,
			JFormattedTextField txtNumeroConselho, JTextField txtNome, JButton btnSelecaoPessoa, boolean modal,
			ActionEvent actionEvent) {
		this(null, modal, actionEvent);
		this.advogado = advogado;
		this.tipoPessoa = tipoPessoa;
		this.txtNumeroCpfCnpj = txtNumeroCpfCnpj;
		this.txtNumeroConselho = txtNumeroConselho;
		this.txtNome = txtNome;
		this.btnSelecaoPessoa = btnSelecaoPessoa;
		configuraTela();
	}

	/**
	 * Pesquisa do doador originário.
	 */
	public TelaListaPessoaGeral(TelaListaDoadorOriginario telaListaDoadorOriginario, Frame parent, boolean modal,
			ActionEvent actionEvent) {
		this(parent, modal, actionEvent);
		this.telaListaDoadorOriginario = telaListaDoadorOriginario;
		// Only the name field is taken from the donor list screen.
		this.txtNome = telaListaDoadorOriginario.getTxtNome();
		configuraTela();
	}

	/**
	 * Pesquisa de advogados ou contadores de uma despesa.
	 */
	public TelaListaPessoaGeral(TelaListaPessoaConselho telaListaPessoaConselho, Frame parent, boolean modal,
			ActionEvent actionEvent) {
		this(parent, modal, actionEvent);
		this.telaListaPessoaConselho = telaListaPessoaConselho;
		// The type is forced to individuals, so the list holds only individuals who are
		// PessoaConselho instances.
		this.advogado = telaListaPessoaConselho.isAdvogado();
		this.tipoPessoa = TipoPessoaEnum.FISICA;
		this.txtNome = telaListaPessoaConselho.getTxtNome();
		configuraTela();
	}

	private TelaListaPessoaGeral(Frame parent, boolean modal, ActionEvent actionEvent) {
		super(parent, modal);
		this.actionEvent = actionEvent;
		initComponents();
	}

	/**
	 * Order matters here. The title needs tipoPessoa. initTblPessoa creates the table, whose
	 * double-click handler depends on the origin. The default button makes Enter act as
	 * Selecionar.
	 */
	private void configuraTela() {
		configuraTitulo();
		initTblPessoa();
		addActionListener();
		getRootPane().setDefaultButton(btnSelecionar);
		CentralizarTela.execute(this);
	}

	private void configuraTitulo() {
		// A null type shows the generic word in the title and also disables type filtering in
		// isPessoaDaPesquisa.
		String descricao = tipoPessoa != null ? tipoPessoa.getDescricao() : "Pessoas";
		lblTitulo.setText("Pesquisa > " + descricao);
		// The window title shows the system name and version rather than the search subject.
		setTitle(PrestadorSession.NOME_SISTEMA_SPCE + " - " + PrestadorSession.VERSAO_SISTEMA_SPCE);
	}

	private void addActionListener() {
		// The selection action is chosen once, from the origin stored at configuration time.
		btnSelecionar.addActionListener(criarSelecionarPessoaGeralAction());
		btnNovo.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				abrirCadastroPessoa();
			}
		});
		btnFechar.addActionListener(ComponentesTela.criarAcaoFechar(this));
		// Filtering on key release runs after the typed character is already in the field, so
		// every keystroke refilters.
		txtFiltrar.addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent evt) {
				ordenarOuFiltrar();
			}
		});
	}

	/**
	 * @return a ação de seleção correspondente à tela que abriu a pesquisa.
	 */
	private SelecionarPessoaGeralAction criarSelecionarPessoaGeralAction() {
		// When no origin is set, as in the boolean constructor, the action built from this dialog
		// alone is used. pnlDoadorPessoaJuridica is checked last.
		if (telaPessoaGeral != null) {
			return new SelecionarPessoaGeralAction(telaPessoaGeral, this);
		} else if (pnlCandidato != null) {
			return new SelecionarPessoaGeralAction(pnlCandidato, this);
		} else if (pnlOrgao != null) {
			return new SelecionarPessoaGeralAction(pnlOrgao, this);
		} else if (telaContasBancarias != null) {
			return new SelecionarPessoaGeralAction(telaContasBancarias, this);
		} else if (telaRepresentantes != null) {
			return new SelecionarPessoaGeralAction(telaRepresentantes, this);
		} else if (telaListaDoadorOriginario != null) {
			return new SelecionarPessoaGeralAction(telaListaDoadorOriginario, this);
		} else if (telaListaPessoaConselho != null) {
			return new SelecionarPessoaGeralAction(telaListaPessoaConselho, this);
		} else if (pnlDoadorPessoaJuridica != null) {
			return new SelecionarPessoaGeralAction(pnlDoadorPessoaJuridica, this);
		}
		return new SelecionarPessoaGeralAction(this);
	}

	/**
	 * @return o tratador do duplo clique na tabela correspondente à tela que abriu a pesquisa.
	 */
	private MouseListener criarSelecionarPessoaGeralTabelaMouseClicked() {
		// Checks the same origins in the same order, but has no branch for
		// pnlDoadorPessoaJuridica. Each handler also receives the event that opened the search.
		if (telaPessoaGeral != null) {
			return new SelecionarPessoaGeralTabelaMouseClicked(telaPessoaGeral, this, actionEvent);
		} else if (pnlCandidato != null) {
			return new SelecionarPessoaGeralTabelaMouseClicked(pnlCandidato, this, actionEvent);
		} else if (pnlOrgao != null) {
			return new SelecionarPessoaGeralTabelaMouseClicked(pnlOrgao, this, actionEvent);
		} else if (telaContasBancarias != null) {
			return new SelecionarPessoaGeralTabelaMouseClicked(telaContasBancarias, this, actionEvent);
		} else if (telaRepresentantes != null) {
			return new SelecionarPessoaGeralTabelaMouseClicked(telaRepresentantes, this, actionEvent);
		} else if (telaListaDoadorOriginario != null) {
			return new SelecionarPessoaGeralTabelaMouseClicked(telaListaDoadorOriginario, this, actionEvent);
		} else if (telaListaPessoaConselho != null) {
			return new SelecionarPessoaGeralTabelaMouseClicked(telaListaPessoaConselho, this, actionEvent);
		}
		return new SelecionarPessoaGeralTabelaMouseClicked(this, actionEvent);
	}

	/**
	 * Abre o cadastro de uma nova pessoa do tipo pesquisado; ao fechar o cadastro a lista é recarregada.
	 */
	private void abrirCadastroPessoa() {
		// The registration dialog is parented to this dialog's owner when that is a Frame, and
		// otherwise to the main screen.
		Frame pai = getOwner() instanceof Frame ? (Frame) getOwner() : PrestadorSession.getTelaPrincipal();
		// The registration dialog is modal, so setVisible blocks here until it is closed.
		new PopupTelaPessoaGeral(this, pai, true, null).setVisible(true);
		// The reload is skipped when this dialog was disposed while the registration was open.
		if (isDisplayable()) {
			initTblPessoa();
		}
	}

	/**
	 * Carrega a tabela com as pessoas da prestação de contas atual do tipo pesquisado.
	 */
	public void initTblPessoa() {
		// Reloads from the service each time. The table instance itself is reused through
		// getTblPessoa, so its listeners are not added again.
		pessoas = recuperarPessoas();
		pnlTabela.removeAll();
		pnlTabela.setLayout(new BorderLayout());
		pnlTabela.add(getTblPessoa(), BorderLayout.CENTER);
		// Reapplies whatever filter text is already typed to the freshly loaded list.
		ordenarOuFiltrar();
		pnlTabela.updateUI();
	}

	private List<Pessoa> recuperarPessoas() {
		// A failed service lookup or repository error is only logged, so the search then opens
		// with an empty list. A null result from the service also gives an empty list.
		List<Pessoa> lista = new ArrayList<Pessoa>();
		try {
			AplicacaoPessoa aplicacaoPessoa = ServiceLocatorSingleton.getInstance().getServico(
					AplicacaoPessoa.class);
			List<Pessoa> todas = aplicacaoPessoa.recuperarTodos(PrestadorSession.getPrestadorContaAtual());
			if (todas != null) {
				for (Pessoa pessoa : todas) {
					if (isPessoaDaPesquisa(pessoa)) {
						lista.add(pessoa);
					}
				}
			}
		} catch (ServicoNaoLocalizadoException | RepositorioException e) {
			PrestadorSession.getSpceLogger().errorLog(TelaListaPessoaGeral.class, null, e);
		}
		return lista;
	}

	private boolean isPessoaDaPesquisa(Pessoa pessoa) {
		// Null entries are dropped. With no tipoPessoa set, every type passes this first check.
		if (pessoa == null || (tipoPessoa != null && !tipoPessoa.equals(pessoa.getTipoPessoa()))) {
			return false;
		}
		// na pesquisa de advogados e contadores só interessam as pessoas com número de conselho
		return (telaListaPessoaConselho == null && txtNumeroConselho == null) || pessoa instanceof PessoaConselho;
	}

	/**
	 * Aplica o filtro digitado (nome ou CPF/CNPJ) e ordena a lista pelo nome.
	 */
	public void ordenarOuFiltrar() {
		// A null or blank filter becomes empty, and then every person passes.
		String filtro = txtFiltrar.getText() == null ? "" : txtFiltrar.getText().trim().toUpperCase(Locale.getDefault());
		// Digits only, so a masked CPF can be matched. For example, "ANA 12" gives name filter
		// "ANA 12" and number filter "12", and a person whose number contains "12" matches even if
		// the name does not. A purely alphabetic filter leaves this empty, so number matching is
		// skipped rather than matching everyone.
		String filtroNumero = filtro.replaceAll("\\D", "");
		List<Pessoa> filtradas = new ArrayList<Pessoa>();
		for (Pessoa pessoa : pessoas) {
			String nome = pessoa.getNome() == null ? "" : pessoa.getNome().toUpperCase(Locale.getDefault());
			// The typed digits are compared against the number exactly as getNumeroCpfCnpj returns
			// it.
			String numero = pessoa.getNumeroCpfCnpj() == null ? "" : pessoa.getNumeroCpfCnpj();
			if (filtro.isEmpty() || nome.contains(filtro) || (!filtroNumero.isEmpty() && numero.contains(filtroNumero))) {
				filtradas.add(pessoa);
			}
		}
		// Sorts case-insensitively by name. Null names sort as empty strings, so they come first.
		Collections.sort(filtradas, new Comparator<Pessoa>() {

			@Override
			public int compare(Pessoa p1, Pessoa p2) {
				String nome1 = p1.getNome() == null ? "" : p1.getNome();
				String nome2 = p2.getNome() == null ? "" : p2.getNome();
				return nome1.compareToIgnoreCase(nome2);
			}
		});
		// The total shown counts the filtered rows, not every loaded person.
		getTblPessoa().setDadosTabela(filtradas);
		getTblPessoa().updateUI();
		lblTotalRegistros.setText("Total de Registros: " + filtradas.size());
	}

	/**
	 * @return a tabela de pessoas.
	 */
	public TabelaTSE<Pessoa> getTblPessoa() {
		// Created lazily and only once, so the double-click listener is attached a single time. It
		// is first called from configuraTela, after the origin is stored.
		if (tblPessoa == null) {
			tblPessoa = new TabelaTSE<Pessoa>();
			tblPessoa.setClasse(Pessoa.class);
			tblPessoa.setTilulosColunas(new String[] { "Nome", "CPF/CNPJ", "Tipo" });
			tblPessoa.setCamposColunas(new String[] { GET_NOME, GET_CPF_CNPJ, GET_TIPO_PESSOA });
			tblPessoa.setFormatosColunas(new String[] { "L300", "C120", "L120" });
			ComponentesTela.configurarSelecaoUnica(tblPessoa, criarSelecionarPessoaGeralTabelaMouseClicked());
		}
		return tblPessoa;
	}

	/**
	 * Inicializa os componentes da tela.
	 */
	private void initComponents() {

		lblTitulo = new JLabel();
		lblFiltrar = new JLabel();
		txtFiltrar = new JTextField();
		pnlTabela = new JPanel();
		lblTotalRegistros = new JLabel();
		pnlBotoes = new JPanel();
		btnSelecionar = new JButton();
		btnNovo = new JButton();
		btnFechar = new JButton();

		// Closing disposes the dialog, which abrirCadastroPessoa detects through isDisplayable.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		getContentPane().setBackground(Color.white);
		getContentPane().setLayout(new BorderLayout());

		pnlTopo = ComponentesTela.criarTopo(lblTitulo);

		JPanel pnlFiltro = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlFiltro.setBackground(Color.white);
		lblFiltrar.setText("Filtrar (nome ou CPF/CNPJ):");
		txtFiltrar.setPreferredSize(new Dimension(300, 22));
		pnlFiltro.add(lblFiltrar);
		pnlFiltro.add(txtFiltrar);

		JPanel pnlNorte = new JPanel(new BorderLayout());
		pnlNorte.add(pnlTopo, BorderLayout.NORTH);
		pnlNorte.add(pnlFiltro, BorderLayout.CENTER);

		pnlTabela.setBackground(Color.white);
		pnlTabela.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
		// The fixed preferred size keeps the non-resizable dialog the same size whatever the
		// number of rows.
		pnlTabela.setPreferredSize(new Dimension(600, 300));

		lblTotalRegistros.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTotalRegistros.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));

		pnlBotoes.setBackground(Color.white);
		pnlBotoes.setLayout(new FlowLayout(FlowLayout.RIGHT));
		btnSelecionar.setText("Selecionar");
		btnSelecionar.setMnemonic('S');
		btnNovo.setText("Novo");
		btnNovo.setMnemonic('N');
		btnFechar.setText("Fechar");
		btnFechar.setMnemonic('F');
		pnlBotoes.add(btnSelecionar);
		pnlBotoes.add(btnNovo);
		pnlBotoes.add(btnFechar);

		JPanel pnlSul = new JPanel(new BorderLayout());
		pnlSul.setBackground(Color.white);
		pnlSul.add(lblTotalRegistros, BorderLayout.NORTH);
		pnlSul.add(pnlBotoes, BorderLayout.CENTER);

		getContentPane().add(pnlNorte, BorderLayout.NORTH);
		getContentPane().add(pnlTabela, BorderLayout.CENTER);
		getContentPane().add(pnlSul, BorderLayout.SOUTH);

		// The layout is packed before configuraTela centers the dialog, so centering uses the
		// final size.
		pack();
	}

	public TipoPessoaEnum getTipoPessoa() {
		return tipoPessoa;
	}

	public boolean isAdvogado() {
		return advogado;
	}

	public Pessoa getPessoaSelecionada() {
		return pessoaSelecionada;
	}

	/**
	 * Only stores the value; nothing in this class reads it apart from getPessoaSelecionada.
	 */
	public void setPessoaSelecionada(Pessoa pessoaSelecionada) {
		this.pessoaSelecionada = pessoaSelecionada;
	}

	public JFormattedTextField getTxtNumeroCpfCnpj() {
		return txtNumeroCpfCnpj;
	}

	public JFormattedTextField getTxtNumeroConselho() {
		return txtNumeroConselho;
	}

	public JTextField getTxtNome() {
		return txtNome;
	}

	public JButton getBtnSelecaoPessoa() {
		return btnSelecaoPessoa;
	}

	public PnlDoadorPessoaFisicaJuridica getPnlDoadorPessoaFisicaJuridica() {
		return pnlDoadorPessoaFisicaJuridica;
	}
}
