package br.jus.tse.sepel2.arquitetura.arquivo.util;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;

/**
 * Operações com arquivos: leitura, gravação, cópia, exclusão e geração do arquivo de hash.
 * <p>
 * Os textos são lidos e gravados em ISO-8859-1, a codificação dos arquivos de lote e recibos.
 */
public final class FileUtils {

	/**
	 * Codificação dos arquivos texto.
	 */
	public static final Charset CHARSET = Charset.forName("ISO-8859-1");

	/**
	 * Extensão do arquivo de hash.
	 */
	public static final String EXTENSAO_HASH = ".hsh";

	private FileUtils() {
		// Classe utilitária
	}

	/**
	 * Lê todo o conteúdo do arquivo texto.
	 * 
	 * @param arquivo arquivo
	 * @return conteúdo do arquivo
	 * @throws Sepel2Exception em caso de erro de leitura
	 */
	public static String lerArquivoParaString(final File arquivo) throws Sepel2Exception {
		try {
			return org.apache.commons.io.FileUtils.readFileToString(arquivo, CHARSET);
		} catch (IOException e) {
			throw new Sepel2Exception("Erro ao ler o arquivo " + arquivo + ".", e);
		}
	}

	/**
	 * Cria um arquivo no diretório temporário do sistema com o conteúdo informado. O arquivo é excluído ao final da
	 * execução.
	 * 
	 * @param nomeArquivo nome do arquivo
	 * @param conteudo conteúdo texto
	 * @return o arquivo criado
	 * @throws Sepel2Exception em caso de erro de gravação
	 */
	public static File criarArquivoTemporario(final String nomeArquivo, final String conteudo) throws Sepel2Exception {
		final File arquivo = new File(System.getProperty("java.io.tmpdir"), nomeArquivo);
		try {
			org.apache.commons.io.FileUtils.writeStringToFile(arquivo, conteudo, CHARSET);
		} catch (IOException e) {
			throw new Sepel2Exception("Erro ao criar o arquivo temporário " + arquivo + ".", e);
		}
		arquivo.deleteOnExit();
		return arquivo;
	}

	/**
	 * Cria (ou substitui) o arquivo no diretório informado, criando o diretório se necessário.
	 * 
	 * @param nomeArquivo nome do arquivo
	 * @param conteudo conteúdo texto
	 * @param diretorio diretório de destino
	 * @return o arquivo criado
	 */
	public static File criarArquivoNoDiretorio(final String nomeArquivo, final String conteudo, final File diretorio) {
		final File arquivo = new File(diretorio, nomeArquivo);
		try {
			org.apache.commons.io.FileUtils.writeStringToFile(arquivo, conteudo, CHARSET);
		} catch (IOException e) {
			throw new Sepel2RuntimeException("Erro ao gravar o arquivo " + arquivo + ".", e);
		}
		return arquivo;
	}

	/**
	 * Copia o arquivo de origem para o destino, criando o diretório de destino se necessário.
	 * 
	 * @param origem arquivo de origem
	 * @param destino arquivo de destino
	 * @throws IOException em caso de erro na cópia
	 */
	public static void copiarArquivo(final File origem, final File destino) throws IOException {
		if (origem.getCanonicalFile().equals(destino.getCanonicalFile())) {
			return;
		}
		org.apache.commons.io.FileUtils.copyFile(origem, destino);
	}

	/**
	 * Exclui o diretório e todo o seu conteúdo.
	 * 
	 * @param diretorio diretório
	 * @return verdadeiro se o diretório não existir mais
	 */
	public static boolean deletarDiretorioRecursivamente(final File diretorio) {
		if (diretorio == null || !diretorio.exists()) {
			return true;
		}
		final File[] arquivos = diretorio.listFiles();
		if (arquivos != null) {
			for (final File arquivo : arquivos) {
				if (arquivo.isDirectory()) {
					deletarDiretorioRecursivamente(arquivo);
				} else {
					arquivo.delete();
				}
			}
		}
		return diretorio.delete() || !diretorio.exists();
	}

	/**
	 * Gera o arquivo de hash (extensão .hsh) do arquivo informado, contendo o resumo SHA-256 do seu conteúdo em
	 * hexadecimal.
	 * 
	 * @param arquivo arquivo cujo resumo será gerado
	 * @param diretorioDestino diretório do arquivo de hash; nulo para o diretório do próprio arquivo
	 * @return o arquivo de hash
	 * @throws Sepel2Exception em caso de erro de leitura ou gravação
	 */
	public static File gerarHash(final File arquivo, final File diretorioDestino) throws Sepel2Exception {
		final File diretorio = diretorioDestino != null ? diretorioDestino : arquivo.getAbsoluteFile().getParentFile();
		final File arquivoHash = new File(diretorio, arquivo.getName() + EXTENSAO_HASH);
		try {
			org.apache.commons.io.FileUtils.writeStringToFile(arquivoHash, HashUtils.gerarHashArquivo(arquivo), CHARSET);
		} catch (IOException | NoSuchAlgorithmException e) {
			throw new Sepel2Exception("Erro ao gerar o hash do arquivo " + arquivo + ".", e);
		}
		return arquivoHash;
	}
}
