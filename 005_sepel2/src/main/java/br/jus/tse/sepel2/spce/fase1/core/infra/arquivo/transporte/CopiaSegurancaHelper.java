/*
 * Creates or restores a zip backup of the H2 database through two public entry points that share
 * one routine, with the second argument choosing between them. The routine checks the client mode
 * and the given path, and collects every problem in a ResultadoValidacao instead of stopping at
 * the first one. Only when that result is still valid does it close the database server and call
 * TransporteEntregaHelper.aguardar, and only then does it run H2's Backup or H2Restore between the
 * chosen path and ConfiguradorEleicao's database location. Every failure, including exceptions,
 * ends as a message in the result, which is asserted once at the end.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.core.infra.Assertion;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.H2Restore;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.H2ServerPropertyReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.Sepel2H2Server;

import java.io.File;
import java.sql.SQLException;

import org.h2.tools.Backup;
import org.springframework.stereotype.Service;

@Service("copiaSegurancaHelper")
public class CopiaSegurancaHelper {

	private static final String MSG_BASE_DE_DADOS_NAO_LOCALIZADA_PARA_RESTAURACAO = "Base de dados não localizada para restauração. O arquivo informado não está no padrão de backup do SPCE!";
	private static final String MSG_ERRO_AO_ATIVAR_O_SLEEP = "Erro ao ativar o SLEEP!";
	private static final String MSG_ERRO_TECNICO = "\n\n ERRO TÉCNICO: ";
	private static final String MSG_NÃO_E_PERMITIDA_EM_MODO_CLIENTE = "Geração/restauração de cópia de segurança da Base de Dados não é permitida em modo CLIENTE!";
	private static final String MSG_DIRETORIO_PARA_GERACAO_DO_BACKUP_DA_BASE_DE_DADOS = "Diretório para geração do backup da BASE DE DADOS";
	private static final String MSG_ARQUIVO_PARA_RESTAURACAO_DO_BACKUP_DA_BASE_DE_DADOS = "Arquivo para restauração do backup da BASE DE DADOS";
	private static final String MSG_ARQUIVO_INVALIDO = "Arquivo para restauração do backup da BASE DE DADOS inválido!";
	private static final String MSG_ARQUIVO_INVALIDO_TENTE_DIFERENTE = "Arquivo para restauração do backup da BASE DE DADOS inválido! Este arquivo pode ser de prestação de contas, tente utilizar a opção \"Importar Prestação de Contas\".";

	public static void gerarBackup(File caminhoBackup) throws Sepel2Exception {
		gerarRestaurarBackup(caminhoBackup, true);
	}

	public static void restaurarBackup(File caminhoBackup) throws Sepel2Exception {
		gerarRestaurarBackup(caminhoBackup, false);
	}

	private static void gerarRestaurarBackup(File caminhoBackup, final boolean isGeracao) throws Sepel2Exception {
		H2ServerPropertyReader spceH2ServerReader = new H2ServerPropertyReader();
		// The mode check runs before anything else, so no path is read and the server is not
		// touched when this assertion is triggered.
		Assertion.assertion(spceH2ServerReader.isCliente(), MSG_NÃO_E_PERMITIDA_EM_MODO_CLIENTE);
		ErroUtils.verificarObjetoObrigatorio(caminhoBackup, "Caminho para o backup/restauração");

		ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();

		String absolutePath = caminhoBackup.getAbsolutePath();
		// Default zip name inside the given directory, made unique by the current time down to
		// milliseconds; it is the destination when generating, and it is replaced by the chosen
		// file itself when restoring a valid file.
		String spce2012Backup = absolutePath + "/SPCE2012_BACKUP_" + DateUtils.getDataHoraSegundoMilisegundosAtual() + ".zip";
		String messageErro = isGeracao ? "Erro ao gerar o backup." : "Erro ao restaurar o backup.";

		try {
			// The existence check applies to both operations; the branches below add checks that
			// depend on whether a directory (generation) or a zip file (restore) is expected.
			resultadoValidacao.adicionarMensagemErro(!caminhoBackup.exists(), MSG_DIRETORIO_PARA_GERACAO_DO_BACKUP_DA_BASE_DE_DADOS + " não existe!");
			if (isGeracao) {
				resultadoValidacao.adicionarMensagemErro(!caminhoBackup.isDirectory(), MSG_DIRETORIO_PARA_GERACAO_DO_BACKUP_DA_BASE_DE_DADOS + " inválido!");
			} else if (!caminhoBackup.isFile() || !(absolutePath.endsWith(".zip") || absolutePath.endsWith(".zip"))) {
				resultadoValidacao.adicionarMensagemErro(MSG_ARQUIVO_INVALIDO);
			} else if (caminhoBackup.getName().startsWith("HSH")) {
				resultadoValidacao.adicionarMensagemErro(MSG_ARQUIVO_INVALIDO_TENTE_DIFERENTE);
			} else {
				spce2012Backup = absolutePath;
			}

			// The server is closed and the wait runs only after validation passes, so an invalid
			// path never shuts the database down.
			if (resultadoValidacao.isValido()) {
				Sepel2H2Server.fecharServidorBancoDados();

				TransporteEntregaHelper.aguardar();

				String pathDestinoArquivoBackupEPC = caminhoBackup == null ? ConfiguradorEleicao.getCaminhoBackup() : spce2012Backup;
				String pathBancoDadosOrigem = ConfiguradorEleicao.getCaminhoOrigemBancoDados();
				try {
					if (isGeracao) {
						System.out.println("Gerando de: " + pathBancoDadosOrigem);
						System.out.println("Gerando para: " + pathDestinoArquivoBackupEPC);
						Backup.execute(pathDestinoArquivoBackupEPC, pathBancoDadosOrigem, "spce.faseum2012", false);
					} else {
						System.out.println("Restaurando de: " + pathDestinoArquivoBackupEPC);
						System.out.println("Restaurando para: " + pathBancoDadosOrigem);
						// The restore overwrites the database at the origin path; a result of 0 is
						// reported as no database found inside the zip.
						int resultado = H2Restore.execute(pathDestinoArquivoBackupEPC, pathBancoDadosOrigem, "spce.faseum2012", true);
						if (resultado == 0) {
							resultadoValidacao.adicionarMensagemErro(MSG_BASE_DE_DADOS_NAO_LOCALIZADA_PARA_RESTAURACAO);
						}
					}
				} catch (SQLException e) {
					// SQL failures keep the operation-specific message and add the driver's text
					// after the technical-error marker.
					resultadoValidacao.adicionarMensagemErro(messageErro + MSG_ERRO_TECNICO + e.getMessage());
				}
			}
		} catch (InterruptedException e) {
			resultadoValidacao.adicionarMensagemErro(MSG_ERRO_AO_ATIVAR_O_SLEEP + MSG_ERRO_TECNICO + e.getMessage());
		} catch (Exception e) {
			resultadoValidacao.adicionarMensagemErro(MSG_ARQUIVO_INVALIDO_TENTE_DIFERENTE);
		}

		// The single final check turns all collected messages into one failure, prefixed with the
		// generation or restore error text.
		Assertion.assertion(resultadoValidacao, messageErro + "\n");
	}

}
