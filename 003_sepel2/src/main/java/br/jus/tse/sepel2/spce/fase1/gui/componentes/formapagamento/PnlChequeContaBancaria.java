package br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.PopularComboContasBancariasAction;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.LayoutFormulario;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

/**
 * Painel de pagamento por cheque de uma conta bancária de campanha: conta,
 * número do cheque, data e valor.
 */
public class PnlChequeContaBancaria extends PnlPagamentoDataValor {

	private static final long serialVersionUID = -5331389404049779391L;

	/**
	 * Quantas vezes a mensagem de conta bancária foi exibida; compartilhado
	 * pelos painéis de forma de pagamento para exibi-la uma única vez por
	 * lançamento (a tela de despesas zera o contador).
	 */
	public static int countMensagem = 0;

	private final JComboBox cbxDadosBancario;
	private final JFormattedTextField txtNumeroDocumento;

	public PnlChequeContaBancaria() {
		this(null);
	}

	/**
	 * @param tipoFonteOrigemEnum fonte do recurso; filtra as contas bancárias
	 */
	public PnlChequeContaBancaria(final TipoFonteOrigemEnum tipoFonteOrigemEnum) {
		super("Dados do Cheque", "Data Pagamento");
		cbxDadosBancario = LayoutFormulario.criarCombo();
		txtNumeroDocumento = LayoutFormulario.criarCampoTexto(20, LayoutFormulario.CARACTERES_ALFANUMERICOS);
		montar(new JComponent[] { LayoutFormulario.criarRotulo("Dados Bancários"), cbxDadosBancario },
				linhaDataValor(LayoutFormulario.criarRotulo("Nº do Cheque"), txtNumeroDocumento));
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

	public JComboBox getCbxDadosBancario() {
		return cbxDadosBancario;
	}

	public JFormattedTextField getTxtNumeroDocumento() {
		return txtNumeroDocumento;
	}
}
