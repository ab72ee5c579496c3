/*
 * Fills compiled Jasper reports through JasperUtil with real DTO beans and the parameters each
 * report reads, exports them to PDF bytes, and checks the text that the pdftest PDF class extracts
 * from them. The direct-print test goes through trabalhoImpresso instead. That helper takes a
 * listing of the impressoes folder, runs the print, and diffs the listing to find the job it
 * wrote. The static helpers recibos, item and texto build the beans and read back the text for
 * every test.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.junit.Test;

import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboDTO;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoAssinanteDTO;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoComiteDTO;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoPrestacaoContaDTO;
import br.jus.tse.sepel2.spce.dominio.comum.drd.DrdDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasDespesas;

import com.codeborne.pdftest.PDF;

/**
 * Preenche e exporta para PDF, pelo JasperUtil, alguns dos relatórios compilados que as ações carregam de
 * /relatorios/, com beans das classes reais e os parâmetros que as ações informam.
 */
public class RelatoriosJasperTest {

	/** Recibos eleitorais (ReciboEleitoralImpressaoAction): a lista de ReciboDTO é a fonte principal, sem parâmetros. */
	@Test
	public void reciboEleitoralListaOsRecibosInformados() throws Exception {
		// A null parameter map is passed. The whole extracted text is the assertion message, so a
		// failure shows what the PDF really held.
		String texto = texto(JasperUtil.pdfByteArray("impressaoRecibos2018.jasper", null, recibos(), "recibos.pdf").getConteudo());

		assertTrue(texto, texto.contains("MARIA DOADORA"));
		assertTrue(texto, texto.contains("JOAO CANDIDATO"));
	}

	/** Impressão direta (Imprimir Todos): sem impressora na máquina, o trabalho vai à substituta, que o grava na pasta impressoes. */
	@Test
	public void impressaoDiretaGravaUmTrabalhoNaPastaDeImpressoes() throws Exception {
		String postscript = trabalhoImpresso(() -> {
			JasperUtil.print("impressaoRecibos2018.jasper", null, recibos(), "Recibos");
			return null;
		});

		// Splitting on the page marker gives one more piece than there are markers. One marker
		// gives two pieces, minus one is one page for the single receipt.
		assertEquals(postscript, 1, postscript.split("%%Page: ").length - 1);
		// o PostScript do JDK escreve o texto em hexadecimal: <4a4f414f...> S
		assertTrue(postscript, postscript.contains(String.format("<%x>", new BigInteger(1, "JOAO CANDIDATO".getBytes(StandardCharsets.ISO_8859_1)))));
	}

	/**
	 * Roda a impressão direta e devolve o PostScript do único trabalho novo que a impressora substituta gravou na
	 * pasta impressoes, apagado em seguida.
	 */
	public static String trabalhoImpresso(Callable<?> impressao) throws Exception {
		File pasta = new File("impressoes");
		// If the folder does not exist yet, nothing counts as old, so the print must create it
		// before the second listing.
		List<File> antes = pasta.exists() ? Arrays.asList(pasta.listFiles()) : Collections.<File>emptyList();

		impressao.call();

		List<File> novos = new ArrayList<>(Arrays.asList(pasta.listFiles()));
		// removeAll relies on File equality by path. Jobs left by earlier runs are dropped, and
		// only files written by this call remain.
		novos.removeAll(antes);
		// Exactly one new job is required; the message lists the files found, so extra or missing
		// jobs are visible.
		assertEquals(novos.toString(), 1, novos.size());
		// ISO-8859-1 maps each byte to one char, so the hex text runs and page markers survive
		// unchanged.
		String postscript = new String(Files.readAllBytes(novos.get(0).toPath()), StandardCharsets.ISO_8859_1);
		// The job is deleted after reading so later runs start from the same listing.
		novos.get(0).delete();
		return postscript;
	}

	/** Extrato da prestação de contas: o bean principal e as listas de receitas e assinantes vêm dos parâmetros. */
	@Test
	public void extratoMostraTextoEListasDosParametros() throws Exception {
		DemonstrativoExtratoPrestacaoContas extrato = new DemonstrativoExtratoPrestacaoContas();
		extrato.setNmRel("EXTRATO DA PRESTAÇÃO DE CONTAS FINAL");
		extrato.setNmEle("ELEIÇÕES 2016");
		extrato.setR(Arrays.asList(item("1", "Recursos de pessoas fisicas", "321.00")));
		extrato.setD(Arrays.asList(item("2", "Publicidade por materiais impressos", "45.00")));
		extrato.setT(Arrays.asList(item("3", "Total de receitas", "321.00")));
		extrato.setM(Arrays.asList(new ExtratoAssinanteDTO("ANA TESOUREIRA", "12345678909", null, null, null, "Tesoureiro", "2")));
		extrato.setE(Arrays.asList(new ExtratoComiteDTO("1", "COMITE MUNICIPAL", "11222333000181")));

		Map<String, Object> parametros = new HashMap<>();
		// A blank 4x4 image is enough to give the imagem parameter a value.
		parametros.put("imagem", new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB));
		parametros.put("titulo", extrato.getNmRel());
		parametros.put("nomeEleicao", extrato.getNmEle());
		parametros.put("numeroControle", "123450000000DF000001");
		parametros.put("isFinal", true);
		parametros.put("isEntregaram", true);
		parametros.put("isNaoEntregaram", false);
		parametros.put("texto", "A Justiça Eleitoral recebeu a prestação de contas relativa ao(a) candidato(a) <b>JOAO CANDIDATO</b>.");
		parametros.put("dsEntregaram", new JRBeanCollectionDataSource(extrato.getE()));
		// getP is never set here, and isNaoEntregaram is false.
		parametros.put("dsNaoEntregaram", new JRBeanCollectionDataSource(extrato.getP()));
		parametros.put("dsDespesa", new JRBeanCollectionDataSource(extrato.getD()));
		parametros.put("dsTotais", new JRBeanCollectionDataSource(extrato.getT()));
		parametros.put("dsReceita", new JRBeanCollectionDataSource(extrato.getR()));
		parametros.put("dsAssinatura", new JRBeanCollectionDataSource(extrato.getM()));
		parametros.put("valorSomaTotal", new BigDecimal("321.00"));
		parametros.put("extratoAtual", extrato);

		// The main source holds the extrato itself, which extratoAtual also passes by reference.
		String texto = texto(JasperUtil.pdfByteArray("impressaoExtratoPrestacao.jasper", parametros,
				new JRBeanCollectionDataSource(Collections.singletonList(extrato)), "extrato.pdf").getConteudo());

		assertTrue(texto, texto.contains("JOAO CANDIDATO"));
		assertTrue(texto, texto.contains("Recursos de pessoas fisicas"));
		assertTrue(texto, texto.contains("Publicidade por materiais impressos"));
		assertTrue(texto, texto.contains("ANA TESOUREIRA"));
		assertTrue(texto, texto.contains("COMITE MUNICIPAL"));
	}

	/**
	 * DRD: a ação informa SUBREPORT_DIR e o caminho completo /relatorios/2022/impressaoDRD.jasper; a linha da despesa
	 * totaliza o contratado e o estimado.
	 */
	@Test
	public void drdCarregadoPeloCaminhoCompletoListaReceitas() throws Exception {
		DemonstrativoReceitasDespesas drd = new DemonstrativoReceitasDespesas();
		drd.setTitulo("Demonstrativo de Receitas/Despesas");
		DrdDTO receita = new DrdDTO();
		receita.setCodigoDRD("10");
		receita.setDescricao("Recursos proprios");
		drd.setReceitas(new ArrayList<>(Arrays.asList(receita)));
		// despesa contratada de 6.000,00 paga por inteiro: o total da linha é o contratado, não contratado + pago
		DrdDTO despesa = new DrdDTO();
		despesa.setCodigoDRD("20140000");
		despesa.setValorDespesaContratada(new BigDecimal("6000.00"));
		despesa.setValorFinanceiro(new BigDecimal("6000.00"));
		despesa.setValorEstimado(BigDecimal.ZERO);
		drd.setDespesas(new ArrayList<>(Arrays.asList(despesa)));
		List<DemonstrativoReceitasDespesas> lista = Collections.singletonList(drd);

		Map<String, Object> parametros = new HashMap<>();
		parametros.put("titulo", drd.getTitulo());
		// The current date is not asserted, so the test does not depend on when it runs.
		parametros.put("dataEfetivaEntrega", new Date());
		parametros.put("dsReceita", new JRBeanCollectionDataSource(drd.getReceitas()));
		parametros.put("dsDespesa", new JRBeanCollectionDataSource(drd.getDespesas()));
		// SUBREPORT_DIR is relative, while the main report is loaded by an absolute path with a
		// leading slash.
		parametros.put("SUBREPORT_DIR", "relatorios/2022/");

		String texto = texto(JasperUtil.pdfByteArray("/relatorios/2022/impressaoDRD.jasper", parametros,
				new JRBeanCollectionDataSource(lista), "drd.pdf").getConteudo());

		assertTrue(texto, texto.contains("Demonstrativo de Receitas/Despesas"));
		assertTrue(texto, texto.contains("Recursos proprios"));
		// Comma grouping and a period decimal are how the amount comes out in the PDF text.
		assertTrue(texto, texto.contains("6,000.00"));
		// 12,000.00 is what the line would show if it added the contracted and the paid amounts:
		// 6000.00 + 6000.00.
		assertFalse(texto, texto.contains("12,000.00"));
	}

	/**
	 * Both receipt tests use this single receipt, so the donor and candidate names are the text
	 * they look for.
	 */
	private static JRBeanCollectionDataSource recibos() {
		ReciboDTO recibo = new ReciboDTO();
		recibo.setNumeroRecibo("P12345000001DF000007");
		recibo.setNomePrestador("JOAO CANDIDATO");
		recibo.setNomeDoador("MARIA DOADORA");
		recibo.setValorDoacao(new BigDecimal("150.00"));
		recibo.setDataDoacao(new Date());
		return new JRBeanCollectionDataSource(Collections.singletonList(recibo));
	}

	/**
	 * vr goes through new BigDecimal, so it must be a plain decimal string or a
	 * NumberFormatException is thrown.
	 */
	private static ExtratoPrestacaoContaDTO item(String cd, String dsc, String vr) {
		ExtratoPrestacaoContaDTO item = new ExtratoPrestacaoContaDTO();
		item.setCd(cd);
		item.setDsc(dsc);
		item.setVr(new BigDecimal(vr));
		return item;
	}

	/**
	 * Extracts the plain text of the whole PDF for the contains checks.
	 */
	private static String texto(byte[] pdf) {
		return new PDF(pdf).text;
	}
}
