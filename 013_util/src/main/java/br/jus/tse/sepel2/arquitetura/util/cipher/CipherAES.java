package br.jus.tse.sepel2.arquitetura.util.cipher;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cifra AES usada nos arquivos compactados cifrados ({@link ZipCiphedOutputStream} e {@link ZipCiphedInputStream}).
 * <p>
 * A chave é o texto informado em UTF-8 quando tiver 16, 24 ou 32 bytes; em outro tamanho, são usados os 16 primeiros
 * bytes do seu resumo SHA-256. A cifra é AES no modo CBC com preenchimento PKCS5 e vetor de inicialização aleatório de
 * 16 bytes, gravado às claras no início do arquivo.
 */
public final class CipherAES {

	/**
	 * Algoritmo da chave.
	 */
	public static final String ALGORITMO = "AES";

	/**
	 * Transformação da cifra.
	 */
	public static final String TRANSFORMACAO = "AES/CBC/PKCS5Padding";

	/**
	 * Tamanho do vetor de inicialização, gravado no início do conteúdo cifrado.
	 */
	public static final int TAMANHO_VETOR_INICIALIZACAO = 16;

	/**
	 * Tamanho da chave derivada quando o texto não tiver um tamanho de chave AES.
	 */
	private static final int TAMANHO_CHAVE_DERIVADA = 16;

	/**
	 * Codificação da chave.
	 */
	private static final Charset CHARSET = Charset.forName("UTF-8");

	/**
	 * Dígitos hexadecimais.
	 */
	private static final char[] HEXADECIMAIS = "0123456789ABCDEF".toCharArray();

	private CipherAES() {
		// Classe utilitária
	}

	/**
	 * Cria a chave AES a partir do texto informado.
	 * 
	 * @param chave texto da chave
	 * @return chave AES
	 * @throws InvalidKeyException quando a chave for vazia
	 * @throws NoSuchAlgorithmException quando o SHA-256 não estiver disponível
	 */
	public static SecretKeySpec criarChave(final String chave) throws InvalidKeyException, NoSuchAlgorithmException {
		if (chave == null || chave.isEmpty()) {
			throw new InvalidKeyException("Chave de criptografia não informada.");
		}
		byte[] bytes = chave.getBytes(CHARSET);
		if (bytes.length != 16 && bytes.length != 24 && bytes.length != 32) {
			bytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(bytes), TAMANHO_CHAVE_DERIVADA);
		}
		return new SecretKeySpec(bytes, ALGORITMO);
	}

	/**
	 * Cria uma cifra AES ainda não inicializada.
	 * 
	 * @return cifra
	 * @throws NoSuchAlgorithmException quando o AES não estiver disponível
	 * @throws NoSuchPaddingException quando o preenchimento não estiver disponível
	 */
	public static Cipher criarCifra() throws NoSuchAlgorithmException, NoSuchPaddingException {
		return Cipher.getInstance(TRANSFORMACAO);
	}

	/**
	 * Converte os bytes em texto hexadecimal maiúsculo (dois dígitos por byte). Exemplo: o cabeçalho de um ZIP
	 * (50 4B 03 04) resulta em "504B0304".
	 * 
	 * @param bytes bytes
	 * @return texto hexadecimal
	 */
	public static String toHex(final byte[] bytes) {
		final StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (final byte b : bytes) {
			sb.append(HEXADECIMAIS[(b >> 4) & 0x0F]);
			sb.append(HEXADECIMAIS[b & 0x0F]);
		}
		return sb.toString();
	}
}
