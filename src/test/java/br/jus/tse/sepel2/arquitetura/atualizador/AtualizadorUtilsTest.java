package br.jus.tse.sepel2.arquitetura.atualizador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.VersaoSistemaReader;

/**
 * Verificação de nova versão: na lista de versões publicada (versoes.properties), a versão listada logo após a
 * versão atual é a nova versão; a última versão da lista não tem atualização.
 */
public class AtualizadorUtilsTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	private InputStream configuracao() throws Exception {
		File versoes = pasta.newFile("versoes.properties");
		// The version list is in order; the entry after the current version is the new one.
		String lista = "versoes=v1,v2,v3\n"
				+ "v1=http\\://atualizacao.exemplo/spce/versao-3.0.0.properties\n"
				+ "v2=http\\://atualizacao.exemplo/spce/versao-3.1.0.properties\n"
				+ "v3=http\\://atualizacao.exemplo/spce/versao-3.2.0.properties\n";
		Files.write(versoes.toPath(), lista.getBytes(StandardCharsets.ISO_8859_1));
		// The file URL is written with escaped colons, the same way as the list entries above.
		String url = versoes.toURI().toURL().toString().replace(":", "\\:");
		return new ByteArrayInputStream(("atualizador.url=" + url + "\n").getBytes(StandardCharsets.ISO_8859_1));
	}

	@Test
	public void versaoSeguinteNaListaEhANovaVersao() throws Exception {
		DecisorUltimaVersao decisor = new DecisorUltimaVersao();
		String novaVersao = AtualizadorUtils.verificarVersao("3.0.0", configuracao(), null, decisor);
		assertEquals("http://atualizacao.exemplo/spce/versao-3.1.0.properties", novaVersao);
		assertEquals("3.1.0", decisor.getNovaVersao());
	}

	@Test
	public void ultimaVersaoDaListaNaoTemAtualizacao() throws Exception {
		// 3.2.0 is the last entry, so nothing follows it and the result is null.
		assertNull(AtualizadorUtils.verificarVersao("3.2.0", configuracao()));
	}

	/**
	 * O provedor de atualização padrão fala HTTP, como "Verificar URL" e "Verificar Atualizações": com a pasta
	 * stubs/atualizacao servida nesta máquina (numa porta livre), a URL está online, a lista de versões do ano da
	 * eleição é lida e a versão do sistema é a mais nova; com o servidor parado, a URL está offline.
	 */
	@Test
	public void provedorPadraoPorHttpSemVersaoMaisNova() throws Exception {
		HttpServer servidor = servidorDeAtualizacao();
		URL padrao = new URL(ConfiguradorEleicao.getProvedorAtualizadorPadrao());
		// Keeps the protocol, host and path of the default provider and swaps in only the port the
		// local server got.
		String provedor = new URL(padrao.getProtocol(), padrao.getHost(), servidor.getAddress().getPort(),
				padrao.getFile()).toString();
		String url = provedor + "/spce/fase1/cadastro/" + ConfiguradorEleicao.getAnoEleicao() + "/versoes.properties";
		List<String> mensagens;
		try {
			mensagens = verificarUrlEAtualizacoes(provedor, url);
		} finally {
			// Stopped in finally so the port is released even when a check fails, and so the URL
			// below is seen offline.
			servidor.stop(0);
		}
		assertTrue(mensagens.toString(),
				mensagens.contains("Não será necessário atualizar pois já é a versão mais nova..."));
		// The same URL as before, now with the server stopped.
		assertFalse(AtualizadorUtils.verificarURLOnline(provedor));
	}

	/**
	 * "Verificar URL" não segue redirecionamento na sua própria verificação, mas não muda as outras conexões: depois
	 * dela, "Verificar Atualizações" num provedor que redireciona a lista de versões ainda a lê.
	 */
	@Test
	public void verificarUrlNaoImpedeRedirecionamentoDaAtualizacao() throws Exception {
		HttpServer servidor = servidorDeAtualizacao();
		String provedor = "http://" + servidor.getAddress().getHostString() + ":" + servidor.getAddress().getPort();
		// The /antigo/ prefix makes the list request go through a 302 first.
		String url = provedor + "/antigo/spce/fase1/cadastro/" + ConfiguradorEleicao.getAnoEleicao() + "/versoes.properties";
		List<String> mensagens;
		try {
			mensagens = verificarUrlEAtualizacoes(provedor, url);
		} finally {
			servidor.stop(0);
		}
		assertTrue(mensagens.toString(),
				mensagens.contains("Não será necessário atualizar pois já é a versão mais nova..."));
	}

	/**
	 * Serve a pasta stubs/atualizacao nesta máquina, numa porta livre; sob /antigo/, redireciona (302) ao mesmo caminho
	 * sem /antigo.
	 */
	private static HttpServer servidorDeAtualizacao() throws Exception {
		// Port 0 lets the system pick a free port; the server listens only on loopback.
		HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		servidor.createContext("/", troca -> {
			File arquivo = new File("stubs/atualizacao", troca.getRequestURI().getPath());
			// A missing path gets 404; an existing directory or an empty file gets 200 with no
			// body, since -1 means no response body.
			byte[] corpo = arquivo.isFile() ? Files.readAllBytes(arquivo.toPath()) : new byte[0];
			troca.sendResponseHeaders(arquivo.exists() ? 200 : 404, corpo.length > 0 ? corpo.length : -1);
			troca.getResponseBody().write(corpo);
			troca.close();
		});
		servidor.createContext("/antigo/", troca -> {
			// Location is the same path with the prefix removed, relative to this server.
			troca.getResponseHeaders().add("Location", troca.getRequestURI().getPath().substring("/antigo".length()));
			troca.sendResponseHeaders(302, -1);
			troca.close();
		});
		servidor.start();
		return servidor;
	}

	/**
	 * "Verificar URL" no provedor (online) e "Verificar Atualizações" com a lista de versões da url: as mensagens que
	 * o atualizador manda ao observador.
	 */
	private static List<String> verificarUrlEAtualizacoes(String provedor, String url) throws Exception {
		final List<String> mensagens = new ArrayList<>();
		// Checked online first, so the update check always runs after the URL check has made its
		// own connection.
		assertTrue(AtualizadorUtils.verificarURLOnline(provedor));
		AtualizadorUtils.verificarAtualizacoes(VersaoSistemaReader.getVersaoSistema(),
				new ByteArrayInputStream(("atualizador.url=" + url).getBytes(StandardCharsets.ISO_8859_1)),
				new IObservador() {
					@Override
					public void receberInformacao(Notificacao notificacao) {
						mensagens.add(notificacao.getMensagem());
					}

					@Override
					public void receberFalha(Notificacao notificacao) {
						mensagens.add("Falha: " + notificacao.getMensagem());
					}
				}, new DecisorUltimaVersao());
		return mensagens;
	}
}
