package br.jus.tse.sepel2.arquitetura.util.cipher;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Fluxo de entrada ZIP cifrado com AES, gravado por {@link ZipCiphedOutputStream}: lê o vetor de inicialização do início
 * do fluxo, decifra o restante e o descompacta.
 */
public class ZipCiphedInputStream extends ZipInputStream {

	/**
	 * Cria o fluxo ZIP cifrado.
	 * 
	 * @param inputStream fluxo de origem
	 * @param chave chave de criptografia
	 * @throws InvalidKeyException quando a chave for inválida
	 * @throws NoSuchAlgorithmException quando o AES não estiver disponível
	 * @throws NoSuchPaddingException quando o preenchimento não estiver disponível
	 */
	public ZipCiphedInputStream(final InputStream inputStream, final String chave) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException {
		super(new EntradaDecifrada(inputStream, chave));
	}

	/**
	 * Avança até a entrada com o nome informado (com ou sem diretório).
	 * 
	 * @param nome nome da entrada
	 * @return a entrada, posicionada para leitura, ou nulo se não existir
	 * @throws IOException em caso de erro de leitura
	 */
	public ZipEntry skipToEntry(final String nome) throws IOException {
		ZipEntry entrada;
		while ((entrada = getNextEntry()) != null) {
			final String nomeEntrada = entrada.getName();
			if (nomeEntrada.equals(nome) || nomeEntrada.endsWith("/" + nome)) {
				return entrada;
			}
		}
		return null;
	}

	/**
	 * Fluxo que, na primeira leitura, lê o vetor de inicialização e passa a decifrar o restante.
	 */
	private static final class EntradaDecifrada extends InputStream {

		private final InputStream origem;

		private final Cipher cifra;

		private final SecretKeySpec chave;

		private InputStream decifrada;

		EntradaDecifrada(final InputStream origem, final String chave) throws InvalidKeyException, NoSuchAlgorithmException,
				NoSuchPaddingException {
			if (origem == null) {
				throw new IllegalArgumentException("Fluxo de entrada não pode ser nulo.");
			}
			this.origem = origem;
			this.chave = CipherAES.criarChave(chave);
			this.cifra = CipherAES.criarCifra();
			// Verifica a chave antes da leitura
			this.cifra.init(Cipher.ENCRYPT_MODE, this.chave);
		}

		private InputStream getDecifrada() throws IOException {
			if (this.decifrada == null) {
				final byte[] vetorInicializacao = new byte[CipherAES.TAMANHO_VETOR_INICIALIZACAO];
				int lidos = 0;
				while (lidos < vetorInicializacao.length) {
					final int n = this.origem.read(vetorInicializacao, lidos, vetorInicializacao.length - lidos);
					if (n < 0) {
						throw new IOException("Arquivo cifrado incompleto ou inválido.");
					}
					lidos += n;
				}
				try {
					this.cifra.init(Cipher.DECRYPT_MODE, this.chave, new IvParameterSpec(vetorInicializacao));
				} catch (GeneralSecurityException e) {
					throw new IOException("Erro ao inicializar a decifragem do arquivo.", e);
				}
				this.decifrada = new CipherInputStream(this.origem, this.cifra);
			}
			return this.decifrada;
		}

		@Override
		public int read() throws IOException {
			return getDecifrada().read();
		}

		@Override
		public int read(final byte[] b, final int off, final int len) throws IOException {
			return getDecifrada().read(b, off, len);
		}

		@Override
		public int available() throws IOException {
			return this.decifrada == null ? 0 : this.decifrada.available();
		}

		@Override
		public void close() throws IOException {
			if (this.decifrada != null) {
				this.decifrada.close();
			} else {
				this.origem.close();
			}
		}
	}
}
