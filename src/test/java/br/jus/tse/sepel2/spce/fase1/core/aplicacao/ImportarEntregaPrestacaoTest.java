package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;

import java.io.File;

import org.junit.Test;

/**
 * Importar Prestação de Contas: o arquivo escolhido é recusado antes de qualquer acesso ao banco
 * quando não é um arquivo de prestação (.EPC) ou quando é de comitê sem direção partidária escolhida.
 */
public class ImportarEntregaPrestacaoTest {

	/**
	 * The file is never created and there is no database context, so only the chosen file's name
	 * can trigger the refusal.
	 */
	private String recusa(String nomeArquivo) throws Exception {
		try {
			new AplicacaoGeracaoEntregaPrestacao().importarEntregaPrestacao(new File("/tmp", nomeArquivo));
			// fail throws an AssertionError, which this catch does not take, so the return is
			// never reached.
			fail("arquivo aceito: " + nomeArquivo);
			return null;
		} catch (Sepel2RuntimeException e) {
			return e.getMessage();
		}
	}

	@Test
	public void recusaArquivoQueNaoEhDePrestacao() throws Exception {
		assertTrue(recusa("SPCE2022_BACKUP_01.zip").startsWith("Arquivo inválido"));
		assertTrue(recusa("PRESTACAO_2022.EPC").startsWith("Informe um arquivo de prestação de contas"));
	}

	@Test
	public void recusaComiteSemDirecaoPartidaria() throws Exception {
		assertTrue(recusa("COMI_12345678000190_F.EPC").startsWith("Selecione uma Direção Partidária"));
	}
}
