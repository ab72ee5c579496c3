package br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento;

import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.LayoutFormulario;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Painel de pagamento por transferência com chave PIX: número do documento da
 * transferência, data e valor.
 */
public class PnlTransferenciaComChavePix extends JPanel {

	private static final long serialVersionUID = 7466187838620930006L;

	private JLabel lblTitulo;
	private JLabel lblDataPagamento;
	private JFormattedTextField txtNumeroDocumento;
	private TxtData txtDataParcelamento;
	private TxtValor txtValorParcelamento;

	/**
	 * @param tipoFonteOrigemEnum fonte do recurso do pagamento
	 * @param despesa despesa paga
	 */
	public PnlTransferenciaComChavePix(final TipoFonteOrigemEnum tipoFonteOrigemEnum, final Despesa despesa) {
		lblTitulo = new JLabel("Dados do PIX");
		lblDataPagamento = LayoutFormulario.criarRotulo("Data Transferência");
		txtNumeroDocumento = new JFormattedTextField();
		LayoutFormulario.formatarCampo(txtNumeroDocumento);
		txtNumeroDocumento.setDocument(new FormataTextoString(44, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
		txtDataParcelamento = new TxtData();
		txtValorParcelamento = new TxtValor();
		LayoutFormulario.montar(this, lblTitulo,
				new JComponent[] { LayoutFormulario.criarRotulo("Nº do Documento"), txtNumeroDocumento },
				new JComponent[] { lblDataPagamento, txtDataParcelamento, LayoutFormulario.criarRotulo("Valor (R$)"),
						txtValorParcelamento });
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
