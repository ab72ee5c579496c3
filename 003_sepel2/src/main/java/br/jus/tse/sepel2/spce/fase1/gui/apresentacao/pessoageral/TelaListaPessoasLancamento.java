package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral;

import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCpf;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.ComponentesTela;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Base das telas de detalhamento das pessoas de um lançamento (doadores originários de uma receita ou de um
 * parcelamento, advogados ou contadores de uma despesa): campos da pessoa (CPF, com a pesquisa de pessoas, nome e
 * os campos próprios de cada tela) com os botões Adicionar e Limpar, a tabela das pessoas do lançamento com os
 * totais e os botões Alterar, Excluir e Fechar.
 * <p>
 * A subclasse guarda o que precisa antes de chamar {@link #initComponents()} e, em seguida,
 * {@link #configuraTela()}.
 *
 * @param <T> o tipo das pessoas do lançamento
 */
public abstract class TelaListaPessoasLancamento<T> extends JDialog {

	private static final long serialVersionUID = 1L;

	/* COMPONENTES */
	private TabelaTSE<T> tblPessoa;
	private JButton btnAdicionar;
	private JButton btnExcluir;
	private JButton btnFechar;
	private JButton btnLimpar;
	private JButton btnSelecaoPessoa;
	private JButton btnSelecionar;
	private JLabel lblTitulo;
	private JLabel lblTotalRegistros;
	private JPanel pnlPessoaRateio;
	private JPanel pnlTabela;
	private JTextField txtNome;
	private TxtCpf txtNumeroCpf;

	protected TelaListaPessoasLancamento(Frame parent, boolean modal) {
		super(parent, modal);
	}

	/**
	 * @return o título exibido na barra do topo da tela.
	 */
	protected abstract String getTitulo();

	/**
	 * Configura os campos próprios da tela (visibilidade, rótulos, máscaras e listas).
	 */
	protected abstract void configurarCampos();

	/**
	 * Limpa os campos da pessoa.
	 */
	protected abstract void limparCampos();

	/**
	 * @return a ação do botão Adicionar.
	 */
	protected abstract ActionListener criarAcaoAdicionar();

	/**
	 * @return a ação do botão Excluir.
	 */
	protected abstract ActionListener criarAcaoExcluir();

	/**
	 * @return a ação do botão Alterar.
	 */
	protected abstract ActionListener criarAcaoSelecionar();

	/**
	 * @param pai a janela que abre a pesquisa.
	 * @param evt o evento do botão de seleção de pessoa.
	 * @return a pesquisa de pessoas que devolve a pessoa escolhida a esta tela.
	 */
	protected abstract TelaListaPessoaGeral criarPesquisaPessoa(Frame pai, ActionEvent evt);

	/**
	 * Busca a pessoa do CPF informado quando o campo de CPF perde o foco.
	 *
	 * @param evt o evento da perda de foco.
	 */
	protected abstract void buscarPessoa(FocusEvent evt);

	/**
	 * @return as pessoas do lançamento ({@code null} quando não há lançamento ou pessoas).
	 */
	protected abstract List<T> getPessoasLancamento();

	/**
	 * Define a classe, os títulos, os campos e os formatos das colunas da tabela das pessoas.
	 *
	 * @param tabela a tabela das pessoas.
	 */
	protected abstract void configurarColunas(TabelaTSE<T> tabela);

	/**
	 * @return o tratador do clique na tabela, que seleciona a pessoa clicada.
	 */
	protected abstract MouseListener criarSelecaoTabela();

	/**
	 * Atualiza os totais exibidos abaixo da tabela.
	 */
	protected abstract void atualizarTotais();

	/**
	 * Cria os campos próprios da tela.
	 */
	protected abstract void criarCampos();

	/**
	 * Dispõe os campos próprios da tela, a partir da linha dada, com
	 * {@link #adicionarCampo(JLabel, JComponent, int)}.
	 *
	 * @param linha a primeira linha livre.
	 * @return a linha seguinte à do último campo.
	 */
	protected abstract int adicionarCampos(int linha);

	/**
	 * Adiciona os totais próprios da tela, depois do total de registros.
	 *
	 * @param pnlTotais o painel dos totais.
	 */
	protected abstract void adicionarTotais(JPanel pnlTotais);

	/**
	 * @return o tamanho preferido da área da tabela.
	 */
	protected abstract Dimension getTamanhoTabela();

	protected void configuraTela() {
		setTitle(PrestadorSession.NOME_SISTEMA_SPCE + " - " + PrestadorSession.VERSAO_SISTEMA_SPCE);
		lblTitulo.setText(getTitulo());
		configurarCampos();
		addActionListener();
		limparCampos();
		initTblPessoa();
		CentralizarTela.execute(this);
	}

	private void addActionListener() {
		btnAdicionar.addActionListener(criarAcaoAdicionar());
		btnExcluir.addActionListener(criarAcaoExcluir());
		btnSelecionar.addActionListener(criarAcaoSelecionar());
		btnLimpar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				limparCampos();
			}
		});
		btnFechar.addActionListener(ComponentesTela.criarAcaoFechar(this));
		btnSelecaoPessoa.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Frame pai = getOwner() instanceof Frame ? (Frame) getOwner() : PrestadorSession.getTelaPrincipal();
				criarPesquisaPessoa(pai, e).setVisible(true);
			}
		});
		txtNumeroCpf.addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent evt) {
				buscarPessoa(evt);
			}
		});
	}

	/**
	 * Recarrega a tabela com as pessoas do lançamento.
	 */
	public void initTblPessoa() {
		pnlTabela.removeAll();
		pnlTabela.setLayout(new BorderLayout());
		pnlTabela.add(configurarTblPessoa(), BorderLayout.CENTER);
		atualizarTela();
	}

	/**
	 * @return a tabela das pessoas, carregada com as pessoas do lançamento.
	 */
	public TabelaTSE<T> configurarTblPessoa() {
		TabelaTSE<T> tabela = getTblPessoa();
		List<T> pessoas = getPessoasLancamento();
		tabela.setDadosTabela(pessoas != null ? pessoas : new ArrayList<T>());
		return tabela;
	}

	/**
	 * @return a tabela das pessoas.
	 */
	public TabelaTSE<T> getTblPessoa() {
		if (tblPessoa == null) {
			tblPessoa = new TabelaTSE<T>();
			configurarColunas(tblPessoa);
			ComponentesTela.configurarSelecaoUnica(tblPessoa, criarSelecaoTabela());
		}
		return tblPessoa;
	}

	/**
	 * Atualiza a tabela e os totais da tela.
	 */
	public void atualizarTela() {
		atualizarTotais();
		getTblPessoa().updateUI();
		pnlTabela.updateUI();
	}

	/**
	 * Inicializa os componentes da tela.
	 */
	protected void initComponents() {

		lblTitulo = new JLabel();
		pnlPessoaRateio = new JPanel();
		txtNumeroCpf = new TxtCpf();
		btnSelecaoPessoa = new JButton();
		txtNome = new JTextField();
		pnlTabela = new JPanel();
		lblTotalRegistros = new JLabel();
		btnAdicionar = new JButton("Adicionar");
		btnSelecionar = new JButton("Alterar");
		btnExcluir = new JButton("Excluir");
		btnLimpar = new JButton("Limpar");
		btnFechar = new JButton("Fechar");
		criarCampos();

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().setBackground(Color.white);

		JPanel pnlTopo = ComponentesTela.criarTopo(lblTitulo);

		btnSelecaoPessoa.setText("...");
		btnSelecaoPessoa.setToolTipText("Pesquisar pessoa");
		txtNome.setPreferredSize(new Dimension(300, 20));

		pnlPessoaRateio.setBackground(Color.white);
		pnlPessoaRateio.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		pnlPessoaRateio.setLayout(new GridBagLayout());
		JPanel pnlCpf = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		pnlCpf.setOpaque(false);
		txtNumeroCpf.setPreferredSize(new Dimension(110, 20));
		pnlCpf.add(txtNumeroCpf);
		pnlCpf.add(btnSelecaoPessoa);
		adicionarCampo(new JLabel("CPF"), pnlCpf, 0);
		adicionarCampo(new JLabel("Nome"), txtNome, 1);
		int linha = adicionarCampos(2);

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
		pnlTabela.setPreferredSize(getTamanhoTabela());

		JPanel pnlTotais = new JPanel(new FlowLayout(FlowLayout.RIGHT, 16, 2));
		pnlTotais.setBackground(Color.white);
		pnlTotais.add(lblTotalRegistros);
		adicionarTotais(pnlTotais);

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

	/**
	 * Adiciona ao painel dos campos da pessoa um campo com o seu rótulo, na linha dada.
	 *
	 * @param rotulo o rótulo.
	 * @param campo o campo.
	 * @param linha a linha.
	 */
	protected void adicionarCampo(JLabel rotulo, JComponent campo, int linha) {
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

	/**
	 * @return o rótulo do total de registros.
	 */
	protected JLabel getLblTotalRegistros() {
		return lblTotalRegistros;
	}

	public JPanel getPnlPessoaRateio() {
		return pnlPessoaRateio;
	}

	public TxtCpf getTxtNumeroCpf() {
		return txtNumeroCpf;
	}

	public JTextField getTxtNome() {
		return txtNome;
	}
}
