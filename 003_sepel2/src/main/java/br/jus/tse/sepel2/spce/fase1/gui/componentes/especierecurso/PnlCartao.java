package br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.LayoutFormulario;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

/**
 * Painel de espécie de recurso recebida em cartão: números do documento e da autorização e conta bancária de destino.
 */
public class PnlCartao extends PnlEspecieRecursoContaDestino {

	private static final long serialVersionUID = 1160222621L;

	private static final String TITULO = "Dados do Cartão";

	private JFormattedTextField txtNumeroAutorizacao;

	/**
	 * @param tipoFonteOrigemEnum fonte do recurso; filtra as contas bancárias
	 *            de destino
	 */
	public PnlCartao(final TipoFonteOrigemEnum tipoFonteOrigemEnum) {
		super(TITULO, tipoFonteOrigemEnum);
	}

	/**
	 * @param despesa despesa de aquisição do bem alienado; define as contas
	 *            bancárias de destino
	 */
	public PnlCartao(final Despesa despesa) {
		super(TITULO, despesa);
	}

	/**
	 * @param receita receita da alienação; define as contas bancárias de
	 *            destino
	 */
	public PnlCartao(final Receita receita) {
		super(TITULO, receita);
	}

	@Override
	protected JComponent[][] criarLinhas() {
		txtNumeroAutorizacao = LayoutFormulario.criarCampoTexto(20, LayoutFormulario.CARACTERES_ALFANUMERICOS);
		return new JComponent[][] { { LayoutFormulario.criarRotulo("Nº do Documento"), getTxtNumeroDocumento(),
				LayoutFormulario.criarRotulo("Nº da Autorização"), txtNumeroAutorizacao } };
	}

	public JFormattedTextField getTxtNumeroAutorizacao() {
		return txtNumeroAutorizacao;
	}
}
