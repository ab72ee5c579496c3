package br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento;

import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.banco.PopularComboBancoAction;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.LayoutFormulario;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Painel de pagamento por cheque de uma conta que não é de campanha: banco,
 * agência e conta do cheque, número do cheque, data e valor.
 */
public class PnlChequeSemContaBancaria extends JPanel {

	private static final long serialVersionUID = 1818346233932264545L;

	private static final String CARACTERES_DV = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	private JLabel lblTitulo;
	private JLabel lblDataPagamento;
	private JLabel lblValorParcelamento;
	private JComboBox cbxBanco;
	private JFormattedTextField txtNumeroAgencia;
	private JFormattedTextField txtNumeroAgenciaDV;
	private JFormattedTextField txtNumeroConta;
	private JFormattedTextField txtNumeroContaDV;
	private JFormattedTextField txtNumeroDocumento;
	private TxtData txtDataParcelamento;
	private TxtValor txtValorParcelamento;

	public PnlChequeSemContaBancaria() {
		initComponents();
		PopularComboBancoAction.getInstance().populate(cbxBanco);
	}

	/**
	 * @param tipoFonteOrigemEnum fonte do recurso do pagamento
	 * @param despesa despesa paga
	 */
	public PnlChequeSemContaBancaria(final TipoFonteOrigemEnum tipoFonteOrigemEnum, final Despesa despesa) {
		this();
	}

	private void initComponents() {
		lblTitulo = new JLabel("Dados do Cheque");
		lblDataPagamento = LayoutFormulario.criarRotulo("Data Pagamento");
		lblValorParcelamento = LayoutFormulario.criarRotulo("Valor (R$)");
		cbxBanco = new JComboBox();
		LayoutFormulario.formatarCampo(cbxBanco);
		txtNumeroAgencia = criarCampo(10, "0123456789");
		txtNumeroAgenciaDV = criarCampo(2, CARACTERES_DV);
		txtNumeroConta = criarCampo(15, "0123456789");
		txtNumeroContaDV = criarCampo(2, CARACTERES_DV);
		txtNumeroDocumento = criarCampo(20, CARACTERES_DV);
		txtDataParcelamento = new TxtData();
		txtValorParcelamento = new TxtValor();
		LayoutFormulario.montar(this, lblTitulo,
				new JComponent[] { LayoutFormulario.criarRotulo("Banco"), cbxBanco },
				new JComponent[] { LayoutFormulario.criarRotulo("Agência"), txtNumeroAgencia,
						LayoutFormulario.criarRotulo("DV"), txtNumeroAgenciaDV, LayoutFormulario.criarRotulo("Conta"),
						txtNumeroConta, LayoutFormulario.criarRotulo("DV"), txtNumeroContaDV },
				new JComponent[] { LayoutFormulario.criarRotulo("Nº do Cheque"), txtNumeroDocumento, lblDataPagamento,
						txtDataParcelamento, lblValorParcelamento, txtValorParcelamento });
	}

	private JFormattedTextField criarCampo(final int tamanho, final String caracteres) {
		final JFormattedTextField campo = new JFormattedTextField();
		LayoutFormulario.formatarCampo(campo);
		campo.setDocument(new FormataTextoString(tamanho, caracteres));
		return campo;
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

	public JComboBox getCbxBanco() {
		return cbxBanco;
	}

	public JFormattedTextField getTxtNumeroAgencia() {
		return txtNumeroAgencia;
	}

	public JFormattedTextField getTxtNumeroAgenciaDV() {
		return txtNumeroAgenciaDV;
	}

	public JFormattedTextField getTxtNumeroConta() {
		return txtNumeroConta;
	}

	public JFormattedTextField getTxtNumeroContaDV() {
		return txtNumeroContaDV;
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
