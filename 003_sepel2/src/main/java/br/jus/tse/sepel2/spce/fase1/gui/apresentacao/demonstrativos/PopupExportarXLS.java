package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos;

import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoPopupXLSEnum;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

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
		JButton btnExportarXLS = new JButton("Exportar para XLS");
		btnExportarXLS.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				executar(new AcaoRelatorio() {

					@Override
					public void executar(ActionEvent e) throws Exception {
						new AbrirExportarXLS(PopupExportarXLS.this, PopupExportarXLS.this.tipoPopupXLSEnum).run();
					}
				}, evt);
			}
		});
		configuraTela(tipoPopupXLSEnum.getTitulo(), btnExportarXLS);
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
		if (TipoPopupXLSEnum.RECEITAS_FINANCEIRAS.equals(tipoPopupXLSEnum)) {
			return new RelatorioReceitaFinanceira();
		}
		return new RelatorioDespesasEfetuadas();
	}
}
