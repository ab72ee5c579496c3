/*
 * Exports the report held by the given PopupExportarXLSGenerico to an .xls file the user chooses,
 * passing the session's current prestador. No service lookup is involved, because the popup
 * supplies both the dialog parent and the object that writes the file. A missing report, export
 * errors and headless-display errors are all logged instead of being reported to the user.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.HeadlessException;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

class AbrirExportarXLS1 {

	private final PopupExportarXLSGenerico popupDespesasEfetuadas;

	public AbrirExportarXLS1(PopupExportarXLSGenerico popupRelatorio) {
		super();
		this.popupDespesasEfetuadas = popupRelatorio;
	}

	public void run() {

		JFileChooser fileChooser = new JFileChooser();

		// Only files can be selected, yet the filter below still lists directories so the user can
		// move between folders.
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setApproveButtonText("Salvar");
		fileChooser.setDialogTitle("Selecione a pasta de destino");

		FileFilter ff = new FileFilter() {
			@Override
			public boolean accept(File file) {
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


				// The typed name always gets ".xls" appended, so "contas" is saved as
				// "contas.xls".
				File arquivo = new File(fileChooser.getSelectedFile().getAbsoluteFile() + ".xls");

				// Checked only after the user approves. The exception thrown here is caught below,
				// so a null report ends in a log entry with no export and no success dialog.
				if(popupDespesasEfetuadas.getRelatorio() == null){
					throw new Sepel2RuntimeException("O relatório é obrigatório!");
				}
				
				popupDespesasEfetuadas.getRelatorio().exportarXLS(arquivo,PrestadorSession.getPrestadorContaAtual());

				// A HeadlessException raised by this dialog is caught by the same handler below.
				JOptionPane.showMessageDialog(null, "Exportação concluída com sucesso.");

			} catch (Sepel2RuntimeException | Sepel2Exception | HeadlessException ex) {
				Logger.getLogger(br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos.AbrirExportarXLS.class.getName()).log(Level.SEVERE, null, ex);
			}

		}

	}
}
