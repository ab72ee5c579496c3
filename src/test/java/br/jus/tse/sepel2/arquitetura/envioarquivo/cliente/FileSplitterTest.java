/*
 * Splits a 10-byte file into the requested number of parts and checks the part names and sizes.
 */
package br.jus.tse.sepel2.arquitetura.envioarquivo.cliente;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Divisão do arquivo no número de segmentos que o servidor pede para a transmissão segmentada.
 */
public class FileSplitterTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	@Test
	public void arquivoPequenoDivididoNoNumeroDePartesPedido() throws Exception {
		File arquivo = pasta.newFile("prestacao.zip");
		Files.write(arquivo.toPath(), "0123456789".getBytes("US-ASCII"));
		File partes = pasta.newFolder("partes");

		new FileSplitter(arquivo, partes.getAbsolutePath()).splitInNParts(3);

		assertEquals(3, partes.list().length);
		// Parts are named after the file plus .part. and a six-digit index starting at 000000. Ten
		// bytes in 3 parts give 4 bytes to the first and 2 to the last, leaving 4 for the middle
		// one.
		assertEquals(4, new File(partes, "prestacao.zip.part.000000").length());
		assertEquals(2, new File(partes, "prestacao.zip.part.000002").length());
	}
}
