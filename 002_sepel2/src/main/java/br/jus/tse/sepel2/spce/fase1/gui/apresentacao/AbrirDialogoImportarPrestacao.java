/*
 * Lets the user pick an .EPC accountability file and imports it on a worker thread behind a
 * progress dialog. The constructor derives a name fragment from the type of the calling frame. The
 * file filter uses it to narrow what the chooser lists, and the approved chooser is handed to
 * ImportarPrestacaoConta.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaListaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria.TelaListaDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

public class AbrirDialogoImportarPrestacao {

	private final JFrame frame;
	private String inicio;

    public AbrirDialogoImportarPrestacao(JFrame frame) {
		this.frame = frame;
		// For any frame other than these two list screens, inicio stays null.
		if(frame instanceof TelaListaCandidato){
			inicio = "CAND_";
		}else if(frame instanceof TelaListaDirecaoPartidaria){
			inicio = "PART_";
		}
	}

	public void run() {
    	JFileChooser fileChooser = new JFileChooser();
    	FileFilter ff = new FileFilter(){
			@Override
			public boolean accept(File file) {
				boolean contains = false;
				// Matching uses contains and a case-sensitive endsWith. From TelaListaCandidato,
				// CAND_01.EPC is listed while PART_01.EPC and CAND_01.epc are not. When
				// StringUtils.isEmpty reports inicio empty, either prefix passes.
				if(StringUtils.isEmpty( inicio )) {
					contains = file.getName().contains("CAND_") || file.getName().contains("PART_");
				} else {
					contains = file.getName().contains(inicio);
				}
				// Directories are always accepted so the user can still browse into folders.
				return file.isDirectory() || ( contains
						&& file.getName().endsWith(".EPC") );

			}
			@Override
			public String getDescription() {
				return "*.EPC";
			}
    	};
    	fileChooser.setFileFilter(ff);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogTitle("Selecione o arquivo de prestação de contas.");
        fileChooser.setVisible(true);
        int option = fileChooser.showOpenDialog(frame);
        if (option == JFileChooser.APPROVE_OPTION) {

            DialogoProgressBar dialogoProgressBar = new DialogoProgressBar(null, true);
            ImportarPrestacaoConta importarPrestacaoConta = new  ImportarPrestacaoConta(fileChooser);
            importarPrestacaoConta.setDialogoProgressBar(dialogoProgressBar);

            dialogoProgressBar.setThread(importarPrestacaoConta);

            dialogoProgressBar.execute();
            dialogoProgressBar.setVisible(true);
        }
	}
}
