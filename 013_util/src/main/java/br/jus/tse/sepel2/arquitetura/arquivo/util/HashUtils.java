package br.jus.tse.sepel2.arquitetura.arquivo.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Geração do resumo (hash) do conteúdo de arquivos.
 */
public final class HashUtils {

	/**
	 * Algoritmo do resumo dos arquivos.
	 */
	public static final String ALGORITMO = "SHA-256";

	/**
	 * Tamanho do bloco de leitura.
	 */
	private static final int TAMANHO_BUFFER = 8192;

	private HashUtils() {
		// Classe utilitária
	}

	/**
	 * Gera o resumo SHA-256 do conteúdo do arquivo.
	 * 
	 * @param arquivo arquivo
	 * @return o resumo com 64 dígitos hexadecimais minúsculos
	 * @throws IOException em caso de erro de leitura
	 * @throws NoSuchAlgorithmException quando o algoritmo não estiver disponível
	 */
	public static String gerarHashArquivo(final File arquivo) throws IOException, NoSuchAlgorithmException {
		final MessageDigest resumo = MessageDigest.getInstance(ALGORITMO);
		try (InputStream entrada = new BufferedInputStream(new FileInputStream(arquivo))) {
			final byte[] buffer = new byte[TAMANHO_BUFFER];
			int lidos;
			while ((lidos = entrada.read(buffer)) != -1) {
				resumo.update(buffer, 0, lidos);
			}
		}
		final StringBuilder sb = new StringBuilder();
		for (final byte b : resumo.digest()) {
			sb.append(String.format("%02x", b & 0xFF));
		}
		return sb.toString();
	}
}
