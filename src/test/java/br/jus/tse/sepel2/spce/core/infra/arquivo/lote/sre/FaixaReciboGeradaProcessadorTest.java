/*
 * Builds a three-line fixed-width file in a temporary folder and reads it with
 * FaixaReciboGeradaProcessador. It then converts the header and the first detail line into a
 * FaixaRecibo.
 */
package br.jus.tse.sepel2.spce.core.infra.arquivo.lote.sre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.infra.FaixaReciboUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Importação da faixa de recibos gerada pelo SRE: o arquivo de largura fixa
 * (linhas de 147 posições) é lido e convertido na faixa de recibos do prestador.
 */
public class FaixaReciboGeradaProcessadorTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	@Test
	public void arquivoDoSreViraFaixaDeRecibos() throws Exception {
		// The header is type 1, a 14-digit timestamp, a 10-digit prestador id, a 100-character
		// name, a 14-digit CNPJ and 8 more digits: 1+14+10+100+14+8 = 147.
		String cabecalho = "1" + "10082022143000" + "0000000123" + completar("DIRECAO MUNICIPAL", 100) + "12345678000195" + "00000546";
		// The detail is type 2, the 14-character prefix, 6-digit first and last numbers, a
		// timestamp, flag S, another timestamp and 91 spaces, again 147 in all.
		String detalhe = "2" + "P13000471072SP" + "000001" + "000050" + "10082022143000" + "S" + "10082022143000" + completar("", 91);
		// The trailer is type 9, a 9-digit count and 137 spaces, so 1+9+137 = 147.
		String rodape = "9" + "000000001" + completar("", 137);
		File arquivo = pasta.newFile("faixa.txt");
		Writer escritor = new OutputStreamWriter(new FileOutputStream(arquivo), "ISO-8859-1");
		escritor.write(cabecalho + "\r\n" + detalhe + "\r\n" + rodape + "\r\n");
		escritor.close();

		FaixaReciboGeradaDocumento documento = new FaixaReciboGeradaProcessador().ler(arquivo, "ISO-8859-1");
		assertTrue(documento.isValido());
		FaixaRecibo faixa = FaixaReciboUtils.converter(documento.getCabecalho(), documento.getDetalhes().get(0));

		assertEquals("P13000471072SP", faixa.getNumeroPrefixo());
		assertEquals("000001", faixa.getInicio());
		assertEquals("000050", faixa.getFim());
		assertEquals(Long.valueOf(123), faixa.getIdPrestadorContaJE());
	}

	/**
	 * Pads on the right with spaces up to tamanho, and returns longer text unchanged.
	 */
	private static String completar(String texto, int tamanho) {
		StringBuilder builder = new StringBuilder(texto);
		while (builder.length() < tamanho) {
			builder.append(' ');
		}
		return builder.toString();
	}
}
