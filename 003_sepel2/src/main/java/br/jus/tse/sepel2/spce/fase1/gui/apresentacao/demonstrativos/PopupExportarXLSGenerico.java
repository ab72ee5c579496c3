package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Janela de um relatório da tela de demonstrativos que pode ser visualizado, impresso ou exportado para uma
 * planilha XLS (pela {@link AbrirExportarXLS1}).
 */
public class PopupExportarXLSGenerico extends PopupExportarRelatorio {

	private static final long serialVersionUID = 1L;

	private final IRelatorio relatorio;

	public PopupExportarXLSGenerico(Frame parent, boolean modal, IRelatorio relatorio) {
		super(parent, modal);
		this.relatorio = relatorio;
		JButton btnExportarXLS = new JButton("Exportar para XLS");
		btnExportarXLS.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				new AbrirExportarXLS1(PopupExportarXLSGenerico.this).run();
			}
		});
		configuraTela(relatorio.getTitulo(), btnExportarXLS);
	}

	@Override
	public IRelatorio getRelatorio() {
		return relatorio;
	}
}
