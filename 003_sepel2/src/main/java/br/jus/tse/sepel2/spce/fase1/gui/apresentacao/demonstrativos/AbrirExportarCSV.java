/*
 * Lets the user pick a destination in a Swing file chooser and, on approval, exports to a CSV file
 * through the AplicacaoDemonstrativos service obtained from the service locator. The export covers
 * either expenses made or financial revenues for the session's current prestador. The enum given
 * to the constructor selects the export, and the popup serves only as the dialog parent. Failures
 * in the service lookup or the repository are logged, not shown.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoPopupCSVEnum;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

class AbrirExportarCSV {

	/**
	 * Used only as the parent component of the file chooser dialog.
	 */
	private final PopupExportarCSV popupDespesasEfetuadas;
	private final TipoPopupCSVEnum tipoPopupCSVEnum;

	public AbrirExportarCSV(PopupExportarCSV popupDespesasEfetuadas,TipoPopupCSVEnum tipoPopupCSVEnum) {
		super();
		this.popupDespesasEfetuadas = popupDespesasEfetuadas;
		this.tipoPopupCSVEnum = tipoPopupCSVEnum;
	}

	public void run() throws IOException {

		JFileChooser fileChooser = new JFileChooser();

		fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		fileChooser.setApproveButtonText("Salvar");
		fileChooser.setDialogTitle("Selecione a pasta de destino");

		// Directories stay visible so the user can navigate between them; among plain files, only
		// names ending in .csv are listed.
		FileFilter ff = new FileFilter() {
			@Override
			public boolean accept(File file) {
				return file.isDirectory() || file.getName().endsWith(".csv");
			}

			@Override
			public String getDescription() {
				return "*.csv";
			}
		};

		fileChooser.setFileFilter(ff);
		fileChooser.setVisible(true);

		int option = fileChooser.showOpenDialog(popupDespesasEfetuadas);

		if (option == JFileChooser.APPROVE_OPTION) {


			try {
				// The suffix is appended without looking at the typed name, so choosing
				// "relatorio" in a folder yields "relatorio.csv" there.
				File arquivo = new File(fileChooser.getSelectedFile().getAbsoluteFile() + ".csv");
				AplicacaoDemonstrativos ape = 
						(AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);
				// Any enum value other than the two handled cases falls to the default branch, and
				// no export call is made for it.
				switch (tipoPopupCSVEnum) {
	                case DESPESAS_EFETUADAS:
	                	ape.exportarCsvDepesasEfetuadas(arquivo, PrestadorSession.getPrestadorContaAtual());
						break;
					case RECEITAS_FINANCEIRAS:
						ape.exportarCsvReceitas(arquivo, PrestadorSession.getPrestadorContaAtual());
						break;
					default:
						break;
				}
				// Reached only when neither the lookup nor the export above threw.
				JOptionPane.showMessageDialog(null, "Exportação concluída com sucesso.");
			} catch (RepositorioException | ServicoNaoLocalizadoException ex) {
				// Failures are logged at SEVERE and nothing is shown to the user, because the
				// success dialog above is skipped.
				Logger.getLogger(AbrirExportarCSV.class.getName()).log(Level.SEVERE, null, ex);
			}

		}

	}

}
