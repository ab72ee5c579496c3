package br.jus.tse.sepel2.arquitetura.util.cipher;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;

/**
 * Fluxo de saída ZIP cifrado com AES: o conteúdo compactado passa pela cifra antes de ser gravado. O vetor de
 * inicialização é gravado às claras antes do conteúdo cifrado. É lido de volta por {@link ZipCiphedInputStream} com a
 * mesma chave.
 */
public class ZipCiphedOutputStream extends ZipOutputStream {

	/**
	 * Cria o fluxo ZIP cifrado.
	 * 
	 * @param outputStream fluxo de destino
	 * @param chave chave de criptografia
	 * @throws InvalidKeyException quando a chave for inválida
	 * @throws NoSuchAlgorithmException quando o AES não estiver disponível
	 * @throws NoSuchPaddingException quando o preenchimento não estiver disponível
	 */
	public ZipCiphedOutputStream(final OutputStream outputStream, final String chave) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException {
		super(criarSaidaCifrada(outputStream, chave));
	}

	/**
	 * Inicializa a cifra (com vetor de inicialização aleatório) e cria o fluxo cifrado que grava o vetor antes do
	 * primeiro byte.
	 */
	private static OutputStream criarSaidaCifrada(final OutputStream outputStream, final String chave) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException {
		if (outputStream == null) {
			throw new IllegalArgumentException("Fluxo de saída não pode ser nulo.");
		}
		final Cipher cifra = CipherAES.criarCifra();
		cifra.init(Cipher.ENCRYPT_MODE, CipherAES.criarChave(chave));
		return new CipherOutputStream(new SaidaComVetorInicializacao(outputStream, cifra.getIV()), cifra);
	}

	/**
	 * Fluxo que grava o vetor de inicialização antes do primeiro conteúdo.
	 */
	private static final class SaidaComVetorInicializacao extends FilterOutputStream {

		private byte[] vetorInicializacao;

		SaidaComVetorInicializacao(final OutputStream out, final byte[] vetorInicializacao) {
			super(out);
			this.vetorInicializacao = vetorInicializacao;
		}

		private void gravarVetorInicializacao() throws IOException {
			if (this.vetorInicializacao != null) {
				this.out.write(this.vetorInicializacao);
				this.vetorInicializacao = null;
			}
		}

		@Override
		public void write(final int b) throws IOException {
			gravarVetorInicializacao();
			this.out.write(b);
		}

		@Override
		public void write(final byte[] b, final int off, final int len) throws IOException {
			gravarVetorInicializacao();
			this.out.write(b, off, len);
		}

		@Override
		public void close() throws IOException {
			gravarVetorInicializacao();
			super.close();
		}
	}
}
