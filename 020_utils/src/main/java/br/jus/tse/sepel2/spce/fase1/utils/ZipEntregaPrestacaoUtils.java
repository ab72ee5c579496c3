package br.jus.tse.sepel2.spce.fase1.utils;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.util.cipher.CipherAES;
import br.jus.tse.sepel2.spce.valida.prestacao.model.TipoArquivoEntrega;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;

/**
 * Chooses the old or the current helper from the first bytes of the delivery file. The public
 * methods rethrow failures as ArquivoException.
 */
public final class ZipEntregaPrestacaoUtils {

	/**
	 * Compared with the hex of a six-byte buffer, of which only five bytes are read.
	 */
	private static final String CABECALHO_ZIP = "504B03041400";

	// -----------------------------------------------------------------------
	//
	// Comum a versão antiga e versão atual.
	//
	// -----------------------------------------------------------------------

	/**
	 * Lê os 5 primeiros bytes
	 * @param file arquivo de entrega
	 * @return ANTIGA se o arquivo começar com cabeçalho ZIP, senão ATUAL.
	 * @throws Sepel2Exception em caso de tentar validar um arquivo pequeno demais
	 */
	public static TipoArquivoEntrega verificarVersaoArquivo(File file) throws IOException, Sepel2Exception {

		// Files shorter than 6 bytes are rejected before any byte is compared.
		try (FileInputStream fileInputStream = new FileInputStream(file)) {

			// se tiver menos que 6 bytes, "pequeno demais pra comparar"
			if (file.length() < 6) {
				throw new Sepel2Exception("Conteúdo do arquivo inválido. Pequeno demais");
			}

			byte buffer[] = new byte[6];
			// The sixth buffer byte is never read and stays zero, matching the final "00" of
			// CABECALHO_ZIP. So the five bytes read must match its first ten hex digits.
			fileInputStream.read(buffer, 0, 5);

			// retorna antigo se tiver zip no inicio
			return CABECALHO_ZIP.equals(CipherAES.toHex(buffer))? TipoArquivoEntrega.ANTIGA : TipoArquivoEntrega.ATUAL;

		}

	}

	/**
	 * Lê os 5 primeiros bytes
	 * @param inputStream stream do arquivo de entrega
	 * @return ANTIGA se o stream começar com cabeçalho ZIP, senão ATUAL.
	 * @throws Sepel2Exception em caso de stream nulo
	 */
	public static TipoArquivoEntrega verificarVersaoArquivo(InputStream inputStream) throws IOException, Sepel2Exception {

		if (inputStream == null) {
			throw new Sepel2Exception("Stream nulo inválido.");
		}
		
		byte buffer[] = new byte[6];
		// Moves the caller's stream forward by up to five bytes and does not reset it.
		inputStream.read(buffer, 0, 5);

		return CABECALHO_ZIP.equals(CipherAES.toHex(buffer))? TipoArquivoEntrega.ANTIGA : TipoArquivoEntrega.ATUAL;

	}

	// -----------------------------------------------------------------------
	//
	// VALIDAR ZIP
	//
	// -----------------------------------------------------------------------

	/**
	 * @param inputStream arquivo de entrega
	 * @return versão
	 * @throws ArquivoException em caso de erros na leitura ou validação do arquivo
	 */
	public static TipoArquivoEntrega validarArquivoEntregaPrestacao(File inputStream) throws ArquivoException {

		try {

			// The header check opens and closes its own stream before the helper receives the
			// file.
			TipoArquivoEntrega versaoArquivo = verificarVersaoArquivo(inputStream);

			// se for versão antiga, verifica com a antiga, senão com a atual.
			if (versaoArquivo == TipoArquivoEntrega.ANTIGA) {
				EntregaPrestacaoAntigoHelper.validarArquivoEntregaPrestacao(inputStream);
			} else {
				EntregaPrestacaoAtualHelper.validarArquivoEntregaPrestacao(inputStream);
			}

			return versaoArquivo;

		} catch (RuntimeException | IOException | Sepel2Exception e) {
			throw new ArquivoException(e);
		}

	}

	// -----------------------------------------------------------------------
	//
	// RETORNAR INFORMAÇÕES
	//
	// -----------------------------------------------------------------------

	/**
	 * Retorna as informações do arquivo de entrega.
	 * @param inputStream arquivo de entrega
	 * @return informações da entrega
	 * @throws ArquivoException em caso de erros na leitura do arquivo
	 */
	public static EntregaPrestacaoInfo retornaInfos(File inputStream) throws ArquivoException {

		try {
			// Always uses the current-format helper, whatever the file version is.
			return EntregaPrestacaoAtualHelper.retornaInfos(inputStream);
		} catch (ArquivoException e) {
			throw new ArquivoException(e);
		}

	}

	// -----------------------------------------------------------------------
	//
	// RETORNAR EXTRATO
	//
	// -----------------------------------------------------------------------

	/**
	 * Retorna o extrato do arquivo de entrega.
	 * @return extrato
	 * @throws ArquivoException em caso de erros na leitura do arquivo
	 */
	public static String retornaExtrato(File inputStream) throws ArquivoException {

		try {
			return EntregaPrestacaoAtualHelper.retornaExtrato(inputStream);
		} catch (ArquivoException e) {
			throw new ArquivoException(e);
		}

	}

	/**
	 * Retorna o extrato do stream do arquivo de entrega.
	 * @return extrato
	 * @throws ArquivoException em caso de erros na leitura do stream
	 */
	public static String retornaExtrato(InputStream inputStream) throws ArquivoException {

		try {
			return EntregaPrestacaoAtualHelper.retornaExtrato(inputStream);
		} catch (ArquivoException e) {
			throw new ArquivoException(e);
		}

	}

	// -----------------------------------------------------------------------
	//
	// Extrai o banco SQL e o PDF
	//
	// -----------------------------------------------------------------------

	/**
	 * Extrai o BANCO de DADOS do arquivo de entrega, conforme a versão do arquivo.
	 * @param outputStream stream repassado ao helper
	 * @param inputStream arquivo de entrega
	 * @throws ArquivoException em caso de erros na leitura ou extração
	 */
	public static void extrairBancoDados(InputStream outputStream, File inputStream) throws ArquivoException {

		try {

			// Each extraction repeats the header check, so the file is opened once more for it.
			TipoArquivoEntrega tipoArquivoEntrega = verificarVersaoArquivo(inputStream);
			if (tipoArquivoEntrega == TipoArquivoEntrega.ANTIGA) {
				EntregaPrestacaoAntigoHelper.extrairBancoDados(outputStream, inputStream);
			} else {
				EntregaPrestacaoAtualHelper.extrairBancoDados(outputStream, inputStream);
			}

		} catch (RuntimeException | IOException | Sepel2Exception e) {
			throw new ArquivoException(e);
		}

	}

	/**
	 * Extrai o pdf do arquivo de entrega, conforme a versão do arquivo.
	 * @param outputStream stream repassado ao helper
	 * @param inputStream arquivo de entrega
	 * @param nullableInscricaoPrestador prefixo do prestador
	 * @throws ArquivoException em caso de erros na leitura ou extração
	 */
	public static void extrairPDF(InputStream outputStream, File inputStream, String nullableInscricaoPrestador) throws ArquivoException {

		try {

			TipoArquivoEntrega tipoArquivoEntrega = verificarVersaoArquivo(inputStream);
			if (tipoArquivoEntrega == TipoArquivoEntrega.ANTIGA) {
				EntregaPrestacaoAntigoHelper.extrairPDF(outputStream, inputStream, nullableInscricaoPrestador);
			} else {
				EntregaPrestacaoAtualHelper.extrairPDF(outputStream, inputStream, nullableInscricaoPrestador);
			}

		} catch (RuntimeException | IOException | Sepel2Exception e) {
			throw new ArquivoException(e);
		}

	}

	// -----------------------------------------------------------------------
	//
	// COMPRIMIR E DESCOMPRIMIR STRING EM GZIP + BASE64
	//
	// -----------------------------------------------------------------------

	/**
	 * Comprime o texto com GZIP e codifica em Base64.
	 */
	public static String compressString(String srcTxt, String charSet) throws IOException {

		ByteArrayOutputStream rstBao = new ByteArrayOutputStream();
		GZIPOutputStream zos = new GZIPOutputStream(rstBao);

		zos.write(srcTxt.getBytes(charSet));
		// The GZIP trailer is written only on close, so closing must come before toByteArray.
		// closeQuietly discards any error from the close.
		IOUtils.closeQuietly(zos);

		byte[] bytes = rstBao.toByteArray();
		// Base64 output is ASCII, so any ASCII-compatible charSet gives the same text.
		return new String(Base64.encodeBase64(bytes), charSet);

	}

	/**
	 * Decodifica o Base64 e descomprime o GZIP.
	 */
	public static String uncompressString(String zippedBase64Str, String charSet) throws IOException {

		String result = null;

		byte[] bytes = Base64.decodeBase64(zippedBase64Str.getBytes(charSet));
		GZIPInputStream zi = null;

		try {

			// Data that is not GZIP makes this constructor throw IOException. zi then stays null,
			// and closeQuietly accepts that.
			zi = new GZIPInputStream(new ByteArrayInputStream(bytes));
			result = IOUtils.toString(zi, charSet);

		} finally {
			IOUtils.closeQuietly(zi);
		}

		return result;

	}

	// -----------------------------------------------------------------------
	//
	// CONVERTE JSON PARA STRING E ZIPADO
	//
	// -----------------------------------------------------------------------

	/**
	 * Lê todo o conteúdo do reader para uma String.
	 */
	public static String converterInputStreamToString(InputStreamReader json) throws IOException {

		// The reader is not closed here, so the caller keeps ownership of it.
		final BufferedReader reader = new BufferedReader(json);
		final StringBuilder content = new StringBuilder();

		final char[] buffer = new char[256];
		int n = 0;
		while ((n = reader.read(buffer)) != -1) {
			content.append(buffer, 0, n);
		}

		return content.toString();

	}

	/**
	 * @param jsonZip conteúdo comprimido em Base64
	 * @param charset
	 * @return string descomprimida
	 * @throws IOException
	 */
	public static String converterInputStreamZipToString(InputStreamReader jsonZip, String charset) throws IOException {
		// The whole reader content must be Base64 text of GZIP data, as compressString produces
		// with the same charset.
		return uncompressString(converterInputStreamToString(jsonZip), charset);
	}

	/**
	 * Only static helpers, so no instances are created.
	 */
	private ZipEntregaPrestacaoUtils() {
	}

}
