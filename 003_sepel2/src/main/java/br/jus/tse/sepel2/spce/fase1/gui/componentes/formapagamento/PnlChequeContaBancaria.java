package br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento;

import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.PopularComboContasBancariasAction;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.LayoutFormulario;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Painel de pagamento por cheque de uma conta bancária de campanha: conta,
 * número do cheque, data e valor.
 */
public class PnlChequeContaBancaria extends JPanel {

	private static final long serialVersionUID = -5331389404049779391L;

	/**
	 * Quantas vezes a mensagem de conta bancária foi exibida; compartilhado
	 * pelos painéis de forma de pagamento para exibi-la uma única vez por
	 * lançamento (a tela de despesas zera o contador).
	 */
	public static int countMensagem = 0;

	private JLabel lblTitulo;
	private JLabel lblDataPagamento;
	private JLabel lblValorParcelamento;
	private JComboBox cbxDadosBancario;
	private JFormattedTextField txtNumeroDocumento;
	private TxtData txtDataParcelamento;
	private TxtValor txtValorParcelamento;

	public PnlChequeContaBancaria() {
		this(null);
	}

	/**
	 * @param tipoFonteOrigemEnum fonte do recurso; filtra as contas bancárias
	 */
	public PnlChequeContaBancaria(final TipoFonteOrigemEnum tipoFonteOrigemEnum) {
		initComponents();
		PopularComboContasBancariasAction.getInstance().populate(cbxDadosBancario, tipoFonteOrigemEnum);
		// Exibe uma mensagem sobre conta bancária quando o combo só tem o item em branco.
		if (cbxDadosBancario.getItemCount() == 1 && countMensagem++ == 0) {
			new MensagemContaBancaria().start();
		}
	}

	/**
	 * @param tipoFonteOrigemEnum fonte do recurso; filtra as contas bancárias
	 * @param despesa despesa paga
	 */
	public PnlChequeContaBancaria(final TipoFonteOrigemEnum tipoFonteOrigemEnum, final Despesa despesa) {
		this(tipoFonteOrigemEnum);
	}

	private void initComponents() {
		lblTitulo = new JLabel("Dados do Cheque");
		lblDataPagamento = LayoutFormulario.criarRotulo("Data Pagamento");
		lblValorParcelamento = LayoutFormulario.criarRotulo("Valor (R$)");
		cbxDadosBancario = new JComboBox();
		LayoutFormulario.formatarCampo(cbxDadosBancario);
		txtNumeroDocumento = new JFormattedTextField();
		LayoutFormulario.formatarCampo(txtNumeroDocumento);
		txtNumeroDocumento.setDocument(new FormataTextoString(20, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
		txtDataParcelamento = new TxtData();
		txtValorParcelamento = new TxtValor();
		LayoutFormulario.montar(this, lblTitulo,
				new JComponent[] { LayoutFormulario.criarRotulo("Dados Bancários"), cbxDadosBancario },
				new JComponent[] { LayoutFormulario.criarRotulo("Nº do Cheque"), txtNumeroDocumento, lblDataPagamento,
						txtDataParcelamento, lblValorParcelamento, txtValorParcelamento });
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

	public JFormattedTextField getTxtNumeroDocumento() {
		return txtNumeroDocumento;
	}

	public TxtData getTxtDataParcelamento() {
		return txtDataParcelamento;
	}

	public TxtValor getTxtValorParcelamento() {
		return txtValorParcelamento;
	}
}
