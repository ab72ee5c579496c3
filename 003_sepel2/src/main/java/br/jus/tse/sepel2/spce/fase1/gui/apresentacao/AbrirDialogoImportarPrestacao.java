/*
 * Runs the import of an accounts-submission file. After the user confirms a warning about copying
 * the scanned-documents folder, a file chooser filtered to .EPC files opens. A chosen file is then
 * imported by ImportarPrestacaoConta behind a progress dialog, wired the same way as the donation
 * import. The file-name prefix the filter requires depends on which frame owns this object.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaListaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria.TelaListaDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 *	Classe que abre toda a parte da importação 
 */
public class AbrirDialogoImportarPrestacao {

	private final JFrame frame;
	/**
	 * This is "CAND_" for a candidate list frame and "PART_" for a party leadership list frame,
	 * and it stays null for any other frame.
	 */
	private String inicio;

	public AbrirDialogoImportarPrestacao(final JFrame frame) {
		this.frame = frame;

		if (this.frame instanceof TelaListaCandidato) {
			this.inicio = "CAND_";
		} else if (this.frame instanceof TelaListaDirecaoPartidaria) {
			this.inicio = "PART_";
		}

	}

	public void run() {
		StringBuilder mensagem = new StringBuilder();
		mensagem.append("Ao realizar este procedimento, atentar-se para copiar o diret\u00f3rio de pastas\n");
		mensagem.append(" que contem os documentos digitalizados, pois ao n\u00e3o faz\u00ea-lo, perde-se toda a\n");
		mensagem.append(" refer\u00eancia entre os lan\u00e7amentos e os documentos inseridos.\n\n");
		mensagem.append("A pasta contendo os documentos digitalizados encontra-se no diret\u00f3rio\n");
		mensagem.append("de instala\u00e7\u00e3o do sistema, na pasta 'comprovantes' e deve ser copiada para\n");
		mensagem.append("o destino respeitando-se a mesma estrutura de diret\u00f3rios.\n\n");
		mensagem.append("Confirma?");

		// The parent is null, so the dialog is not tied to the frame. Answering No or closing the
		// dialog ends the method.
		int resposta = JOptionPane.showConfirmDialog(null, mensagem, "Confirma\u00e7\u00e3o", JOptionPane.YES_NO_OPTION);

		if (resposta == JOptionPane.YES_OPTION) {
			JFileChooser fileChooser = new JFileChooser();

			FileFilter ff = new FileFilter() {

				@Override
				public boolean accept(final File arquivo) {
					boolean contains;

					// When inicio is empty, names with either prefix pass. For example, from a
					// candidate list CAND_X.EPC is listed but PART_X.EPC is not. The prefix may
					// appear anywhere in the name.
					if (StringUtils.isEmpty(AbrirDialogoImportarPrestacao.this.inicio)) {
						contains = arquivo.getName().contains("CAND_")
								|| arquivo.getName().contains("PART_");
					} else {
						contains = arquivo.getName().contains(
								AbrirDialogoImportarPrestacao.this.inicio);
					}
					// Directories always pass so the user can browse into them. The .EPC check is
					// case-sensitive, so a file ending in .epc is hidden.
					return arquivo.isDirectory()
							|| (contains && arquivo.getName().endsWith(".EPC"));
				}

				@Override
				public String getDescription() {
					return "*.EPC";
				}
			};

			fileChooser.setFileFilter(ff);
			fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			fileChooser.setDialogTitle("Selecione o arquivo de presta\u00e7\u00e3o de contas.");
			fileChooser.setVisible(true);

			int option = fileChooser.showOpenDialog(this.frame);

			if (option == JFileChooser.APPROVE_OPTION) {
				DialogoProgressBar dialogoProgressBar = new DialogoProgressBar(
						this.frame, true, "Importando Presta\u00e7\u00e3o de Contas");

				ImportarPrestacaoConta importarPrestacaoConta = new ImportarPrestacaoConta(
						fileChooser);
				importarPrestacaoConta.setDialogoProgressBar(dialogoProgressBar);
				dialogoProgressBar.setThread(importarPrestacaoConta);

				dialogoProgressBar.execute();
				dialogoProgressBar.setVisible(true);
			}
		}
	}
}
