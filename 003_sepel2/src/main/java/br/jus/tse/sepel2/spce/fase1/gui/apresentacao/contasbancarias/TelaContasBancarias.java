/*
 * Builds the Swing panel for registering bank accounts of an account provider, in either a
 * campaign-account tab or a third-party-account tab. The constructor keeps only one of the two
 * tabs, depending on the account type it receives. The Save, Clear, Delete, Close and Search
 * buttons hand this panel to separate action classes, which read and fill its fields through the
 * public getters. The edited campaign account (contaBancaria) is shared state: it drives the
 * proof-file buttons, whether unchecking reconciliation saves at once, and which path removes an
 * account holder. The session type of the provider (candidate, party directorate or finance
 * committee) decides the title, which combos are filled and which controls are shown.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.action.banco.PopularComboBancoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.AbrirTelaListaContasBancariasAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.ExcluirContaBancariaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.ExcluirTitularContaBancariaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.LimpaCamposAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.SalvarContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboFonteRecursoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.detentores.PopularComboDetentoresAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral.SelecionarPessoaGeralTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.conciliacaobancaria.PnlConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.BotaoAdicionarComprovanteConfig;
import br.jus.tse.sepel2.spce.fase1.gui.util.GerenciarComprovantes;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

/**
 * Swing panel for campaign and third-party bank accounts. It also implements
 * GerenciarComprovantes, so the proof-file button helper can call back into it. The layout is
 * built by initComponents, and the business steps are handed to action objects that receive this
 * panel.
 */
public class TelaContasBancarias extends javax.swing.JPanel implements GerenciarComprovantes {

	/**
	 * Main window passed in at construction. FecharAction gets it to close this screen, and
	 * TelaListaPessoaGeral gets it when picking an account holder.
	 */
	private final TelaPrincipal telaPrincipal;
	/**
	 * Campaign account currently loaded. It is null for a new record. It decides how the
	 * proof-file button is configured, whether unchecking reconciliation triggers a save, and
	 * which branch removes an account holder.
	 */
	private ContaBancaria contaBancaria;
	/**
	 * Third-party account held for the holder-removal check. It is passed to
	 * verificarAntesExcluirTitular when no campaign account is loaded.
	 */
	private ContaBancaria contaBancariaNaoEleitoral;
	/**
	 * Table of account holders, created lazily by getTblPessoa. It can be replaced through
	 * setTblPessoa.
	 */
	private TabelaTSE<Pessoa> tblPessoa;
	/**
	 * Account type given to the constructor. It is assigned only after configuraTela has run, so
	 * it is still null during that setup.
	 */
	public TipoContaBancariaEnum tipoContaBancariaEnum;

	/**
	 * Builds the widgets, wires and configures them, then drops the tab that does not match the
	 * account type. Exactly one tab stays visible.
	 */
	public TelaContasBancarias(TelaPrincipal telaPrincipal, TipoContaBancariaEnum tipoContaBancariaEnum) {
		// initComponents must run first, because configuraTela and everything after it dereference
		// the widget fields it creates.
		initComponents();
		// Must be set before configuraTela, because addActionListener builds FecharAction from
		// telaPrincipal; swapping the order would hand it null.
		this.telaPrincipal = telaPrincipal;
		configuraTela();
		this.tipoContaBancariaEnum = tipoContaBancariaEnum;
		// The tab indexes follow the order of addTab in initComponents: index 0 is the campaign
		// tab and index 1 the third-party tab.
		if (TipoContaBancariaEnum.ELEITORAL.equals(tipoContaBancariaEnum)) {
			// ELEITORAL keeps the campaign tab by removing index 1.
			abasContaBancarias.removeTabAt(1);
		} else {
			// Any other value, null included, removes index 0, so the third-party tab becomes the
			// only tab.
			abasContaBancarias.removeTabAt(0);
		}

	}

	/**
	 * Runs the one-time setup in order: listeners, field formats, title, combo filling, visibility
	 * rules and the holder table.
	 */
	private void configuraTela() {
		addActionListener();
		addLimiteCampos();
		configuraNavegacao();
		// Both bank combos, campaign and third-party, are filled from the same populate action.
		PopularComboBancoAction.getInstance().populate(cbxBanco);
		PopularComboBancoAction.getInstance().populate(cbxBancoNaoEleitoral);
		populateComboDententor();
		// At construction contaBancaria has not been set yet, so the Delete button always starts
		// disabled here.
		pnlBotoesSalvarFechar.getBtnExcluir().setEnabled(contaBancaria != null);
		casoNaoForDetentor();
		populateComboFonteRecurso();
		// The holder table is put into its panel now, so the third-party tab shows it even before
		// any holder is added.
		initTblPessoa();
		// Remove Holder starts disabled. btnRemoverTitularActionPerformed later enables it only
		// while the table has rows.
		btnRemoverTitular.setEnabled(false);
		if (!TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
			if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {

			}
		}
		// Asks for focus on the campaign bank combo. This runs before the constructor removes a
		// tab.
		this.cbxBanco.grabFocus();

	}
        
        /**
         * Puts the holder table into pnlTabelaTitular. Any earlier content is cleared first, so
         * calling this again after setTblPessoa swaps in the new table instead of stacking two.
         */
        public void initTblPessoa() {
		this.pnlTabelaTitular.removeAll();
		this.pnlTabelaTitular.setLayout(new BorderLayout());
		// getTblPessoa creates the table on the first call, so this line also triggers its lazy
		// construction.
		this.pnlTabelaTitular.add(getTblPessoa(), BorderLayout.CENTER);
		// updateUI refreshes the panel after its children changed.
		this.pnlTabelaTitular.updateUI();
	}

	/**
	 * Returns the holder table and creates it on first use with two columns: name and the masked
	 * CPF/CNPJ. The column fields name the Pessoa properties that are read, and the format strings
	 * go to TabelaTSE as given.
	 */
	public TabelaTSE<Pessoa> getTblPessoa() {
		// Lazy creation: the column setup and the mouse listener are added only when the table
		// does not exist yet.
		if (tblPessoa == null) {
			tblPessoa = new TabelaTSE<Pessoa>();
			tblPessoa.setClasse(Pessoa.class);
			tblPessoa.setTilulosColunas(new String[] { "Nome", "CPF/CNPJ" });
			tblPessoa.setCamposColunas(new String[] { "nome", "numeroCpfCnpjComMascara" });
			tblPessoa.setFormatosColunas(new String[] { "L260", "C100" });
			tblPessoa.setSelecionaLinha(true);
			tblPessoa.mostra();
			tblPessoa.updateUI();
			// Mouse clicks on the rows go to SelecionarPessoaGeralTabelaMouseClicked, which
			// receives this panel and null.
			tblPessoa.getJTable().addMouseListener(new SelecionarPessoaGeralTabelaMouseClicked(this, null));
		}
		// These three steps sit outside the lazy branch, so they run on every call to
		// getTblPessoa, not only when the table is created.
		ListSelectionModel listMod = (ListSelectionModel) tblPessoa.getJTable().getSelectionModel();
		// Single selection matters because the remove-holder handler works on the one row returned
		// by getLinhaSelecionada.
		listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listMod.addListSelectionListener(tblPessoa.getJTable());
		return tblPessoa;
	}

	/**
	 * Hides the holder label and combo when the session says the office is not a majoritarian one.
	 * Otherwise they stay visible as built.
	 */
	private void casoNaoForDetentor() {
		if (!PrestadorSession.isCargoMajoritario()) {
			this.lblDetentorConta.setVisible(false);
			this.cbxDetentorConta.setVisible(false);
		}
	}

	/**
	 * Fills the holder combo only for candidates. For other provider types the combo stays as
	 * initComponents left it.
	 */
	private void populateComboDententor() {
		if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
			PopularComboDetentoresAction.getInstace().populate(cbxDetentorConta);
		}
	}

	/**
	 * Filling this combo can fire its item listener, which shows or hides the hint area for the
	 * selected source.
	 */
	private void populateComboFonteRecurso() {
		PopularComboFonteRecursoAction.getInstance().populate(this.cbxFonteRecurso);
	}

	/**
	 * Shows a new reconciliation panel. removeAll first ensures the container holds only that
	 * panel, which getPnlConciliacaoBancaria relies on when it reads child 0.
	 */
	public void addPnlConciliacaoBancaria() {
		PnlConciliacaoBancaria pnlConciliacaoBancaria = new PnlConciliacaoBancaria();
		conteinerConciliacaoBancaria.removeAll();
		// BorderLayout.CENTER works because conteinerConciliacaoBancaria gets a BorderLayout in
		// initComponents.
		conteinerConciliacaoBancaria.add(pnlConciliacaoBancaria, BorderLayout.CENTER);
		conteinerConciliacaoBancaria.updateUI();
	}

	/**
	 * Clears the reconciliation area and unticks the box.
	 */
	public void removePnlConciliacaoBancaria() {
		// setSelected does not fire an ActionEvent, so chkConciliarActionPerformed and its
		// confirmation dialog do not run here.
		getChkConciliar().setSelected(false);
		getConteinerConciliacaoBancaria().removeAll();
		getConteinerConciliacaoBancaria().updateUI();
	}

	/**
	 * Returns the reconciliation panel currently shown, or null when the container is empty, for
	 * example before the box is ticked or after removePnlConciliacaoBancaria.
	 */
	public PnlConciliacaoBancaria getPnlConciliacaoBancaria() {
		if (conteinerConciliacaoBancaria.getComponentCount() > 0) {
			// The cast assumes child 0 is the panel added by addPnlConciliacaoBancaria.
			return (PnlConciliacaoBancaria) conteinerConciliacaoBancaria.getComponent(0);
		}
		return null;
	}

	/**
	 * Sets the title bar text from the provider type in the session. Other types leave the title
	 * unchanged.
	 */
	private void configuraNavegacao() {
		if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
			this.pnlBarraTitulo.getLblTitulo().setText("Candidato > Contas Bancárias");
		} else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
			this.pnlBarraTitulo.getLblTitulo().setText("Direção Partidária > Contas Bancárias");
		} else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
			this.pnlBarraTitulo.getLblTitulo().setText("Comitê Financeiro > Contas Bancárias");
		}
	}

	/**
	 * Each button of the shared button bar and the Search button gets an action built around this
	 * panel. The actions then reach the fields through the getters below.
	 */
	private void addActionListener() {
		pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
		pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarContaBancaria(this));
		pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new LimpaCamposAction(this));
		pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirContaBancariaAction(this));
		pnlBarraTitulo.getBtnPesquisar().addActionListener(new AbrirTelaListaContasBancariasAction(this));
		// Sets up the proof-file buttons once at startup. At this point contaBancaria is null, so
		// the else branch of configurarBotaoAddComprovante runs.
		configurarBotaoAddComprovante();
	}

	/**
	 * Builds a new button config for the add/remove proof buttons and the icon label, and returns
	 * it. The result depends on whether a saved campaign account exists. It runs at startup and
	 * again on each setContaBancaria.
	 */
	@Override
	public BotaoAdicionarComprovanteConfig configurarBotaoAddComprovante() {
		BotaoAdicionarComprovanteConfig botaoConfig = new BotaoAdicionarComprovanteConfig(this, btAdicionarComprovante,
				btRemoverComprovante, iconeBotaoComprovantes);
		// A saved account needs both a non-null object and an id. A ContaBancaria that was built
		// but has no id still takes the else branch.
		if (contaBancaria != null && contaBancaria.getIdContaBancaria() != null) {
			// Ties the proof files to this account as bank statements, then enables the button
			// with a name prefix.
			botaoConfig.tipificarArquivoEIndicarValor(ArquivosComprovantesEnum.EXTRATOS_BANCARIOS, contaBancaria);
			botaoConfig.habilitarAdicionandoPrefixoNome("extratos bancários");
		} else
			botaoConfig.configurarBotao();

		// The config is returned for callers that use this method through the
		// GerenciarComprovantes interface.
		return botaoConfig;
	}

	/**
	 * Gives each bank-number field a FormataTextoString document built from a count and a set of
	 * characters. Agency and account numbers get digit-only sets (10 and 15), and the DV fields
	 * get 2 with a wider set of uppercase letters, digits, space and punctuation.
	 */
	private void addLimiteCampos() {

		pnlDadosBancarios.updateUI();
		// setDocument replaces the field's document, so anything typed before it would be lost.
		// Here it runs during construction, before any input.
		txtNumeroConta.setDocument(new FormataTextoString(15, "0123456789"));
		txtNumeroContaDV.setDocument(new FormataTextoString(2,
				"AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
		txtNumeroAgenciaDV.setDocument(new FormataTextoString(2,
				"AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
		txtNumeroAgencia.setDocument(new FormataTextoString(10, "0123456789"));

		// The third-party tab repeats the same four limits, so both tabs accept the same formats.
		txtNumeroContaNaoEleitoral.setDocument(new FormataTextoString(15, "0123456789"));
		txtNumeroContaDVNaoEleitoral.setDocument(new FormataTextoString(2,
				"AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
		txtNumeroAgenciaDVNaoEleitoral.setDocument(new FormataTextoString(2,
				"AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
		txtNumeroAgenciaNaoEleitoral.setDocument(new FormataTextoString(10, "0123456789"));

	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// Generated form code: creates every widget, sets fonts, colours and sizes, wires the
		// anonymous listeners to the handler methods below, and builds the GroupLayouts. The GEN
		// markers mean the form editor rewrites this block.
		pnlBotoesSalvarFechar = new br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar();
		pnlBarraTitulo = new br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta();
		abasContaBancarias = new javax.swing.JTabbedPane();
		abaContaBancariaCampanha = new javax.swing.JPanel();
		pnlDadosBancarios = new javax.swing.JPanel();
		cbxDetentorConta = new javax.swing.JComboBox<>();
		lblDetentorConta = new javax.swing.JLabel();
		txtNumeroAgencia = new javax.swing.JTextField();
		jLabel3 = new javax.swing.JLabel();
		txtNumeroAgenciaDV = new javax.swing.JTextField();
		jLabel4 = new javax.swing.JLabel();
		txtNumeroConta = new javax.swing.JTextField();
		jLabel5 = new javax.swing.JLabel();
		txtNumeroContaDV = new javax.swing.JTextField();
		jLabel6 = new javax.swing.JLabel();
		jLabel7 = new javax.swing.JLabel();
		txtDataAbertura = new br.jus.tse.sepel2.spce.componentes.textos.TxtData();
		jLabel2 = new javax.swing.JLabel();
		cbxBanco = new javax.swing.JComboBox<>();
		lblDetentorConta1 = new javax.swing.JLabel();
		cbxFonteRecurso = new javax.swing.JComboBox<>();
		jScrollPane1 = new javax.swing.JScrollPane();
		hintComboDetentorConta = new javax.swing.JTextArea();
		chkConciliar = new javax.swing.JCheckBox();
		conteinerConciliacaoBancaria = new javax.swing.JPanel();
		abaContaBancariaTerceiros = new javax.swing.JPanel();
		pnlDadosBancarios1 = new javax.swing.JPanel();
		txtNumeroAgenciaNaoEleitoral = new javax.swing.JTextField();
		jLabel8 = new javax.swing.JLabel();
		txtNumeroAgenciaDVNaoEleitoral = new javax.swing.JTextField();
		jLabel9 = new javax.swing.JLabel();
		txtNumeroContaNaoEleitoral = new javax.swing.JTextField();
		jLabel10 = new javax.swing.JLabel();
		txtNumeroContaDVNaoEleitoral = new javax.swing.JTextField();
		jLabel11 = new javax.swing.JLabel();
		jLabel13 = new javax.swing.JLabel();
		cbxBancoNaoEleitoral = new javax.swing.JComboBox<>();
		pnlTabelaTitular = new javax.swing.JPanel();
		jPanel3 = new javax.swing.JPanel();
		btnAdicionarTitular = new javax.swing.JButton();
		btnRemoverTitular = new javax.swing.JButton();
		btAdicionarComprovante = new javax.swing.JButton();
		iconeBotaoComprovantes = new javax.swing.JLabel();
		btRemoverComprovante = new javax.swing.JButton();

		// White background at 890 by 630 preferred size. The child panels set the same white
		// background so they blend in.
		setBackground(new java.awt.Color(255, 255, 255));
		setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
		setPreferredSize(new java.awt.Dimension(890, 630));

		pnlBotoesSalvarFechar.setMinimumSize(new java.awt.Dimension(334, 27));
		pnlBotoesSalvarFechar.setPreferredSize(new java.awt.Dimension(420, 27));

		abasContaBancarias.setFont(new java.awt.Font("DejaVu Sans", 0, 11)); // NOI18N

		abaContaBancariaCampanha.setBackground(new java.awt.Color(255, 255, 255));

		pnlDadosBancarios.setBackground(new java.awt.Color(255, 255, 255));

		cbxDetentorConta.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		cbxDetentorConta.setMinimumSize(new java.awt.Dimension(71, 20));
		cbxDetentorConta.setPreferredSize(new java.awt.Dimension(71, 20));
		// Routes item changes of the holder combo to cbxDetentorContaItemStateChanged.
		cbxDetentorConta.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				cbxDetentorContaItemStateChanged(evt);
			}
		});

		lblDetentorConta.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		lblDetentorConta.setText("Titular");

		txtNumeroAgencia.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		txtNumeroAgencia.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

		jLabel3.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		jLabel3.setText("Nº da Agência");

		txtNumeroAgenciaDV.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		txtNumeroAgenciaDV.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

		jLabel4.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		jLabel4.setText("DV");

		txtNumeroConta.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		txtNumeroConta.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

		jLabel5.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		jLabel5.setText("Nº da Conta");

		txtNumeroContaDV.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		txtNumeroContaDV.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

		jLabel6.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		jLabel6.setText("DV");

		jLabel7.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		jLabel7.setText("Data de Abertura");

		// When the opening-date field gains focus, txtDataAberturaFocusGained may select its text.
		txtDataAbertura.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				txtDataAberturaFocusGained(evt);
			}
		});

		jLabel2.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		jLabel2.setText("Banco");

		cbxBanco.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		cbxBanco.setMinimumSize(new java.awt.Dimension(71, 20));
		cbxBanco.setPreferredSize(new java.awt.Dimension(71, 20));

		lblDetentorConta1.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		lblDetentorConta1.setText("Fonte do Recurso");

		cbxFonteRecurso.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		cbxFonteRecurso.setMinimumSize(new java.awt.Dimension(71, 20));
		cbxFonteRecurso.setPreferredSize(new java.awt.Dimension(71, 20));
		// Each change of funding source calls cbxFonteRecursoItemStateChanged, which picks the
		// hint text below the form.
		cbxFonteRecurso.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				cbxFonteRecursoItemStateChanged(evt);
			}
		});

		// The hint area is read-only and cannot take focus, so tabbing through the form skips it.
		hintComboDetentorConta.setEditable(false);
		hintComboDetentorConta.setColumns(20);
		hintComboDetentorConta.setFont(new java.awt.Font("DejaVu Sans", 0, 11)); // NOI18N
		hintComboDetentorConta.setRows(5);
		hintComboDetentorConta.setFocusable(false);
		hintComboDetentorConta.setRequestFocusEnabled(false);
		// The hint is wrapped in jScrollPane1. The handler hides and shows both, so the frame and
		// the text disappear together.
		jScrollPane1.setViewportView(hintComboDetentorConta);

		// Campaign-tab data form: bank, agency and DV, account and DV, opening date and holder on
		// the left, and the hint area to the right at 346 or more wide.
		javax.swing.GroupLayout pnlDadosBancariosLayout = new javax.swing.GroupLayout(pnlDadosBancarios);
		pnlDadosBancarios.setLayout(pnlDadosBancariosLayout);
		pnlDadosBancariosLayout.setHorizontalGroup(
				pnlDadosBancariosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(pnlDadosBancariosLayout.createSequentialGroup().addContainerGap()
								.addGroup(pnlDadosBancariosLayout
										.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
										.addComponent(cbxFonteRecurso, javax.swing.GroupLayout.Alignment.LEADING,
												0, javax.swing.GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addComponent(cbxDetentorConta, javax.swing.GroupLayout.Alignment.LEADING,
												0, javax.swing.GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addGroup(pnlDadosBancariosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
												.addComponent(lblDetentorConta)
												.addGroup(pnlDadosBancariosLayout.createSequentialGroup()
														.addGroup(pnlDadosBancariosLayout
																.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
																.addComponent(jLabel3).addComponent(txtNumeroAgencia,
																		javax.swing.GroupLayout.PREFERRED_SIZE, 125,
																		javax.swing.GroupLayout.PREFERRED_SIZE))
														.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
														.addGroup(pnlDadosBancariosLayout
																.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
																.addComponent(txtNumeroAgenciaDV,
																		javax.swing.GroupLayout.PREFERRED_SIZE, 33,
																		javax.swing.GroupLayout.PREFERRED_SIZE)
																.addComponent(jLabel4))
														.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
														.addGroup(pnlDadosBancariosLayout
																.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
																.addComponent(txtNumeroConta,
																		javax.swing.GroupLayout.PREFERRED_SIZE, 96,
																		javax.swing.GroupLayout.PREFERRED_SIZE)
																.addComponent(jLabel5))
														.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
														.addGroup(pnlDadosBancariosLayout
																.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
																.addComponent(jLabel6).addComponent(txtNumeroContaDV,
																		javax.swing.GroupLayout.PREFERRED_SIZE, 33,
																		javax.swing.GroupLayout.PREFERRED_SIZE))
														.addGroup(pnlDadosBancariosLayout
																.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
																.addGroup(pnlDadosBancariosLayout.createSequentialGroup()
																		.addGap(18, 18, 18)
																		.addComponent(jLabel7))
																.addGroup(pnlDadosBancariosLayout.createSequentialGroup()
																		.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(txtDataAbertura,
																				javax.swing.GroupLayout.PREFERRED_SIZE, 97,
																				javax.swing.GroupLayout.PREFERRED_SIZE))))
												.addComponent(lblDetentorConta1).addComponent(jLabel2))
										.addComponent(cbxBanco, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addGap(18, 18, 18)
								.addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 346, Short.MAX_VALUE)
								.addContainerGap()));
		// Vertical order of the campaign form: bank label and combo, agency and account rows,
		// holder, then funding source at the bottom.
		pnlDadosBancariosLayout.setVerticalGroup(pnlDadosBancariosLayout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(pnlDadosBancariosLayout.createSequentialGroup().addContainerGap().addComponent(jLabel2)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(pnlDadosBancariosLayout
								.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING,
										false)
								.addGroup(pnlDadosBancariosLayout.createSequentialGroup()
										.addComponent(cbxBanco, javax.swing.GroupLayout.PREFERRED_SIZE,
												20, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(pnlDadosBancariosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
												.addGroup(pnlDadosBancariosLayout.createSequentialGroup()
														.addComponent(jLabel3)
														.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
														.addGroup(pnlDadosBancariosLayout
																.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
																.addComponent(txtNumeroAgencia,
																		javax.swing.GroupLayout.PREFERRED_SIZE, 18,
																		javax.swing.GroupLayout.PREFERRED_SIZE)
																.addComponent(txtNumeroAgenciaDV,
																		javax.swing.GroupLayout.PREFERRED_SIZE, 18,
																		javax.swing.GroupLayout.PREFERRED_SIZE)))
												.addGroup(pnlDadosBancariosLayout.createSequentialGroup()
														.addGroup(pnlDadosBancariosLayout
																.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
																.addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
																		pnlDadosBancariosLayout
																				.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
																				.addComponent(jLabel4)
																				.addComponent(jLabel5))
																.addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
																		pnlDadosBancariosLayout
																				.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
																				.addComponent(jLabel6)
																				.addComponent(jLabel7)))
														.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
														.addGroup(pnlDadosBancariosLayout
																.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
																.addComponent(txtNumeroConta,
																		javax.swing.GroupLayout.PREFERRED_SIZE, 18,
																		javax.swing.GroupLayout.PREFERRED_SIZE)
																.addComponent(txtNumeroContaDV,
																		javax.swing.GroupLayout.PREFERRED_SIZE, 18,
																		javax.swing.GroupLayout.PREFERRED_SIZE)
																.addComponent(txtDataAbertura,
																		javax.swing.GroupLayout.PREFERRED_SIZE,
																		javax.swing.GroupLayout.DEFAULT_SIZE,
																		javax.swing.GroupLayout.PREFERRED_SIZE))))
								.addGap(6, 6, 6).addComponent(lblDetentorConta)
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(cbxDetentorConta, javax.swing.GroupLayout.PREFERRED_SIZE, 20,
										javax.swing.GroupLayout.PREFERRED_SIZE))
						.addComponent(jScrollPane1))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(lblDetentorConta1)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(cbxFonteRecurso, javax.swing.GroupLayout.PREFERRED_SIZE, 20,
								javax.swing.GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));

		// Ticking or unticking the reconciliation box runs chkConciliarActionPerformed. Only user
		// clicks and doClick fire this ActionEvent.
		chkConciliar.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		chkConciliar.setText("Conciliar conta bancária");
		chkConciliar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				chkConciliarActionPerformed(evt);
			}
		});

		conteinerConciliacaoBancaria.setBackground(new java.awt.Color(255, 255, 255));
		// BorderLayout is needed because addPnlConciliacaoBancaria adds the reconciliation panel
		// at BorderLayout.CENTER.
		conteinerConciliacaoBancaria.setLayout(new java.awt.BorderLayout());

		// Campaign tab: data form on top, reconciliation box below it, then the reconciliation
		// container, which takes the remaining height (274 or more).
		javax.swing.GroupLayout abaContaBancariaCampanhaLayout = new javax.swing.GroupLayout(abaContaBancariaCampanha);
		abaContaBancariaCampanha.setLayout(abaContaBancariaCampanhaLayout);
		abaContaBancariaCampanhaLayout
				.setHorizontalGroup(
						abaContaBancariaCampanhaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addGroup(abaContaBancariaCampanhaLayout.createSequentialGroup().addContainerGap()
										.addGroup(abaContaBancariaCampanhaLayout
												.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
												.addGroup(abaContaBancariaCampanhaLayout.createSequentialGroup()
														.addComponent(pnlDadosBancarios, javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.addContainerGap())
												.addGroup(abaContaBancariaCampanhaLayout.createSequentialGroup()
														.addComponent(chkConciliar).addGap(0, 714, Short.MAX_VALUE))
												.addComponent(conteinerConciliacaoBancaria,
														javax.swing.GroupLayout.Alignment.TRAILING,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));
		abaContaBancariaCampanhaLayout
				.setVerticalGroup(
						abaContaBancariaCampanhaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
										abaContaBancariaCampanhaLayout.createSequentialGroup()
												.addComponent(pnlDadosBancarios, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(chkConciliar)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(conteinerConciliacaoBancaria,
														javax.swing.GroupLayout.DEFAULT_SIZE, 274, Short.MAX_VALUE)));

		// Added first, so this tab is index 0, the index the constructor removes for non-ELEITORAL
		// types.
		abasContaBancarias.addTab("Contas Bancárias de Campanha", abaContaBancariaCampanha);

		abaContaBancariaTerceiros.setBackground(new java.awt.Color(255, 255, 255));

		pnlDadosBancarios1.setBackground(new java.awt.Color(255, 255, 255));

		txtNumeroAgenciaNaoEleitoral.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		txtNumeroAgenciaNaoEleitoral.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

		jLabel8.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		jLabel8.setText("Nº da Agência");

		txtNumeroAgenciaDVNaoEleitoral.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		txtNumeroAgenciaDVNaoEleitoral.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

		jLabel9.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		jLabel9.setText("DV");

		txtNumeroContaNaoEleitoral.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		txtNumeroContaNaoEleitoral.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

		jLabel10.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		jLabel10.setText("Nº da Conta");

		txtNumeroContaDVNaoEleitoral.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		txtNumeroContaDVNaoEleitoral.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

		jLabel11.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		jLabel11.setText("DV");

		jLabel13.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		jLabel13.setText("Banco");

		cbxBancoNaoEleitoral.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		cbxBancoNaoEleitoral.setMinimumSize(new java.awt.Dimension(71, 20));
		cbxBancoNaoEleitoral.setPreferredSize(new java.awt.Dimension(71, 20));

		// Third-party data form: bank combo across the top, then agency, agency DV, account and
		// account DV in a row. It has no date, holder or funding-source fields.
		javax.swing.GroupLayout pnlDadosBancarios1Layout = new javax.swing.GroupLayout(pnlDadosBancarios1);
		pnlDadosBancarios1.setLayout(pnlDadosBancarios1Layout);
		pnlDadosBancarios1Layout
				.setHorizontalGroup(
						pnlDadosBancarios1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addGroup(pnlDadosBancarios1Layout.createSequentialGroup().addContainerGap()
										.addGroup(pnlDadosBancarios1Layout
												.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
												.addComponent(cbxBancoNaoEleitoral, 0,
														javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addGroup(pnlDadosBancarios1Layout.createSequentialGroup().addGroup(pnlDadosBancarios1Layout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(txtNumeroAgenciaNaoEleitoral,
																javax.swing.GroupLayout.PREFERRED_SIZE, 125,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel8).addComponent(jLabel13))
														.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
														.addGroup(pnlDadosBancarios1Layout
																.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
																.addComponent(txtNumeroAgenciaDVNaoEleitoral,
																		javax.swing.GroupLayout.PREFERRED_SIZE, 33,
																		javax.swing.GroupLayout.PREFERRED_SIZE)
																.addComponent(jLabel9))
														.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
														.addGroup(pnlDadosBancarios1Layout
																.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
																.addComponent(txtNumeroContaNaoEleitoral,
																		javax.swing.GroupLayout.PREFERRED_SIZE, 96,
																		javax.swing.GroupLayout.PREFERRED_SIZE)
																.addComponent(jLabel10))
														.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
														.addGroup(pnlDadosBancarios1Layout
																.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
																.addComponent(jLabel11)
																.addComponent(txtNumeroContaDVNaoEleitoral,
																		javax.swing.GroupLayout.PREFERRED_SIZE, 33,
																		javax.swing.GroupLayout.PREFERRED_SIZE))
														.addGap(0, 0, Short.MAX_VALUE)))
										.addContainerGap()));
		// A flexible gap at the top and a fixed 52 at the bottom make the third-party form sit
		// toward the bottom of its 93-high slot.
		pnlDadosBancarios1Layout.setVerticalGroup(pnlDadosBancarios1Layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(pnlDadosBancarios1Layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(jLabel13)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(cbxBancoNaoEleitoral,
								javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(pnlDadosBancarios1Layout
								.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addGroup(pnlDadosBancarios1Layout
										.createSequentialGroup().addComponent(jLabel8)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(pnlDadosBancarios1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
												.addComponent(txtNumeroAgenciaNaoEleitoral,
														javax.swing.GroupLayout.PREFERRED_SIZE, 18,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addComponent(txtNumeroAgenciaDVNaoEleitoral,
														javax.swing.GroupLayout.PREFERRED_SIZE, 18,
														javax.swing.GroupLayout.PREFERRED_SIZE)))
								.addGroup(pnlDadosBancarios1Layout.createSequentialGroup().addGroup(pnlDadosBancarios1Layout
										.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlDadosBancarios1Layout
												.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
												.addComponent(jLabel9).addComponent(jLabel10))
										.addComponent(jLabel11, javax.swing.GroupLayout.Alignment.TRAILING))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(pnlDadosBancarios1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
												.addComponent(txtNumeroContaNaoEleitoral,
														javax.swing.GroupLayout.PREFERRED_SIZE, 18,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addComponent(txtNumeroContaDVNaoEleitoral,
														javax.swing.GroupLayout.PREFERRED_SIZE, 18,
														javax.swing.GroupLayout.PREFERRED_SIZE))))
						.addGap(52, 52, 52)));

		pnlTabelaTitular.setBackground(new java.awt.Color(255, 255, 255));
		// BorderLayout here matches initTblPessoa, which sets it again before adding the table at
		// CENTER.
		pnlTabelaTitular.setLayout(new java.awt.BorderLayout());

		jPanel3.setBackground(new java.awt.Color(255, 255, 255));

		btnAdicionarTitular.setFont(new java.awt.Font("DejaVu Sans", 0, 11)); // NOI18N
		btnAdicionarTitular.setText("Adicionar Titular");
		// Add Holder checks the required third-party fields before it opens the person list.
		btnAdicionarTitular.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnAdicionarTitularActionPerformed(evt);
			}
		});
		jPanel3.add(btnAdicionarTitular);

		btnRemoverTitular.setFont(new java.awt.Font("DejaVu Sans", 0, 11)); // NOI18N
		btnRemoverTitular.setText("Remover Titular");
		btnRemoverTitular.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnRemoverTitularActionPerformed(evt);
			}
		});
		jPanel3.add(btnRemoverTitular);

		// Third-party tab: data form, then the holder buttons, then the holder table, which fills
		// the rest (354 or more high).
		javax.swing.GroupLayout abaContaBancariaTerceirosLayout = new javax.swing.GroupLayout(abaContaBancariaTerceiros);
		abaContaBancariaTerceiros.setLayout(abaContaBancariaTerceirosLayout);
		abaContaBancariaTerceirosLayout
				.setHorizontalGroup(
						abaContaBancariaTerceirosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addGroup(abaContaBancariaTerceirosLayout.createSequentialGroup().addContainerGap()
										.addGroup(abaContaBancariaTerceirosLayout
												.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
												.addComponent(pnlTabelaTitular, javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addGroup(abaContaBancariaTerceirosLayout.createSequentialGroup()
														.addComponent(jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE, 335,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addContainerGap(520, Short.MAX_VALUE))
												.addGroup(abaContaBancariaTerceirosLayout.createSequentialGroup()
														.addComponent(pnlDadosBancarios1, javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addGap(0, 0, Short.MAX_VALUE)))));
		abaContaBancariaTerceirosLayout
				.setVerticalGroup(
						abaContaBancariaTerceirosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addGroup(abaContaBancariaTerceirosLayout.createSequentialGroup().addContainerGap()
										.addComponent(pnlDadosBancarios1, javax.swing.GroupLayout.PREFERRED_SIZE, 93,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(pnlTabelaTitular, javax.swing.GroupLayout.DEFAULT_SIZE, 354,
												Short.MAX_VALUE)));

		// Added second, so this tab is index 1, the index the constructor removes for ELEITORAL.
		abasContaBancarias.addTab("Contas Bancárias de Terceiros", abaContaBancariaTerceiros);

		btAdicionarComprovante.setBackground(new java.awt.Color(255, 255, 255));
		btAdicionarComprovante.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
		btAdicionarComprovante.setForeground(new java.awt.Color(102, 102, 102));
		// The icons load from the classpath. If an image is missing, getResource returns null and
		// building the ImageIcon fails, so the panel cannot be created.
		btAdicionarComprovante.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/arquivo.png"))); // NOI18N
		btAdicionarComprovante.setText("Adicionar comprovante");
		// Both proof-file buttons start disabled. Their state is then set through
		// BotaoAdicionarComprovanteConfig in configurarBotaoAddComprovante.
		btAdicionarComprovante.setEnabled(false);

		iconeBotaoComprovantes.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/papel_inativo.png"))); // NOI18N

		btRemoverComprovante.setBackground(new java.awt.Color(255, 255, 255));
		btRemoverComprovante.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
		btRemoverComprovante.setForeground(new java.awt.Color(102, 102, 102));
		btRemoverComprovante.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/delete.png"))); // NOI18N
		btRemoverComprovante.setText("Remover");
		btRemoverComprovante.setToolTipText("Remover arquivo comprovante");
		btRemoverComprovante.setEnabled(false);
		btRemoverComprovante.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btRemoverComprovanteActionPerformed(evt);
			}
		});

		// Outer layout from top to bottom: title bar (24 high), the row of proof-file controls,
		// the tabs, and the Save/Close bar (27 high). Title bar and button bar span the full
		// width.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addComponent(pnlBarraTitulo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)
						.addComponent(pnlBotoesSalvarFechar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)
						.addGroup(layout.createSequentialGroup().addContainerGap()
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addComponent(abasContaBancarias, javax.swing.GroupLayout.PREFERRED_SIZE, 0,
												Short.MAX_VALUE)
										.addGroup(layout.createSequentialGroup().addComponent(btAdicionarComprovante)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(iconeBotaoComprovantes, javax.swing.GroupLayout.PREFERRED_SIZE, 22,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(btRemoverComprovante).addGap(0, 0, Short.MAX_VALUE)))
								.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addComponent(pnlBarraTitulo, javax.swing.GroupLayout.PREFERRED_SIZE,
								24, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
								.addComponent(btAdicionarComprovante, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
								.addComponent(iconeBotaoComprovantes, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
								.addComponent(btRemoverComprovante, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(abasContaBancarias)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(pnlBotoesSalvarFechar,
								javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE)));
	}// </editor-fold>//GEN-END:initComponents

	private void cbxDetentorContaItemStateChanged(java.awt.event.ItemEvent evt) {// GEN-FIRST:event_cbxDetentorContaItemStateChanged
	}// GEN-LAST:event_cbxDetentorContaItemStateChanged

	/**
	 * Selects the whole date text on focus when it starts with a space, so typing replaces it.
	 * Text that starts with a digit keeps the normal caret.
	 */
	private void txtDataAberturaFocusGained(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_txtDataAberturaFocusGained
		if (txtDataAbertura.getText().startsWith(" ")) {
			txtDataAbertura.selectAll();
		}
	}// GEN-LAST:event_txtDataAberturaFocusGained

	/**
	 * By the time this runs the box has already toggled. isSelected is the new state, so true
	 * means the user has just ticked it.
	 */
	private void chkConciliarActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_chkConciliarActionPerformed

		// Solicita Conciliação Bancária
		if (chkConciliar.isSelected()) {
			// Exibe no container
			addPnlConciliacaoBancaria();

		}
		// Não Solicita Conciliação Bancária
		else {
			// Unticking asks for confirmation first, because it removes the reconciliation linked
			// to the account.
			int resposta = javax.swing.JOptionPane.showConfirmDialog(
					this, "Ao desmarcar esta opção o sistema excluirá a conciliação bancária "
							+ "vinculada a esta conta bancária.\n\nConfirma a exclusão?",
					"Confirmação", javax.swing.JOptionPane.YES_NO_OPTION);

			// Confirmou a exclusão da conciliação
			if (resposta == JOptionPane.YES_OPTION) {
				// On Yes, the reconciliation panel is hidden rather than removed, so it stays as
				// child 0 of the container.
				this.getPnlConciliacaoBancaria().setVisible(false);
				// Caso seja conta nova (não existe ainda uma conciliação para esta conta): não
				// salva
				if (contaBancaria != null) {
					// Only a loaded account is saved right away, by running SalvarContaBancaria
					// with this same event. For a new account, nothing is saved here.
					new SalvarContaBancaria(this).actionPerformed(evt);
				}
			}
			// Não excluiu
			else {
				// On No or closing the dialog, the tick is put back. setSelected fires no
				// ActionEvent, so this handler does not run again.
				chkConciliar.setSelected(true);
			}
		}

	}// GEN-LAST:event_chkConciliarActionPerformed

	/**
	 * Opens the person list to add a holder, but only after the third-party bank, agency and
	 * account are filled in.
	 */
	private void btnAdicionarTitularActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnAdicionarTitularActionPerformed

		// Index 0 of the bank combo counts as no bank chosen. The single | evaluates all three
		// tests before deciding, and any one of them blocks the dialog.
		if (cbxBancoNaoEleitoral.getSelectedIndex() == 0 | txtNumeroAgenciaNaoEleitoral.getText().isEmpty()
				| txtNumeroContaNaoEleitoral.getText().isEmpty()) {
			// A null parent centres the message dialog on the screen rather than on this panel.
			JOptionPane.showMessageDialog(null, "Existem campos obrigatórios não preenchidos.");
			return;

		} else {

			// TelaListaPessoaGeral gets this panel, the main window, true and the triggering
			// event. It is made visible at once.
			new TelaListaPessoaGeral(this, telaPrincipal, true, evt).setVisible(true);

		}

	}// GEN-LAST:event_btnAdicionarTitularActionPerformed

	/**
	 * Removes the selected holder after a confirmation. The path depends on whether a campaign
	 * account is loaded, and the row leaves the table only when the removal step succeeds.
	 */
	private void btnRemoverTitularActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnRemoverTitularActionPerformed

		int resposta = javax.swing.JOptionPane.showConfirmDialog(this, "Confirma a exclusão do titular da conta?",
				"Confirmação", javax.swing.JOptionPane.YES_NO_OPTION);

		if (resposta == JOptionPane.YES_OPTION) {
			// The current rows. This collection is modified below and then handed back to the
			// table as a new list.
			Collection<Pessoa> pessoaCollection = getTblPessoa().getTodasLinhas();
			// With an empty table there is nothing to remove, and the Remove button state is left
			// untouched.
			if ((!pessoaCollection.isEmpty())) {
				// Only the selected row is removed. Single selection is set in getTblPessoa.
				Pessoa titular = getTblPessoa().getLinhaSelecionada();
				// With a loaded account, removal goes through ExcluirTitularContaBancariaAction,
				// and the table changes only if that action reports success.
				if (contaBancaria != null) {
					ExcluirTitularContaBancariaAction excluirTitularContaBancariaAction = new ExcluirTitularContaBancariaAction(
							this, titular);
					excluirTitularContaBancariaAction.actionPerformed(evt);
					if (excluirTitularContaBancariaAction.isSucesso()) {
						pessoaCollection.remove(titular);
						// The table is reset with a new ArrayList built from the reduced
						// collection, then refreshed.
						getTblPessoa().setDadosTabela(new ArrayList<Pessoa>(pessoaCollection));
						getTblPessoa().updateUI();
					}
				} else {

					// With no loaded account, the application service only checks the removal
					// against the third-party account and the current provider. If it throws none
					// of the caught exceptions, the row is dropped from the table.
					try {
						AplicacaoContaBancaria aplicacaoContaBancaria = ServiceLocatorSingleton.getInstance()
								.getServico(AplicacaoContaBancaria.class);

						aplicacaoContaBancaria.verificarAntesExcluirTitular(titular, contaBancariaNaoEleitoral,
								PrestadorSession.getPrestadorContaAtual());

						// Não deu Exception
						pessoaCollection.remove(titular);
						getTblPessoa().setDadosTabela(new ArrayList<Pessoa>(pessoaCollection));
						getTblPessoa().updateUI();

					} catch (ServicoNaoLocalizadoException | RepositorioException | Sepel2RuntimeException ex) {
						// For any of the three exceptions, the error is logged, the message is
						// shown, and the row stays in the table.
						PrestadorSession.getSpceLogger().errorLog(TelaContasBancarias.class, null, ex);
						TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this, null);
					}
				}
				// Runs after either branch. With rows left, the button stays enabled; with an
				// empty table, it is disabled.
				btnRemoverTitular.setEnabled((!pessoaCollection.isEmpty()));

			}
		}

	}// GEN-LAST:event_btnRemoverTitularActionPerformed

	/**
	 * Shows the hint area with explanatory text for three funding sources and hides it for every
	 * other choice. The switch compares the item's toString with each label using equals, so the
	 * labels must match the combo entries exactly, accents included.
	 */
	private void cbxFonteRecursoItemStateChanged(java.awt.event.ItemEvent evt) {// GEN-FIRST:event_cbxFonteRecursoItemStateChanged
            // Swing fires itemStateChanged for both the deselected and the selected item. This
            // reads getSelectedItem, not the event, so both calls end in the state of the current
            // selection.
            switch (cbxFonteRecurso.getSelectedItem().toString()) {
                // Outer Resources: the hint text depends on whether the session holds a candidate.
                // Any other provider gets the party variant.
                case "Outros Recursos":
                    jScrollPane1.setVisible(true);
                    hintComboDetentorConta.setVisible(true);
                    // Candidato
                    if (PrestadorSession.getCandidato() != null) {
                        hintComboDetentorConta.setText("A conta bancária a ser cadastrada neste campo corresponde à conta específica de campanha \na que se refere o art. 8º §1º  I da Res. nº 23.607/2019.");
                    } else {
                        //Partido
                        hintComboDetentorConta.setText("A conta bancária a ser cadastrada neste campo corresponde à conta específica de campanha \na que se refere o art. 8º §1º II da Res. nº 23.607/2019.");
                    }
                break;
                // Party Fund: candidates and party directorates get different texts. If the
                // session has neither, the area is shown with whatever text it held before.
                case "Fundo Partidário":
                    jScrollPane1.setVisible(true);
                    hintComboDetentorConta.setVisible(true);
                    // Candidato
                    if (PrestadorSession.getCandidato() != null) {
                        hintComboDetentorConta.setText("A conta bancária a ser cadastrada neste campo refere-se à conta prevista no art. 9 da Res. \nnº 23.607/2019, devendo ser utilizada exclusivamente para o recebimento e a utilização de \nrecursos oriundos do Fundo Partidário (verbas públicas que possuem regulamentação específica \nquanto a sua aplicação)");
                    }
                    // Partido
                    else if (PrestadorSession.getDiretorioPartidario() != null) {
                        jScrollPane1.setVisible(true);
                        hintComboDetentorConta.setText("A conta bancária a ser cadastrada neste campo refere-se à conta prevista no art. 43 \nda Lei n.º 9.096/95, devendo ser utilizada exclusivamente para o recebimento e a utilização de \nrecursos oriundos do Fundo Partidário (verbas públicas que possuem regulamentação específica quanto \nà sua aplicação)");
                    }
                    
                break;
                // Special Campaign Fund: one text for every provider type.
                case "Fundo Especial de Financiamento de Campanha":
                    jScrollPane1.setVisible(true);
                    hintComboDetentorConta.setVisible(true);
                    hintComboDetentorConta.setText("A conta bancária a ser cadastrada neste campo refere-se à conta prevista no art. 9 da  \nRes. nº 23.607/2019, devendo ser utilizada exclusivamente para o recebimento e a utilização de recursos \noriundos do Fundo Especial de Financiamento de Campanha.");
                break;
                // Any other label hides both the scroll pane and the text area.
                default:
                    jScrollPane1.setVisible(false);
                    hintComboDetentorConta.setVisible(false);
                break;
            }
            // Refreshes the data form so the hint appears or disappears at once.
            pnlDadosBancarios.updateUI();
	}// GEN-LAST:event_cbxFonteRecursoItemStateChanged

	private void btRemoverComprovanteActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btRemoverComprovanteActionPerformed
	}// GEN-LAST:event_btRemoverComprovanteActionPerformed

	/**
	 * Read by the action classes, which take this panel to decide between creating and updating
	 * the account.
	 */
	public ContaBancaria getContaBancaria() {
		return contaBancaria;
	}

	/**
	 * Storing a new account also rebuilds the proof-file button config, so the button turns into
	 * the bank-statement version once the account has an id, or back to the default when it is
	 * null or unsaved.
	 */
	public void setContaBancaria(ContaBancaria contaBancaria) {
		this.contaBancaria = contaBancaria;
		configurarBotaoAddComprovante();
	}

	/**
	 * The getters below hand the raw widgets to the action classes, which read and write the form
	 * through them. The combos are untyped JComboBox, so callers cast the selected items.
	 */
	public javax.swing.JComboBox getCbxDetentorConta() {
		return cbxDetentorConta;
	}

	/**
	 * Opening-date field of the campaign tab.
	 */
	public br.jus.tse.sepel2.spce.componentes.textos.TxtData getTxtDataAbertura() {
		return txtDataAbertura;
	}

	public javax.swing.JTextField getTxtNumeroContaDV() {
		return txtNumeroContaDV;
	}

	public javax.swing.JTextField getTxtNumeroAgencia() {
		return txtNumeroAgencia;
	}

	public javax.swing.JTextField getTxtNumeroConta() {
		return txtNumeroConta;
	}

	public javax.swing.JTextField getTxtNumeroAgenciaDV() {
		return txtNumeroAgenciaDV;
	}

	/**
	 * Campaign bank combo. Its items come from PopularComboBancoAction.
	 */
	public javax.swing.JComboBox getCbxBanco() {
		return cbxBanco;
	}

	/**
	 * Shared button bar. Its Save, Clear, Delete and Close buttons get their listeners in
	 * addActionListener.
	 */
	public br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
		return pnlBotoesSalvarFechar;
	}

	/**
	 * Container for the reconciliation panel. removePnlConciliacaoBancaria clears it through this
	 * getter.
	 */
	public javax.swing.JPanel getConteinerConciliacaoBancaria() {
		return conteinerConciliacaoBancaria;
	}

	/**
	 * Reconciliation checkbox. Setting it through setSelected does not fire the confirmation
	 * handler.
	 */
	public javax.swing.JCheckBox getChkConciliar() {
		return chkConciliar;
	}

	/**
	 * Tab pane that holds only one tab after construction, so index 0 is always the tab that
	 * stayed.
	 */
	public javax.swing.JTabbedPane getAbasContaBancarias() {
		return abasContaBancarias;
	}

	/**
	 * Third-party account used by the holder-removal check when no campaign account is loaded.
	 */
	public ContaBancaria getContaBancariaNaoEleitoral() {
		return contaBancariaNaoEleitoral;
	}

	/**
	 * Plain store. Unlike setContaBancaria, it does not reconfigure the proof-file buttons.
	 */
	public void setContaBancariaNaoEleitoral(ContaBancaria contaBancariaNaoEleitoral) {
		this.contaBancariaNaoEleitoral = contaBancariaNaoEleitoral;
	}

	/**
	 * Third-party bank combo. Add Holder treats index 0 as no bank chosen.
	 */
	public javax.swing.JComboBox getCbxBancoNaoEleitoral() {
		return cbxBancoNaoEleitoral;
	}

	public javax.swing.JTextField getTxtNumeroAgenciaDVNaoEleitoral() {
		return txtNumeroAgenciaDVNaoEleitoral;
	}

	public javax.swing.JTextField getTxtNumeroAgenciaNaoEleitoral() {
		return txtNumeroAgenciaNaoEleitoral;
	}

	public javax.swing.JTextField getTxtNumeroContaDVNaoEleitoral() {
		return txtNumeroContaDVNaoEleitoral;
	}

	public javax.swing.JTextField getTxtNumeroContaNaoEleitoral() {
		return txtNumeroContaNaoEleitoral;
	}

	/**
	 * Add Holder button of the third-party tab.
	 */
	public javax.swing.JButton getBtnAdicionarTitular() {
		return btnAdicionarTitular;
	}

	/**
	 * Remove Holder button. Its enabled state follows whether the holder table has rows after each
	 * removal.
	 */
	public javax.swing.JButton getBtnRemoverTitular() {
		return btnRemoverTitular;
	}

	/**
	 * Replaces the table reference only. The panel keeps showing the old table until initTblPessoa
	 * runs again, and a null value makes getTblPessoa build a fresh one.
	 */
	public void setTblPessoa(TabelaTSE<Pessoa> tblPessoa) {
		this.tblPessoa = tblPessoa;
	}

	/**
	 * Funding-source combo. Its selection changes the hint shown in the campaign form.
	 */
	public javax.swing.JComboBox getCbxFonteRecurso() {
		return cbxFonteRecurso;
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JPanel abaContaBancariaCampanha;
	private javax.swing.JPanel abaContaBancariaTerceiros;
	private javax.swing.JTabbedPane abasContaBancarias;
	private javax.swing.JButton btAdicionarComprovante;
	private javax.swing.JButton btRemoverComprovante;
	private javax.swing.JButton btnAdicionarTitular;
	private javax.swing.JButton btnRemoverTitular;
	/**
	 * Campaign and third-party bank combos are filled separately in configuraTela with the same
	 * action.
	 */
	private javax.swing.JComboBox cbxBanco;
	private javax.swing.JComboBox cbxBancoNaoEleitoral;
	private javax.swing.JComboBox cbxDetentorConta;
	private javax.swing.JComboBox cbxFonteRecurso;
	private javax.swing.JCheckBox chkConciliar;
	/**
	 * Holds at most one child, the reconciliation panel, under BorderLayout.
	 */
	private javax.swing.JPanel conteinerConciliacaoBancaria;
	/**
	 * Read-only hint about the chosen funding source, shown only for the three sources handled in
	 * cbxFonteRecursoItemStateChanged.
	 */
	private javax.swing.JTextArea hintComboDetentorConta;
	private javax.swing.JLabel iconeBotaoComprovantes;
	private javax.swing.JLabel jLabel10;
	private javax.swing.JLabel jLabel11;
	private javax.swing.JLabel jLabel13;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JLabel jLabel5;
	private javax.swing.JLabel jLabel6;
	private javax.swing.JLabel jLabel7;
	private javax.swing.JLabel jLabel8;
	private javax.swing.JLabel jLabel9;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JScrollPane jScrollPane1;
	/**
	 * Holder label. It is hidden together with cbxDetentorConta when the office is not
	 * majoritarian.
	 */
	private javax.swing.JLabel lblDetentorConta;
	private javax.swing.JLabel lblDetentorConta1;
	private br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta pnlBarraTitulo;
	private br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
	private javax.swing.JPanel pnlDadosBancarios;
	private javax.swing.JPanel pnlDadosBancarios1;
	/**
	 * Host for the holder table. initTblPessoa clears it and fills it again.
	 */
	private javax.swing.JPanel pnlTabelaTitular;
	private br.jus.tse.sepel2.spce.componentes.textos.TxtData txtDataAbertura;
	/**
	 * Campaign agency, account and DV fields. Their documents are replaced in addLimiteCampos.
	 */
	private javax.swing.JTextField txtNumeroAgencia;
	private javax.swing.JTextField txtNumeroAgenciaDV;
	/**
	 * Third-party counterparts. They take the same limits and are checked before a holder can be
	 * added.
	 */
	private javax.swing.JTextField txtNumeroAgenciaDVNaoEleitoral;
	private javax.swing.JTextField txtNumeroAgenciaNaoEleitoral;
	private javax.swing.JTextField txtNumeroConta;
	private javax.swing.JTextField txtNumeroContaDV;
	private javax.swing.JTextField txtNumeroContaDVNaoEleitoral;
	private javax.swing.JTextField txtNumeroContaNaoEleitoral;
	// End of variables declaration//GEN-END:variables

}
