package br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.PopularComboContasBancariasAction;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.LayoutFormulario;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Painel de pagamento por débito em conta: conta bancária de campanha
 * debitada, data e valor.
 */
public class PnlDebitoConta extends PnlPagamentoDataValor {

	private static final long serialVersionUID = 4406541393815862125L;

	private final JComboBox cbxDadosBancario;

	public PnlDebitoConta() {
		this(null);
	}

	/**
	 * @param tipoFonteOrigemEnum fonte do recurso; filtra as contas bancárias
	 */
	public PnlDebitoConta(final TipoFonteOrigemEnum tipoFonteOrigemEnum) {
		super("Dados do Débito em Conta", "Data Pagamento");
		cbxDadosBancario = LayoutFormulario.criarCombo();
		montar(new JComponent[] { LayoutFormulario.criarRotulo("Dados Bancários"), cbxDadosBancario },
				linhaDataValor());
		PopularComboContasBancariasAction.getInstance().populate(cbxDadosBancario, tipoFonteOrigemEnum);
	}

	/**
	 * @param tipoFonteOrigemEnum fonte do recurso; filtra as contas bancárias
	 * @param despesa despesa paga
	 */
	public PnlDebitoConta(final TipoFonteOrigemEnum tipoFonteOrigemEnum, final Despesa despesa) {
		this(tipoFonteOrigemEnum);
	}

	public JComboBox getCbxDadosBancario() {
		return cbxDadosBancario;
	}
}
