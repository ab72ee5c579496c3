package br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento;

import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.PopularComboContasBancariasAction;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.LayoutFormulario;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Painel de pagamento por débito em conta: conta bancária de campanha
 * debitada, data e valor.
 */
public class PnlDebitoConta extends JPanel {

	private static final long serialVersionUID = 4406541393815862125L;

	private JLabel lblTitulo;
	private JLabel lblDataPagamento;
	private JLabel lblValorParcelamento;
	private JComboBox cbxDadosBancario;
	private TxtData txtDataParcelamento;
	private TxtValor txtValorParcelamento;

	public PnlDebitoConta() {
		this(null);
	}

	/**
	 * @param tipoFonteOrigemEnum fonte do recurso; filtra as contas bancárias
	 */
	public PnlDebitoConta(final TipoFonteOrigemEnum tipoFonteOrigemEnum) {
		initComponents();
		PopularComboContasBancariasAction.getInstance().populate(cbxDadosBancario, tipoFonteOrigemEnum);
	}

	/**
	 * @param tipoFonteOrigemEnum fonte do recurso; filtra as contas bancárias
	 * @param despesa despesa paga
	 */
	public PnlDebitoConta(final TipoFonteOrigemEnum tipoFonteOrigemEnum, final Despesa despesa) {
		this(tipoFonteOrigemEnum);
	}

	private void initComponents() {
		lblTitulo = new JLabel("Dados do Débito em Conta");
		lblDataPagamento = LayoutFormulario.criarRotulo("Data Pagamento");
		lblValorParcelamento = LayoutFormulario.criarRotulo("Valor (R$)");
		cbxDadosBancario = new JComboBox();
		LayoutFormulario.formatarCampo(cbxDadosBancario);
		txtDataParcelamento = new TxtData();
		txtValorParcelamento = new TxtValor();
		LayoutFormulario.montar(this, lblTitulo,
				new JComponent[] { LayoutFormulario.criarRotulo("Dados Bancários"), cbxDadosBancario },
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

	public JComboBox getCbxDadosBancario() {
		return cbxDadosBancario;
	}

	public TxtData getTxtDataParcelamento() {
		return txtDataParcelamento;
	}

	public TxtValor getTxtValorParcelamento() {
		return txtValorParcelamento;
	}
}
