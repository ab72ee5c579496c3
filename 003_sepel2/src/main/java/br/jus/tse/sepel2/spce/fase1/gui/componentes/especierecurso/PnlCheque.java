package br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.CamposContaCheque;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.LayoutFormulario;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

/**
 * Painel de espécie de recurso recebida em cheque: banco, agência, conta e número do cheque, e conta bancária de destino.
 */
public class PnlCheque extends PnlEspecieRecursoContaDestino {

	private static final long serialVersionUID = 2265925470L;

	private static final String TITULO = "Dados do Cheque";

	private CamposContaCheque contaCheque;
	private ContaBancaria contaBancariaOrigem;

	/**
	 * @param tipoFonteOrigemEnum fonte do recurso; filtra as contas bancárias
	 *            de destino
	 */
	public PnlCheque(final TipoFonteOrigemEnum tipoFonteOrigemEnum) {
		super(TITULO, tipoFonteOrigemEnum);
	}

	/**
	 * @param despesa despesa de aquisição do bem alienado; define as contas
	 *            bancárias de destino
	 */
	public PnlCheque(final Despesa despesa) {
		super(TITULO, despesa);
	}

	/**
	 * @param receita receita da alienação; define as contas bancárias de
	 *            destino
	 */
	public PnlCheque(final Receita receita) {
		super(TITULO, receita);
	}

	@Override
	protected JComponent[][] criarLinhas() {
		contaCheque = new CamposContaCheque();
		return new JComponent[][] { contaCheque.linhaBanco(), contaCheque
				.linhaAgenciaConta(LayoutFormulario.criarRotulo("Nº do Cheque"), getTxtNumeroDocumento()) };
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
