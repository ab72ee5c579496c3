package br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso;

import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.PopularComboContasBancariasAction;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.LayoutFormulario;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Painel de espécie de recurso identificada por um documento (transferência, depósito, boleto...): número do documento e conta bancária de destino.
 */
public class PnlEspecieRecursoComDoc extends JPanel {

	private static final long serialVersionUID = 100355859L;

	private JLabel lblTitulo;
	private JComboBox cbxDestinoRecurso;
	private JFormattedTextField txtNumeroDocumento;
	private JLabel lblDocumento;

	/**
	 * @param tipoFonteOrigemEnum fonte do recurso; filtra as contas bancárias
	 *            de destino
	 */
	public PnlEspecieRecursoComDoc(final TipoFonteOrigemEnum tipoFonteOrigemEnum) {
		initComponents();
		PopularComboContasBancariasAction.getInstance().populate(cbxDestinoRecurso, tipoFonteOrigemEnum);
	}

	/**
	 * @param despesa despesa de aquisição do bem alienado; define as contas
	 *            bancárias de destino
	 */
	public PnlEspecieRecursoComDoc(final Despesa despesa) {
		initComponents();
		PopularComboContasBancariasAction.getInstance().populate(despesa, cbxDestinoRecurso);
	}

	/**
	 * @param receita receita da alienação; define as contas bancárias de
	 *            destino
	 */
	public PnlEspecieRecursoComDoc(final Receita receita) {
		initComponents();
		PopularComboContasBancariasAction.getInstance().populate(receita, cbxDestinoRecurso);
	}

	private void initComponents() {
		lblTitulo = new JLabel("Dados do Documento");
		cbxDestinoRecurso = new JComboBox();
		LayoutFormulario.formatarCampo(cbxDestinoRecurso);
		txtNumeroDocumento = criarCampo(20, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");
		lblDocumento = LayoutFormulario.criarRotulo("Nº do Documento");
		LayoutFormulario.montar(this, lblTitulo,
				new JComponent[] { lblDocumento, txtNumeroDocumento },
				new JComponent[] { LayoutFormulario.criarRotulo("Conta Bancária de Destino"), cbxDestinoRecurso });
	}

	private JFormattedTextField criarCampo(final int tamanho, final String caracteres) {
		final JFormattedTextField campo = new JFormattedTextField();
		LayoutFormulario.formatarCampo(campo);
		campo.setDocument(new FormataTextoString(tamanho, caracteres));
		return campo;
	}

	public JComboBox getCbxDestinoRecurso() {
		return cbxDestinoRecurso;
	}

	public JFormattedTextField getTxtNumeroDocumento() {
		return txtNumeroDocumento;
	}

	public JLabel getLblDocumento() {
		return lblDocumento;
	}
}
