package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos;

import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoPopupCSVEnum;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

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
		JButton btnExportarCSV = new JButton("Exportar para CSV");
		btnExportarCSV.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				executar(new AcaoRelatorio() {

					@Override
					public void executar(ActionEvent e) throws Exception {
						new AbrirExportarCSV(PopupExportarCSV.this, PopupExportarCSV.this.tipoPopupCSVEnum).run();
					}
				}, evt);
			}
		});
		configuraTela(tipoPopupCSVEnum.getTitulo(), btnExportarCSV);
	}

	@Override
	protected void visualizar(ActionEvent evt) throws Exception {
		getRelatorio().visualizar(PrestadorSession.getPrestadorContaAtual(), evt);
	}

	@Override
	protected void imprimir(ActionEvent evt) throws Exception {
		getRelatorio().imprimir(PrestadorSession.getPrestadorContaAtual(), evt);
	}

	/**
	 * @return o relatório correspondente ao tipo da janela.
	 */
	private IRelatorio getRelatorio() {
		if (TipoPopupCSVEnum.RECEITAS_FINANCEIRAS.equals(tipoPopupCSVEnum)) {
			return new RelatorioReceitaFinanceira();
		}
		return new RelatorioDespesasEfetuadas();
	}
}
