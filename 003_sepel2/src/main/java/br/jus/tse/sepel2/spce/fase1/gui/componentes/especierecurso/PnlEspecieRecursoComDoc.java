package br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.LayoutFormulario;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Painel de espécie de recurso identificada por um documento (transferência, depósito, boleto...): número do documento e conta bancária de destino.
 */
public class PnlEspecieRecursoComDoc extends PnlEspecieRecursoContaDestino {

	private static final long serialVersionUID = 100355859L;

	private static final String TITULO = "Dados do Documento";

	private JLabel lblDocumento;

	/**
	 * @param tipoFonteOrigemEnum fonte do recurso; filtra as contas bancárias
	 *            de destino
	 */
	public PnlEspecieRecursoComDoc(final TipoFonteOrigemEnum tipoFonteOrigemEnum) {
		super(TITULO, tipoFonteOrigemEnum);
	}

	/**
	 * @param despesa despesa de aquisição do bem alienado; define as contas
	 *            bancárias de destino
	 */
	public PnlEspecieRecursoComDoc(final Despesa despesa) {
		super(TITULO, despesa);
	}

	/**
	 * @param receita receita da alienação; define as contas bancárias de
	 *            destino
	 */
	public PnlEspecieRecursoComDoc(final Receita receita) {
		super(TITULO, receita);
	}

	@Override
	protected JComponent[][] criarLinhas() {
		lblDocumento = LayoutFormulario.criarRotulo("Nº do Documento");
		return new JComponent[][] { { lblDocumento, getTxtNumeroDocumento() } };
	}

	public JLabel getLblDocumento() {
		return lblDocumento;
	}
}
