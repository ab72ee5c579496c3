/*
 * Writes a delivery file the way it is shown being produced: a ciphered zip with the infos,
 * qualification, extract and dump entries, then a CRC list of them. The test then runs it through
 * the validator that ValidadorFactory gives for a year. The fields ano and entradaDepoisDosCrcs
 * are read by gerarEntrega, so a test must set them before calling it. A changed CRC or an entry
 * after the CRC list must end in ArquivoException.
 */
package br.jus.tse.sepel2.spce.valida.prestacao;

import static org.junit.Assert.assertEquals;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.util.cipher.ZipCiphedOutputStream;
import br.jus.tse.sepel2.spce.valida.prestacao.model.ConfiguracaoEleicao;
import br.jus.tse.sepel2.spce.valida.prestacao.model.EntregaPrestacaoInfo;
import br.jus.tse.sepel2.spce.valida.prestacao.model.ValidadorArquivoPrestacao;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Conferência do arquivo de entrega de 2020/2022: um arquivo íntegro passa e devolve o prestador;
 * um arquivo cujo conteúdo não confere com o CRC registrado é recusado, como o de 2020 ou de 2016 com uma
 * entrada depois do arquivo de CRCs.
 */
public class ValidadorArquivoPrestacao2020Test {

	/**
	 * The same CNPJ goes into the qualification line, the extract JSON and the EPC_PESSOA row. The
	 * assertion therefore does not show which of them the validator reads.
	 */
	private static final String CNPJ = "12345678000195";

	/**
	 * Each name becomes a dump.<name> entry, written in this order.
	 */
	private static final String[] TABELAS = {"ATIVACAO_RECIBO", "EPC_ENTREGA_PRESTACAO", "EPC_PESSOA", "EPC_ENDERECO",
			"EPC_ADM_FIN_MEMBRO", "EPC_ADM_FIN_MEMBRO_PARTE", "EPC_CONTA_BANCARIA", "EPC_PESSOA_CONTA_BANCARIA",
			"EPC_CONCILIACAO_BANCARIA", "EPC_DEBITO_CREDITO", "EPC_FAIXA_RECIBO", "EPC_EVENTO", "EPC_DESPESA",
			"EPC_ARQUIVO", "EPC_RECEITA", "EPC_DETALHE_TIPO_DOCUMENTO", "EPC_DESPESA_PES_CONSELHO",
			"EPC_PARCELAMENTO", "EPC_PESSOA_RATEIO", "EPC_BEM_SERVICO"};

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	/**
	 * Defaults to 2020; only the 2016 test changes it, before generating.
	 */
	private int ano = 2020;

	private boolean entradaDepoisDosCrcs;

	@Test
	public void arquivoIntegroEhAceitoEDevolveOPrestador() throws Exception {
		File arquivo = gerarEntrega(false);

		// The file is built with the 2020 configuration but checked by the validator for 2022.
		// "2.2.0" is the first field of the infos line.
		EntregaPrestacaoInfo info = ValidadorFactory.create(2022).validarEntregaPrestacaoComInfos(arquivo);

		assertEquals(CNPJ, info.getPrestador().getProperty("spce.prestador.cnpj"));
		assertEquals("2.2.0", info.getPrestador().getProperty("spce.versao"));
	}

	@Test(expected = ArquivoException.class)
	public void arquivoComCrcQueNaoConfereEhRecusado() throws Exception {
		// Only the recorded CRC of dump.EPC_RECEITA is wrong; the data itself is intact.
		ValidadorFactory.create(2020).validarEntregaPrestacao(gerarEntrega(true));
	}

	@Test(expected = ArquivoException.class)
	public void arquivoComEntradaDepoisDosCrcsEhRecusado() throws Exception {
		entradaDepoisDosCrcs = true;
		ValidadorFactory.create(2020).validarEntregaPrestacao(gerarEntrega(false));
	}

	@Test(expected = ArquivoException.class)
	public void arquivoDe2016ComEntradaDepoisDosCrcsEhRecusado() throws Exception {
		ano = 2016;
		entradaDepoisDosCrcs = true;
		ValidadorFactory.create(2016).validarEntregaPrestacao(gerarEntrega(false));
	}

	/**
	 * Gera o arquivo de entrega como o SPCE o grava: zip cifrado com as informações, a qualificação,
	 * o extrato, os dumps e por último o arquivo de CRCs.
	 */
	private File gerarEntrega(boolean crcAdulterado) throws Exception {
		// The configuration supplies the entry names and the cipher key, so the writer and the
		// validator agree on both.
		ConfiguracaoEleicao config = ValidadorFactory.createConfiguracao(ano);

		// LinkedHashMap keeps insertion order, which fixes the order of the zip entries and of the
		// CRC lines.
		Map<String, String> entradas = new LinkedHashMap<String, String>();
		entradas.put(config.getProperty(ConfiguracaoEleicao.ARQUIVO_INFOS).toString(),
				"2.2.0\t2022\t4\t1\t2\t3\tLinux\t5\tamd64\tusuario\tJVM\t1.8\tPC\tDOMINIO\r\n");
		entradas.put(config.getProperty(ConfiguracaoEleicao.ARQUIVO_QUALIFICACOES).toString(),
				"DIRETORIO_PARTIDARIO\tPARTIDO TESTE\t" + CNPJ + "\t99\tPT\tBR\t\tBRASIL\r\n");
		entradas.put(config.getProperty(ConfiguracaoEleicao.ARQUIVO_EXTRATO).toString(),
				"{\"prestador\":{\"cnpj\":\"" + CNPJ + "\"}}\r\n");
		for (String tabela : TABELAS) {
			String conteudo = "1,'linha'\r\n";
			if ("EPC_PESSOA".equals(tabela)) {
				conteudo = "1,'" + CNPJ + "','PARTIDO TESTE',0,0,0,0,0,0,0,0,0,0,'1'\r\n";
			}
			entradas.put("dump." + tabela, conteudo);
		}

		File arquivo = pasta.newFile("entrega.EPC");
		// The validator's own default charset is used, so the written bytes and their CRCs match
		// what it decodes.
		Charset charset = Charset.forName(ValidadorArquivoPrestacao.DEFAULT_CHARSET);
		try (ZipCiphedOutputStream zipOut = new ZipCiphedOutputStream(new FileOutputStream(arquivo),
				config.getProperty(ConfiguracaoEleicao.CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA).toString())) {
			StringBuilder crcs = new StringBuilder();
			for (Map.Entry<String, String> entrada : entradas.entrySet()) {
				ZipEntry zipEntry = new ZipEntry(entrada.getKey());
				zipOut.putNextEntry(zipEntry);
				zipOut.write(entrada.getValue().getBytes(charset));
				zipOut.closeEntry();
				// The CRC is read after closeEntry, once the entry's data is written. When
				// tampered, a CRC of 1000 is recorded as 1001, for dump.EPC_RECEITA only.
				long crc = crcAdulterado && entrada.getKey().equals("dump.EPC_RECEITA") ? zipEntry.getCrc() + 1 : zipEntry.getCrc();
				// Each CRC line is the entry name, a tab, the decimal CRC and CRLF.
				crcs.append(zipEntry.getName()).append('\t').append(crc).append("\r\n");
			}
			// The CRC file is written last and does not list itself.
			zipOut.putNextEntry(new ZipEntry(config.getProperty(ConfiguracaoEleicao.ARQUIVO_CRCS).toString()));
			zipOut.write(crcs.toString().getBytes(charset));
			zipOut.closeEntry();
			if (entradaDepoisDosCrcs) {
				// This extra entry is missing from the CRC list, which the validator must reject.
				zipOut.putNextEntry(new ZipEntry("dump.EPC_RECEITA_2"));
				zipOut.write("1,'linha'\r\n".getBytes(charset));
				zipOut.closeEntry();
			}
		}
		return arquivo;
	}
}
