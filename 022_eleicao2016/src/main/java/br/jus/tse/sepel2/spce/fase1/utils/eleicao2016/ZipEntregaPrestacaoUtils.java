package br.jus.tse.sepel2.spce.fase1.utils.eleicao2016;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.util.cipher.CipherAES;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;

/**
 * Classe utilitária responsavel por fazer a leitura e recuperar os dados de uma
 * entrega de prestacao de contas.
 */
public final class ZipEntregaPrestacaoUtils {

	/**
	 * Compared with the hex text of the six-byte header buffer; a match classifies the file as
	 * ANTIGA.
	 */
	private static final String CABECALHO_ZIP = "504B03041400";

	// ===========================================================

	/**
	 * <pre>
	 * 	Identifica a versao do arquivo de entrega pelo cabecalho.
	 *  Arquivos que iniciam com o cabecalho zip abaixo sao considerados da versao antiga:
	 *  
	 * 50 4b 03 04 14 00 - {@link ZipEntregaPrestacaoUtils#CABECALHO_ZIP}
	 * 
	 *  Os demais sao considerados da versao atual.
	 * </pre>
	 *
	 * @param file
	 *            arquivo de entrega
	 * @return versao do arquivo
	 * @throws IOException
	 * @throws Sepel2Exception
	 *             em caso de arquivo com menos de 6 bytes
	 * @throws NullPointerException
	 *             em caso de o argumento file ser nulo
	 */

	public static TipoArquivoEntrega verificarVersaoArquivo(final File file) throws IOException, Sepel2Exception {
		// The stream is opened before the size check, so a missing file fails with IOException and
		// the stream is still closed if the size check throws.
		try (FileInputStream isEntregaPrestacao = new FileInputStream(file);) {
			// Files under 6 bytes cannot hold the header and are rejected rather than classified
			// as ATUAL.
			if (file.length() < 6) {
				throw new Sepel2Exception("Conte\u00fado do arquivo inv\u00e1lido. Pequeno demais");
			}
			final byte[] header = new byte[6];
			isEntregaPrestacao.read(header, 0, 5);

			final String cabecalho = CipherAES.toHex(header);
			return CABECALHO_ZIP.equals(cabecalho) ? TipoArquivoEntrega.ANTIGA : TipoArquivoEntrega.ATUAL;
		}
	}

	// ===========================================================

	public static TipoArquivoEntrega verificarVersaoArquivo(final InputStream isEntregaPrestacao)
			throws IOException, Sepel2Exception {
		// A null stream becomes Sepel2Exception instead of NullPointerException.
		if (isEntregaPrestacao == null) {
			throw new Sepel2Exception("Stream nulo inv\u00e1lido.");
		}

		final byte[] header = new byte[6];
		// This advances the caller's stream and does not reset it, so later reads start after
		// these bytes.
		isEntregaPrestacao.read(header, 0, 5);

		final String cabecalho = CipherAES.toHex(header);
		return CABECALHO_ZIP.equals(cabecalho) ? TipoArquivoEntrega.ANTIGA : TipoArquivoEntrega.ATUAL;
	}

	// ===========================================================

	/**
	 * @param file
	 *            arquivo de entrega
	 * @return versao do arquivo
	 * @throws ArquivoException
	 */
	public static TipoArquivoEntrega validarArquivoEntregaPrestacao(File file) throws ArquivoException {
		try {
			// The version check runs first, so a too-small file fails before the helper's
			// validation.
			TipoArquivoEntrega versao = verificarVersaoArquivo(file);

			EntregaPrestacaoAtualHelper.validarArquivoEntregaPrestacao(file);

			return versao;

		} catch (RuntimeException | IOException | Sepel2Exception e) {
			// Unchecked failures are wrapped as well, so callers only ever see ArquivoException.
			throw new ArquivoException(e);
		}
	}

	// ===========================================================

	public static EntregaPrestacaoInfo retornaInfos(File file) throws ArquivoException {
		try {
			return EntregaPrestacaoAtualHelper.retornaInfos(file);
		} catch (ArquivoException e) {
			// The helper's ArquivoException becomes the cause of a new one.
			throw new ArquivoException(e);
		}
	}

	// ===========================================================

	public static String retornaExtrato(File file) throws ArquivoException {
		try {
			return EntregaPrestacaoAtualHelper.retornaExtrato(file);
		} catch (ArquivoException e) {
			throw new ArquivoException(e);
		}
	}

	// ===========================================================

	public static String retornaExtrato(InputStream is) throws ArquivoException {
		try {
			return EntregaPrestacaoAtualHelper.retornaExtrato(is);
		} catch (ArquivoException e) {
			throw new ArquivoException(e);
		}
	}

	// ===========================================================

	public static void extrairBancoDados(InputStream isEntregaPrestacao, File file) throws ArquivoException {
		try {
			EntregaPrestacaoAtualHelper.extrairBancoDados(isEntregaPrestacao, file);
		} catch (RuntimeException | Sepel2Exception e) {
			throw new ArquivoException(e);
		}
	}

	// ===========================================================

	public static void extrairPDF(InputStream isEntregaPrestacao, File file, String prefixoPrestador)
			throws ArquivoException {
		try {
			EntregaPrestacaoAtualHelper.extrairPDF(isEntregaPrestacao, file, prefixoPrestador);
		} catch (RuntimeException | Sepel2Exception e) {
			throw new ArquivoException(e);
		}
	}

	// ===========================================================

	/**
	 * Compacta uma string com gzip.
	 *
	 * @param srcTxt
	 *            txt a ser compactado
	 * @return conteudo compactado codificado em base64
	 * @throws IOException
	 *             Any exception thrown by the underlying OutputStream.
	 */
	public static String compressString(final String srcTxt, final String charSet) throws IOException {
		// Output is gzip bytes as Base64 text; 20 gzip bytes become 28 characters, 4 per started
		// group of 3.
		final ByteArrayOutputStream rstBao = new ByteArrayOutputStream();
		final GZIPOutputStream zos = new GZIPOutputStream(rstBao);

		zos.write(srcTxt.getBytes(charSet));

		// Closing writes the gzip trailer, so toByteArray must come after it or the data is
		// incomplete.
		IOUtils.closeQuietly(zos);

		final byte[] bytes = rstBao.toByteArray();

		return new String(Base64.encodeBase64(bytes), charSet);
	}

	// ===========================================================

	/**
	 * Descompacta uma string com gzip.
	 *
	 * @param zippedBase64Str
	 *            conteudo compactado codificado em base64
	 * @return conteudo descompactado
	 * @throws IOException
	 */
	public static String uncompressString(final String zippedBase64Str, final String charSet) throws IOException {
		String result = null;

		// The same charset reads the Base64 text and decodes the uncompressed content, so it must
		// match the one given to compressString.
		byte[] bytes = Base64.decodeBase64(zippedBase64Str.getBytes(charSet));

		GZIPInputStream zi = null;
		try {
			zi = new GZIPInputStream(new ByteArrayInputStream(bytes));
			result = IOUtils.toString(zi, charSet);
		} finally {
			// closeQuietly ignores a null stream, which covers a constructor failure on input that
			// is not gzip.
			IOUtils.closeQuietly(zi);
		}

		return result;
	}

	// ===========================================================

	public static String converterInputStreamToString(InputStreamReader json) throws IOException {

		final Reader reader = new BufferedReader(json);
		final StringBuilder content = new StringBuilder();
		final char[] buffer = new char[256];
		int n;
		// Reads 256 characters at a time until -1; the reader is not closed, so the caller still
		// owns it.
		while ((n = reader.read(buffer)) != -1) {
			content.append(buffer, 0, n);
		}

		return content.toString();
	}

	// ===========================================================

	/**
	 * Retorna o conteudo de um arquivo descompactado.
	 *
	 * Detalhe: le o conteudo em base64, converte para um array de byte e com este byte
	 * array descompacta o conteudo, retornando-o como string.
	 *
	 * @param jsonZip
	 * @param charset
	 * @return conteudo descompactado
	 * @throws IOException
	 */
	public static String converterInputStreamZipToString(InputStreamReader jsonZip, String charset) throws IOException {
		// Expects the Base64 gzip text produced by compressString.
		return uncompressString(converterInputStreamToString(jsonZip), charset);
	}

	// ===========================================================

	/**
	 * Construtor definido como privado para evitar instanciar esta classe utilitária.
	 */
	private ZipEntregaPrestacaoUtils() {
		super();
	}

}
