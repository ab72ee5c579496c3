/*
 * Report window for any IRelatorio, with an extra Exportar para CSV button. The button is built by
 * criarBotao of PopupExportarRelatorio, so an exception thrown by exportarCSV is shown to the user
 * and logged there. exportarCSV asks for a destination file, then has the report write itself to
 * that file for the current account holder.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos;

import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 * Janela de um relatório da tela de demonstrativos que pode ser visualizado, impresso ou exportado para CSV.
 */
public class PopupExportarCSVGenerico extends PopupExportarRelatorio {

	private static final long serialVersionUID = 1L;

	/**
	 * Report given at construction; it serves Visualizar, Imprimir and the CSV export alike.
	 */
	private final IRelatorio relatorio;

	public PopupExportarCSVGenerico(Frame parent, boolean modal, IRelatorio relatorio) {
		super(parent, modal);
		this.relatorio = relatorio;
		configuraTela(relatorio.getTitulo(), criarBotao("Exportar para CSV", new AcaoRelatorio() {

			@Override
			public void executar(ActionEvent e) throws Exception {
				exportarCSV();
			}
		}));
	}

	@Override
	protected IRelatorio getRelatorio() {
		return relatorio;
	}

	/**
	 * Pede o arquivo de destino e grava nele os dados do relatório em CSV.
	 */
	private void exportarCSV() throws Exception {
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setApproveButtonText("Salvar");
		fileChooser.setDialogTitle("Selecione a pasta de destino");
		fileChooser.setFileFilter(new FileFilter() {

			@Override
			public boolean accept(File file) {
				// Folders stay listed so the user can navigate. Files are listed only if their
				// names end exactly in lowercase .csv.
				return file.isDirectory() || file.getName().endsWith(".csv");
			}

			@Override
			public String getDescription() {
				return "*.csv";
			}
		});

		// Cancelling the chooser exports nothing and shows no message.
		if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			String caminho = fileChooser.getSelectedFile().getAbsolutePath();
			// Appends .csv unless the path already ends with it: "contas" becomes "contas.csv",
			// "contas.csv" stays as it is, and "contas.CSV" becomes "contas.CSV.csv".
			File arquivo = new File(caminho.endsWith(".csv") ? caminho : caminho + ".csv");
			relatorio.exportarCSV(arquivo, PrestadorSession.getPrestadorContaAtual());
			// Reached only if exportarCSV returned without throwing.
			JOptionPane.showMessageDialog(this, "Exportação concluída com sucesso.");
		}
	}
}
