/*
 * Lets the user confirm a restore, pick a backup file and start the restore task under a progress
 * dialog. run() first checks the session's H2 server setting. If it is local, the user must accept
 * a warning that all existing accounts will be replaced and then choose a file; a RestaurarBackup
 * thread is then bound to a DialogoProgressBar and started. With any other setting, the user is
 * offered the configuration dialog instead.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.backup;

import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguracoesPropertyReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.TipoBackupEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.configuracao.DialogoConfiguracao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Exibe o diálogo para restaurar o backup
 * 
 */
public class AbrirDialogoRestaurarBackup {

	/**
	 * Parent for the confirmation, chooser and progress dialogs.
	 */
	private final TelaSelecionarModulo telaSelecionarModulo;

	/**
	 * Instancia o diálogo de restauração de backup
	 * 
	 * @param telaSelecionarModulo
	 */
	public AbrirDialogoRestaurarBackup(TelaSelecionarModulo telaSelecionarModulo) {
		this.telaSelecionarModulo = telaSelecionarModulo;
	}

	/**
	 * Executa todas as operações necessárias para este procedimento.
	 */
	public void run() {
		// Restore is offered only when the H2 server reader reports local; every other setting
		// goes to the configuration offer below.
		if (PrestadorSession.getH2ServerPropertyReader().isLocal()) {

			StringBuilder msg = new StringBuilder();
			msg.append("Ao restaurar uma cópia de segurança, o sistema substituirá todas as prestações de contas existentes.\n");
			msg.append("Certifique-se de que é exatamente esta operação que deseja realizar.\n\n");
			msg.append("Ao realizar este procedimento, atentar-se para copiar o diretório de pastas\n");
			msg.append("que contem os documentos digitalizados, pois ao não fazê-lo, perde-se toda a\n");
			msg.append("referência entre os lançamentos e os documentos inseridos.\n\n");
			msg.append("Confirma a restauração e substituição de todas as prestações de contas existentes?");

			int resposta = JOptionPane.showConfirmDialog(telaSelecionarModulo, msg, "Confirmação",
					JOptionPane.YES_NO_OPTION);

			// 0 is JOptionPane.YES_OPTION; choosing No or closing the dialog leaves the existing
			// data untouched.
			if (resposta == 0) {

				// The chooser opens at the configured backup directory, made absolute so that a
				// relative setting is resolved against the working directory.
				String spceDir = (new File(ConfiguracoesPropertyReader.getInstance().getDiretorioBackup())).getAbsolutePath();

				// A single filter accepts every extension listed by TipoBackupEnum, so a file of
				// any backup type can be chosen.
				FileFilter backupFilter = new FileNameExtensionFilter("Backups SPCE", TipoBackupEnum.getTipos());

				final JFileChooser fileChooser;
				fileChooser = new JFileChooser();
				// Unlike backup generation, the user must pick one existing file here, not a
				// folder.
				fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				fileChooser.setDialogTitle("Selecione o arquivo gerado");
				fileChooser.setSelectedFile(new File(spceDir));
				fileChooser.setFileFilter(backupFilter);
				// Removing the "All files" option leaves the backup filter as the only choice.
				fileChooser.setAcceptAllFileFilterUsed(false);
				fileChooser.setVisible(true);

				int option = fileChooser.showOpenDialog(telaSelecionarModulo);

				if (option == JFileChooser.APPROVE_OPTION) {

					DialogoProgressBar dialogoProgressBar = new DialogoProgressBar(telaSelecionarModulo, true,
							"Restaurando Cópia de Segurança");
					// Only the chosen File is passed. With no parent component, RestaurarBackup
					// uses the no-argument restart after a successful restore.
					RestaurarBackup restaurarBackup = new RestaurarBackup(fileChooser.getSelectedFile());
					// The progress dialog must be set before the thread starts, because
					// RestaurarBackup.run() disposes it on every path.
					restaurarBackup.setDialogoProgressBar(dialogoProgressBar);
					dialogoProgressBar.setThread(restaurarBackup);
					dialogoProgressBar.execute();
					dialogoProgressBar.setVisible(true);
				}
			}
		} else {
			StringBuilder msg = new StringBuilder();
			msg.append("Para restaurar uma cópia de segurança, o sistema deve está no modo \"Localhost\".\n");
			msg.append("Deseja alterar as configurações?");

			int resposta = JOptionPane.showConfirmDialog(null, msg, "Confirmação", JOptionPane.YES_NO_OPTION);

			if (resposta == 0) {
				DialogoConfiguracao configuracao = new DialogoConfiguracao(telaSelecionarModulo, true);

				configuracao.setVisible(true);

			}
		}
	}

}
