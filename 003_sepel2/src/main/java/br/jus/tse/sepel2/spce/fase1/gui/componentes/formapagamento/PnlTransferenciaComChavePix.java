package br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.LayoutFormulario;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

/**
 * Painel de pagamento por transferência com chave PIX: número do documento da
 * transferência, data e valor.
 */
public class PnlTransferenciaComChavePix extends PnlPagamentoDataValor {

	private static final long serialVersionUID = 7466187838620930006L;

	private final JFormattedTextField txtNumeroDocumento;

	/**
	 * @param tipoFonteOrigemEnum fonte do recurso do pagamento
	 * @param despesa despesa paga
	 */
	public PnlTransferenciaComChavePix(final TipoFonteOrigemEnum tipoFonteOrigemEnum, final Despesa despesa) {
		super("Dados do PIX", "Data Transferência");
		txtNumeroDocumento = LayoutFormulario.criarCampoTexto(44, LayoutFormulario.CARACTERES_ALFANUMERICOS);
		montar(new JComponent[] { LayoutFormulario.criarRotulo("Nº do Documento"), txtNumeroDocumento },
				linhaDataValor());
	}

	public JFormattedTextField getTxtNumeroDocumento() {
		return txtNumeroDocumento;
	}
}
