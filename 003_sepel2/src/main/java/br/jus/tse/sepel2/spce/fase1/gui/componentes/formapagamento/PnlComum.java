package br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento;

import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.LayoutFormulario;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Painel genérico de forma de pagamento: data e valor do pagamento.
 */
public class PnlComum extends JPanel {

	private static final long serialVersionUID = -4585284722271226911L;

	private JLabel lblTitulo;
	private JLabel lblDataPagamento;
	private JLabel lblValorParcelamento;
	private TxtData txtDataParcelamento;
	private TxtValor txtValorParcelamento;

	public PnlComum() {
		initComponents();
	}

	/**
	 * @param tipoFonteOrigemEnum fonte do recurso do pagamento
	 * @param despesa despesa paga
	 */
	public PnlComum(final TipoFonteOrigemEnum tipoFonteOrigemEnum, final Despesa despesa) {
		this();
	}

	private void initComponents() {
		lblTitulo = new JLabel("Dados do Pagamento");
		lblDataPagamento = LayoutFormulario.criarRotulo("Data Pagamento");
		lblValorParcelamento = LayoutFormulario.criarRotulo("Valor (R$)");
		txtDataParcelamento = new TxtData();
		txtValorParcelamento = new TxtValor();
		txtDataParcelamento.addFocusListener(new java.awt.event.FocusAdapter() {
			@Override
			public void focusGained(final java.awt.event.FocusEvent evt) {
				if (txtDataParcelamento.getText().startsWith(" ")) {
					txtDataParcelamento.selectAll();
				}
			}
		});
		LayoutFormulario.montar(this, lblTitulo,
				new JComponent[] { lblDataPagamento, txtDataParcelamento, lblValorParcelamento, txtValorParcelamento });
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
