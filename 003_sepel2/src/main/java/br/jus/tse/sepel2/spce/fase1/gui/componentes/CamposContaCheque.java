package br.jus.tse.sepel2.spce.fase1.gui.componentes;

import br.jus.tse.sepel2.spce.componentes.util.TamanhoCampos;
import br.jus.tse.sepel2.spce.fase1.gui.action.banco.PopularComboBancoAction;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

/**
 * Campos da conta bancária de um cheque (banco, agência, conta e os dígitos
 * verificadores), comuns ao painel de espécie de recurso recebida em cheque e
 * ao de pagamento com cheque de uma conta que não é de campanha.
 */
public final class CamposContaCheque {

	private final JComboBox cbxBanco;
	private final JFormattedTextField txtNumeroAgencia;
	private final JFormattedTextField txtNumeroAgenciaDV;
	private final JFormattedTextField txtNumeroConta;
	private final JFormattedTextField txtNumeroContaDV;

	/**
	 * Cria os campos e preenche o combo com os bancos.
	 */
	public CamposContaCheque() {
		cbxBanco = LayoutFormulario.criarCombo();
		// The combo is filled once, here. Nothing in this class reloads the list of banks
		// afterwards.
		PopularComboBancoAction.getInstance().populate(cbxBanco);
		txtNumeroAgencia = LayoutFormulario.criarCampoTexto(TamanhoCampos.AGENCIA_LENGTH, LayoutFormulario.CARACTERES_NUMERICOS);
		// Check digits accept letters as well as digits. Agency and account numbers accept digits
		// only.
		txtNumeroAgenciaDV = LayoutFormulario.criarCampoTexto(TamanhoCampos.DV_LENGTH, LayoutFormulario.CARACTERES_ALFANUMERICOS);
		txtNumeroConta = LayoutFormulario.criarCampoTexto(TamanhoCampos.CONTA_LENGTH, LayoutFormulario.CARACTERES_NUMERICOS);
		txtNumeroContaDV = LayoutFormulario.criarCampoTexto(TamanhoCampos.DV_LENGTH, LayoutFormulario.CARACTERES_ALFANUMERICOS);
	}

	/**
	 * @return a linha do leiaute com o banco
	 */
	public JComponent[] linhaBanco() {
		// The label comes before its field because LayoutFormulario.montar reads each row as label
		// and field pairs.
		return new JComponent[] { LayoutFormulario.criarRotulo("Banco"), cbxBanco };
	}

	/**
	 * @param seguintes rótulos e campos que completam a linha
	 * @return a linha do leiaute com agência, DV, conta e DV, seguidos dos
	 *         rótulos e campos indicados
	 */
	public JComponent[] linhaAgenciaConta(final JComponent... seguintes) {
		// The four pairs come first. The seguintes are added after them and must also alternate
		// label and field, or montar will pair them wrongly.
		return LayoutFormulario.juntar(new JComponent[] { LayoutFormulario.criarRotulo("Agência"), txtNumeroAgencia,
				LayoutFormulario.criarRotulo("DV"), txtNumeroAgenciaDV, LayoutFormulario.criarRotulo("Conta"),
				txtNumeroConta, LayoutFormulario.criarRotulo("DV"), txtNumeroContaDV }, seguintes);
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
}
