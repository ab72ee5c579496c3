package br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.action.banco.PopularComboBancoAction;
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
 * Painel de espécie de recurso recebida em cheque: banco, agência, conta e número do cheque, e conta bancária de destino.
 */
public class PnlCheque extends JPanel {

	private static final long serialVersionUID = 2265925470L;

	private JLabel lblTitulo;
	private JComboBox cbxDestinoRecurso;
	private JFormattedTextField txtNumeroDocumento;
	private JComboBox cbxBanco;
	private JFormattedTextField txtNumeroAgencia;
	private JFormattedTextField txtNumeroAgenciaDV;
	private JFormattedTextField txtNumeroConta;
	private JFormattedTextField txtNumeroContaDV;
	private ContaBancaria contaBancariaOrigem;

	/**
	 * @param tipoFonteOrigemEnum fonte do recurso; filtra as contas bancárias
	 *            de destino
	 */
	public PnlCheque(final TipoFonteOrigemEnum tipoFonteOrigemEnum) {
		initComponents();
		PopularComboContasBancariasAction.getInstance().populate(cbxDestinoRecurso, tipoFonteOrigemEnum);
	}

	/**
	 * @param despesa despesa de aquisição do bem alienado; define as contas
	 *            bancárias de destino
	 */
	public PnlCheque(final Despesa despesa) {
		initComponents();
		PopularComboContasBancariasAction.getInstance().populate(despesa, cbxDestinoRecurso);
	}

	/**
	 * @param receita receita da alienação; define as contas bancárias de
	 *            destino
	 */
	public PnlCheque(final Receita receita) {
		initComponents();
		PopularComboContasBancariasAction.getInstance().populate(receita, cbxDestinoRecurso);
	}

	private void initComponents() {
		lblTitulo = new JLabel("Dados do Cheque");
		cbxDestinoRecurso = new JComboBox();
		LayoutFormulario.formatarCampo(cbxDestinoRecurso);
		txtNumeroDocumento = criarCampo(20, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");
		cbxBanco = new JComboBox();
		LayoutFormulario.formatarCampo(cbxBanco);
		PopularComboBancoAction.getInstance().populate(cbxBanco);
		txtNumeroAgencia = criarCampo(10, "0123456789");
		txtNumeroAgenciaDV = criarCampo(2, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");
		txtNumeroConta = criarCampo(15, "0123456789");
		txtNumeroContaDV = criarCampo(2, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");
		LayoutFormulario.montar(this, lblTitulo,
				new JComponent[] { LayoutFormulario.criarRotulo("Banco"), cbxBanco },
				new JComponent[] { LayoutFormulario.criarRotulo("Agência"), txtNumeroAgencia,
						LayoutFormulario.criarRotulo("DV"), txtNumeroAgenciaDV, LayoutFormulario.criarRotulo("Conta"),
						txtNumeroConta, LayoutFormulario.criarRotulo("DV"), txtNumeroContaDV,
						LayoutFormulario.criarRotulo("Nº do Cheque"), txtNumeroDocumento },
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

	/**
	 * @return a conta bancária do cheque, quando já gravada
	 */
	public ContaBancaria getContaBancariaOrigem() {
		return contaBancariaOrigem;
	}

	public void setContaBancariaOrigem(final ContaBancaria contaBancariaOrigem) {
		this.contaBancariaOrigem = contaBancariaOrigem;
	}
}
