package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;

import java.io.File;

import org.junit.Test;

/**
 * Gerar e Restaurar Cópia de Segurança: só as recusas que não chegam ao banco.
 * <p>
 * A cópia e a restauração em si não rodam aqui: CopiaSegurancaHelper copia/restaura o banco de
 * ConfiguradorEleicao.getCaminhoOrigemBancoDados() (./bancodados/, relativo à pasta de trabalho, o banco do
 * projeto, não o banco de teste), derruba o servidor TCP do H2 em localhost e sobe outro; o banco de teste fica
 * aberto pelo pool de conexões do contexto.
 */
public class CopiaSegurancaTest extends ContextoAplicacaoTeste {

	@Test
	public void gerarCopiaEmPastaInexistenteERecusada() throws Exception {
		File pasta = new File(pastaBanco(), "nao-existe");

		try {
			aplicacao(AplicacaoGeracaoEntregaPrestacao.class).gerarBackup(pasta);
			fail("c\u00f3pia gerada em pasta inexistente");
		} catch (Sepel2RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Erro ao gerar o backup."));
			assertTrue(e.getMessage(), e.getMessage().contains("n\u00e3o existe!"));
		}
		// The refusal must not create the folder. This check holds only if "nao-existe" was absent
		// from pastaBanco() before the call.
		assertTrue(!pasta.exists());
	}

	@Test
	public void restaurarCopiaInexistenteERecusada() throws Exception {
		File copia = new File(pastaBanco(), "SPCE2022_BACKUP_inexistente.zip");
		// The count is taken before the call so the final comparison shows the failed restore left
		// EPC_PESSOA with the same number of rows.
		long pessoas = contarPessoas();

		try {
			aplicacao(AplicacaoGeracaoEntregaPrestacao.class).restaurarBackup(copia);
			fail("c\u00f3pia inexistente restaurada");
		} catch (Sepel2RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Erro ao restaurar o backup."));
			assertTrue(e.getMessage(), e.getMessage().contains("n\u00e3o existe!"));
		}
		assertEquals(pessoas, contarPessoas());
	}

	private static long contarPessoas() throws Exception {
		try (java.sql.Connection c = dataSource().getConnection();
				java.sql.ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM ADMSPCE16.EPC_PESSOA")) {
			// COUNT(*) always yields exactly one row, so the result of next() is not checked.
			rs.next();
			return rs.getLong(1);
		}
	}
}
