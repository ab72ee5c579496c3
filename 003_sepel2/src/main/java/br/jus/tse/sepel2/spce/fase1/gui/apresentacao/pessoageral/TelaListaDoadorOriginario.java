package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral;

import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCpf;
import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.DoacaoOculta;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoa.FindPessoaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.AdicionarPessoaRateioAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.ExcluirPessoaRateioAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.PopularComboEspecieRecursoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.SelecionarPessoaRateioAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.SelecionarPessoaRateioTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.PopularComboPrefixoReciboAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.receitas.TelaPessoaRateoBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

/**
 * Tela de detalhamento dos doadores originários (pessoas do rateio) de uma receita ou do parcelamento de uma
 * despesa.
 * <p>
 * Para os doadores originários informa-se CPF, nome, valor e o recibo eleitoral; para os doadores do
 * financiamento coletivo, CPF, nome, valor, data e espécie do recurso. As pessoas informadas são adicionadas à
 * doação oculta (receita ou parcelamento) pela {@link AdicionarPessoaRateioAction}.
 */
public class TelaListaDoadorOriginario extends JDialog {

	private static final long serialVersionUID = 1L;

	/* PROPRIEDADES */
	private TelaDoacoes telaDoacoes;
	private TelaDespesas telaDespesas;
	private final boolean doadorOriginario;
	private PessoaRateio pessoaRateioSelecionada;
	/** Pessoa do doador informado; quando não há, o bind cria a pessoa física pelo CPF. */
	private Pessoa pessoaFisicaJuridica;

	/* COMPONENTES */
	private TabelaTSE<PessoaRateio> tblPessoa;
	private JButton btnAdicionar;
	private JButton btnExcluir;
	private JButton btnFechar;
	private JButton btnLimpar;
	private JButton btnSelecaoPessoa;
	private JButton btnSelecionar;
	private JComboBox cbxEspecieRecurso;
	private JComboBox cbxPrefixoReciboEleitoral;
	private JLabel lblData;
	private JLabel lblEspecieRecurso;
	private JLabel lblReciboEleitoral;
	private JLabel lblTitulo;
	private JLabel lblTotalRegistros;
	private JLabel lblValorTotal;
	private JPanel pnlPessoaRateio;
	private JPanel pnlTabela;
	private TxtData txtData;
	private JTextField txtNome;
	private JTextField txtNrReciboEleitoral;
	private JTextField txtNrReciboEleitoralOrigem;
	private TxtCpf txtNumeroCpfDoadorOriginario;
	private TxtValor txtValor;

	/**
	 * Doadores originários do parcelamento da despesa em edição.
	 */
	public TelaListaDoadorOriginario(Frame parent, boolean modal, TelaDespesas telaDespesas) {
		super(parent, modal);
		this.telaDespesas = telaDespesas;
		this.doadorOriginario = true;
		initComponents();
		configuraTela();
	}

	/**
	 * Doadores da receita em edição.
	 * 
	 * @param doadorOriginario {@code true} para doadores originários (com recibo eleitoral);
	 *            {@code false} para doadores do financiamento coletivo (com data e espécie do recurso).
	 */
	public TelaListaDoadorOriginario(Frame parent, boolean modal, TelaDoacoes telaDoacoes, boolean doadorOriginario) {
		super(parent, modal);
		this.telaDoacoes = telaDoacoes;
		this.doadorOriginario = doadorOriginario;
		initComponents();
		configuraTela();
	}

	private void configuraTela() {
		setTitle(PrestadorSession.NOME_SISTEMA_SPCE + " - " + PrestadorSession.VERSAO_SISTEMA_SPCE);
		lblTitulo.setText(doadorOriginario ? "Doadores Originários" : "Doadores do Financiamento Coletivo");

		lblReciboEleitoral.setVisible(doadorOriginario);
		cbxPrefixoReciboEleitoral.setVisible(doadorOriginario);
		txtNrReciboEleitoral.setVisible(doadorOriginario);
		txtNrReciboEleitoralOrigem.setVisible(doadorOriginario);
		lblData.setVisible(!doadorOriginario);
		txtData.setVisible(!doadorOriginario);
		lblEspecieRecurso.setVisible(!doadorOriginario);
		cbxEspecieRecurso.setVisible(!doadorOriginario);

		if (doadorOriginario) {
			new PopularComboPrefixoReciboAction().populate(cbxPrefixoReciboEleitoral);
		} else {
			PopularComboEspecieRecursoAction.getInstance().populateFinanciamentoColetivo(cbxEspecieRecurso, true);
		}

		addActionListener();
		TelaPessoaRateoBind.clear(this);
		initTblPessoa();
		CentralizarTela.execute(this);
	}

	private void addActionListener() {
		boolean ehReceita = telaDoacoes != null;
		btnAdicionar.addActionListener(new AdicionarPessoaRateioAction(this, doadorOriginario, ehReceita));
		btnExcluir.addActionListener(new ExcluirPessoaRateioAction(this));
		btnSelecionar.addActionListener(new SelecionarPessoaRateioAction(this, doadorOriginario));
		btnLimpar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				TelaPessoaRateoBind.clear(TelaListaDoadorOriginario.this);
			}
		});
		btnFechar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnSelecaoPessoa.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Frame pai = getOwner() instanceof Frame ? (Frame) getOwner() : PrestadorSession.getTelaPrincipal();
				new TelaListaPessoaGeral(TelaListaDoadorOriginario.this, pai, true, e).setVisible(true);
			}
		});
		txtNumeroCpfDoadorOriginario.addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent evt) {
				new FindPessoaAction(txtNumeroCpfDoadorOriginario, txtNome).focusLost(evt);
			}
		});
	}

	/**
	 * Recarrega a tabela com as pessoas do rateio da doação oculta.
	 */
	public void initTblPessoa() {
		pnlTabela.removeAll();
		pnlTabela.setLayout(new BorderLayout());
		pnlTabela.add(configurarTblPessoa(), BorderLayout.CENTER);
		atualizarTela();
	}

	/**
	 * @return a tabela das pessoas do rateio, carregada com as pessoas da doação oculta.
	 */
	public TabelaTSE<PessoaRateio> configurarTblPessoa() {
		TabelaTSE<PessoaRateio> tabela = getTblPessoa();
		DoacaoOculta doacaoOculta = getDoacaoOculta();
		List<PessoaRateio> pessoasRateios = doacaoOculta != null && doacaoOculta.getPessoasRateios() != null
				? doacaoOculta.getPessoasRateios() : new ArrayList<PessoaRateio>();
		tabela.setDadosTabela(pessoasRateios);
		return tabela;
	}

	/**
	 * @return a tabela das pessoas do rateio.
	 */
	public TabelaTSE<PessoaRateio> getTblPessoa() {
		if (tblPessoa == null) {
			tblPessoa = new TabelaTSE<PessoaRateio>();
			tblPessoa.setClasse(PessoaRateio.class);
			if (doadorOriginario) {
				tblPessoa.setTilulosColunas(new String[] { "CPF", "Nome", "Recibo Eleitoral", "Valor" });
				tblPessoa.setCamposColunas(new String[] { "numeroCpfCnpjComMascara", "nome",
						"numeroReciboEleitoralComMascara", "valor" });
				tblPessoa.setFormatosColunas(new String[] { "C100", "L250", "C160", "R90" });
			} else {
				tblPessoa.setTilulosColunas(new String[] { "CPF", "Nome", "Data", "Espécie do Recurso", "Valor" });
				tblPessoa.setCamposColunas(new String[] { "numeroCpfCnpjComMascara", "nome", "data", "especieRecurso",
						"valor" });
				tblPessoa.setFormatosColunas(new String[] { "C100", "L210", "C80", "L130", "R90" });
			}
			tblPessoa.setSelecionaLinha(true);
			tblPessoa.mostra();
			tblPessoa.getJTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			tblPessoa.getJTable().addMouseListener(new SelecionarPessoaRateioTabelaMouseClicked(this, doadorOriginario));
		}
		return tblPessoa;
	}

	/**
	 * Atualiza a tabela e os totais (quantidade de doadores e valor) da tela.
	 */
	public void atualizarTela() {
		DoacaoOculta doacaoOculta = getDoacaoOculta();
		int quantidade = 0;
		BigDecimal total = BigDecimal.ZERO;
		if (doacaoOculta != null && doacaoOculta.getPessoasRateios() != null) {
			quantidade = doacaoOculta.getPessoasRateios().size();
			total = doacaoOculta.calcularTotalRateio();
		}
		lblTotalRegistros.setText("Total de Doadores: " + quantidade);
		lblValorTotal.setText("Valor Total: " + PrestadorSession.R$
				+ MoedaUtils.converterMoedaBR(total != null ? total : BigDecimal.ZERO));
		getTblPessoa().updateUI();
		pnlTabela.updateUI();
	}

	/**
	 * @return a receita (tela de doações) ou o parcelamento (tela de despesas) cujo rateio é detalhado.
	 */
	public DoacaoOculta getDoacaoOculta() {
		if (telaDoacoes != null) {
			return telaDoacoes.getReceita();
		}
		if (telaDespesas != null) {
			return telaDespesas.getParcelamento();
		}
		return null;
	}

	/**
	 * Inicializa os componentes da tela.
	 */
	private void initComponents() {

		lblTitulo = new JLabel();
		pnlPessoaRateio = new JPanel();
		txtNumeroCpfDoadorOriginario = new TxtCpf();
		btnSelecaoPessoa = new JButton();
		txtNome = new JTextField();
		txtValor = new TxtValor();
		txtData = new TxtData();
		cbxEspecieRecurso = new JComboBox();
		cbxPrefixoReciboEleitoral = new JComboBox();
		txtNrReciboEleitoral = new JTextField();
		txtNrReciboEleitoralOrigem = new JTextField();
		lblData = new JLabel("Data");
		lblEspecieRecurso = new JLabel("Espécie do Recurso");
		lblReciboEleitoral = new JLabel("Nº Recibo Eleitoral");
		pnlTabela = new JPanel();
		lblTotalRegistros = new JLabel();
		lblValorTotal = new JLabel();
		btnAdicionar = new JButton("Adicionar");
		btnSelecionar = new JButton("Alterar");
		btnExcluir = new JButton("Excluir");
		btnLimpar = new JButton("Limpar");
		btnFechar = new JButton("Fechar");

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().setBackground(Color.white);

		JPanel pnlTopo = new JPanel(new BorderLayout());
		pnlTopo.setBackground(Color.black);
		lblTitulo.setFont(new Font("Tahoma", Font.BOLD, 12));
		lblTitulo.setForeground(Color.white);
		lblTitulo.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
		pnlTopo.add(lblTitulo, BorderLayout.CENTER);

		btnSelecaoPessoa.setText("...");
		btnSelecaoPessoa.setToolTipText("Pesquisar pessoa");
		txtNome.setPreferredSize(new Dimension(300, 20));
		txtNrReciboEleitoral.setColumns(6);
		txtNrReciboEleitoralOrigem.setColumns(1);
		txtNrReciboEleitoralOrigem.setDocument(new FormataTextoString(1, "EA"));

		pnlPessoaRateio.setBackground(Color.white);
		pnlPessoaRateio.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		pnlPessoaRateio.setLayout(new GridBagLayout());
		int linha = 0;
		JPanel pnlCpf = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		pnlCpf.setOpaque(false);
		txtNumeroCpfDoadorOriginario.setPreferredSize(new Dimension(110, 20));
		pnlCpf.add(txtNumeroCpfDoadorOriginario);
		pnlCpf.add(btnSelecaoPessoa);
		adicionarCampo(new JLabel("CPF"), pnlCpf, linha++);
		adicionarCampo(new JLabel("Nome"), txtNome, linha++);
		txtValor.setPreferredSize(new Dimension(110, 20));
		adicionarCampo(new JLabel("Valor"), txtValor, linha++);
		txtData.setPreferredSize(new Dimension(90, 20));
		adicionarCampo(lblData, txtData, linha++);
		adicionarCampo(lblEspecieRecurso, cbxEspecieRecurso, linha++);
		JPanel pnlRecibo = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		pnlRecibo.setOpaque(false);
		pnlRecibo.add(cbxPrefixoReciboEleitoral);
		pnlRecibo.add(txtNrReciboEleitoral);
		pnlRecibo.add(txtNrReciboEleitoralOrigem);
		adicionarCampo(lblReciboEleitoral, pnlRecibo, linha++);

		JPanel pnlBotoesCampos = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlBotoesCampos.setOpaque(false);
		pnlBotoesCampos.add(btnAdicionar);
		pnlBotoesCampos.add(btnLimpar);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = linha;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.EAST;
		pnlPessoaRateio.add(pnlBotoesCampos, gbc);

		JPanel pnlNorte = new JPanel(new BorderLayout());
		pnlNorte.add(pnlTopo, BorderLayout.NORTH);
		pnlNorte.add(pnlPessoaRateio, BorderLayout.CENTER);

		pnlTabela.setBackground(Color.white);
		pnlTabela.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
		pnlTabela.setPreferredSize(new Dimension(640, 220));

		JPanel pnlTotais = new JPanel(new FlowLayout(FlowLayout.RIGHT, 16, 2));
		pnlTotais.setBackground(Color.white);
		pnlTotais.add(lblTotalRegistros);
		pnlTotais.add(lblValorTotal);

		JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlBotoes.setBackground(Color.white);
		pnlBotoes.add(btnSelecionar);
		pnlBotoes.add(btnExcluir);
		pnlBotoes.add(btnFechar);

		JPanel pnlSul = new JPanel(new BorderLayout());
		pnlSul.add(pnlTotais, BorderLayout.NORTH);
		pnlSul.add(pnlBotoes, BorderLayout.CENTER);

		getContentPane().add(pnlNorte, BorderLayout.NORTH);
		getContentPane().add(pnlTabela, BorderLayout.CENTER);
		getContentPane().add(pnlSul, BorderLayout.SOUTH);

		pack();
	}

	private void adicionarCampo(JLabel rotulo, JComponent campo, int linha) {
		GridBagConstraints gbcRotulo = new GridBagConstraints();
		gbcRotulo.gridx = 0;
		gbcRotulo.gridy = linha;
		gbcRotulo.anchor = GridBagConstraints.WEST;
		gbcRotulo.insets = new Insets(2, 0, 2, 8);
		pnlPessoaRateio.add(rotulo, gbcRotulo);

		GridBagConstraints gbcCampo = new GridBagConstraints();
		gbcCampo.gridx = 1;
		gbcCampo.gridy = linha;
		gbcCampo.anchor = GridBagConstraints.WEST;
		gbcCampo.insets = new Insets(2, 0, 2, 0);
		pnlPessoaRateio.add(campo, gbcCampo);
	}

	public TelaDoacoes getTelaDoacoes() {
		return telaDoacoes;
	}

	public TelaDespesas getTelaDespesas() {
		return telaDespesas;
	}

	public PessoaRateio getPessoaRateioSelecionada() {
		return pessoaRateioSelecionada;
	}

	public void setPessoaRateioSelecionada(PessoaRateio pessoaRateioSelecionada) {
		this.pessoaRateioSelecionada = pessoaRateioSelecionada;
	}

	public Pessoa getPessoaFisicaJuridica() {
		return pessoaFisicaJuridica;
	}

	public JPanel getPnlPessoaRateio() {
		return pnlPessoaRateio;
	}

	public TxtCpf getTxtNumeroCpfDoadorOriginario() {
		return txtNumeroCpfDoadorOriginario;
	}

	public JTextField getTxtNome() {
		return txtNome;
	}

	public TxtValor getTxtValor() {
		return txtValor;
	}

	public TxtData getTxtData() {
		return txtData;
	}

	public JComboBox getCbxEspecieRecurso() {
		return cbxEspecieRecurso;
	}

	public JComboBox getCbxPrefixoReciboEleitoral() {
		return cbxPrefixoReciboEleitoral;
	}

	public JTextField getTxtNrReciboEleitoral() {
		return txtNrReciboEleitoral;
	}

	public JTextField getTxtNrReciboEleitoralOrigem() {
		return txtNrReciboEleitoralOrigem;
	}
}
