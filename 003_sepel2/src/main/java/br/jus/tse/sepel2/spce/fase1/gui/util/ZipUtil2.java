package br.jus.tse.sepel2.spce.fase1.gui.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Descompacta um arquivo zip no próprio diretório em que ele está.
 */
public class ZipUtil2 {

	private static final int TAMANHO_BUFFER = 8192;

	/**
	 * Extrai todas as entradas do arquivo zip para o diretório do arquivo,
	 * sobrescrevendo os arquivos existentes.
	 *
	 * @param arquivoZip caminho do arquivo zip
	 * @throws IOException quando o arquivo não pode ser lido ou uma entrada
	 *             não pode ser gravada
	 */
	public void unzip(final String arquivoZip) throws IOException {
		final File zip = new File(arquivoZip);
		// The absolute path makes sure a bare name such as "a.zip" still has a parent directory.
		final File diretorio = zip.getAbsoluteFile().getParentFile();
		try (ZipInputStream entrada = new ZipInputStream(new FileInputStream(zip))) {
			ZipEntry item;
			while ((item = entrada.getNextEntry()) != null) {
				final File destino = new File(diretorio, item.getName());
				// An entry whose name resolves outside the directory, such as "../x", aborts the
				// whole extraction. Entries extracted before it stay on disk.
				if (!destino.getCanonicalFile().toPath().startsWith(diretorio.getCanonicalFile().toPath())) {
					throw new IOException("Entrada inválida no arquivo zip: " + item.getName());
				}
				if (item.isDirectory()) {
					destino.mkdirs();
				} else {
					// This creates the parent directory even when the zip has no entry for that
					// directory.
					destino.getParentFile().mkdirs();
					try (OutputStream saida = new FileOutputStream(destino)) {
						copiar(entrada, saida);
					}
				}
				entrada.closeEntry();
			}
		}
	}

	private static void copiar(final InputStream entrada, final OutputStream saida) throws IOException {
		final byte[] buffer = new byte[TAMANHO_BUFFER];
		int lidos;
		// read returns -1 at the end of the current entry, which ends the copy.
		while ((lidos = entrada.read(buffer)) > 0) {
			saida.write(buffer, 0, lidos);
		}
	}
}
