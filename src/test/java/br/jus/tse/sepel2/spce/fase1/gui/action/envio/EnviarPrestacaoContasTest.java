package br.jus.tse.sepel2.spce.fase1.gui.action.envio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.jus.tse.sepel2.arquitetura.envioarquivo.servidor.ServidorRecepcaoArquivo;
import br.jus.tse.sepel2.arquitetura.envioarquivo.util.PropriedadesConfiguraveis;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoGeracaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.ContextoAplicacaoTeste;
import br.jus.tse.sepel2.spce.fase1.core.infra.VersaoSistemaReader;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Enviar Prestação de Contas: o arquivo gerado por Gerar Prestação de Contas é enviado pelo que a tela de envio
 * executa ({@link Entregador#execute(File, boolean)}, sem as partes de tela) ao servidor de recepção stand-in, em
 * 127.0.0.1 na porta das configurações da eleição (jet.host/jet.port), com o tipo de arquivo jet.file.
 */
public class EnviarPrestacaoContasTest extends ContextoAplicacaoTeste {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	private static File arquivoEntrega;

	private ServidorRecepcaoArquivo servidor;

	/** Gera uma vez a prestação de contas de um candidato próprio desta classe, como EntregaPrestacaoTest. */
	@BeforeClass
	public static void gerarPrestacao() throws Exception {
		AplicacaoEntregaPrestacao aplicacao = aplicacao(AplicacaoEntregaPrestacao.class);
		AplicacaoGeracaoEntregaPrestacao geracao = aplicacao(AplicacaoGeracaoEntregaPrestacao.class);
		PessoaCandidato candidato = novoCandidato("MARIA ENVIO", "73641509270", "63527418000171", "123456782097", "7",
				13555, endereco());
		aplicacao.inserirPrestador(candidato, null);

		String numeroControle = geracao.gerarNumeroControlePrestador(candidato);
		File destino = new File(pastaBanco(), "envio");
		assertTrue(destino.mkdir());
		File pastaTrabalho = new File(ConfiguradorEleicao.getCaminhoDestinoEntrega()).getAbsoluteFile();
		while (!pastaTrabalho.getParentFile().exists()) {
			pastaTrabalho = pastaTrabalho.getParentFile();
		}
		boolean apagar = !pastaTrabalho.exists();
		try {
			geracao.gerarEntregaPrestacao(candidato, destino, numeroControle, VersaoSistemaReader.getVersaoSistema());
		} finally {
			if (apagar) {
				FileUtils.deleteDirectory(pastaTrabalho);
			}
		}
		assertEquals(1, destino.listFiles().length);
		arquivoEntrega = destino.listFiles()[0];
	}

	/** A porta é a das configurações da eleição (não há outra forma de apontar o envio); ocupada, o teste não roda. */
	@Before
	public void portaDasConfiguracoesLivre() {
		int porta = Integer.parseInt(ConfiguradorEleicao.getJetPort());
		try (ServerSocket teste = new ServerSocket(porta, 1, InetAddress.getLoopbackAddress())) {
			teste.getLocalPort();
		} catch (IOException e) {
			Assume.assumeNoException("porta " + porta + " (jet.port) ocupada por outro processo", e);
		}
	}

	@After
	public void pararServidor() {
		if (servidor != null) {
			servidor.parar();
		}
		PropriedadesConfiguraveis.setPropertiesAlternativas(new Properties());
	}

	@Test
	public void prestacaoGeradaChegaIntegraEOReciboELidoComoSucesso() throws Exception {
		File recebidos = iniciarServidor(ConfiguradorEleicao.getJetFile());
		byte[] conteudo = Files.readAllBytes(arquivoEntrega.toPath());

		ReciboEntregaPrestacaoDTO recibo = Entregador.execute(arquivoEntrega, false);

		assertEquals("Arquivo recepcionado com sucesso.", recibo.getMensagem());
		assertTrue(recibo.isBaixado());
		assertFalse(recibo.isRecepcionado());
		// o recibo do stand-in é o início do MD5 do que ele gravou
		assertEquals(md5(conteudo).substring(0, 16).toUpperCase(), recibo.getNrrecibo());
		File[] sessoes = recebidos.listFiles();
		assertEquals(1, sessoes.length);
		File gravado = new File(sessoes[0], arquivoEntrega.getName());
		assertArrayEquals(conteudo, Files.readAllBytes(gravado.toPath()));
	}

	@Test
	public void tipoDeArquivoRecusadoPeloServidorEErroNegocial() throws Exception {
		File recebidos = iniciarServidor("1");

		ReciboEntregaPrestacaoDTO recibo = Entregador.execute(arquivoEntrega, false);

		assertTrue(recibo.getMensagem(), recibo.getMensagem().startsWith("Houve um erro negocial."));
		assertTrue(recibo.getMensagem(), recibo.getMensagem().contains("TIPO_ARQUIVO_NAO_ACEITO"));
		assertFalse(recibo.isBaixado());
		assertEquals(0, recebidos.list().length);
	}

	@Test
	public void semServidorNaPortaInformaProblemaDeConexao() throws Exception {
		ReciboEntregaPrestacaoDTO recibo = Entregador.execute(arquivoEntrega, false);

		assertTrue(recibo.getMensagem(), recibo.getMensagem().startsWith("Problema ao tentar conectar ao servidor."));
		assertTrue(recibo.getMensagem(), recibo.getMensagem().contains("Porta: " + ConfiguradorEleicao.getJetPort()));
		assertFalse(recibo.isBaixado());
	}

	/** O servidor stand-in na porta das configurações (jet.port), aceitando só o tipo informado. */
	private File iniciarServidor(String tipoAceito) throws Exception {
		File recebidos = pasta.newFolder("recebidos");
		servidor = new ServidorRecepcaoArquivo(Integer.parseInt(ConfiguradorEleicao.getJetPort()), recebidos,
				Collections.singleton(tipoAceito));
		servidor.iniciar();
		return recebidos;
	}

	private static String md5(byte[] conteudo) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(conteudo)));
	}
}
