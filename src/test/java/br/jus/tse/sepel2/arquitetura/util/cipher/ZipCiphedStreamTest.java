/*
 * Round-trips a ciphered ZIP. gravar writes two text entries with ZipCiphedOutputStream into
 * memory, and the tests read those bytes back with ZipCiphedInputStream, once with the writing key
 * and once with a different one.
 */
package br.jus.tse.sepel2.arquitetura.util.cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.ZipEntry;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

/**
 * O ZIP cifrado gravado por ZipCiphedOutputStream é lido de volta por ZipCiphedInputStream com a mesma chave, e só com
 * ela.
 */
public class ZipCiphedStreamTest {

	private static final String CHAVE = "r7uZfyDwwzECNpVA";

	/**
	 * The bytes are taken only after the try-with-resources block has closed the stream, so the
	 * archive is complete before toByteArray copies it.
	 */
	private static byte[] gravar(final String chave) throws Exception {
		final ByteArrayOutputStream saida = new ByteArrayOutputStream();
		try (ZipCiphedOutputStream zipOut = new ZipCiphedOutputStream(saida, chave)) {
			zipOut.putNextEntry(new ZipEntry("infos.txt"));
			zipOut.write("versao=2022".getBytes(StandardCharsets.UTF_8));
			zipOut.closeEntry();
			zipOut.putNextEntry(new ZipEntry("qualificacoes.csv"));
			zipOut.write("12345678000195\tPARTIDO".getBytes(StandardCharsets.UTF_8));
			zipOut.closeEntry();
		}
		return saida.toByteArray();
	}

	@Test
	public void oQueUmGravaOOutroLeDeVolta() throws Exception {
		final byte[] cifrado = gravar(CHAVE);
		// Não começa com o cabeçalho de um ZIP comum
		assertNotEquals("504B0304", CipherAES.toHex(Arrays.copyOf(cifrado, 4)));

		try (ZipCiphedInputStream zipIn = new ZipCiphedInputStream(new ByteArrayInputStream(cifrado), CHAVE)) {
			// Passes over infos.txt straight to the second entry, and the stream then yields only
			// that entry's content.
			final ZipEntry entrada = zipIn.skipToEntry("qualificacoes.csv");
			assertNotNull(entrada);
			assertEquals("12345678000195\tPARTIDO", IOUtils.toString(zipIn, StandardCharsets.UTF_8));
			// qualificacoes.csv is the last entry written, so nothing follows it.
			assertNull(zipIn.getNextEntry());
		}
	}

	@Test
	public void outraChaveNaoLeOConteudo() throws Exception {
		final byte[] cifrado = gravar(CHAVE);
		// With the wrong key, either no matching entry is found or reading fails with IOException.
		// Both outcomes are accepted, and the test fails if the entry comes back.
		try (ZipCiphedInputStream zipIn = new ZipCiphedInputStream(new ByteArrayInputStream(cifrado), "outraChaveQualquer")) {
			assertNull(zipIn.skipToEntry("qualificacoes.csv"));
		} catch (IOException esperada) {
			// conteúdo decifrado com a chave errada não é um ZIP
		}
	}
}
