package br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso;

import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.LayoutFormulario;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Painel de espécie de recurso recebida por PIX: número do documento da transação e conta bancária de destino.
 */
public class PnlEspecieRecursoComChavePix extends PnlEspecieRecursoContaDestino {

	private static final long serialVersionUID = 1174829943L;

	private static final String TITULO = "Dados do PIX";

	private JLabel lblDocumento;

	/**
	 * @param tipoFonteOrigemEnum fonte do recurso; filtra as contas bancárias
	 *            de destino
	 */
	public PnlEspecieRecursoComChavePix(final TipoFonteOrigemEnum tipoFonteOrigemEnum) {
		super(TITULO, tipoFonteOrigemEnum);
	}

	/**
	 * @param despesa despesa de aquisição do bem alienado; define as contas
	 *            bancárias de destino
	 */
	public PnlEspecieRecursoComChavePix(final Despesa despesa) {
		super(TITULO, despesa);
	}

	/**
	 * @param receita receita da alienação; define as contas bancárias de
	 *            destino
	 */
	public PnlEspecieRecursoComChavePix(final Receita receita) {
		super(TITULO, receita);
	}

	@Override
	protected JComponent[][] criarLinhas() {
		lblDocumento = LayoutFormulario.criarRotulo("Nº do Documento");
		// O identificador da transação PIX tem até 44 caracteres.
		getTxtNumeroDocumento().setDocument(new FormataTextoString(44, LayoutFormulario.CARACTERES_ALFANUMERICOS));
		return new JComponent[][] { { lblDocumento, getTxtNumeroDocumento() } };
	}

	public JLabel getLblDocumento() {
		return lblDocumento;
	}
}
