package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCpf;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaConselho;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.AdicionarPessoaConselhoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.ExcluirPessoaConselhoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.SelecionarPessoaConselhoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.SelecionarPessoaConselhoTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoa.FindPessoaAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.bind.despesas.TelaPessoaConselhoBind;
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
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Tela de detalhamento dos advogados ou contadores (pessoas de conselho) que prestaram o serviço de uma despesa
 * com serviços advocatícios ou contábeis cujo fornecedor é pessoa jurídica.
 * <p>
 * Informa-se CPF, nome e o número do conselho (UF e Nº OAB para advogados, UF e Nº CRC para contadores). As
 * pessoas são adicionadas à despesa pela {@link AdicionarPessoaConselhoAction}.
 */
public class TelaListaPessoaConselho extends JDialog {

	private static final long serialVersionUID = 1L;

	private static final String MASCARA_OAB = "UU######";

	/* PROPRIEDADES */
	private final TelaDespesas telaDespesas;
	private final boolean advogado;
	private PessoaConselho pessoaConselhoSelecionada;

	/* COMPONENTES */
	private TabelaTSE<PessoaConselho> tblPessoa;
	private JButton btnAdicionar;
	private JButton btnExcluir;
	private JButton btnFechar;
	private JButton btnLimpar;
	private JButton btnSelecaoPessoa;
	private JButton btnSelecionar;
	private JLabel lblNumeroOAB;
	private JLabel lblTitulo;
	private JLabel lblTotalRegistros;
	private JPanel pnlPessoaRateio;
	private JPanel pnlTabela;
	private JTextField txtNome;
	private TxtCpf txtNumeroCpf;
	private JFormattedTextField txtNumeroOAB;

	/**
	 * Cria a tela para a despesa em edição na tela de despesas.
	 * 
	 * @param telaDespesas tela de despesas com a despesa cujo fornecedor é detalhado.
	 * @param modal se a tela é modal.
	 */
	public TelaListaPessoaConselho(TelaDespesas telaDespesas, boolean modal) {
		super(PrestadorSession.getTelaPrincipal(), modal);
		this.telaDespesas = telaDespesas;
		Despesa despesa = getDespesa();
		this.advogado = despesa != null && despesa.getDrd() != null
				&& despesa.getDrd().isDRDDespesaServicosAdvocaticios();
		initComponents();
		configuraTela();
	}

	private void configuraTela() {
		setTitle(PrestadorSession.NOME_SISTEMA_SPCE + " - " + PrestadorSession.VERSAO_SISTEMA_SPCE);
		lblTitulo.setText(advogado ? "Advogados" : "Contadores");
		lblNumeroOAB.setText(advogado ? "UF e Nº OAB" : "UF e Nº CRC");
		if (advogado) {
			try {
				txtNumeroOAB.setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
				txtNumeroOAB.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter(MASCARA_OAB)));
			} catch (ParseException ex) {
				PrestadorSession.getSpceLogger().errorLog(TelaListaPessoaConselho.class, null, ex);
			}
		}
		addActionListener();
		TelaPessoaConselhoBind.clear(this);
		initTblPessoa();
		CentralizarTela.execute(this);
	}

	private void addActionListener() {
		btnAdicionar.addActionListener(new AdicionarPessoaConselhoAction(this, advogado));
		btnExcluir.addActionListener(new ExcluirPessoaConselhoAction(this));
		btnSelecionar.addActionListener(new SelecionarPessoaConselhoAction(this));
		btnLimpar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				TelaPessoaConselhoBind.clear(TelaListaPessoaConselho.this);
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
				new TelaListaPessoaGeral(TelaListaPessoaConselho.this, pai, true, e).setVisible(true);
			}
		});
		txtNumeroCpf.addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent evt) {
				new FindPessoaAction(TipoPessoaEnum.FISICA, txtNumeroCpf, txtNome).focusLost(evt);
			}
		});
	}

	/**
	 * Recarrega a tabela com as pessoas de conselho da despesa.
	 */
	public void initTblPessoa() {
		pnlTabela.removeAll();
		pnlTabela.setLayout(new BorderLayout());
		pnlTabela.add(configurarTblPessoa(), BorderLayout.CENTER);
		atualizarTela();
	}

	/**
	 * @return a tabela carregada com as pessoas de conselho da despesa.
	 */
	public TabelaTSE<PessoaConselho> configurarTblPessoa() {
		TabelaTSE<PessoaConselho> tabela = getTblPessoa();
		Despesa despesa = getDespesa();
		List<PessoaConselho> pessoasConselho = despesa != null && despesa.getPessoasConselho() != null
				? despesa.getPessoasConselho() : new ArrayList<PessoaConselho>();
		tabela.setDadosTabela(pessoasConselho);
		return tabela;
	}

	/**
	 * @return a tabela das pessoas de conselho.
	 */
	public TabelaTSE<PessoaConselho> getTblPessoa() {
		if (tblPessoa == null) {
			tblPessoa = new TabelaTSE<PessoaConselho>();
			tblPessoa.setClasse(PessoaConselho.class);
			tblPessoa.setTilulosColunas(new String[] { "CPF", "Nome", advogado ? "UF e Nº OAB" : "UF e Nº CRC" });
			tblPessoa.setCamposColunas(new String[] { "numeroCpfCnpjComMascara", "nome",
					advogado ? "numeroOAB" : "numeroCRC" });
			tblPessoa.setFormatosColunas(new String[] { "C100", "L300", "C100" });
			tblPessoa.setSelecionaLinha(true);
			tblPessoa.mostra();
			tblPessoa.getJTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			tblPessoa.getJTable().addMouseListener(new SelecionarPessoaConselhoTabelaMouseClicked(this, advogado));
		}
		return tblPessoa;
	}

	/**
	 * Atualiza a tabela e o total de pessoas da tela.
	 */
	public void atualizarTela() {
		Despesa despesa = getDespesa();
		int quantidade = despesa != null && despesa.getPessoasConselho() != null ? despesa.getPessoasConselho().size() : 0;
		lblTotalRegistros.setText("Total de Registros: " + quantidade);
		getTblPessoa().updateUI();
		pnlTabela.updateUI();
	}

	/**
	 * Inicializa os componentes da tela.
	 */
	private void initComponents() {

		lblTitulo = new JLabel();
		pnlPessoaRateio = new JPanel();
		txtNumeroCpf = new TxtCpf();
		btnSelecaoPessoa = new JButton();
		txtNome = new JTextField();
		lblNumeroOAB = new JLabel();
		txtNumeroOAB = new JFormattedTextField();
		pnlTabela = new JPanel();
		lblTotalRegistros = new JLabel();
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
		txtNumeroOAB.setPreferredSize(new Dimension(90, 20));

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
		adicionarCampo(lblNumeroOAB, txtNumeroOAB, 2);

		JPanel pnlBotoesCampos = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlBotoesCampos.setOpaque(false);
		pnlBotoesCampos.add(btnAdicionar);
		pnlBotoesCampos.add(btnLimpar);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.EAST;
		pnlPessoaRateio.add(pnlBotoesCampos, gbc);

		JPanel pnlNorte = new JPanel(new BorderLayout());
		pnlNorte.add(pnlTopo, BorderLayout.NORTH);
		pnlNorte.add(pnlPessoaRateio, BorderLayout.CENTER);

		pnlTabela.setBackground(Color.white);
		pnlTabela.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
		pnlTabela.setPreferredSize(new Dimension(560, 200));

		JPanel pnlTotais = new JPanel(new FlowLayout(FlowLayout.RIGHT, 16, 2));
		pnlTotais.setBackground(Color.white);
		pnlTotais.add(lblTotalRegistros);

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

	public TelaDespesas getTelaDespesas() {
		return telaDespesas;
	}

	/**
	 * @return a despesa em edição na tela de despesas.
	 */
	public Despesa getDespesa() {
		return telaDespesas != null ? telaDespesas.getDespesa() : null;
	}

	public boolean isAdvogado() {
		return advogado;
	}

	public PessoaConselho getPessoaConselhoSelecionada() {
		return pessoaConselhoSelecionada;
	}

	public void setPessoaConselhoSelecionada(PessoaConselho pessoaConselhoSelecionada) {
		this.pessoaConselhoSelecionada = pessoaConselhoSelecionada;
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

	public JFormattedTextField getTxtNumeroOAB() {
		return txtNumeroOAB;
	}
}
