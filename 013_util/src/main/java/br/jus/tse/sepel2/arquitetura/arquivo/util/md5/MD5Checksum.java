package br.jus.tse.sepel2.arquitetura.arquivo.util.md5;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Cálculo do checksum MD5 de arquivos.
 */
public final class MD5Checksum {

	/**
	 * Tamanho do bloco de leitura.
	 */
	private static final int TAMANHO_BUFFER = 8192;

	private MD5Checksum() {
		// Classe utilitária
	}

	/**
	 * Calcula o resumo MD5 do conteúdo do arquivo.
	 * 
	 * @param nomeArquivo caminho do arquivo
	 * @return os 16 bytes do resumo
	 * @throws IOException em caso de erro de leitura
	 * @throws NoSuchAlgorithmException quando o MD5 não estiver disponível
	 */
	public static byte[] createChecksum(final String nomeArquivo) throws IOException, NoSuchAlgorithmException {
		final MessageDigest md5 = MessageDigest.getInstance("MD5");
		try (InputStream entrada = new BufferedInputStream(new FileInputStream(nomeArquivo))) {
			final byte[] buffer = new byte[TAMANHO_BUFFER];
			int lidos;
			while ((lidos = entrada.read(buffer)) != -1) {
				md5.update(buffer, 0, lidos);
			}
		}
		return md5.digest();
	}

	/**
	 * Calcula o checksum MD5 do conteúdo do arquivo em hexadecimal.
	 * 
	 * @param nomeArquivo caminho do arquivo
	 * @return o checksum com 32 dígitos hexadecimais minúsculos
	 * @throws IOException em caso de erro de leitura
	 * @throws NoSuchAlgorithmException quando o MD5 não estiver disponível
	 */
	public static String getMD5Checksum(final String nomeArquivo) throws IOException, NoSuchAlgorithmException {
		final StringBuilder sb = new StringBuilder();
		for (final byte b : createChecksum(nomeArquivo)) {
			sb.append(String.format("%02x", b & 0xFF));
		}
		return sb.toString();
	}
}
