/*
 * Opens the layout PDF for one file type in the desktop's default application. The enum given to
 * the constructor picks the file through its string form. The path is relative to the working
 * directory.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.ajuda;

import br.jus.tse.sepel2.spce.fase1.gui.util.TipoArquivoEnum;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

public class AbrirLeiauteAction implements ActionListener {

	private final TipoArquivoEnum tipoArquivoEnum;

	public AbrirLeiauteAction(TipoArquivoEnum tipoArquivoEnum) {
		this.tipoArquivoEnum = tipoArquivoEnum;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Example: a constant whose string form is X gives docs/Leiaute_X_2024.pdf.
		String nomeArquivo = "docs/Leiaute_" + tipoArquivoEnum + "_2024.pdf";

		try {
			File pdf = new File(nomeArquivo);
			Desktop.getDesktop().open(pdf);
		}
		catch (IllegalArgumentException ie) {
			// Desktop.open reports a file that does not exist with IllegalArgumentException, so it
			// is shown as not found. Other failures to open arrive as IOException.
			JOptionPane.showMessageDialog(null, "Arquivo \"" + nomeArquivo + "\" não localizado!");
		}
		catch (IOException ex) {
			JOptionPane.showMessageDialog(null, "Erro no Desktop: " + ex);
		}
	}

}
