/*
 * Checks the text encoding of file-transfer protocol messages in both directions. A
 * TRANSFER_STATUS_RESPONSE with six parameters is written by toStringWithValidation and parsed
 * back by fromString, each value returning with its own type. A BUSINESS_ERROR text that lacks a
 * parameter its type requires is refused by fromString with IllegalArgumentException.
 */
package br.jus.tse.sepel2.arquitetura.envioarquivo.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

/**
 * Codificação das mensagens do protocolo de envio de arquivos.
 */
public class MessageTest {

	@Test
	public void mensagemEscritaNaOrdemDosParametrosELidaDeVoltaComOsTipos() {
		Message status = new Message(MessageType.TRANSFER_STATUS_RESPONSE);
		// PENDING_SEGMENTS is added first but written last. The text follows a fixed parameter
		// order rather than insertion order, with MESSAGE_TYPE leading, and the list is joined
		// with commas.
		status.addParameter(Parameter.PENDING_SEGMENTS, new IntegerList(Arrays.asList(0, 3, 7)));
		status.addParameter(Parameter.TRANSMISSION_IS_CONCLUDED, Boolean.FALSE);
		status.addParameter(Parameter.TRANSMISSION_TYPE_ALLOWED, TransmissionType.SEGMENTED);
		status.addParameter(Parameter.SESSION_EXISTS, Boolean.TRUE);
		// 123456789012 does not fit in an int, so getting back Long.valueOf(123456789012L) shows
		// that the long type survives the round trip.
		status.addParameter(Parameter.FILE_FULL_SIZE, 123456789012L);
		status.addParameter(Parameter.SESSION_ID, "s-1");

		String texto = status.toStringWithValidation();
		assertEquals("MESSAGE_TYPE=TRANSFER_STATUS_RESPONSE; SESSION_ID=s-1; FILE_FULL_SIZE=123456789012; "
				+ "TRANSMISSION_TYPE_ALLOWED=SEGMENTED; SESSION_EXISTS=true; TRANSMISSION_IS_CONCLUDED=false; "
				+ "PENDING_SEGMENTS=0,3,7;", texto);

		Message lida = Message.fromString(texto);
		assertEquals(MessageType.TRANSFER_STATUS_RESPONSE, lida.getType());
		assertEquals(Long.valueOf(123456789012L), lida.get(Parameter.FILE_FULL_SIZE));
		assertEquals(TransmissionType.SEGMENTED, lida.get(Parameter.TRANSMISSION_TYPE_ALLOWED));
		assertEquals(Boolean.FALSE, lida.get(Parameter.TRANSMISSION_IS_CONCLUDED));
		assertEquals(Arrays.asList(0, 3, 7), ((IntegerList) lida.get(Parameter.PENDING_SEGMENTS)).asList());
	}

	@Test
	public void mensagemSemParametroObrigatorioDoTipoERecusada() {
		try {
			Message.fromString("MESSAGE_TYPE=BUSINESS_ERROR; OBSERVATION=sem codigo;");
			fail("BUSINESS_ERROR sem ERROR_CODE deveria ser recusada");
		} catch (IllegalArgumentException e) {
			// The missing names come inside brackets, each followed by a comma, so a single
			// missing ERROR_CODE reads [ERROR_CODE,].
			assertTrue(e.getMessage(), e.getMessage().contains("Params não encontrados: [ERROR_CODE,]"));
		}
	}
}
