package br.jus.tse.sepel2.spce.valida.prestacao.utils;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.spce.valida.prestacao.model.TipoArquivoEntrega;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Utilitário do arquivo de entrega de prestação de contas no pacote do módulo de validação.
 * <p>
 * É o mesmo utilitário de {@link br.jus.tse.sepel2.spce.fase1.utils.ZipEntregaPrestacaoUtils}, que
 * contém a implementação: os métodos aqui apenas o chamam, para que as duas formas de acesso
 * tenham sempre o mesmo comportamento.
 * </p>
 */
public final class ZipEntregaPrestacaoUtils {

	private ZipEntregaPrestacaoUtils() {
	}

	/**
	 * Verifica se o arquivo de entrega está no formato antigo (zip simples) ou atual (zip cifrado).
	 *
	 * @param arquivo arquivo de entrega
	 * @return ANTIGA se o arquivo começar com cabeçalho ZIP, senão ATUAL.
	 * @throws IOException caso não seja possível ler o arquivo
	 * @throws Sepel2Exception caso o arquivo seja pequeno demais
	 */
	public static TipoArquivoEntrega verificarVersaoArquivo(File arquivo) throws IOException, Sepel2Exception {
		return br.jus.tse.sepel2.spce.fase1.utils.ZipEntregaPrestacaoUtils.verificarVersaoArquivo(arquivo);
	}

	/**
	 * Comprime o texto com GZIP e codifica em Base64.
	 */
	public static String compressString(String srcTxt, String charSet) throws IOException {
		return br.jus.tse.sepel2.spce.fase1.utils.ZipEntregaPrestacaoUtils.compressString(srcTxt, charSet);
	}

	/**
	 * Decodifica o Base64 e descomprime o GZIP.
	 */
	public static String uncompressString(String zippedBase64Str, String charSet) throws IOException {
		return br.jus.tse.sepel2.spce.fase1.utils.ZipEntregaPrestacaoUtils.uncompressString(zippedBase64Str, charSet);
	}

	/**
	 * Lê todo o conteúdo do reader para uma String.
	 */
	public static String converterInputStreamToString(InputStreamReader json) throws IOException {
		return br.jus.tse.sepel2.spce.fase1.utils.ZipEntregaPrestacaoUtils.converterInputStreamToString(json);
	}

	/**
	 * Lê o conteúdo comprimido (GZIP + Base64) do reader e o devolve descomprimido.
	 */
	public static String converterInputStreamZipToString(InputStreamReader jsonZip, String charset) throws IOException {
		return br.jus.tse.sepel2.spce.fase1.utils.ZipEntregaPrestacaoUtils.converterInputStreamZipToString(jsonZip, charset);
	}
}
