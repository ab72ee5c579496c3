/*
 * Fetches update files from URLs into a downloads/ folder relative to the working directory.
 * downloadArquivos walks the property names of a version descriptor and builds each remote URL
 * from the base URL and version folder. It rejects names whose canonical path leaves the download
 * folder, notifies observers, and passes each file to downloadParaPastaTemporaria. That method
 * writes to a partial file first, then copies it to the final name, so an existing final file
 * counts as complete. downloadAsString reads a remote file wholly into memory.
 */
package br.jus.tse.sepel2.arquitetura.atualizador;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;
import java.util.Set;

/**
 * Implementação responsável por baixar a atualização baseado no diretório de
 * download.
 *
 */
public class GerenciadorDeDownload {

    /**
     * Nome da pasta padrão para downloads
     */
    public static final String DOWNLOAD_PASTA = "downloads/";

    /**
     * Suffix for the in-progress file; e.g. destino "lib/a.jar" is first written to
     * "downloads/lib/a.jar.downloadParcial".
     */
    public static final String DOWNLOAD_PARCIAL = ".downloadParcial";

    /**
     * Faz o download de arquivo para a pasta temporária
     *
     * @param url
     * @param destino
     * @throws IOException
     */
    public static void downloadParaPastaTemporaria(URL url, String destino) throws IOException {
        File arquivoDestino = new File(DOWNLOAD_PASTA + destino);
        // Only the final file is checked; if it exists the download is skipped, whatever its
        // content.
        if (arquivoDestino.exists()) {
            return;
        }
        InputStream in = null;
        File arquivoParcial = new File(DOWNLOAD_PASTA + destino + DOWNLOAD_PARCIAL);
        File diretorio = arquivoParcial.getParentFile();
        // Creates the parent folders, which may be nested when destino holds sub-paths.
        diretorio.mkdirs();

        OutputStream out = new FileOutputStream(arquivoParcial);

        LOG.debug("Obtendo conteúdo do arquivo " + url + " para o arquivo " + arquivoParcial);

        try {
            URLConnection connection = url.openConnection();
            in = connection.getInputStream();
            // A failure here leaves the final file absent, so the next call downloads again and
            // overwrites the partial file.
            ArquivoUtils.copyStream(in, out);
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.flush();
                out.close();
            }
        }

        LOG.debug("Obtendo conteúdo do arquivo: " + url + " para o arquivo " + arquivoParcial);
        // This second copy places the complete content under the final name, which the existence
        // check above relies on.
        try {
            in = new FileInputStream(arquivoParcial);
            out = new FileOutputStream(arquivoDestino);
            ArquivoUtils.copyStream(in, out);
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.flush();
                out.close();
            }
        }
        arquivoParcial.delete();
    }

    /**
     * Faz download de arquivo como String.
     *
     * @param url
     * @return conteúdo do arquivo.
     * @throws IOException
     */
    public static String downloadAsString(URL url) throws IOException {
        InputStream in = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        LOG.debug("Obtendo conteúdo do arquivo: " + new File(url.getFile()).getName());

        try {
            LOG.debug("Obtendo conteúdo do arquivo: " + url.getFile());
            URLConnection connection = url.openConnection();
            in = connection.getInputStream();
            ArquivoUtils.copyStream(in, out);
            // Decodes the bytes with the platform default charset.
            return out.toString();
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Realiza o download utilizando o arquivo de descrição de versão atual.
     *
     * @param versao
     * @param nomeDiretorioVersao
     * @param urlBase
     * @throws IOException
     */
    public static void downloadArquivos(
            Properties versao,
            String nomeDiretorioVersao,
            String urlBase
    ) throws IOException {
        /**
         * Utilizando o conteúdo do arquivo de descrição para baixar os
         * outros arquivos utilizando uma URL remota
         */
        Set<String> urls = versao.stringPropertyNames();
        for (String arquivo : urls) {
            String nomeArquivoDownload = arquivo;
            // A name starting with '.' loses its first two characters in the URL, e.g.
            // "./lib/a.jar" becomes "lib/a.jar", while the local path keeps the full name; an
            // empty name throws here.
            if (nomeArquivoDownload.charAt(0) == '.') {
                nomeArquivoDownload = nomeArquivoDownload.substring(2);
            }
            // No separator is added after urlBase: base "B/", folder "v2" and name "lib/a.jar"
            // give "B/v2/lib/a.jar".
            String urlStr = urlBase.concat(nomeDiretorioVersao).concat("/").concat(nomeArquivoDownload);
            URL url = new URL(urlStr);

            // The trailing separator stops a sibling such as "downloads2" from passing the prefix
            // test.
            String pastaBase = new File(DOWNLOAD_PASTA).getCanonicalPath() + File.separator;
            // Rejects names like "../x" whose canonical path leaves the download folder, before
            // that file is fetched; files earlier in the loop are already downloaded.
            if (!new File(DOWNLOAD_PASTA + arquivo).getCanonicalPath().startsWith(pastaBase)) {
                throw new IOException("Arquivo fora da pasta de download: " + arquivo);
            }

            Notificador.notificarInformacao("Baixando " + urlStr);
            downloadParaPastaTemporaria(url, arquivo);
        }
    }
}
