/*
 * Checks that details attached to an expense or an account survive a save and a reload. Each test
 * uses one candidate and one campaign account, both set up once for the class. The first test
 * saves a two-installment expense and checks each payment and its payment-kind detail. The second
 * saves an airline-ticket item with its flight segments and passenger. The third attaches one bank
 * statement file to two account ids. Each test builds objects through the static helpers at the
 * bottom, saves them through an application class from aplicacao, and reads them back by id or key
 * to compare.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Aeroporto;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Passageiro;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Trecho;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoCheque;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoTransferenciaEletronica;
import br.jus.tse.sepel2.spce.core.dominio.log.ItemArquivoComprovante;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * O que acompanha uma despesa e uma conta de campanha: os pagamentos (parcelamentos) de uma despesa, os trechos e
 * passageiros de uma despesa com passagens aéreas e os extratos bancários anexados às contas.
 */
public class DetalhesDespesaTest extends ContextoAplicacaoTeste {

	private static Prestador prestador;

	/**
	 * The campaign account opened for prestador. pagamento reads it as the origin of every
	 * payment, and the statement test derives a second account id from it.
	 */
	private static ContaBancaria conta;

	@BeforeClass
	public static void qualificarCandidatoComConta() throws Exception {
		prestador = qualificarCandidato("MARIA DAS PASSAGENS", "93541134780", "32132132000163", "556677882097", 1331,
				endereco());
		conta = abrirContaCampanha(prestador, "001", 5555L, "1", 66666L, "3", "16/08/2022");
	}

	@Test
	public void despesaPagaEmDuasVezesGuardaCadaPagamento() throws Exception {
		AplicacaoDespesa aplicacao = aplicacao(AplicacaoDespesa.class);
		DRD impressos = aplicacao.recuperarDrd(DRD.DESPESA_PUBLICIDADE_MATERIAIS_IMPRESSOS);
		// The 1000.00 total matches the item below (10000 × 0.10 = 1000.00) and the two payments
		// (400.00 + 600.00 = 1000.00).
		Despesa despesa = despesa(impressos, "99887766000105", "GRAFICA DAS PARCELAS LTDA", "1000.00");
		// The installment count matches the two adicionarParcelamento calls that follow.
		despesa.setQuantidadeParcela(2);
		BemServico santinhos = new BemServico(despesa);
		santinhos.setDrdBemServico(impressos);
		santinhos.setDescricao("SANTINHOS");
		santinhos.setQuantidade(new BigDecimal("10000"));
		santinhos.setValorUnitario(new BigDecimal("0.10"));
		despesa.adicionarBemServico(santinhos);
		// The cheque is added first and the transfer second. The assertions read them back at
		// indexes 0 and 1, so they rely on this insertion order being kept.
		despesa.adicionarParcelamento(pagamento(EspecieRecurso.CHEQUE, "06/09/2022", "400.00", "000101"));
		despesa.adicionarParcelamento(pagamento(EspecieRecurso.TRANSFERENCIA, "20/09/2022", "600.00", "TED-77"));

		aplicacao.inserirDespesa(despesa, prestador, TipoDRDEstimavelEnum.DESPESA);

		// Reloads by the id that inserirDespesa set on the expense, instead of using the object in
		// memory, so the assertions check what was stored.
		List<Parcelamento> parcelas = aplicacao.recuperarPorId(despesa.getId()).getParcelamentos();
		assertEquals(2, parcelas.size());
		Parcelamento cheque = parcelas.get(0);
		// The factory chose the detail class from the species string in pagamento. This checks
		// that the class comes back after the round trip.
		assertTrue(cheque.getDetalheEspecieRecurso() instanceof DetalheEspecieRecursoCheque);
		assertEquals("000101", cheque.getNumeroDocumento());
		// compareTo is used instead of equals because BigDecimal.equals also compares scale:
		// 400.00 and 400.0 are not equal but compare as 0.
		assertEquals(0, new BigDecimal("400.00").compareTo(cheque.getValorParcelamento()));
		// Compares account ids, not objects, since the reloaded payment need not hold the same
		// instance.
		assertEquals(conta.getIdContaBancaria(), cheque.getContaBancariaOrigem().getIdContaBancaria());
		assertEquals(TipoFonteOrigemEnum.OUTROS_RECURSOS, cheque.getTipoFonteOrigem());
		Parcelamento transferencia = parcelas.get(1);
		assertTrue(transferencia.getDetalheEspecieRecurso() instanceof DetalheEspecieRecursoTransferenciaEletronica);
		assertEquals(DateUtils.converterDataBr("20/09/2022"), transferencia.getDataParcelamento());
	}

	@Test
	public void passagemAereaGuardaTrechosEPassageiros() throws Exception {
		AplicacaoDespesa aplicacao = aplicacao(AplicacaoDespesa.class);
		List<Aeroporto> aeroportos = aplicacao.recuperarAeroportos();
		// Relies on the airport list coming back with BSB first; any other ordering fails here.
		Aeroporto brasilia = aeroportos.get(0);
		assertEquals("BSB", brasilia.getCodigo());
		// Looked up by code, since the test does not fix its position in the list.
		Aeroporto congonhas = aeroporto(aeroportos, "CGH");
		assertEquals("S\u00e3o Paulo/SP", congonhas.getUe().getDescricao());

		DRD passagens = aplicacao.recuperarDrd(DRD.PASSAGENS_AEREAS);
		Despesa despesa = despesa(passagens, "12312312000110", "AVIACAO DO PLANALTO SA", "900.00");
		despesa.adicionarParcelamento(pagamento(EspecieRecurso.TRANSFERENCIA, "06/09/2022", "900.00", "TED-90"));
		BemServico bilhete = new BemServico(despesa);
		bilhete.setDrdBemServico(passagens);
		bilhete.setDescricao("IDA E VOLTA BRASILIA SAO PAULO");
		bilhete.setQuantidade(BigDecimal.ONE);
		bilhete.setValorUnitario(new BigDecimal("900.00"));
		// Tariff 800.00 plus tax 100.00 equals the 900.00 unit value and the single 900.00
		// payment.
		bilhete.setValorTarifa(new BigDecimal("800.00"));
		bilhete.setValorTaxa(new BigDecimal("100.00"));
		bilhete.setNumeroLocalizador("XPTO42");
		// Outbound leg, then return leg. After the reload, index 0 must arrive at CGH and index 1
		// back at BSB, so segment order must be kept.
		bilhete.addTrecho(trecho(despesa, "AP1001", "10/09/2022", brasilia, congonhas));
		bilhete.addTrecho(trecho(despesa, "AP1002", "12/09/2022", congonhas, brasilia));
		PessoaFisica assessor = new PessoaFisica();
		assessor.setNumeroCpf("11144477735");
		assessor.setNome("JOAO ASSESSOR");
		Passageiro passageiro = new Passageiro(despesa);
		passageiro.setPessoa(assessor);
		passageiro.setNumeroBilhete("9571234567890");
		bilhete.addPassageiro(passageiro);
		despesa.adicionarBemServico(bilhete);

		aplicacao.inserirDespesa(despesa, prestador, TipoDRDEstimavelEnum.DESPESA);

		Despesa gravada = aplicacao.recuperarPorId(despesa.getId());
		// Takes the first item; this expense has only this one.
		BemServico bem = gravada.getBemServicos().get(0);
		assertEquals("XPTO42", bem.getNumeroLocalizador());
		// Compares the DRD objects with equals, unlike the id comparisons used for accounts.
		assertEquals(passagens, bem.getDrdBemServico());
		List<Trecho> trechos = bem.getTrechos();
		assertEquals(2, trechos.size());
		assertEquals("AP1001", trechos.get(0).getNumeroVoo());
		assertEquals("CGH", trechos.get(0).getAeroportoDestino().getCodigo());
		assertEquals("BSB", trechos.get(1).getAeroportoDestino().getCodigo());
		assertEquals(1, bem.getPassageiros().size());
		assertEquals("JOAO ASSESSOR", bem.getPassageiros().get(0).getPessoa().getNome());
		assertEquals("9571234567890", bem.getPassageiros().get(0).getNumeroBilhete());
	}

	@Test
	public void extratoAnexadoAsContasEhUmSoArquivoAteSairDaUltima() throws Exception {
		GerenciadorArquivosComprovantes gerenciador = aplicacao(GerenciadorArquivosComprovantes.class);
		AplicacaoArquivosComprovantes aplicacao = aplicacao(AplicacaoArquivosComprovantes.class);
		File extrato = new File(pastaBanco(), "extrato_setembro.pdf");
		// Writes a small file encoded in ISO-8859-1, so each character is one byte. The same file
		// is attached twice below.
		Files.write(extrato.toPath(), "%PDF-1.4 extrato de setembro".getBytes(StandardCharsets.ISO_8859_1));
		ContaBancaria outraConta = new ContaBancaria();
		// This second account exists only as an id, 1000 above the real one, and is never opened
		// through abrirContaCampanha. The attachment is keyed by that id alone.
		outraConta.setIdContaBancaria(conta.getIdContaBancaria() + 1000);

		gerenciador.adicionarArquivoNoDiretorio(extrato, ArquivosComprovantesEnum.EXTRATOS_BANCARIOS, prestador, conta);
		// Attaching the same file under the second account id yields two items that point at one
		// stored file.
		gerenciador.adicionarArquivoNoDiretorio(extrato, ArquivosComprovantesEnum.EXTRATOS_BANCARIOS, prestador, outraConta);

		ItemArquivoComprovante daConta = aplicacao.recuperarItemPorPrestacaoTipoEIdentificador(prestador,
				ArquivosComprovantesEnum.EXTRATOS_BANCARIOS, conta.getIdContaBancaria());
		ItemArquivoComprovante daOutra = aplicacao.recuperarItemPorPrestacaoTipoEIdentificador(prestador,
				ArquivosComprovantesEnum.EXTRATOS_BANCARIOS, outraConta.getIdContaBancaria());
		assertNotNull(daConta);
		assertEquals(ArquivosComprovantesEnum.EXTRATOS_BANCARIOS, daConta.getTipoArquivo().getNome());
		assertEquals("extrato_setembro.pdf", daConta.getNomeOriginal());
		// Same stored file id with different item ids: one file shared by two items.
		assertEquals(daConta.getArquivo().getIdArquivo(), daOutra.getArquivo().getIdArquivo());
		assertFalse(daConta.getIdItem().equals(daOutra.getIdItem()));

		// Deleting the first item returns false because the other item still uses the file, and
		// that item's lookup then returns null. Deleting the last item returns true.
		assertFalse(aplicacao.excluirItemRetornandoSeDeveExcluirArquivo(daConta));
		assertNull(aplicacao.recuperarItemPorPrestacaoTipoEIdentificador(prestador,
				ArquivosComprovantesEnum.EXTRATOS_BANCARIOS, conta.getIdContaBancaria()));
		assertTrue(aplicacao.excluirItemRetornandoSeDeveExcluirArquivo(daOutra));
	}

	/**
	 * Linear search by code. An unknown code throws AssertionError, so the calling test fails as
	 * if an assertion had failed.
	 */
	private static Aeroporto aeroporto(List<Aeroporto> aeroportos, String codigo) {
		for (Aeroporto aeroporto : aeroportos) {
			if (codigo.equals(aeroporto.getCodigo())) {
				return aeroporto;
			}
		}
		throw new AssertionError("aeroporto " + codigo + " fora da lista");
	}

	private static Trecho trecho(Despesa despesa, String voo, String data, Aeroporto origem, Aeroporto destino) {
		Trecho trecho = new Trecho(despesa);
		trecho.setNumeroVoo(voo);
		// The same parsed date fills both date and time, so the time part is whatever
		// converterDataBr yields for a date-only string.
		trecho.setData(DateUtils.converterDataBr(data));
		trecho.setHora(DateUtils.converterDataBr(data));
		trecho.setAeroportoOrigem(origem);
		trecho.setAeroportoDestino(destino);
		return trecho;
	}

	/** Pagamento pela conta de campanha. */
	private static Parcelamento pagamento(String especie, String data, String valor, String documento) {
		// The factory builds the payment-kind detail from the species constant: CHEQUE gives the
		// cheque detail and TRANSFERENCIA the electronic-transfer detail, as the first test
		// checks. This helper reads the static conta, so it only works after @BeforeClass has run.
		Parcelamento pagamento = new Parcelamento(DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso(especie),
				DateUtils.converterDataBr(data), new BigDecimal(valor));
		pagamento.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);
		pagamento.setContaBancariaOrigem(conta);
		pagamento.setNumeroDocumento(documento);
		return pagamento;
	}
}
