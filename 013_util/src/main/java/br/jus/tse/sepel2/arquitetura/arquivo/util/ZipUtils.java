package br.jus.tse.sepel2.arquitetura.arquivo.util;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.util.cipher.ZipCiphedInputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;

/**
 * Compactação e descompactação de arquivos ZIP (simples ou cifrados) e limpeza de diretórios.
 */
public final class ZipUtils {

	private ZipUtils() {
		// Classe utilitária
	}

	/**
	 * Compacta os arquivos informados em um ZIP.
	 * 
	 * @param arquivos caminhos dos arquivos a compactar
	 * @param arquivoZip caminho do ZIP a criar
	 * @param comentario comentário do ZIP
	 * @param somenteNome verdadeiro para gravar as entradas apenas com o nome do arquivo, sem o diretório
	 * @throws IOException em caso de erro de leitura ou gravação
	 */
	public static void zipArquivos(final List<String> arquivos, final String arquivoZip, final String comentario,
			final boolean somenteNome) throws IOException {
		try (ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(arquivoZip)))) {
			if (comentario != null) {
				zipOut.setComment(comentario);
			}
			for (final String caminho : arquivos) {
				final File arquivo = new File(caminho);
				String nomeEntrada = somenteNome ? arquivo.getName() : caminho.replace('\\', '/');
				while (nomeEntrada.startsWith("/")) {
					nomeEntrada = nomeEntrada.substring(1);
				}
				zipOut.putNextEntry(new ZipEntry(nomeEntrada));
				try (InputStream entrada = new BufferedInputStream(new FileInputStream(arquivo))) {
					IOUtils.copy(entrada, zipOut);
				}
				zipOut.closeEntry();
			}
		}
	}

	/**
	 * Descompacta o ZIP no diretório informado.
	 * 
	 * @param arquivoZip caminho do ZIP
	 * @param diretorio diretório de destino
	 * @throws IOException em caso de erro de leitura ou gravação
	 * @throws ArquivoException quando uma entrada do ZIP apontar para fora do diretório de destino
	 */
	public static void descompactar(final String arquivoZip, final String diretorio) throws IOException, ArquivoException {
		try (ZipInputStream zipIn = new ZipInputStream(new BufferedInputStream(new FileInputStream(arquivoZip)))) {
			extrair(zipIn, new File(diretorio));
		}
	}

	/**
	 * Descompacta o ZIP cifrado (gravado por {@link br.jus.tse.sepel2.arquitetura.util.cipher.ZipCiphedOutputStream})
	 * no diretório informado.
	 * 
	 * @param arquivoZip caminho do ZIP cifrado
	 * @param diretorio diretório de destino
	 * @param chave chave de criptografia
	 * @throws IOException em caso de erro de leitura ou gravação
	 * @throws ArquivoException quando a chave for inválida ou uma entrada apontar para fora do destino
	 */
	public static void descompactarZipCipher(final String arquivoZip, final String diretorio, final String chave)
			throws IOException, ArquivoException {
		try (ZipCiphedInputStream zipIn = new ZipCiphedInputStream(new BufferedInputStream(new FileInputStream(arquivoZip)), chave)) {
			extrair(zipIn, new File(diretorio));
		} catch (GeneralSecurityException e) {
			throw new ArquivoException("Erro ao decifrar o arquivo " + arquivoZip + ".", e);
		}
	}

	/**
	 * Grava as entradas do ZIP no diretório de destino.
	 */
	private static void extrair(final ZipInputStream zipIn, final File destino) throws IOException, ArquivoException {
		if (!destino.exists()) {
			destino.mkdirs();
		}
		final String caminhoDestino = destino.getCanonicalPath() + File.separator;
		ZipEntry entrada;
		while ((entrada = zipIn.getNextEntry()) != null) {
			final File arquivo = new File(destino, entrada.getName());
			if (!arquivo.getCanonicalPath().startsWith(caminhoDestino)) {
				throw new ArquivoException("Entrada do arquivo compactado fora do diretório de destino: " + entrada.getName());
			}
			if (entrada.isDirectory()) {
				arquivo.mkdirs();
			} else {
				if (arquivo.getParentFile() != null) {
					arquivo.getParentFile().mkdirs();
				}
				try (OutputStream saida = new BufferedOutputStream(new FileOutputStream(arquivo))) {
					IOUtils.copy(zipIn, saida);
				}
			}
			zipIn.closeEntry();
		}
	}

	/**
	 * Exclui os arquivos e subdiretórios do diretório, mantendo o próprio diretório.
	 * 
	 * @param diretorio caminho do diretório
	 * @throws ArquivoException quando algum arquivo não puder ser excluído
	 */
	public static void deletarArquivosDoDiretorio(final String diretorio) throws ArquivoException {
		final File[] arquivos = new File(diretorio).listFiles();
		if (arquivos == null) {
			return;
		}
		for (final File arquivo : arquivos) {
			if (arquivo.isDirectory()) {
				deletarDiretorio(arquivo.getPath());
			} else if (!arquivo.delete() && arquivo.exists()) {
				throw new ArquivoException("Não foi possível excluir o arquivo " + arquivo.getAbsolutePath() + ".");
			}
		}
	}

	/**
	 * Exclui o diretório e todo o seu conteúdo.
	 * 
	 * @param diretorio caminho do diretório
	 * @throws ArquivoException quando algum arquivo ou o diretório não puder ser excluído
	 */
	public static void deletarDiretorio(final String diretorio) throws ArquivoException {
		final File dir = new File(diretorio);
		if (!dir.exists()) {
			return;
		}
		deletarArquivosDoDiretorio(diretorio);
		if (!dir.delete() && dir.exists()) {
			throw new ArquivoException("Não foi possível excluir o diretório " + dir.getAbsolutePath() + ".");
		}
	}
}
