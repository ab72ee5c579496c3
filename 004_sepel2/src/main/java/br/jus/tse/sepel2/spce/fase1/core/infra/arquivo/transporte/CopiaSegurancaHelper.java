/*
 * Generates or restores a backup of the H2 database through two static entry points that share one
 * routine and differ only in a mode flag. The routine checks the chosen path and collects any
 * problems in a ResultadoValidacao. Only while that result stays valid does it stop the database
 * server, wait, run H2Backup or H2Restore, restart the server and wait again. Validation, SQL,
 * interruption and other failures all become messages in the same result, which is asserted at the
 * end with a mode-specific prefix.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.core.infra.Assertion;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.H2Backup;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.H2Restore;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.H2ServerPropertyReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.Sepel2H2Server;

import java.io.File;
import java.sql.SQLException;

import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean, though all its methods are static and can be called without the
 * container.
 */
@Service("copiaSegurancaHelper")
public class CopiaSegurancaHelper {
	
	private static final String MSG_BASE_DE_DADOS_NAO_LOCALIZADA_PARA_RESTAURACAO = "Base de dados não localizada para restauração. O arquivo informado não está no padrão de backup do SPCE!";
	private static final String MSG_ERRO_AO_ATIVAR_O_SLEEP = "Erro ao ativar o SLEEP!";
	private static final String MSG_ERRO_TECNICO = "\n\n ERRO TÉCNICO: ";
	private static final String MSG_NAO_E_PERMITIDA_EM_MODO_CLIENTE = "Geração/restauração de cópia de segurança da BASE DE DADOS não é permitida em modo CLIENTE!";
	private static final String MSG_DIRETORIO_PARA_GERACAO_DO_BACKUP_DA_BASE_DE_DADOS = "Diretório para geração do cópia de Segurança da BASE DE DADOS";
	private static final String MSG_ARQUIVO_PARA_RESTAURACAO_DO_BACKUP_DA_BASE_DE_DADOS = "Arquivo para restauração da Cópia de Segurança da BASE DE DADOS";
	private static final String MSG_ARQUIVO_INVALIDO = "Arquivo para restauração da Cópia de Segurança da BASE DE DADOS inválido ou de versão anterior!";
	private static final String MSG_ARQUIVO_INVALIDO_TENTE_DIFERENTE = "Arquivo para restauração da Cópia de Segurança da BASE DE DADOS inválido ou de versão anterior! Este arquivo pode ser de prestação de contas, tente utilizar a opção \"Importar Prestação de Contas\".";

	public static void gerarBackup(File caminhoBackup) throws Sepel2Exception {
		gerarRestaurarBackup(caminhoBackup, true);
	}

	public static void restaurarBackup(File caminhoBackup) throws Sepel2Exception {
		gerarRestaurarBackup(caminhoBackup, false);
	}

	private static void gerarRestaurarBackup(File caminhoBackup, boolean isGeracao) throws Sepel2Exception {
		H2ServerPropertyReader spceH2ServerReader = new H2ServerPropertyReader();
		Assertion.assertion(spceH2ServerReader.isCliente(), MSG_NAO_E_PERMITIDA_EM_MODO_CLIENTE);
		ErroUtils.verificarObjetoObrigatorio(caminhoBackup, "Caminho para o backup/" + "restauração");

		ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();

		String absolutePath = caminhoBackup.getAbsolutePath();
		// Generation target: for a directory /dados the file becomes
		// /dados/SPCE2014_BACKUP_<timestamp>.EPC, with the timestamp down to milliseconds. On
		// restore this value is replaced by the chosen file's own path.
		String spce2014Backup = absolutePath + "/SPCE2014_BACKUP_" + DateUtils.getDataHoraSegundoMilisegundosAtual() + ".EPC";

		String messageErro = isGeracao ? "Erro ao gerar o backup." : "Erro ao restaurar o backup.";

		try {

			// Both checks only add messages, so processing continues and every problem is reported
			// together. The directory check applies to generation only, since restore takes a
			// file.
			resultadoValidacao.adicionarMensagemErro(!caminhoBackup.exists(), MSG_DIRETORIO_PARA_GERACAO_DO_BACKUP_DA_BASE_DE_DADOS + " não existe!");
			resultadoValidacao.adicionarMensagemErro(isGeracao && !caminhoBackup.isDirectory(), MSG_DIRETORIO_PARA_GERACAO_DO_BACKUP_DA_BASE_DE_DADOS + " inválido!");

			// Restore validation runs after the existence check and may swap the target path for
			// the selected file.
			spce2014Backup = tratarResturacaoDoBackup(caminhoBackup, isGeracao, resultadoValidacao, absolutePath, spce2014Backup);

			if (resultadoValidacao.isValido()) {
				// The server is stopped before H2Backup or H2Restore runs and is restarted in the
				// finally block. This way it comes back even when the backup or restore throws.
				Sepel2H2Server.fecharServidorBancoDados();
				try {
				TransporteEntregaHelper.aguardar();

				String pathDestinoArquivoBackupEPC = caminhoBackup == null ? ConfiguradorEleicao.getCaminhoBackup() : spce2014Backup;
				String pathBancoDadosOrigem = ConfiguradorEleicao.getCaminhoOrigemBancoDados();

				try {
					if (isGeracao) {
						H2Backup.execute(pathDestinoArquivoBackupEPC, pathBancoDadosOrigem, ConfiguradorEleicao.getNomeBancoDados(), false);
					} else {
						// A result of 0 from H2Restore is reported as no database found in the
						// chosen file; any other value counts as success.
						int resultado = H2Restore.execute(pathDestinoArquivoBackupEPC, pathBancoDadosOrigem, ConfiguradorEleicao.getNomeBancoDados(), true);
						if (resultado == 0) {
							resultadoValidacao.adicionarMensagemErro(MSG_BASE_DE_DADOS_NAO_LOCALIZADA_PARA_RESTAURACAO);
						}
					}
				} catch (SQLException e) {
					resultadoValidacao.adicionarMensagemErro(messageErro + MSG_ERRO_TECNICO + e.getMessage());
				}
				} finally {
				Sepel2H2Server.iniciarServidorBancoDados();
				}
				// Second pause after restarting the server, before the result is asserted.
				TransporteEntregaHelper.aguardar();
			}

		} catch (InterruptedException e) {
			resultadoValidacao.adicionarMensagemErro(MSG_ERRO_AO_ATIVAR_O_SLEEP + MSG_ERRO_TECNICO + e.getMessage());
		} catch (Exception e) {
			resultadoValidacao.adicionarMensagemErro(MSG_ARQUIVO_INVALIDO_TENTE_DIFERENTE);
		}

		// Passes every collected message, prefixed by the mode's error text, to Assertion in one
		// call.
		Assertion.assertion(resultadoValidacao, messageErro + "\n");
	}

	/**
	 * For generation, returns the target path unchanged. For restore, it requires an existing file
	 * whose upper-cased path ends in .EPC or ZIP. A name starting with HSH, which per the comment
	 * marks a filing, is refused with the import hint; any other accepted file becomes the target
	 * path.
	 */
	private static String tratarResturacaoDoBackup(File caminhoBackup, boolean isGeracao, ResultadoValidacao resultadoValidacao, String absolutePath, String spce2014Backup) {
		if (!isGeracao) {
			if (caminhoBackup.isFile() && (absolutePath.toUpperCase().endsWith(".EPC") || absolutePath.toUpperCase().endsWith("ZIP"))) {
				// arquivos de prestação de contas têm o nome iniciado por "HSH"
				if (caminhoBackup.getName().startsWith("HSH")) {
					resultadoValidacao.adicionarMensagemErro(MSG_ARQUIVO_INVALIDO_TENTE_DIFERENTE);
				} else {
					spce2014Backup = absolutePath;
				}
			} else {
				resultadoValidacao.adicionarMensagemErro(MSG_ARQUIVO_INVALIDO);
			}
		}
		return spce2014Backup;
	}
}
