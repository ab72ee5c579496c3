package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos;

import br.jus.tse.sepel2.spce.fase1.gui.util.TipoPopupCSVEnum;

import java.awt.Frame;
import java.awt.event.ActionEvent;

/**
 * Janela dos demonstrativos de despesas efetuadas e de receitas financeiras que podem ser visualizados,
 * impressos ou exportados para CSV (pela {@link AbrirExportarCSV}).
 */
public class PopupExportarCSV extends PopupExportarRelatorio {

	private static final long serialVersionUID = 1L;

	private final TipoPopupCSVEnum tipoPopupCSVEnum;

	public PopupExportarCSV(Frame parent, boolean modal, TipoPopupCSVEnum tipoPopupCSVEnum) {
		super(parent, modal);
		this.tipoPopupCSVEnum = tipoPopupCSVEnum;
		configuraTela(tipoPopupCSVEnum.getTitulo(), criarBotao("Exportar para CSV", new AcaoRelatorio() {

			@Override
			public void executar(ActionEvent e) throws Exception {
				new AbrirExportarCSV(PopupExportarCSV.this, PopupExportarCSV.this.tipoPopupCSVEnum).run();
			}
		}));
	}

	/**
	 * @return o relatório correspondente ao tipo da janela.
	 */
	@Override
	protected IRelatorio getRelatorio() {
		if (TipoPopupCSVEnum.RECEITAS_FINANCEIRAS.equals(tipoPopupCSVEnum)) {
			return new RelatorioReceitaFinanceira();
		}
		return new RelatorioDespesasEfetuadas();
	}
}
