/*
 * Lets the user confirm a backup of the given type, pick a destination folder and start the backup
 * task under a progress dialog. run() first checks the session's H2 server setting. If it is
 * local, the user must accept a warning about copying the 'comprovantes' folder and then choose a
 * folder; a GerarBackup thread is then bound to a DialogoProgressBar and started. With any other
 * setting, the user is offered the configuration dialog instead.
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
 * Exibe o diálogo para salvar o backup
 * 
 */
public class AbrirDialogoGerarBackup {

	/**
	 * Parent for the confirmation, chooser and progress dialogs.
	 */
	private final TelaSelecionarModulo telaSelecionarModulo;
	/**
	 * Supplies the label and extension for the chooser's file filter.
	 */
	private final TipoBackupEnum tipoBackup;

	/**
	 * Instancia o diálogo de geração de backup
	 * 
	 * @param telaSelecionarModulo
	 * @param tipoBackup
	 */
	public AbrirDialogoGerarBackup(TelaSelecionarModulo telaSelecionarModulo, TipoBackupEnum tipoBackup) {
		this.telaSelecionarModulo = telaSelecionarModulo;
		this.tipoBackup = tipoBackup;
	}

	/**
	 * Executa todas as operações necessárias para este procedimento.
	 */
	public void run() {
		// Backup is offered only when the H2 server reader reports local; every other setting goes
		// to the configuration offer below.
		if (PrestadorSession.getH2ServerPropertyReader().isLocal()) {
			StringBuilder msg = new StringBuilder();
			msg.append("Ao realizar este procedimento, atentar-se para copiar o diretório de pastas\n");
			msg.append("que contem os documentos digitalizados, pois ao não fazê-lo, perde-se toda a\n");
			msg.append("referência entre os lançamentos e os documentos inseridos.\n\n");
			msg.append("A pasta contendo os documentos digitalizados encontra-se no diretório\n");
			msg.append("de instalação do sistema, na pasta 'comprovantes' e deve ser copiada para\n");
			msg.append("o destino respeitando-se a mesma estrutura de diretórios.\n\n");
			msg.append("Confirma?");

			int resposta = JOptionPane.showConfirmDialog(telaSelecionarModulo, msg, "Confirmação",
					JOptionPane.YES_NO_OPTION);

			// 0 is JOptionPane.YES_OPTION; choosing No or closing the dialog ends the procedure
			// with nothing else done.
			if (resposta == 0) {

				// The chooser opens at the configured backup directory, made absolute so that a
				// relative setting is resolved against the working directory.
				String spceDir = (new File(ConfiguracoesPropertyReader.getInstance().getDiretorioBackup())).getAbsolutePath();

				FileFilter backupFilter = new FileNameExtensionFilter(tipoBackup.getLabel(), tipoBackup.getTipo());

				final JFileChooser fileChooser;
				fileChooser = new JFileChooser();
				// The user picks a folder as the destination, not a file name.
				fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				fileChooser.setApproveButtonText("Salvar");
				fileChooser.setDialogTitle("Selecione a pasta de destino");
				fileChooser.setSelectedFile(new File(spceDir));
				fileChooser.setFileFilter(backupFilter);
				fileChooser.setVisible(true);

				int option = fileChooser.showOpenDialog(telaSelecionarModulo);
				if (option == JFileChooser.APPROVE_OPTION) {
					DialogoProgressBar dialogoProgressBar = new DialogoProgressBar(telaSelecionarModulo, true,
							"Gerando a cópia de segurança");
					// The chooser itself is handed over, so the destination is read from it only
					// when the thread runs.
					GerarBackup gerarBackup = new GerarBackup(fileChooser);
					// The progress dialog must be set before the thread starts, because
					// GerarBackup.run() uses it on every path to report progress and close.
					gerarBackup.setDialogoProgressBar(dialogoProgressBar);
					dialogoProgressBar.setThread(gerarBackup);
					dialogoProgressBar.execute();
					dialogoProgressBar.setVisible(true);
				}
			}

		} else {
			StringBuilder msg = new StringBuilder();
			msg.append("Para gerar uma cópia de segurança, o sistema deve está no modo \"Localhost\".\n");
			msg.append("Deseja alterar as configurações?");

			// A null parent places the question on the default frame rather than over the module
			// screen.
			int resposta = JOptionPane.showConfirmDialog(null, msg, "Confirmação", JOptionPane.YES_NO_OPTION);

			if (resposta == 0) {
				DialogoConfiguracao configuracao = new DialogoConfiguracao(telaSelecionarModulo, true);

				configuracao.setVisible(true);

			}
		}
	}

}
