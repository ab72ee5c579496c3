package br.jus.tse.sepel2.spce.fase1.utils;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.core.infra.Assertion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.output.NullOutputStream;

/**
 * Classe que reúne os algoritmos do arquivo de entrega de prestação de contas na versão
 * antiga: um zip simples (sem cifra) que traz o zip interno da prestação ({@code EPC*.zip},
 * com o banco de dados), os arquivos de hash e de informações e os PDFs dos demonstrativos.
 *
 * @see EntregaPrestacaoAtualHelper
 */
public final class EntregaPrestacaoAntigoHelper {

	private static final String PREFIXO_ARQUIVO_PRESTACAO = "EPC";
	private static final String EXTENSAO_ZIP = ".zip";
	private static final String EXTENSAO_PDF = ".pdf";

	private static final String ARQUIVO_ENTREGA_INVALIDO_MOTIVO = "Arquivo de entrega inválido. \n\nMotivo: \n\t";

	/**
	 * A construção é inibida em uma classe utilitária.
	 */
	private EntregaPrestacaoAntigoHelper() {
	}

	/**
	 * Valida o arquivo de entrega de prestação de contas na versão antiga: todas as entradas do zip
	 * são lidas até o fim (o que confere o CRC de cada uma) e o zip interno da prestação deve existir.
	 *
	 * @param arquivo arquivo de entrega
	 * @throws ArquivoException se o arquivo não puder ser lido, estiver corrompido ou não trouxer a prestação
	 */
	public static void validarArquivoEntregaPrestacao(File arquivo) throws ArquivoException {
		Assertion.assertion(!arquivo.exists(), "Arquivo informado não existe.");

		boolean encontrouPrestacao = false;
		try (ZipInputStream zipIn = new ZipInputStream(new FileInputStream(arquivo))) {
			ZipEntry zipEntry = null;
			// The loop does not stop at the prestação zip, so the CRC of every later entry is
			// still checked.
			while ((zipEntry = zipIn.getNextEntry()) != null) {
				// A leitura completa da entrada faz o ZipInputStream conferir o CRC registrado.
				IOUtils.copy(zipIn, NullOutputStream.NULL_OUTPUT_STREAM);

				if (isArquivoPrestacao(zipEntry)) {
					encontrouPrestacao = true;
				}
			}
		} catch (IOException e) {
			throw new ArquivoException(e);
		}

		// A zip that reads cleanly but has no EPC*.zip entry is still rejected.
		if (!encontrouPrestacao) {
			throw new ArquivoException(ARQUIVO_ENTREGA_INVALIDO_MOTIVO + "Arquivo da prestação de contas não encontrado.");
		}
	}

	/**
	 * Extrai o banco de dados (conteúdo do zip interno da prestação) para o diretório do arquivo de entrega.
	 *
	 * @param is stream do arquivo de entrega
	 * @param arquivo arquivo de entrega, em cujo diretório o banco é gravado
	 * @throws ArquivoException se o arquivo não puder ser lido ou não trouxer a prestação
	 */
	public static void extrairBancoDados(InputStream is, File arquivo) throws ArquivoException {
		boolean encontrouPrestacao = false;
		try {
			// The stream is not closed here; it belongs to the caller.
			ZipInputStream zipIn = new ZipInputStream(is);
			ZipEntry zipEntry = null;
			while ((zipEntry = zipIn.getNextEntry()) != null) {
				if (isArquivoPrestacao(zipEntry)) {
					encontrouPrestacao = true;

					// The inner zip is read straight from the current entry of the outer stream,
					// with no temporary file. It is not closed, because closing it would also
					// close the outer stream.
					ZipInputStream zipPrestacao = new ZipInputStream(zipIn);
					ZipEntry entradaPrestacao = null;
					while ((entradaPrestacao = zipPrestacao.getNextEntry()) != null) {
						if (!entradaPrestacao.isDirectory()) {
							// Directory entries are skipped; gravar creates the parent directories
							// of each file.
							gravar(zipPrestacao, resolverDestino(arquivo, entradaPrestacao.getName()));
						}
					}
				}
			}
		} catch (IOException e) {
			throw new ArquivoException(e);
		}

		if (!encontrouPrestacao) {
			throw new ArquivoException(ARQUIVO_ENTREGA_INVALIDO_MOTIVO + "Arquivo da prestação de contas não encontrado.");
		}
	}

	/**
	 * Extrai os PDFs do arquivo de entrega para o diretório do arquivo informado.
	 *
	 * @param is stream do arquivo de entrega
	 * @param arquivo arquivo em cujo diretório os PDFs são gravados
	 * @param prefixoPrestador prefixo do nome dos PDFs do prestador; se nulo, todos os PDFs são extraídos
	 * @throws ArquivoException se o arquivo não puder ser lido
	 */
	public static void extrairPDF(InputStream is, File arquivo, String prefixoPrestador) throws ArquivoException {
		try {
			ZipInputStream zipIn = new ZipInputStream(is);
			ZipEntry zipEntry = null;
			while ((zipEntry = zipIn.getNextEntry()) != null) {
				String nomeArquivo = zipEntry.getName().toLowerCase();

				// Both the name and the prefix are lowercased, so the prefix match ignores case.
				// Without a prefix, every PDF is extracted.
				if (nomeArquivo.endsWith(EXTENSAO_PDF)
						&& (prefixoPrestador == null || nomeArquivo.startsWith(prefixoPrestador.toLowerCase()))) {
					// The PDF keeps the path it has inside the zip, placed below the delivery
					// file's directory.
					gravar(zipIn, resolverDestino(arquivo, zipEntry.getName()));
				}
			}
		} catch (IOException e) {
			throw new ArquivoException(e);
		}
	}

	private static boolean isArquivoPrestacao(ZipEntry zipEntry) {
		// Only the last path component is tested, so an EPC*.zip inside a folder of the zip still
		// counts. The EPC prefix is case-sensitive; the .zip extension is not.
		String nome = new File(zipEntry.getName()).getName();
		return nome.startsWith(PREFIXO_ARQUIVO_PRESTACAO) && nome.toLowerCase().endsWith(EXTENSAO_ZIP);
	}

	private static File resolverDestino(File arquivo, String nomeEntrada) throws IOException {
		File base = new File(arquivo.getParent() + '/').getCanonicalFile();
		File destino = new File(arquivo.getParent() + '/' + nomeEntrada);
		// The canonical path must lie below the destination directory, so an entry named "../x"
		// resolves outside it and is refused. The separator is appended so that a sibling such as
		// "dir2" does not pass as being inside "dir".
		if (!destino.getCanonicalPath().startsWith(base.getPath() + File.separator)) {
			throw new IOException(ARQUIVO_ENTREGA_INVALIDO_MOTIVO + "Entrada fora do diretório de destino: " + nomeEntrada);
		}
		return destino;
	}

	private static void gravar(InputStream entrada, File destino) throws IOException {
		File diretorio = destino.getParentFile();
		if (diretorio != null && !diretorio.exists()) {
			diretorio.mkdirs();
		}
		// An existing file with the same name is overwritten.
		try (OutputStream saida = new FileOutputStream(destino)) {
			IOUtils.copy(entrada, saida);
		}
	}
}
