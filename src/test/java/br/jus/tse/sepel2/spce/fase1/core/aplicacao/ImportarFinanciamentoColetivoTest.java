/*
 * Builds crowdfunding files in a fixed-width layout and imports them through AplicacaoReceita for
 * a candidate with a campaign account. The tests check the resulting revenues, the refusal of a
 * file for another CNPJ, and the financial summary totals. arquivoFcc writes each file into a
 * fresh folder with two credits, 100.00 and 40.00, so each accepted import yields two revenues.
 * Mensagens stands in for the import screen and only collects the notifications it receives. The
 * first two tests share the static prestador and conta. The summary test qualifies its own
 * candidate, so its totals hold only that file's 140.00.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.padraoprojeto.estrutura.flyweight.FlyweightFactory;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.arquivo.Arquivo;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.ResumoFinanceiroDTO;
import br.jus.tse.sepel2.spce.fase1.core.infra.Notificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.VersaoSistemaReader;

/**
 * Importar Recursos de Financiamento Coletivo (ImportarFCCAction -> AplicacaoReceita
 * .importarDoacoesFinanciamentoColetivo): um arquivo ATSEFCC no leiaute de largura fixa lido pelo
 * LeitorArquivoFinanciamentoColetivo vira uma receita de financiamento coletivo na conta de campanha, com a
 * arrecadadora como doadora e os doadores individuais.
 */
public class ImportarFinanciamentoColetivoTest extends ContextoAplicacaoTeste {

	/**
	 * The CNPJ written into each credit line of the accepted files. The import checks it against
	 * the prestador, as the refusal test shows with a different CNPJ.
	 */
	private static final String CNPJ_CANDIDATO = "47258361000104";

	private static Prestador prestador;

	private static ContaBancaria conta;

	@BeforeClass
	public static void qualificarCandidatoComConta() throws Exception {
		prestador = qualificarCandidato("ANA DA VAQUINHA", "47258361928", CNPJ_CANDIDATO, "472583610116", 1350,
				endereco());
		conta = abrirContaCampanha(prestador, "001", 5555L, "1", 66666L, "2", "16/08/2022");
	}

	@Test
	public void arquivoFccImportadoViraReceitaComOsDoadoresIndividuais() throws Exception {
		AplicacaoReceita aplicacao = aplicacao(AplicacaoReceita.class);
		// como no início do programa: nenhuma tela leu ainda a DRD compartilhada (sem a descrição)
		FlyweightFactory.criarFlyweight(DRD.class, DRD.RECURSOS_FINANCIAMENTO_COLETIVO).setDescricao(null);
		File fcc = arquivoFcc("ATSEFCC00120220912000001.FCC", CNPJ_CANDIDATO);

		Mensagens mensagens = new Mensagens();
		// Notifications go to the local Mensagens; the test checks only the saved revenues.
		aplicacao.importarDoacoesFinanciamentoColetivo(new Arquivo(fcc), prestador, mensagens);

		List<Receita> receitas = aplicacao.recuperarReceitaTodasPorDRD(new DRD(DRD.RECURSOS_FINANCIAMENTO_COLETIVO), prestador);
		// Two revenues, one for each credit record in the file.
		assertEquals(2, receitas.size());
		// Sorts by value, highest first, so index 0 is the 100.00 credit and index 1 the 40.00
		// one, whatever order the query returns.
		receitas.sort((uma, outra) -> outra.getValor().compareTo(uma.getValor()));
		Receita gravada = aplicacao.recuperarPorId(receitas.get(0).getId());
		assertEquals(DRD.RECURSOS_FINANCIAMENTO_COLETIVO, gravada.getDrd().getCodigo());
		// Value 100.00 and fee 5.00 match the credit fields 0000010000 and 0000000500 read as
		// cents.
		assertEquals(0, new BigDecimal("100.00").compareTo(gravada.getValor()));
		assertEquals(0, new BigDecimal("5.00").compareTo(gravada.getValorTaxaAdministracao()));
		// trim is needed because the name comes from a space-padded fixed-width field.
		assertEquals("VAQUINHA ELEITORAL", gravada.getDoador().getNome().trim());
		assertEquals(conta.getIdContaBancaria(), gravada.getContaBancariaDestino().getIdContaBancaria());
		assertEquals(2, gravada.getPessoasRateios().size());
		List<String> nomes = new ArrayList<>();
		BigDecimal soma = BigDecimal.ZERO;
		// The two donors of the first credit give 60.00 + 40.00 = 100.00, the credit's value.
		for (PessoaRateio individual : gravada.getPessoasRateios()) {
			nomes.add(individual.getPessoa().getNome().trim());
			soma = soma.add(individual.getValor());
		}
		assertTrue(nomes.toString(), nomes.containsAll(Arrays.asList("BEATRIZ APOIADORA", "CAIO APOIADOR")));
		assertEquals(0, new BigDecimal("100.00").compareTo(soma));
		assertNotNull(gravada.getIdDespesaTaxa());
		Receita segunda = aplicacao.recuperarPorId(receitas.get(1).getId());
		assertEquals(0, new BigDecimal("40.00").compareTo(segunda.getValor()));
		assertEquals("DANI APOIADORA", segunda.getPessoasRateios().get(0).getPessoa().getNome().trim());
	}

	@Test
	public void arquivoDeOutroCnpjERecusado() throws Exception {
		AplicacaoReceita aplicacao = aplicacao(AplicacaoReceita.class);
		// Counts all revenues beforehand, so the later check holds even if other tests have saved
		// revenues for this prestador.
		int antes = aplicacao.recuperarReceitaTodas(prestador).size();
		File fcc = arquivoFcc("ATSEFCC00120220913000002.FCC", "96385274000115");

		Mensagens mensagens = new Mensagens();
		try {
			aplicacao.importarDoacoesFinanciamentoColetivo(new Arquivo(fcc), prestador, mensagens);
			fail("arquivo de outro CNPJ importado");
		} catch (Sepel2RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("n\u00e3o pertence ao prestador"));
		}
		// The count is unchanged after the exception, so the refused file added no revenue.
		assertEquals(antes, aplicacao.recuperarReceitaTodas(prestador).size());
	}

	@Test
	public void resumoFinanceiroMostraFinanciamentoColetivoForaDosRecursosDePessoaJuridica() throws Exception {
		// A separate candidate, so the summary totals come only from this file's credits.
		Prestador outro = qualificarCandidato("BRUNO DO RESUMO", "73918246582", "73918246000110", "739182460132", 1351,
				endereco());
		abrirContaCampanha(outro, "001", 5555L, "1", 66666L, "2", "16/08/2022");
		File fcc = arquivoFcc("ATSEFCC00120220914000003.FCC", "73918246000110");
		aplicacao(AplicacaoReceita.class).importarDoacoesFinanciamentoColetivo(new Arquivo(fcc), outro, new Mensagens());

		ResumoFinanceiroDTO resumo = aplicacao(AplicacaoResumoFinanceiro.class).calcularResumoFinanceiro(outro,
				VersaoSistemaReader.getVersaoSistema());
		// 100.00 + 40.00 = 140.00 from the two credits.
		assertEquals(0, new BigDecimal("140.00").compareTo(resumo.getValorTotalFinanciamentoColetivo()));
		// ifNullZero makes a missing total count as zero. The fundraiser recorded as donor must
		// not show up in the legal-entity total.
		assertEquals(0, BigDecimal.ZERO.compareTo(MoedaUtils.ifNullZero(resumo.getValorTotalRecursosPessoaJuridica())));
	}

	/**
	 * Arquivo FCC (375 posições por linha): cabeçalho 1, crédito 2 de R$ 100,00 com taxa de R$ 5,00 na conta de
	 * campanha e dois doadores 3, crédito 2 de R$ 40,00 com taxa de R$ 2,00 e um doador 3 e o rodapé 9.
	 */
	private static File arquivoFcc(String nome, String cnpjCredito) throws Exception {
		// Header: type 1, 14 digits, name padded to 100, 3 characters, ATSEFCC and 250 blanks, so
		// 1 + 14 + 100 + 3 + 7 + 250 = 375.
		String cabecalho = "1" + "33445566000186" + campo("VAQUINHA ELEITORAL", 100) + "100" + "ATSEFCC"
				+ campo("", 250);
		// Credit: 1 + 14 + 255 + 8 + 2 + 23 + 3 + 8 + 2 + 18 + 2 + 10 + 10 + 10 + 9 = 375. Read as
		// cents, the amounts give value 100.00, fee 5.00 and 95.00 = 100.00 − 5.00. The last field
		// is 2 here and 1 in the second credit, the number of donor records placed under each.
		String credito = "2" + cnpjCredito + campo("https://vaquinha.exemplo.com.br/ana", 255) + "12092022" + "01"
				+ campo("TED-FCC-1", 23) + "001" + "00005555" + "1 " + "000000000000066666" + "2 " + "0000010000"
				+ "0000000500" + "0000009500" + "000000002";
		// Donor: 1 + 11 + 150 + 8 + 10 + 2 + 193 = 375. The amounts 6000 and 4000 in cents give
		// 60.00 and 40.00.
		String doador1 = "3" + "36925814755" + campo("BEATRIZ APOIADORA", 150) + "10092022" + "0000006000" + "01"
				+ campo("", 193);
		String doador2 = "3" + "25814736909" + campo("CAIO APOIADOR", 150) + "11092022" + "0000004000" + "19"
				+ campo("", 193);
		String credito2 = "2" + cnpjCredito + campo("https://vaquinha.exemplo.com.br/ana", 255) + "13092022" + "01"
				+ campo("TED-FCC-2", 23) + "001" + "00005555" + "1 " + "000000000000066666" + "2 " + "0000004000"
				+ "0000000200" + "0000003800" + "000000001";
		String doador3 = "3" + "36914725837" + campo("DANI APOIADORA", 150) + "12092022" + "0000004000" + "01"
				+ campo("", 193);
		// Footer: 1 + 9 + 365 = 375.
		String rodape = "9" + "000000002" + campo("", 365);
		// Guards the layout itself: any line that is not exactly 375 characters fails, with its
		// record type as the message.
		for (String linha : new String[] { cabecalho, credito, doador1, doador2, credito2, doador3, rodape }) {
			assertEquals(linha.substring(0, 1), 375, linha.length());
		}
		// nanoTime gives a new folder on each call, and the mkdirs assertion fails if the folder
		// already existed, so no two calls share a folder.
		File pasta = new File(pastaBanco(), "fcc-" + System.nanoTime());
		assertTrue(pasta.mkdirs());
		File arquivo = new File(pasta, nome);
		// The name length is pinned at 28, the length of every name passed in here.
		assertEquals(28, arquivo.getName().length());
		// Lines are joined by CRLF with a trailing CRLF and encoded in ISO-8859-1, one byte per
		// character.
		Files.write(arquivo.toPath(), String.join("\r\n", cabecalho, credito, doador1, doador2, credito2, doador3, rodape)
				.concat("\r\n").getBytes(StandardCharsets.ISO_8859_1));
		return arquivo;
	}

	private static String campo(String texto, int tamanho) {
		// Left-justifies and pads with spaces to the given width. Longer text is not cut, and the
		// 375 check above would then catch it.
		return String.format("%-" + tamanho + "s", texto);
	}

	/** A tela de importação: guarda as mensagens mostradas. */
	private static class Mensagens implements Notificacao {

		private final List<String> textos = new ArrayList<>();

		@Override
		public void notificar(String titulo, Object conteudo) {
			// Stores the title and content joined by one space.
			textos.add(titulo + " " + conteudo);
		}

		@Override
		public void notificarBarraProgresso(int tamanho) {
			// sem barra
		}
	}
}
