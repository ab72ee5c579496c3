/*
 * Dialog that lists and edits the PessoaRateio entries of a DoacaoOculta, on top of the layout,
 * buttons and table built by TelaListaPessoasLancamento. The DoacaoOculta is the receita of a
 * TelaDoacoes or the parcelamento of a TelaDespesas. The final doadorOriginario flag picks one of
 * two modes: recibo eleitoral fields with a four-column table, or data and espécie do recurso
 * fields with a five-column table. The flag is also handed to the add, alter and table-click
 * actions. Each constructor stores its owner screen and the flag, then calls initComponents, which
 * calls criarCampos and adicionarCampos, and then configuraTela, which calls configurarCampos,
 * wires the actions, clears the fields and loads the table.
 */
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

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Tela de detalhamento dos doadores originários (pessoas do rateio) de uma receita ou do parcelamento de uma
 * despesa.
 * <p>
 * Para os doadores originários informa-se CPF, nome, valor e o recibo eleitoral; para os doadores do
 * financiamento coletivo, CPF, nome, valor, data e espécie do recurso. As pessoas informadas são adicionadas à
 * doação oculta (receita ou parcelamento) pela {@link AdicionarPessoaRateioAction}.
 */
public class TelaListaDoadorOriginario extends TelaListaPessoasLancamento<PessoaRateio> {

	private static final long serialVersionUID = 1L;

	/* PROPRIEDADES */
	private TelaDoacoes telaDoacoes;
	/**
	 * Each constructor sets only one of telaDoacoes and telaDespesas; which one is set decides
	 * where getDoacaoOculta reads from and whether criarAcaoAdicionar treats the lançamento as a
	 * receita.
	 */
	private TelaDespesas telaDespesas;
	/**
	 * Final and assigned before initComponents, since configurarCampos, configurarColunas and the
	 * action factories all read it during construction; the despesas constructor always sets it to
	 * true.
	 */
	private final boolean doadorOriginario;
	/**
	 * Written and read only through the accessors below, so its value comes from code that
	 * receives this screen.
	 */
	private PessoaRateio pessoaRateioSelecionada;
	/** Pessoa do doador informado; quando não há, o bind cria a pessoa física pelo CPF. */
	private Pessoa pessoaFisicaJuridica;

	/* COMPONENTES */
	private JComboBox cbxEspecieRecurso;
	private JComboBox cbxPrefixoReciboEleitoral;
	private JLabel lblData;
	private JLabel lblEspecieRecurso;
	private JLabel lblReciboEleitoral;
	private JLabel lblValorTotal;
	private TxtData txtData;
	private JTextField txtNrReciboEleitoral;
	private JTextField txtNrReciboEleitoralOrigem;
	private TxtValor txtValor;

	/**
	 * Doadores originários do parcelamento da despesa em edição.
	 */
	public TelaListaDoadorOriginario(Frame parent, boolean modal, TelaDespesas telaDespesas) {
		super(parent, modal);
		this.telaDespesas = telaDespesas;
		this.doadorOriginario = true;
		// Called here rather than by the base constructor because criarCampos and configurarCampos
		// read fields of this class, which are still unassigned while super runs; configuraTela
		// must follow because it uses the components built here.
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

	@Override
	protected String getTitulo() {
		return doadorOriginario ? "Doadores Originários" : "Doadores do Financiamento Coletivo";
	}

	@Override
	protected void configurarCampos() {
		// Each mode-specific control is visible in exactly one mode: the four recibo controls when
		// doadorOriginario is true, the data and espécie controls otherwise.
		lblReciboEleitoral.setVisible(doadorOriginario);
		cbxPrefixoReciboEleitoral.setVisible(doadorOriginario);
		txtNrReciboEleitoral.setVisible(doadorOriginario);
		txtNrReciboEleitoralOrigem.setVisible(doadorOriginario);
		lblData.setVisible(!doadorOriginario);
		txtData.setVisible(!doadorOriginario);
		lblEspecieRecurso.setVisible(!doadorOriginario);
		cbxEspecieRecurso.setVisible(!doadorOriginario);

		// Only the combo of the visible mode is filled; the other stays empty.
		if (doadorOriginario) {
			new PopularComboPrefixoReciboAction().populate(cbxPrefixoReciboEleitoral);
		} else {
			PopularComboEspecieRecursoAction.getInstance().populateFinanciamentoColetivo(cbxEspecieRecurso, true);
		}
	}

	@Override
	protected void limparCampos() {
		TelaPessoaRateoBind.clear(this);
	}

	@Override
	protected ActionListener criarAcaoAdicionar() {
		// A receita exists only when the TelaDoacoes constructor was used; for the parcelamento of
		// a despesa this is false.
		boolean ehReceita = telaDoacoes != null;
		return new AdicionarPessoaRateioAction(this, doadorOriginario, ehReceita);
	}

	@Override
	protected ActionListener criarAcaoExcluir() {
		return new ExcluirPessoaRateioAction(this);
	}

	@Override
	protected ActionListener criarAcaoSelecionar() {
		return new SelecionarPessoaRateioAction(this, doadorOriginario);
	}

	@Override
	protected TelaListaPessoaGeral criarPesquisaPessoa(Frame pai, ActionEvent evt) {
		return new TelaListaPessoaGeral(this, pai, true, evt);
	}

	@Override
	protected void buscarPessoa(FocusEvent evt) {
		// No TipoPessoaEnum is passed here, unlike the lookup in TelaListaPessoaConselho.
		new FindPessoaAction(getTxtNumeroCpf(), getTxtNome()).focusLost(evt);
	}

	@Override
	protected List<PessoaRateio> getPessoasLancamento() {
		DoacaoOculta doacaoOculta = getDoacaoOculta();
		// Null when there is no DoacaoOculta; the base configurarTblPessoa then loads an empty
		// list, so the table shows no rows.
		return doacaoOculta != null ? doacaoOculta.getPessoasRateios() : null;
	}

	@Override
	protected void configurarColunas(TabelaTSE<PessoaRateio> tblPessoa) {
		// The titles, fields and formats arrays must keep the same length and order, one entry per
		// column: four columns with the recibo for original donors, five with data and espécie for
		// collective financing.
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
	}

	@Override
	protected MouseListener criarSelecaoTabela() {
		return new SelecionarPessoaRateioTabelaMouseClicked(this, doadorOriginario);
	}

	/**
	 * Atualiza os totais (quantidade de doadores e valor) da tela.
	 */
	@Override
	protected void atualizarTotais() {
		DoacaoOculta doacaoOculta = getDoacaoOculta();
		int quantidade = 0;
		BigDecimal total = BigDecimal.ZERO;
		// Both the DoacaoOculta and its list are checked, so with no lançamento or no list the
		// labels show zero; with two entries, for example, the label reads Total de Doadores: 2
		// and the valor label shows calcularTotalRateio formatted by MoedaUtils.
		if (doacaoOculta != null && doacaoOculta.getPessoasRateios() != null) {
			quantidade = doacaoOculta.getPessoasRateios().size();
			total = doacaoOculta.calcularTotalRateio();
		}
		getLblTotalRegistros().setText("Total de Doadores: " + quantidade);
		// A null total from calcularTotalRateio is shown as zero rather than passed to
		// converterMoedaBR.
		lblValorTotal.setText("Valor Total: " + PrestadorSession.R$
				+ MoedaUtils.converterMoedaBR(total != null ? total : BigDecimal.ZERO));
	}

	/**
	 * @return a receita (tela de doações) ou o parcelamento (tela de despesas) cujo rateio é detalhado.
	 */
	public DoacaoOculta getDoacaoOculta() {
		// With neither owner set the screen has no lançamento, and getPessoasLancamento and
		// atualizarTotais fall back to an empty table and zero totals.
		if (telaDoacoes != null) {
			return telaDoacoes.getReceita();
		}
		if (telaDespesas != null) {
			return telaDespesas.getParcelamento();
		}
		return null;
	}

	@Override
	protected void criarCampos() {
		// Runs inside the base initComponents before adicionarCampos; the controls of both modes
		// are always created, because configurarCampos only toggles their visibility later.
		txtValor = new TxtValor();
		txtData = new TxtData();
		cbxEspecieRecurso = new JComboBox();
		cbxPrefixoReciboEleitoral = new JComboBox();
		txtNrReciboEleitoral = new JTextField();
		txtNrReciboEleitoralOrigem = new JTextField();
		lblData = new JLabel("Data");
		lblEspecieRecurso = new JLabel("Espécie do Recurso");
		lblReciboEleitoral = new JLabel("Nº Recibo Eleitoral");
		lblValorTotal = new JLabel();

		txtNrReciboEleitoral.setColumns(6);
		txtNrReciboEleitoralOrigem.setColumns(1);
		txtNrReciboEleitoralOrigem.setDocument(new FormataTextoString(1, "EA"));
	}

	@Override
	protected int adicionarCampos(int linha) {
		txtValor.setPreferredSize(new Dimension(110, 20));
		// The base passes 2 as linha, after CPF and Nome: Valor goes in row 2, Data in 3, Espécie
		// in 4 and the recibo panel in 5, and 6 is returned for the Adicionar and Limpar buttons;
		// all four rows are added in both modes.
		adicionarCampo(new JLabel("Valor"), txtValor, linha++);
		txtData.setPreferredSize(new Dimension(90, 20));
		adicionarCampo(lblData, txtData, linha++);
		adicionarCampo(lblEspecieRecurso, cbxEspecieRecurso, linha++);
		// The prefix combo and both recibo number fields share one grid cell through a
		// left-aligned FlowLayout with a 2-pixel gap; in collective-financing mode the controls
		// inside are hidden, not the panel.
		JPanel pnlRecibo = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		pnlRecibo.setOpaque(false);
		pnlRecibo.add(cbxPrefixoReciboEleitoral);
		pnlRecibo.add(txtNrReciboEleitoral);
		pnlRecibo.add(txtNrReciboEleitoralOrigem);
		adicionarCampo(lblReciboEleitoral, pnlRecibo, linha++);
		return linha;
	}

	@Override
	protected void adicionarTotais(JPanel pnlTotais) {
		// Lands after the total-de-registros label, which the base adds first.
		pnlTotais.add(lblValorTotal);
	}

	@Override
	protected Dimension getTamanhoTabela() {
		// Used by the base initComponents as the preferred size of the table area.
		return new Dimension(640, 220);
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

	/**
	 * Same field as the base getTxtNumeroCpf.
	 */
	public TxtCpf getTxtNumeroCpfDoadorOriginario() {
		return getTxtNumeroCpf();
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
