package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguracoesPropertyReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.CopiaSegurancaHelper;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

/**
 * Gerar e Restaurar Cópia de Segurança: só o que não chega ao banco (as recusas e a retenção das cópias diárias,
 * com a de hoje já gerada).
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
		assertTrue(!pasta.exists());
	}

	@Test
	public void restaurarCopiaInexistenteERecusada() throws Exception {
		File copia = new File(pastaBanco(), "SPCE2022_BACKUP_inexistente.zip");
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

	/**
	 * A cópia diária de hoje já existe (não é gerada de novo); das cópias diárias acima da quantidade guardada sai a
	 * mais antiga, a de 31/12, embora o nome (dia primeiro, ddMMyyyy) a ponha acima das de 1º/01 dos anos seguintes
	 * e da de hoje.
	 */
	@Test
	public void copiaDiariaMaisAntigaEhAQueSaiAcimaDaQuantidade() throws Exception {
		File pasta = new File(pastaBanco(), "copias");
		File diario = new File(pasta, "DIARIO");
		assertTrue(diario.mkdirs());
		int quantidade = Integer.parseInt(ConfiguracoesPropertyReader.getInstance().getQuantidadeBackup());
		Calendar hoje = Calendar.getInstance();
		int ano = hoje.get(Calendar.YEAR);
		String prefixo = "SPCE" + ConfiguradorEleicao.getAnoEleicao() + "_DIARIO_";
		List<File> guardadas = new ArrayList<>();
		guardadas.add(new File(diario, prefixo + new SimpleDateFormat("ddMMyyyy").format(hoje.getTime()) + ".DAY"));
		for (int anos = 1; anos < quantidade; anos++) {
			guardadas.add(new File(diario, prefixo + "0101" + (ano - anos) + ".DAY"));
		}
		File maisAntiga = new File(diario, prefixo + "3112" + (ano - quantidade) + ".DAY");
		for (File copia : guardadas) {
			Files.write(copia.toPath(), new byte[] { 1 });
		}
		Files.write(maisAntiga.toPath(), new byte[] { 1 });

		CopiaSegurancaHelper.gerarBackupDiario(pasta);

		for (File copia : guardadas) {
			assertTrue(copia.getName(), copia.exists());
		}
		assertFalse(maisAntiga.getName(), maisAntiga.exists());
	}

	private static long contarPessoas() throws Exception {
		try (java.sql.Connection c = dataSource().getConnection();
				java.sql.ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM ADMSPCE16.EPC_PESSOA")) {
			rs.next();
			return rs.getLong(1);
		}
	}
}
