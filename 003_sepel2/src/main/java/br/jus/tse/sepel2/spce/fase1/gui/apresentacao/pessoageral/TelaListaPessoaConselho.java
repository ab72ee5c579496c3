/*
 * Dialog that lists and edits the PessoaConselho entries of the Despesa being edited in a
 * TelaDespesas, on top of the layout and table of TelaListaPessoasLancamento. The constructor
 * derives the final advogado flag once from the despesa's DRD. The flag then selects the title,
 * the label and third table column (OAB or CRC) and the input mask, which only lawyers get, and it
 * is passed to the add and table-click actions. Construction runs in the order the base requires:
 * owner stored, flag computed, then initComponents and configuraTela.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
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

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseListener;
import java.text.ParseException;
import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Tela de detalhamento dos advogados ou contadores (pessoas de conselho) que prestaram o serviço de uma despesa
 * com serviços advocatícios ou contábeis cujo fornecedor é pessoa jurídica.
 * <p>
 * Informa-se CPF, nome e o número do conselho (UF e Nº OAB para advogados, UF e Nº CRC para contadores). As
 * pessoas são adicionadas à despesa pela {@link AdicionarPessoaConselhoAction}.
 */
public class TelaListaPessoaConselho extends TelaListaPessoasLancamento<PessoaConselho> {

	private static final long serialVersionUID = 1L;

	/**
	 * In MaskFormatter syntax U accepts a letter, turned to upper case, and # a digit, so a
	 * complete value is two letters followed by six digits, such as SP123456.
	 */
	private static final String MASCARA_OAB = "UU######";

	/* PROPRIEDADES */
	private final TelaDespesas telaDespesas;
	/**
	 * False when the despesa or its DRD is null, which puts the screen in accountant (CRC) mode.
	 */
	private final boolean advogado;
	private PessoaConselho pessoaConselhoSelecionada;

	/* COMPONENTES */
	private JLabel lblNumeroOAB;
	private JFormattedTextField txtNumeroOAB;

	/**
	 * Cria a tela para a despesa em edição na tela de despesas.
	 * 
	 * @param telaDespesas tela de despesas com a despesa cujo fornecedor é detalhado.
	 * @param modal se a tela é modal.
	 */
	public TelaListaPessoaConselho(TelaDespesas telaDespesas, boolean modal) {
		// The owner frame is the main window from PrestadorSession, not the TelaDespesas, which is
		// kept only as the source of the despesa.
		super(PrestadorSession.getTelaPrincipal(), modal);
		this.telaDespesas = telaDespesas;
		// getDespesa reads telaDespesas, so the assignment above must come first.
		Despesa despesa = getDespesa();
		this.advogado = despesa != null && despesa.getDrd() != null
				&& despesa.getDrd().isDRDDespesaServicosAdvocaticios();
		initComponents();
		configuraTela();
	}

	@Override
	protected String getTitulo() {
		return advogado ? "Advogados" : "Contadores";
	}

	@Override
	protected void configurarCampos() {
		lblNumeroOAB.setText(advogado ? "UF e Nº OAB" : "UF e Nº CRC");
		// Only lawyers get the mask; in CRC mode the field takes free text. COMMIT_OR_REVERT keeps
		// an edit on focus loss only if it fits the mask, otherwise the last valid value comes
		// back.
		if (advogado) {
			try {
				txtNumeroOAB.setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
				txtNumeroOAB.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter(MASCARA_OAB)));
			} catch (ParseException ex) {
				// The mask is constant, but the MaskFormatter constructor declares ParseException;
				// if it were thrown, the error is logged and the field stays without a mask.
				PrestadorSession.getSpceLogger().errorLog(TelaListaPessoaConselho.class, null, ex);
			}
		}
	}

	@Override
	protected void limparCampos() {
		TelaPessoaConselhoBind.clear(this);
	}

	@Override
	protected ActionListener criarAcaoAdicionar() {
		return new AdicionarPessoaConselhoAction(this, advogado);
	}

	@Override
	protected ActionListener criarAcaoExcluir() {
		return new ExcluirPessoaConselhoAction(this);
	}

	@Override
	protected ActionListener criarAcaoSelecionar() {
		return new SelecionarPessoaConselhoAction(this);
	}

	@Override
	protected TelaListaPessoaGeral criarPesquisaPessoa(Frame pai, ActionEvent evt) {
		return new TelaListaPessoaGeral(this, pai, true, evt);
	}

	@Override
	protected void buscarPessoa(FocusEvent evt) {
		// Restricts the lookup by CPF to TipoPessoaEnum.FISICA.
		new FindPessoaAction(TipoPessoaEnum.FISICA, getTxtNumeroCpf(), getTxtNome()).focusLost(evt);
	}

	@Override
	protected List<PessoaConselho> getPessoasLancamento() {
		Despesa despesa = getDespesa();
		return despesa != null ? despesa.getPessoasConselho() : null;
	}

	@Override
	protected void configurarColunas(TabelaTSE<PessoaConselho> tblPessoa) {
		tblPessoa.setClasse(PessoaConselho.class);
		// The third title and its field switch together with advogado, so the header always
		// matches the number shown below it.
		tblPessoa.setTilulosColunas(new String[] { "CPF", "Nome", advogado ? "UF e Nº OAB" : "UF e Nº CRC" });
		tblPessoa.setCamposColunas(new String[] { "numeroCpfCnpjComMascara", "nome",
				advogado ? "numeroOAB" : "numeroCRC" });
		tblPessoa.setFormatosColunas(new String[] { "C100", "L300", "C100" });
	}

	@Override
	protected MouseListener criarSelecaoTabela() {
		return new SelecionarPessoaConselhoTabelaMouseClicked(this, advogado);
	}

	/**
	 * Atualiza o total de pessoas da tela.
	 */
	@Override
	protected void atualizarTotais() {
		Despesa despesa = getDespesa();
		// Zero when there is no despesa or no list.
		int quantidade = despesa != null && despesa.getPessoasConselho() != null ? despesa.getPessoasConselho().size() : 0;
		getLblTotalRegistros().setText("Total de Registros: " + quantidade);
	}

	@Override
	protected void criarCampos() {
		lblNumeroOAB = new JLabel();
		txtNumeroOAB = new JFormattedTextField();
		txtNumeroOAB.setPreferredSize(new Dimension(90, 20));
	}

	@Override
	protected int adicionarCampos(int linha) {
		// Its one row is the base's row 2, after CPF and Nome; returning 3 places the Adicionar
		// and Limpar buttons below it.
		adicionarCampo(lblNumeroOAB, txtNumeroOAB, linha);
		return linha + 1;
	}

	@Override
	protected void adicionarTotais(JPanel pnlTotais) {
		// só o total de registros
	}

	@Override
	protected Dimension getTamanhoTabela() {
		return new Dimension(560, 200);
	}

	public TelaDespesas getTelaDespesas() {
		return telaDespesas;
	}

	/**
	 * @return a despesa em edição na tela de despesas.
	 */
	public Despesa getDespesa() {
		// Null when no TelaDespesas was given, which makes getPessoasLancamento and
		// atualizarTotais fall back to an empty table and zero.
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

	public JFormattedTextField getTxtNumeroOAB() {
		return txtNumeroOAB;
	}
}
