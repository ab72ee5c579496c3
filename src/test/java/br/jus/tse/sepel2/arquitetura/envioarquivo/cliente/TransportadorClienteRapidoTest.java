/*
 * Before each test, starts ServidorRecepcaoArquivo on a free local port, points the client at it
 * through alternative properties, and sends files with
 * TransportadorClienteRapido.enviarSincronizado. The server writes what it accepts under the
 * temporary folder, one subfolder per session, and the tests read that folder back to compare with
 * what was sent.
 */
package br.jus.tse.sepel2.arquitetura.envioarquivo.cliente;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Message;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.MessageType;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Parameter;
import br.jus.tse.sepel2.arquitetura.envioarquivo.servidor.ServidorRecepcaoArquivo;
import br.jus.tse.sepel2.arquitetura.envioarquivo.tipo.ErroNegocial;
import br.jus.tse.sepel2.arquitetura.envioarquivo.util.Propriedade;
import br.jus.tse.sepel2.arquitetura.envioarquivo.util.PropriedadesConfiguraveis;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoArquivoEnum;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Properties;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Envio de um arquivo ao servidor de recepção substituto em 127.0.0.1, com o tipo de arquivo das notas fiscais do
 * SPCE-NFE (201), cujo recibo não depende do conteúdo.
 */
public class TransportadorClienteRapidoTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	private ServidorRecepcaoArquivo servidor;
	private File recebidos;

	@Before
	public void iniciarServidor() throws Exception {
		recebidos = pasta.newFolder("recebidos");
		// Port 0 lets the system pick a free port, and getPorta then gives the port actually
		// bound. Only the ATSENFE type is accepted, which the second test relies on.
		servidor = new ServidorRecepcaoArquivo(0, recebidos, Collections.singleton(TipoArquivoEnum.ATSENFE.getTipoArquivoJET()));
		servidor.iniciar();
		Properties properties = new Properties();
		properties.setProperty(Propriedade.SERVER_HOST.getChave(), "127.0.0.1");
		properties.setProperty(Propriedade.SERVER_PORT.getChave(), String.valueOf(servidor.getPorta()));
		// These properties are set through a static call and shared by every client. The host and
		// port must be in place before sending, and pararServidor clears them so later tests do
		// not reach a stopped server.
		PropriedadesConfiguraveis.setPropertiesAlternativas(properties);
	}

	@After
	public void pararServidor() {
		servidor.parar();
		PropriedadesConfiguraveis.setPropertiesAlternativas(new Properties());
	}

	@Test
	public void arquivoChegaIntegroAoServidorComRecibo() throws Exception {
		// A fixed seed makes the content repeatable, and 300 KiB plus 17 bytes is not a multiple
		// of 1024.
		byte[] conteudo = new byte[300 * 1024 + 17];
		new Random(42).nextBytes(conteudo);
		File arquivo = pasta.newFile("prestacao.spce");
		Files.write(arquivo.toPath(), conteudo);

		Message resposta = new TransportadorClienteRapido().enviarSincronizado(arquivo, TipoArquivoEnum.ATSENFE.getTipoArquivoJET());

		assertEquals(resposta.toString(), MessageType.FAST_TRANSFER_SUCCESS, resposta.getType());
		assertEquals(Boolean.TRUE, resposta.get(Parameter.TRANSMISSION_IS_CONCLUDED));
		assertTrue((String) resposta.get(Parameter.VALIDATION_RESULT), ((String) resposta.get(Parameter.VALIDATION_RESULT)).contains(":11"));
		// The server stores the file under a folder named by the session id, keeping the original
		// name, and the bytes must match exactly.
		File gravado = new File(new File(recebidos, (String) resposta.get(Parameter.SESSION_ID)), "prestacao.spce");
		assertArrayEquals(conteudo, Files.readAllBytes(gravado.toPath()));
	}

	@Test
	public void tipoDeArquivoNaoAceitoVoltaComoErroNegocial() throws Exception {
		File arquivo = pasta.newFile("outro.spce");
		Files.write(arquivo.toPath(), "conteudo".getBytes("UTF-8"));

		Message resposta = new TransportadorClienteRapido().enviarSincronizado(arquivo, "9999");

		assertEquals(resposta.toString(), MessageType.BUSINESS_ERROR, resposta.getType());
		// The error code comes back as a string and is turned back into an ErroNegocial by its
		// number.
		assertEquals(ErroNegocial.TIPO_ARQUIVO_NAO_ACEITO,
				ErroNegocial.recuperarPorCodigo(Integer.valueOf((String) resposta.get(Parameter.ERROR_CODE))));
		// A refused type leaves nothing in the received folder, not even a session subfolder.
		assertEquals(0, recebidos.list().length);
	}
}
