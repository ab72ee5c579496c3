/*
 * Swing panel where a candidate, party directorate or financial committee records the bank account
 * that receives leftover campaign funds. The constructor builds the widgets first, then configures
 * them from the prestador type held in PrestadorSession. It embeds an organ panel for picking the
 * party directorate, sets the title, limits field input and fills the bank and funding-source
 * combos. For prestadores other than candidates it also loads the first stored leftover-funds
 * account. The Save, Clear, Delete, Close and search buttons hand this panel to action classes,
 * which read and write its widgets through the public getters; the contaBancaria field is the
 * state they share.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoOrgao;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.doadorpartido.PnlDoadorDirecaoPartidaria;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.action.banco.PopularComboBancoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.AbrirTelaListaContasBancariasSobrasAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.ExcluirContaBancariaSobrasAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.LimpaCamposAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.SalvarContaBancariaSobrasAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.direcaopartidaria.FindOrgaoByCnpjAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.ComboOrgaoItemChangeAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.ComboUfOrgaoItemChangeAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.PopulaComboOrgaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.partido.PopularComboPartidoAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.bind.contasbancarias.TelaContasBancariasSobrasBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.BotaoAdicionarComprovanteConfig;
import br.jus.tse.sepel2.spce.fase1.gui.util.GerenciarComprovantes;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Screen for the leftover-funds bank account, and the GerenciarComprovantes implementation for its
 * single receipt slot. contaBancaria starts null and is changed only through setContaBancaria.
 * Each change re-runs the receipt button setup.
 */
public class TelaContasBancariasSobras extends javax.swing.JPanel implements GerenciarComprovantes {

	/** Tela Principal **/
	private final TelaPrincipal telaPrincipal;
	/** Conta Bancária **/
	private ContaBancaria contaBancaria;
	/**
	 * Receipt add button, passed to BotaoAdicionarComprovanteConfig together with the remove
	 * button and the status icon. It is created disabled, and the config decides whether it
	 * becomes active.
	 */
	private javax.swing.JButton btAdicionarComprovanteRecolhimento;
	private javax.swing.JButton btRemoverComprovanteRecolhimento;
	/** Combo de Banco **/
	private javax.swing.JComboBox cbxBanco;
	/**
	 * Holds a blank entry plus the funding sources allowed for the session's prestador type. It is
	 * filled by populaComboFonteRecurso.
	 */
	private javax.swing.JComboBox<String> cbxFonteRecurso;
	/**
	 * Status icon beside the receipt buttons. It starts with the inactive paper image and is
	 * handed to BotaoAdicionarComprovanteConfig.
	 */
	private javax.swing.JLabel iconeBotaoComprovantesRecolhimento;
	/**
	 * Caption "Fonte do Recurso" placed above cbxFonteRecurso.
	 */
	private javax.swing.JLabel jLabel11;
	/** Label "Banco" **/
	private javax.swing.JLabel jLabel2;
	/** Label "Nº da Agência" **/
	private javax.swing.JLabel jLabel3;
	/** Label "DV" **/
	private javax.swing.JLabel jLabel4;
	/** Label "Nº da Conta" **/
	private javax.swing.JLabel jLabel5;
	/** Label "DV" **/
	private javax.swing.JLabel jLabel6;
	/**
	 * Despite its name, this label shows "Dados da Direção Partidária", the heading of the
	 * directorate section at the top of the screen.
	 */
	private javax.swing.JLabel lblDadosBancarios;
	/**
	 * This label is the one that shows "Dados Bancários", the heading above pnlDadosBancarios.
	 */
	private javax.swing.JLabel lblDadosBancarios1;
	/** Barra Preta de título **/
	private PnlBarraPreta pnlBarraTitulo;
	/** Botões para Salvar, Limpar, Excluir e Fechar **/
	private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
	/**
	 * Container for the bank, agency, account and funding-source inputs, arranged with its own
	 * GroupLayout in initComponents.
	 */
	private javax.swing.JPanel pnlDadosBancarios;
	/**
	 * Shared directorate panel. configuraConteinerPartido places a PnlOrgao in its donor
	 * container, and configuraTela hides its own funding-source container because this screen uses
	 * cbxFonteRecurso instead.
	 */
	private PnlDoadorDirecaoPartidaria pnlDirecaoPartidaria;
	private javax.swing.JSeparator separadorEndereco1;
	private javax.swing.JSeparator separadorEndereco2;
	/**
	 * Read-only notice about where leftover funds must go. configuraTela shows it only when the
	 * session holds a candidate or a financial committee.
	 */
	private javax.swing.JTextArea txtMensagemCandidatoOuComite;
	/**
	 * Agency number. addLimiteCampos replaces its document so that it takes only the ten digits.
	 */
	private javax.swing.JTextField txtNumeroAgencia;
	private javax.swing.JTextField txtNumeroAgenciaDV;
	/**
	 * Account number. addLimiteCampos replaces its document so that it takes only the ten digits.
	 */
	private javax.swing.JTextField txtNumeroConta;
	private javax.swing.JTextField txtNumeroContaDV;

	public TelaContasBancariasSobras(TelaPrincipal telaPrincipal) {
		// The widgets must exist before configuraTela runs, because every configuration step reads
		// or changes them.
		initComponents();
		// Assigned before configuraTela because addActionListener passes telaPrincipal to
		// FecharAction. If this line ran later, the close action would receive null.
		this.telaPrincipal = telaPrincipal;
		configuraTela();
	}

	/**
	 * ComboBox Fonte do Recurso <br>
	 * Se for candidato deve poder escolher entre Fundo Partidário e Outros
	 * Recursos <br>
	 * Caso seja Diretório ou Comitê fica desabilitado, com Outros Recursos
	 * selecionado.
	 */
	private void populaComboFonteRecurso() {
		// Index 0 is always the blank entry, so the first real source sits at index 1.
		cbxFonteRecurso.addItem("");
		// For a candidate the list becomes blank, "Fundo Partidário", "Outros Recursos", and the
		// user chooses between them.
		if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
			cbxFonteRecurso.addItem("Fundo Partidário");
		}
		cbxFonteRecurso.addItem("Outros Recursos");
		cbxFonteRecurso.setEnabled(Boolean.TRUE);

		// For any other type the list is blank, "Outros Recursos". Index 1 therefore selects
		// "Outros Recursos", and the combo is then locked on that value. Adding "Fundo Partidário"
		// for these types would move the index-1 selection to the wrong item.
		if (!TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
			cbxFonteRecurso.setSelectedIndex(1);
			cbxFonteRecurso.setEnabled(Boolean.FALSE);
		}
	}

	/**
	 * Configura a tela de acordo com o prestador logado na sessão.
	 */
	private void configuraTela() {
		// The organ panel is built and its combos filled before anything else. Listeners and
		// titles set later assume it is already inside pnlDirecaoPartidaria.
		configuraConteinerPartido();
		addActionListener();
		configuraNavegacao();
		// Field documents are replaced here, before preencherTela. Text bound afterwards therefore
		// lands in the new documents instead of being discarded by setDocument.
		addLimiteCampos();
		PopularComboBancoAction.getInstance().populate(this.cbxBanco);
		// Evaluated before preencherTela runs, so it reflects contaBancaria as it stands at this
		// point of construction.
		pnlBotoesSalvarFechar.getBtnExcluir().setEnabled(this.contaBancaria != null);
		// Hides the shared panel's funding-source widgets so the only funding-source choice on
		// screen is cbxFonteRecurso.
		pnlDirecaoPartidaria.getConteinerFonteRecurso().setVisible(false);
		// The funding-source combo is filled before preencherTela, so its items are present when
		// stored data is bound.
		populaComboFonteRecurso();
		txtMensagemCandidatoOuComite.setVisible((PrestadorSession.getCandidato() != null) || (PrestadorSession.getComiteFinanceiro() != null));
		// Candidates start with an empty form and reach stored accounts through the search button.
		// Other prestadores have that button hidden, so their account is loaded here instead.
		if (!TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
			preencherTela();
		}

	}

	/**
	 * Preenchimento inicial da conta bancária e ambiente para prestadores de
	 * contas diferentes de Candidato.
	 */
	private void preencherTela() {

		AplicacaoContaBancaria aplicacaoContaBancaria;
		// If the service cannot be located or the repository fails, the exception is caught with
		// no message and the fields stay as configured.
		try {
			aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton.getInstance().getServico(AplicacaoContaBancaria.class);
			// Asks the service for the leftover-funds accounts of the prestador currently open in
			// the session.
			final List<ContaBancaria> contaBancarias = aplicacaoContaBancaria.recuperarContasSobraCampanha(PrestadorSession.getPrestadorContaAtual());
			
			// With an empty list nothing is bound and the form stays blank. Otherwise only the
			// first account is shown and the others are ignored.
			if (!contaBancarias.isEmpty()) {			
				TelaContasBancariasSobrasBind.bind(this, contaBancarias.get(0));
			}
		} catch (ServicoNaoLocalizadoException | RepositorioException e) {
		}

	}

	/**
	 * Inclui os limites de caracteres na tela
	 */
	private void addLimiteCampos() {
		// Each field gets a FormataTextoString built from a number and a character set. The
		// account and agency numbers are given only the digits 0 to 9.
		txtNumeroConta.setDocument(new FormataTextoString(15, "0123456789"));
		// Both check-digit fields accept a much wider set than the number fields: upper-case
		// letters, accented letters, space, punctuation and digits.
		txtNumeroContaDV.setDocument(new FormataTextoString(2, "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
		txtNumeroAgenciaDV.setDocument(new FormataTextoString(2, "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
		txtNumeroAgencia.setDocument(new FormataTextoString(10, "0123456789"));
	}

	/**
	 * Configura títulos da tela
	 */
	private void configuraNavegacao() {
		// Picks the breadcrumb title for each of the three known prestador types. Any other type
		// leaves the title as PnlBarraPreta set it.
		if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
			pnlBarraTitulo.getLblTitulo().setText("Candidato > Sobras de Campanha");
		} else {
			if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
				pnlBarraTitulo.getLblTitulo().setText("Direção Partidária > Sobras de Campanha");
			} else {
				if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
					pnlBarraTitulo.getLblTitulo().setText("Comitê Financeiro > Sobras de Campanha");
				}
			}
		}
	}

	/**
	 * Configura as ações dos botões da tela.
	 */
	private void addActionListener() {
		// Every action receives this panel, or the main screen, and works through its getters.
		// None of them is given field values directly.
		pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
		pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarContaBancariaSobrasAction(this));
		pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new LimpaCamposAction(this));
		pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirContaBancariaSobrasAction(this));
		pnlBarraTitulo.getBtnPesquisar().addActionListener(new AbrirTelaListaContasBancariasSobrasAction(this));
		// Prestadores other than candidates have one account loaded by preencherTela. They lose
		// the search button, both hidden and disabled, and the Clear button.
		if (!TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
			pnlBarraTitulo.getBtnPesquisar().setVisible(Boolean.FALSE);
			pnlBarraTitulo.getBtnPesquisar().setEnabled(Boolean.FALSE);
			pnlBotoesSalvarFechar.getBtnLimpar().setVisible(false);
		}

		// Sets the receipt buttons for the current contaBancaria. During construction this runs
		// before preencherTela.
		configurarBotaoAddComprovante();
	}

	@Override
	public BotaoAdicionarComprovanteConfig configurarBotaoAddComprovante() {

		// Each call builds a new config that wraps the same add and remove buttons and icon, under
		// the default name "recolhimento".
		final BotaoAdicionarComprovanteConfig botaoConfigRecolhimento = new BotaoAdicionarComprovanteConfig(this, this.btAdicionarComprovanteRecolhimento,
			this.btRemoverComprovanteRecolhimento, this.iconeBotaoComprovantesRecolhimento);
		botaoConfigRecolhimento.setNomeBotaoDefault("recolhimento");

		// Receipts can only be attached to an account that has an id. Such an account gets the
		// SOBRAS_CAMPANHA_RECOLHIMENTO file type and active buttons, while a null or id-less
		// account goes through configurarBotao. The constructor and setContaBancaria discard the
		// returned config.
		if ((this.contaBancaria != null) && (this.contaBancaria.getIdContaBancaria() != null)) {
			botaoConfigRecolhimento.tipificarArquivoEIndicarValor(ArquivosComprovantesEnum.SOBRAS_CAMPANHA_RECOLHIMENTO, this.contaBancaria);
			botaoConfigRecolhimento.habilitar();
		} else {
			botaoConfigRecolhimento.configurarBotao();
		}

		return botaoConfigRecolhimento;
	}

	/**
	 * Configura pnl Diretorio, retira o campo município e configura.
	 */
	private void configuraConteinerPartido() {

		// Builds the directorate picker and reuses PnlOrgao with its municipality, title and
		// separator hidden, so only party, organ, UF and CNPJ remain.
		final PnlOrgao pnlOrgao = new PnlOrgao(Boolean.FALSE);
		pnlOrgao.getCbxMunicipio().setVisible(Boolean.FALSE);
		pnlOrgao.getLblMunicipio().setVisible(Boolean.FALSE);
		pnlOrgao.getLblTitulo().setVisible(Boolean.FALSE);
		pnlOrgao.getSeparador().setVisible(Boolean.FALSE);
		pnlOrgao.getLblTipoOrgao().setText("Esfera Partidária");

		// A CNPJ lookup runs when the CNPJ field loses focus. Its flag comes from the tipoPessoa
		// of the prestador open in the session, whereas the other checks in this class use
		// PrestadorSession.getTipoPrestador.
		pnlOrgao.getTxtNumeroCnpj().addFocusListener(
				new FindOrgaoByCnpjAction(pnlOrgao, TipoPessoaEnum.DIRETORIO_PARTIDARIO, TipoPessoaEnum.CANDIDATO.equals(PrestadorSession
						.getPrestadorContaAtual().getTipoPessoa())));
		// The UF and organ listeners are attached before any selection is made below. Setting the
		// organ or UF for a committee therefore fires them and refreshes the dependent combos.
		pnlOrgao.getCbxUf().addItemListener(new ComboUfOrgaoItemChangeAction(pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio()));
		pnlOrgao.getCbxOrgao().addItemListener(
				new ComboOrgaoItemChangeAction(pnlOrgao.getCbxOrgao(), pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio(), pnlOrgao.getLblMunicipio()));
		// The combos are filled before the setSelectedItem calls below. A non-editable JComboBox
		// keeps its current selection when asked to select an item it does not contain.
		new PopularComboPartidoAction().populate(pnlOrgao.getCbxPartido());
		new PopulaComboOrgaoAction(TipoOrgao.DIRECAO_PARTIDARIA, Boolean.TRUE.booleanValue()).populate(pnlOrgao.getCbxOrgao());
		this.pnlDirecaoPartidaria.getConteinerDoador().add(pnlOrgao, BorderLayout.CENTER);

		// A committee sees its parent directorate pre-filled: CNPJ, organ, party and UF. A
		// candidate gets only its own party pre-selected, and any other type starts empty.
		if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
			final PessoaDiretorioPartidario diretorioPartidarioPaiComite = PrestadorSession.getDiretorioPartidarioPaiComite();
			pnlOrgao.getTxtNumeroCnpj().setText(diretorioPartidarioPaiComite.getNumeroCnpj());
			pnlOrgao.getCbxOrgao().setSelectedItem(diretorioPartidarioPaiComite.getOrgao());
			pnlOrgao.getCbxPartido().setSelectedItem(diretorioPartidarioPaiComite.getPartido());
			pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidarioPaiComite.getUe());
		} else if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
			pnlOrgao.getCbxPartido().setSelectedItem(PrestadorSession.getPrestadorContaAtual().getPartido());
		}

	}

	private void initComponents() {

		// All widgets are created before any property or layout call, because the GroupLayout
		// groups below refer to every one of them.
		this.pnlBarraTitulo = new PnlBarraPreta();
		this.pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
		this.separadorEndereco1 = new javax.swing.JSeparator();
		this.lblDadosBancarios = new javax.swing.JLabel();
		this.pnlDirecaoPartidaria = new PnlDoadorDirecaoPartidaria();
		this.lblDadosBancarios1 = new javax.swing.JLabel();
		this.separadorEndereco2 = new javax.swing.JSeparator();
		this.pnlDadosBancarios = new javax.swing.JPanel();
		this.txtNumeroAgencia = new javax.swing.JTextField();
		this.jLabel3 = new javax.swing.JLabel();
		this.txtNumeroAgenciaDV = new javax.swing.JTextField();
		this.jLabel4 = new javax.swing.JLabel();
		this.txtNumeroConta = new javax.swing.JTextField();
		this.jLabel5 = new javax.swing.JLabel();
		this.txtNumeroContaDV = new javax.swing.JTextField();
		this.jLabel6 = new javax.swing.JLabel();
		this.jLabel2 = new javax.swing.JLabel();
		this.cbxBanco = new javax.swing.JComboBox<>();
		this.cbxFonteRecurso = new javax.swing.JComboBox<>();
		this.jLabel11 = new javax.swing.JLabel();
		this.txtMensagemCandidatoOuComite = new javax.swing.JTextArea();
		this.btAdicionarComprovanteRecolhimento = new javax.swing.JButton();
		this.iconeBotaoComprovantesRecolhimento = new javax.swing.JLabel();
		this.btRemoverComprovanteRecolhimento = new javax.swing.JButton();

		setBackground(new java.awt.Color(255, 255, 255));
		// Minimum size of 808 by 587 pixels, so the fixed-width parts of the layout are not
		// squeezed.
		setMinimumSize(new java.awt.Dimension(808, 587));

		this.pnlBotoesSalvarFechar.setMinimumSize(new java.awt.Dimension(334, 27));
		this.pnlBotoesSalvarFechar.setPreferredSize(new java.awt.Dimension(420, 27));

		this.lblDadosBancarios.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
		this.lblDadosBancarios.setText("Dados da Direção Partidária");

		this.lblDadosBancarios1.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
		this.lblDadosBancarios1.setText("Dados Bancários");

		this.pnlDadosBancarios.setBackground(java.awt.Color.white);

		this.txtNumeroAgencia.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		this.txtNumeroAgencia.setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

		this.jLabel3.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		this.jLabel3.setText("Nº da Agência");

		this.txtNumeroAgenciaDV.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		this.txtNumeroAgenciaDV.setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

		this.jLabel4.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		this.jLabel4.setText("DV");

		this.txtNumeroConta.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		this.txtNumeroConta.setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

		this.jLabel5.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		this.jLabel5.setText("Nº da Conta");

		this.txtNumeroContaDV.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		this.txtNumeroContaDV.setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

		this.jLabel6.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		this.jLabel6.setText("DV");

		this.jLabel2.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		this.jLabel2.setText("Banco");

		this.cbxBanco.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		this.cbxBanco.setBorder(null);
		this.cbxBanco.setMinimumSize(new java.awt.Dimension(71, 20));
		this.cbxBanco.setPreferredSize(new java.awt.Dimension(71, 20));

		this.cbxFonteRecurso.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N

		this.jLabel11.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		this.jLabel11.setText("Fonte do Recurso");

		// Horizontal layout of the bank block: the bank combo and funding-source combo stretch
		// across, with agency, agency DV, account and account DV fields side by side at widths
		// 125, 33, 96 and 33.
		final javax.swing.GroupLayout pnlDadosBancariosLayout = new javax.swing.GroupLayout(this.pnlDadosBancarios);
		this.pnlDadosBancarios.setLayout(pnlDadosBancariosLayout);
		pnlDadosBancariosLayout.setHorizontalGroup(pnlDadosBancariosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
			pnlDadosBancariosLayout.createSequentialGroup().addContainerGap().addGroup(
				pnlDadosBancariosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(jLabel2)
					.addGroup(pnlDadosBancariosLayout.createSequentialGroup().addGroup(pnlDadosBancariosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addComponent(jLabel3).addComponent(txtNumeroAgencia, javax.swing.GroupLayout.PREFERRED_SIZE, 125, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
							pnlDadosBancariosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addComponent(txtNumeroAgenciaDV, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel4))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(
							pnlDadosBancariosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addComponent(txtNumeroConta, javax.swing.GroupLayout.PREFERRED_SIZE, 96, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel5))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(
							pnlDadosBancariosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jLabel6)
								.addComponent(txtNumeroContaDV, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE))).addComponent(cbxBanco,
						0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jLabel11).addComponent(cbxFonteRecurso, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addContainerGap(407, Short.MAX_VALUE)));
		// Vertical layout of the bank block: bank label and combo, then the two label-and-field
		// columns for agency and account aligned on their baselines, then the funding-source label
		// and combo.
		pnlDadosBancariosLayout.setVerticalGroup(pnlDadosBancariosLayout
			.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(
				javax.swing.GroupLayout.Alignment.TRAILING,
				pnlDadosBancariosLayout.createSequentialGroup().addComponent(jLabel2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(cbxBanco, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(pnlDadosBancariosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
						.addGroup(pnlDadosBancariosLayout.createSequentialGroup().addComponent(jLabel3).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
							.addGroup(
								pnlDadosBancariosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
									.addComponent(txtNumeroAgencia, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
									.addComponent(txtNumeroAgenciaDV, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)))
						.addGroup(
							pnlDadosBancariosLayout
								.createSequentialGroup()
								.addGroup(
									pnlDadosBancariosLayout
										.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addGroup(
											javax.swing.GroupLayout.Alignment.TRAILING,
											pnlDadosBancariosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jLabel4)
												.addComponent(jLabel5)).addComponent(jLabel6, javax.swing.GroupLayout.Alignment.TRAILING))
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
									pnlDadosBancariosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
										.addComponent(txtNumeroConta, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(txtNumeroContaDV, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE))))
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jLabel11).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(cbxFonteRecurso, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(14, Short.MAX_VALUE)));

		this.txtMensagemCandidatoOuComite.setEditable(false);
		this.txtMensagemCandidatoOuComite.setColumns(20);
		this.txtMensagemCandidatoOuComite.setRows(5);
		// Fixed notice shown to candidates and committees. It says leftover funds go to the linked
		// party directorate and that the destination account must match the origin of the money.
		this.txtMensagemCandidatoOuComite
			.setText("\n As sobras financeiras de campanha devem ser transferidas ao diretório\n partidário a que estiver vinculado o prestador de contas. A conta bancária de\n destino da sobra financeira deve respeitar a natureza da origem do recurso, se\n decorrente do Fundo Partidário ou de outros recursos.\n");
		this.txtMensagemCandidatoOuComite.setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

		this.btAdicionarComprovanteRecolhimento.setBackground(new java.awt.Color(255, 255, 255));
		this.btAdicionarComprovanteRecolhimento.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
		this.btAdicionarComprovanteRecolhimento.setForeground(new java.awt.Color(102, 102, 102));
		// Icons load from the classpath under /imagens, so those images must be packaged with the
		// application.
		this.btAdicionarComprovanteRecolhimento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/arquivo.png"))); // NOI18N
		this.btAdicionarComprovanteRecolhimento.setText("Adicionar comprovante");
		// Both receipt buttons start disabled. configurarBotaoAddComprovante is what enables them,
		// once an account with an id is present.
		this.btAdicionarComprovanteRecolhimento.setEnabled(false);

		this.iconeBotaoComprovantesRecolhimento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/papel_inativo.png"))); // NOI18N

		this.btRemoverComprovanteRecolhimento.setBackground(new java.awt.Color(255, 255, 255));
		this.btRemoverComprovanteRecolhimento.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
		this.btRemoverComprovanteRecolhimento.setForeground(new java.awt.Color(102, 102, 102));
		this.btRemoverComprovanteRecolhimento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/delete.png"))); // NOI18N
		this.btRemoverComprovanteRecolhimento.setText("Remover");
		this.btRemoverComprovanteRecolhimento.setToolTipText("Remover arquivo comprovante");
		this.btRemoverComprovanteRecolhimento.setEnabled(false);
		this.btRemoverComprovanteRecolhimento.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(final java.awt.event.ActionEvent evt) {
				TelaContasBancariasSobras.this.btRemoverComprovanteRecolhimentoActionPerformed(evt);
			}
		});

		// Main layout: the title bar and the button strip span the full width. In between, from
		// top to bottom, come the directorate heading with the receipt controls, the directorate
		// panel, the bank heading, the bank block and the notice.
		final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addComponent(this.pnlBarraTitulo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(this.pnlBotoesSalvarFechar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addGroup(
				layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
							.addComponent(this.separadorEndereco2, javax.swing.GroupLayout.Alignment.TRAILING).addComponent(this.separadorEndereco1)
							.addGroup(
								layout.createSequentialGroup()
									.addGroup(
										layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
											.addComponent(this.lblDadosBancarios1, javax.swing.GroupLayout.PREFERRED_SIZE, 108, javax.swing.GroupLayout.PREFERRED_SIZE)
											.addComponent(this.pnlDadosBancarios, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE)
											.addComponent(this.txtMensagemCandidatoOuComite, javax.swing.GroupLayout.PREFERRED_SIZE, 514, javax.swing.GroupLayout.PREFERRED_SIZE)
											.addGroup(
												layout.createSequentialGroup().addComponent(this.lblDadosBancarios)
													.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.btAdicionarComprovanteRecolhimento)
													.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
													.addComponent(this.iconeBotaoComprovantesRecolhimento, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
													.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(this.btRemoverComprovanteRecolhimento))).addGap(0, 311, Short.MAX_VALUE))
							.addComponent(this.pnlDirecaoPartidaria, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
		// Fixed heights are 24 for the title bar, 114 for the directorate panel and 27 for the
		// button strip. The gap above the buttons is 104 by default and can grow, so extra height
		// goes there.
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
			layout.createSequentialGroup().addComponent(this.pnlBarraTitulo, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(
					layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(this.btAdicionarComprovanteRecolhimento)
							.addComponent(this.lblDadosBancarios))
						.addComponent(this.iconeBotaoComprovantesRecolhimento, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE,
							javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(this.btRemoverComprovanteRecolhimento, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE,
							javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.separadorEndereco1, javax.swing.GroupLayout.PREFERRED_SIZE, 11, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.pnlDirecaoPartidaria, javax.swing.GroupLayout.PREFERRED_SIZE, 114, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(this.lblDadosBancarios1)
				.addGap(2, 2, 2)
				.addComponent(this.separadorEndereco2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(this.pnlDadosBancarios, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18)
				.addComponent(this.txtMensagemCandidatoOuComite, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 104, Short.MAX_VALUE)
				.addComponent(this.pnlBotoesSalvarFechar, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE)));
	}

	private void btRemoverComprovanteRecolhimentoActionPerformed(final java.awt.event.ActionEvent evt) {
	}

	/**
	 * @return the pnlDirecaoPartidaria
	 */
	public PnlDoadorDirecaoPartidaria getPnlDirecaoPartidaria() {
		// Exposes the directorate panel so actions and the bind class can reach the embedded organ
		// fields.
		return this.pnlDirecaoPartidaria;
	}

	/**
	 * @return the cbxBanco
	 */
	public JComboBox getCbxBanco() {
		// Exposes the bank combo that PopularComboBancoAction filled during configuraTela.
		return this.cbxBanco;
	}

	/**
	 * @return the txtNumeroAgencia
	 */
	public JTextField getTxtNumeroAgencia() {
		// Agency number field, limited to digits by addLimiteCampos.
		return this.txtNumeroAgencia;
	}

	/**
	 * @return the txtNumeroAgenciaDV
	 */
	public JTextField getTxtNumeroAgenciaDV() {
		// Agency check-digit field, with the wider character set from addLimiteCampos.
		return this.txtNumeroAgenciaDV;
	}

	/**
	 * @return the txtNumeroConta
	 */
	public JTextField getTxtNumeroConta() {
		// Account number field, limited to digits by addLimiteCampos.
		return this.txtNumeroConta;
	}

	/**
	 * @return the txtNumeroContaDV
	 */
	public JTextField getTxtNumeroContaDV() {
		// Account check-digit field, with the wider character set from addLimiteCampos.
		return this.txtNumeroContaDV;
	}

	/**
	 * @return the pnlBotoesSalvarFechar
	 */
	public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
		// Exposes the button strip so actions can read or change the state of its Save, Clear,
		// Delete and Close buttons.
		return this.pnlBotoesSalvarFechar;
	}

	/**
	 * @return the contaBancaria
	 */
	public ContaBancaria getContaBancaria() {
		// Null until setContaBancaria is called. Actions use it to tell an existing account from a
		// new one.
		return this.contaBancaria;
	}

	/**
	 * @param contaBancaria
	 *            the contaBancaria to set
	 */
	public void setContaBancaria(final ContaBancaria contaBancaria) {
		// Storing the account re-runs configurarBotaoAddComprovante. The receipt buttons become
		// active once the account has an id, and go back to configurarBotao when it is null or
		// unsaved.
		this.contaBancaria = contaBancaria;
		configurarBotaoAddComprovante();
	}

	/**
	 * @return the cbxFonteRecurso
	 */
	public JComboBox getCbxFonteRecurso() {
		// Exposes the funding-source combo. For prestadores other than candidates it is disabled
		// with "Outros Recursos" selected at index 1.
		return cbxFonteRecurso;
	}
}
