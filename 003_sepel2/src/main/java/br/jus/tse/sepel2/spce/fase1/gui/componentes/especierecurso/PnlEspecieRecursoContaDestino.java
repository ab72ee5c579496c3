package br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.PopularComboContasBancariasAction;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.LayoutFormulario;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Base dos painéis de espécie de recurso recebida numa conta bancária de
 * campanha (cartão, cheque, documento, PIX): título, número do documento e, na
 * última linha, a conta bancária de destino. As contas oferecidas dependem da
 * fonte do recurso, da despesa de aquisição do bem alienado ou da receita da
 * alienação, conforme o construtor usado.
 */
public abstract class PnlEspecieRecursoContaDestino extends JPanel {

	private static final long serialVersionUID = 3790514385272041127L;

	private JLabel lblTitulo;
	private JComboBox cbxDestinoRecurso;
	private JFormattedTextField txtNumeroDocumento;

	/**
	 * @param titulo título do painel
	 * @param tipoFonteOrigemEnum fonte do recurso; filtra as contas bancárias
	 *            de destino
	 */
	protected PnlEspecieRecursoContaDestino(final String titulo, final TipoFonteOrigemEnum tipoFonteOrigemEnum) {
		initComponents(titulo);
		PopularComboContasBancariasAction.getInstance().populate(cbxDestinoRecurso, tipoFonteOrigemEnum);
	}

	/**
	 * @param titulo título do painel
	 * @param despesa despesa de aquisição do bem alienado; define as contas
	 *            bancárias de destino
	 */
	protected PnlEspecieRecursoContaDestino(final String titulo, final Despesa despesa) {
		initComponents(titulo);
		PopularComboContasBancariasAction.getInstance().populate(despesa, cbxDestinoRecurso);
	}

	/**
	 * @param titulo título do painel
	 * @param receita receita da alienação; define as contas bancárias de
	 *            destino
	 */
	protected PnlEspecieRecursoContaDestino(final String titulo, final Receita receita) {
		initComponents(titulo);
		PopularComboContasBancariasAction.getInstance().populate(receita, cbxDestinoRecurso);
	}

	private void initComponents(final String titulo) {
		lblTitulo = new JLabel(titulo);
		cbxDestinoRecurso = LayoutFormulario.criarCombo();
		txtNumeroDocumento = LayoutFormulario.criarCampoTexto(20, LayoutFormulario.CARACTERES_ALFANUMERICOS);
		LayoutFormulario.montar(this, lblTitulo, LayoutFormulario.juntar(criarLinhas(), new JComponent[][] {
				{ LayoutFormulario.criarRotulo("Conta Bancária de Destino"), cbxDestinoRecurso } }));
	}

	/**
	 * Cria os campos próprios do painel e devolve as linhas do leiaute que
	 * ficam acima da conta bancária de destino. É chamado pelo construtor
	 * desta classe, depois de criado o número do documento e antes de
	 * inicializados os campos da subclasse: estes não devem ter valor inicial
	 * na declaração.
	 *
	 * @return as linhas de campos; cada linha alterna rótulo e campo
	 */
	protected abstract JComponent[][] criarLinhas();

	public JComboBox getCbxDestinoRecurso() {
		return cbxDestinoRecurso;
	}

	public JFormattedTextField getTxtNumeroDocumento() {
		return txtNumeroDocumento;
	}
}
