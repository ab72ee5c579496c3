package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos;

import br.jus.tse.sepel2.spce.fase1.gui.util.TipoPopupXLSEnum;

import java.awt.Frame;
import java.awt.event.ActionEvent;

/**
 * Janela dos demonstrativos de despesas efetuadas e de receitas financeiras que podem ser visualizados,
 * impressos ou exportados para XLS (pela {@link AbrirExportarXLS}).
 */
public class PopupExportarXLS extends PopupExportarRelatorio {

	private static final long serialVersionUID = 1L;

	private final TipoPopupXLSEnum tipoPopupXLSEnum;

	public PopupExportarXLS(Frame parent, boolean modal, TipoPopupXLSEnum tipoPopupXLSEnum) {
		super(parent, modal);
		this.tipoPopupXLSEnum = tipoPopupXLSEnum;
		configuraTela(tipoPopupXLSEnum.getTitulo(), criarBotao("Exportar para XLS", new AcaoRelatorio() {

			@Override
			public void executar(ActionEvent e) throws Exception {
				new AbrirExportarXLS(PopupExportarXLS.this, PopupExportarXLS.this.tipoPopupXLSEnum).run();
			}
		}));
	}

	/**
	 * @return o relatório correspondente ao tipo da janela.
	 */
	@Override
	protected IRelatorio getRelatorio() {
		if (TipoPopupXLSEnum.RECEITAS_FINANCEIRAS.equals(tipoPopupXLSEnum)) {
			return new RelatorioReceitaFinanceira();
		}
		return new RelatorioDespesasEfetuadas();
	}
}
