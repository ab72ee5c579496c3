package br.jus.tse.sepel2.arquitetura.atualizador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Verificação de nova versão: na lista de versões publicada (versoes.properties), a versão listada logo após a
 * versão atual é a nova versão; a última versão da lista não tem atualização.
 */
public class AtualizadorUtilsTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	private InputStream configuracao() throws Exception {
		File versoes = pasta.newFile("versoes.properties");
		String lista = "versoes=v1,v2,v3\n"
				+ "v1=http\\://atualizacao.exemplo/spce/versao-3.0.0.properties\n"
				+ "v2=http\\://atualizacao.exemplo/spce/versao-3.1.0.properties\n"
				+ "v3=http\\://atualizacao.exemplo/spce/versao-3.2.0.properties\n";
		Files.write(versoes.toPath(), lista.getBytes(StandardCharsets.ISO_8859_1));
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
		assertNull(AtualizadorUtils.verificarVersao("3.2.0", configuracao()));
	}
}
