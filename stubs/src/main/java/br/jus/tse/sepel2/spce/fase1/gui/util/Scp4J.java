// STAND-IN (substituto) do cliente SCP que envia o log de monitoramento de envio ao servidor de logs do TSE.
// Não acessa a rede: copia o arquivo para a pasta local "scp-local/<host>/<caminho remoto>".
package br.jus.tse.sepel2.spce.fase1.gui.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Envio de arquivo por SCP (substituto local).
 */
public final class Scp4J {

	/**
	 * Pasta local que faz as vezes dos servidores de destino.
	 */
	private static final String PASTA_LOCAL = "scp-local";

	private Scp4J() {
	}

	/**
	 * Envia um arquivo.
	 *
	 * @param args arquivo de origem, destino no formato "usuario@host:/caminho" e senha
	 * @throws IOException quando o arquivo de origem não pode ser copiado
	 */
	public static void send(final String[] args) throws IOException {
		if (args == null || args.length < 2) {
			throw new IllegalArgumentException("Uso: send(origem, usuario@host:/caminho[, senha])");
		}
		final String destino = args[1];
		final int arroba = destino.indexOf('@');
		final int doisPontos = destino.indexOf(':', arroba + 1);
		final String host = doisPontos > 0 ? destino.substring(arroba + 1, doisPontos) : "local";
		final String caminho = doisPontos > 0 ? destino.substring(doisPontos + 1) : destino;
		final File arquivoDestino = new File(new File(PASTA_LOCAL, host), caminho);
		arquivoDestino.getParentFile().mkdirs();
		Files.copy(new File(args[0]).toPath(), arquivoDestino.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
