package br.jus.tse.sepel2.spce.fase1.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Regra de codificação do arquivo de protocolo (recibo de entrega).
 */
public class CodificadorTest {

	@Test
	public void protocoloCodificadoVoltaAoReciboOriginal() {
		String recibo = "0TSEREP01 PRESTAÇÃO DE CONTAS\r\n1Protocolo 123\r\n9000000001\r\n";

		String protocolo = Codificador.encodeProtocolo(recibo);
		// o arquivo de protocolo pode chegar com quebras de linha entre os blocos
		String protocoloComQuebras = protocolo.substring(0, 10) + "\r\n" + protocolo.substring(10);

		assertEquals(recibo, Codificador.decodeProtocolo(protocoloComQuebras));
		// The eleicao2016 Codificador must decode the same protocol, without the break, to the
		// same recibo.
		assertEquals(recibo, br.jus.tse.sepel2.spce.fase1.utils.eleicao2016.Codificador.decodeProtocolo(protocolo));
	}
}
