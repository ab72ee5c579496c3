/*
 * Builds a one-entry zip in a temporary folder, unzips it, and checks that the entry is written
 * beside the zip with its bytes intact.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipUtil2Test {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	@Test
	public void descompactaNoDiretorioDoArquivo() throws Exception {
		final File zip = pasta.newFile("EPC_teste.zip");
		// try-with-resources closes the stream, which finishes the zip's central directory before
		// unzip reads the file.
		try (ZipOutputStream saida = new ZipOutputStream(new FileOutputStream(zip))) {
			saida.putNextEntry(new ZipEntry("H2_teste.h2.db"));
			saida.write("conteudo".getBytes(StandardCharsets.UTF_8));
			saida.closeEntry();
		}
		new ZipUtil2().unzip(zip.getAbsolutePath());
		// The expected path is the zip's own folder, not the working directory.
		final File extraido = new File(pasta.getRoot(), "H2_teste.h2.db");
		assertEquals("conteudo", new String(Files.readAllBytes(extraido.toPath()), StandardCharsets.UTF_8));
	}
}
