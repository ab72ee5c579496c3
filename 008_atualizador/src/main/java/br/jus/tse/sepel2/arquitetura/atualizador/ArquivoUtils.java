package br.jus.tse.sepel2.arquitetura.atualizador;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Operações de arquivo usadas pelo atualizador.
 *
 */
public class ArquivoUtils {

    private static final int TAMANHO_BUFFER = 8192;

    private ArquivoUtils() {
        // Classe utilitária
    }

    /**
     * Copia todo o conteúdo da entrada para a saída (não fecha os streams).
     *
     * @param in
     * @param out
     * @throws IOException
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[TAMANHO_BUFFER];
        int lidos;
        while ((lidos = in.read(buffer)) != -1) {
            out.write(buffer, 0, lidos);
        }
        out.flush();
    }

    /**
     * Move o arquivo de origem para o destino, substituindo o destino se já
     * existir. Quando não é possível renomear (outro disco, por exemplo), copia
     * e apaga a origem.
     *
     * @param origem
     * @param destino
     * @throws IOException
     */
    public static void moveFile(File origem, File destino) throws IOException {
        if (!origem.exists()) {
            throw new IOException("Arquivo não encontrado: " + origem.getPath());
        }
        if (destino.exists() && !destino.delete()) {
            throw new IOException("Não foi possível substituir o arquivo: " + destino.getPath());
        }
        if (origem.renameTo(destino)) {
            return;
        }
        InputStream in = new FileInputStream(origem);
        try {
            OutputStream out = new FileOutputStream(destino);
            try {
                copyStream(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        if (!origem.delete()) {
            throw new IOException("Não foi possível remover o arquivo de origem: " + origem.getPath());
        }
    }
}
