package br.jus.tse.sepel2.arquitetura.util.hash;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Geração de resumos (hash) de textos.
 */
public final class HashUtils {

	/**
	 * Codificação usada para obter os bytes dos textos.
	 */
	private static final Charset CHARSET = Charset.forName("UTF-8");

	/**
	 * Dígitos hexadecimais.
	 */
	private static final char[] HEXADECIMAIS = "0123456789abcdef".toCharArray();

	private HashUtils() {
		// Classe utilitária
	}

	/**
	 * Gera o resumo do texto pelo algoritmo informado.
	 */
	private static byte[] gerarHash(final String texto, final String algoritmo) {
		if (texto == null) {
			throw new IllegalArgumentException("Texto para geração do hash não pode ser nulo.");
		}
		try {
			return MessageDigest.getInstance(algoritmo).digest(texto.getBytes(CHARSET));
		} catch (NoSuchAlgorithmException e) {
			throw new Sepel2RuntimeException("Algoritmo de hash não disponível: " + algoritmo, e);
		}
	}

	/**
	 * Gera o resumo SHA-1 do texto.
	 * 
	 * @param texto texto
	 * @return os 20 bytes do resumo
	 */
	public static byte[] gerarHashSHA1(final String texto) {
		return gerarHash(texto, "SHA-1");
	}

	/**
	 * Gera o resumo SHA-512 do texto em hexadecimal.
	 * 
	 * @param texto texto
	 * @return o resumo com 128 dígitos hexadecimais
	 */
	public static String gerarHashSHA512ToString(final String texto) {
		return converterByteToString(gerarHash(texto, "SHA-512"));
	}

	/**
	 * Converte os bytes em texto hexadecimal (dois dígitos minúsculos por byte).
	 * 
	 * @param bytes bytes
	 * @return texto hexadecimal
	 */
	public static String converterByteToString(final byte[] bytes) {
		final StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (final byte b : bytes) {
			sb.append(HEXADECIMAIS[(b >> 4) & 0x0F]);
			sb.append(HEXADECIMAIS[b & 0x0F]);
		}
		return sb.toString();
	}
}
