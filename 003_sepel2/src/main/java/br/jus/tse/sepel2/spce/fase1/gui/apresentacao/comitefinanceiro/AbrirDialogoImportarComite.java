/*
 * Lets the user pick a committee file and starts its import. run() shows a file chooser that lists
 * only directories and names ending in ".EPC". If the user approves a file, it builds a progress
 * dialog and an ImportarComiteFinanceiro over the owning screen. It links the two both ways before
 * the dialog is executed and shown.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro;

import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Classe para exibir a caixa de dialogo para a seleção do arquivo a ser importado <br>
 */
class AbrirDialogoImportarComite
{

	private final TelaListaComiteFinanceiro telaListaComiteFinanceiro;

	public AbrirDialogoImportarComite(TelaListaComiteFinanceiro telaListaDirecaoPartidaria)
	{
		this.telaListaComiteFinanceiro = telaListaDirecaoPartidaria;
	}

	public void run()
	{
		final JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY); // Define que somente arquivos poderão ser escolhidos
		fileChooser.setDialogTitle("Selecione o arquivo de Comitê Financeiro.");

		final FileFilter filtro = new FileFilter()
		{

			@Override
			public boolean accept(File arquivo)
			{
				// Directories pass so the user can navigate into them. The match is
				// case-sensitive, so "dados.EPC" is listed but "dados.epc" is not.
				return arquivo.isDirectory() || arquivo.getName().endsWith(".EPC");
			}

			@Override
			public String getDescription()
			{
				return "*.EPC";
			}
		};

		fileChooser.setFileFilter(filtro);
		fileChooser.setVisible(true);

		// showOpenDialog blocks until the chooser closes; cancelling or an error returns another
		// option and nothing is imported.
		final int option = fileChooser.showOpenDialog(telaListaComiteFinanceiro);
		if (option == JFileChooser.APPROVE_OPTION)
		{
			final DialogoProgressBar dialogoProgressBar = new DialogoProgressBar(telaListaComiteFinanceiro, true, "Comitê Financeiro"); //$NON-NLS-1$
			final ImportarComiteFinanceiro importarComiteFinanceiro = new ImportarComiteFinanceiro(telaListaComiteFinanceiro, fileChooser);
			// The thread must get its dialog before execute runs, because
			// ImportarComiteFinanceiro.run dereferences dialogoProgressBar on both its success and
			// failure paths.
			importarComiteFinanceiro.setDialogoProgressBar(dialogoProgressBar);
			dialogoProgressBar.setThread(importarComiteFinanceiro);
			dialogoProgressBar.execute();
			dialogoProgressBar.setVisible(true);
		}

	}
}
