package br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.CamposContaCheque;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.LayoutFormulario;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;

/**
 * Painel de pagamento por cheque de uma conta que não é de campanha: banco,
 * agência e conta do cheque, número do cheque, data e valor.
 */
public class PnlChequeSemContaBancaria extends PnlPagamentoDataValor {

	private static final long serialVersionUID = 1818346233932264545L;

	private final CamposContaCheque contaCheque;
	private final JFormattedTextField txtNumeroDocumento;

	public PnlChequeSemContaBancaria() {
		super("Dados do Cheque", "Data Pagamento");
		contaCheque = new CamposContaCheque();
		txtNumeroDocumento = LayoutFormulario.criarCampoTexto(20, LayoutFormulario.CARACTERES_ALFANUMERICOS);
		montar(contaCheque.linhaBanco(), contaCheque.linhaAgenciaConta(),
				linhaDataValor(LayoutFormulario.criarRotulo("Nº do Cheque"), txtNumeroDocumento));
	}

	/**
	 * @param tipoFonteOrigemEnum fonte do recurso do pagamento
	 * @param despesa despesa paga
	 */
	public PnlChequeSemContaBancaria(final TipoFonteOrigemEnum tipoFonteOrigemEnum, final Despesa despesa) {
		this();
	}

	public JComboBox getCbxBanco() {
		return contaCheque.getCbxBanco();
	}

	public JFormattedTextField getTxtNumeroAgencia() {
		return contaCheque.getTxtNumeroAgencia();
	}

	public JFormattedTextField getTxtNumeroAgenciaDV() {
		return contaCheque.getTxtNumeroAgenciaDV();
	}

	public JFormattedTextField getTxtNumeroConta() {
		return contaCheque.getTxtNumeroConta();
	}

	public JFormattedTextField getTxtNumeroContaDV() {
		return contaCheque.getTxtNumeroContaDV();
	}

	public JFormattedTextField getTxtNumeroDocumento() {
		return txtNumeroDocumento;
	}
}
