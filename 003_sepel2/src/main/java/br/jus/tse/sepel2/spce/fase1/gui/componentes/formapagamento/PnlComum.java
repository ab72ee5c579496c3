package br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;

/**
 * Painel genérico de forma de pagamento: data e valor do pagamento.
 */
public class PnlComum extends PnlPagamentoDataValor {

	private static final long serialVersionUID = -4585284722271226911L;

	public PnlComum() {
		super("Dados do Pagamento", "Data Pagamento");
		getTxtDataParcelamento().addFocusListener(new java.awt.event.FocusAdapter() {
			@Override
			public void focusGained(final java.awt.event.FocusEvent evt) {
				if (getTxtDataParcelamento().getText().startsWith(" ")) {
					getTxtDataParcelamento().selectAll();
				}
			}
		});
		montar(linhaDataValor());
	}

	/**
	 * @param tipoFonteOrigemEnum fonte do recurso do pagamento
	 * @param despesa despesa paga
	 */
	public PnlComum(final TipoFonteOrigemEnum tipoFonteOrigemEnum, final Despesa despesa) {
		this();
	}
}
