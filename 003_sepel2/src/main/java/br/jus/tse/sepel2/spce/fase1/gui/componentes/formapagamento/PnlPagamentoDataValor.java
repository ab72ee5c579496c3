package br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento;

import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.LayoutFormulario;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Base dos painéis de forma de pagamento cuja última linha traz a data e o
 * valor do pagamento, precedidos ou não de outros campos. A subclasse cria os
 * seus campos e monta o painel com {@link #montar(JComponent[]...)}.
 */
public abstract class PnlPagamentoDataValor extends JPanel {

	private static final long serialVersionUID = -2795020318163302594L;

	private final JLabel lblTitulo;
	private final JLabel lblDataPagamento;
	private final JLabel lblValorParcelamento;
	private final TxtData txtDataParcelamento;
	private final TxtValor txtValorParcelamento;

	/**
	 * @param titulo título do painel
	 * @param rotuloData rótulo do campo de data
	 */
	protected PnlPagamentoDataValor(final String titulo, final String rotuloData) {
		lblTitulo = new JLabel(titulo);
		lblDataPagamento = LayoutFormulario.criarRotulo(rotuloData);
		lblValorParcelamento = LayoutFormulario.criarRotulo("Valor (R$)");
		txtDataParcelamento = new TxtData();
		txtValorParcelamento = new TxtValor();
	}

	/**
	 * @param anteriores rótulos e campos que vêm antes da data na mesma linha
	 * @return a linha do leiaute com os campos indicados, a data e o valor
	 */
	protected JComponent[] linhaDataValor(final JComponent... anteriores) {
		return LayoutFormulario.juntar(anteriores, new JComponent[] { lblDataPagamento, txtDataParcelamento,
				lblValorParcelamento, txtValorParcelamento });
	}

	/**
	 * Monta o painel com o título padrão.
	 *
	 * @param linhas linhas de campos; cada linha alterna rótulo e campo
	 */
	protected void montar(final JComponent[]... linhas) {
		LayoutFormulario.montar(this, lblTitulo, linhas);
	}

	/**
	 * Exibe ou oculta o campo de valor.
	 *
	 * @param visualizar verdadeiro para exibir
	 */
	public void visualizarValorParcelamento(final boolean visualizar) {
		txtValorParcelamento.setVisible(visualizar);
		lblValorParcelamento.setVisible(visualizar);
	}

	public JLabel getLblTitulo() {
		return lblTitulo;
	}

	public JLabel getLblDataPagamento() {
		return lblDataPagamento;
	}

	public TxtData getTxtDataParcelamento() {
		return txtDataParcelamento;
	}

	public TxtValor getTxtValorParcelamento() {
		return txtValorParcelamento;
	}
}
