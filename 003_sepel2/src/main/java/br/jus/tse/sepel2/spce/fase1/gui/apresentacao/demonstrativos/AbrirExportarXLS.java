/*
 * Follows the same chooser flow as the CSV exporter, filtered to .xls. The user picks a location,
 * and a path with the .xls suffix is built from it. The AplicacaoDemonstrativos service is then
 * looked up, the switch on the enum is evaluated, and a completion message is shown. A failed
 * service lookup is logged and skips the message.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos;

import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoPopupXLSEnum;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

class AbrirExportarXLS {

	/**
	 * Parent component for the chooser dialog.
	 */
	private final PopupExportarXLS popupDespesasEfetuadas;
	private final TipoPopupXLSEnum tipoPopupXLSEnum;

	public AbrirExportarXLS(PopupExportarXLS popupDespesasEfetuadas,TipoPopupXLSEnum tipoPopupXLSEnum) {
		super();
		this.popupDespesasEfetuadas = popupDespesasEfetuadas;
		this.tipoPopupXLSEnum = tipoPopupXLSEnum;
	}

	public void run() throws IOException {

		JFileChooser fileChooser = new JFileChooser();

		fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		fileChooser.setApproveButtonText("Salvar");
		fileChooser.setDialogTitle("Selecione a pasta de destino");

		FileFilter ff = new FileFilter() {
			@Override
			public boolean accept(File file) {
				// Directories pass so that they can be browsed; plain files pass only with an .xls
				// ending.
				return file.isDirectory() || file.getName().endsWith(".xls");
			}

			@Override
			public String getDescription() {
				return "*.xls";
			}
		};

		fileChooser.setFileFilter(ff);
		fileChooser.setVisible(true);

		int option = fileChooser.showOpenDialog(popupDespesasEfetuadas);

		if (option == JFileChooser.APPROVE_OPTION) {
			try {
				// The suffix is added regardless of what was typed, so "planilha" becomes
				// "planilha.xls".
				File arquivo = new File(fileChooser.getSelectedFile().getAbsoluteFile() + ".xls");
				AplicacaoDemonstrativos ape = 
						(AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);
				switch (tipoPopupXLSEnum) {
	                default:
				}
				JOptionPane.showMessageDialog(null, "Exportação concluída com sucesso.");
			} catch (ServicoNaoLocalizadoException ex) {
				// A lookup failure is logged at SEVERE, and the success dialog above is never
				// reached.
				Logger.getLogger(AbrirExportarXLS.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	}
}
