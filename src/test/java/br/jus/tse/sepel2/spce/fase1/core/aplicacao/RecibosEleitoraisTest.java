/*
 * Covers receipt ranges for one candidate whose receipt prefix is computed once. A saved range
 * yields its numbered receipts. A receipt used by a donation shows the donor and blocks deleting
 * its range. An overlapping range is refused. The tests use separate numbers (1–10, 21–30,
 * 101–250), so ranges saved by one test never overlap another's under the shared prestador.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboDTO;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoFactory;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;

import java.math.BigDecimal;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Emissão de Recibos Eleitorais: as faixas gravadas pela tela de recibos (AplicacaoFaixaRecibo.inserir), os
 * recibos que ela imprime e os recibos usados nas doações.
 */
public class RecibosEleitoraisTest extends ContextoAplicacaoTeste {

	private static Prestador prestador;

	/**
	 * The receipt prefix for prestador, placed before every receipt number below.
	 */
	private static String prefixo;

	@BeforeClass
	public static void qualificarCandidato() throws Exception {
		prestador = qualificarCandidato("LUIZA DOS RECIBOS", "59182736464", "59182736000170", "345678900175", 1340,
				ContasBancariasTest.enderecoConsolacao());
		// Needs prestador, so it runs after the qualification.
		prefixo = ConfiguradorEleicao.gerarPrefixoRecibo(prestador, new RepositorioEleicaoImpl());
	}

	@Test
	public void faixaGravadaGeraOsRecibosComOPrefixoDoPrestador() throws Exception {
		AplicacaoFaixaRecibo aplicacao = aplicacao(AplicacaoFaixaRecibo.class);
		FaixaRecibo faixa = faixa(prestador, prefixo, "1", "10");

		aplicacao.inserir(faixa, prestador);

		FaixaRecibo gravada = aplicacao.recuperarPorId(faixa.getIdFaixaRecibo());
		assertEquals(prefixo, gravada.getNumeroPrefixo());
		assertEquals(ReciboOrigemEnum.SPCE, gravada.getOrigem());
		assertEquals("Ativo", gravada.getSituacao());
		// Numbers are the prefix, six zero-padded digits and E: first number 1 gives 000001E, last
		// number 10 gives 000010E.
		assertEquals(prefixo + "000001E", gravada.getPrimeiroNumero());
		assertEquals(prefixo + "000010E", gravada.getUltimoNumero());
		assertTrue(contemId(aplicacao.recuperarTodos(prestador), gravada));
		assertTrue(aplicacao.recuperarPrefixos(prestador).contains(prefixo));

		List<ReciboDTO> recibos = aplicacao.recuperarTodosRecibosPorFaixa(gravada, prestador);
		// The range 1 to 10 inclusive gives 10 receipts in ascending order, as indexes 0 and 9
		// show.
		assertEquals(10, recibos.size());
		assertEquals(new ReciboDTO(prefixo + "000001E", prestador), recibos.get(0));
		assertEquals(new ReciboDTO(prefixo + "000010E", prestador), recibos.get(9));
		assertTrue(aplicacao.recuperarRecibosUtilizadosPorFaixa(gravada, prestador).isEmpty());
	}

	@Test
	public void reciboUsadoNaDoacaoSaiComODoadorEImpedeExcluirAFaixa() throws Exception {
		AplicacaoFaixaRecibo aplicacao = aplicacao(AplicacaoFaixaRecibo.class);
		// 21 to 30, apart from the first test's 1 to 10.
		FaixaRecibo faixa = faixa(prestador, prefixo, "21", "30");
		aplicacao.inserir(faixa, prestador);
		// Uses receipt 23, the third of the range.
		aplicacao(AplicacaoReceita.class).inserirReceita(doacao(prefixo + "000023E"), prestador);

		List<ReciboDTO> usados = aplicacao.recuperarRecibosUtilizadosPorFaixa(faixa, prestador);
		assertEquals(1, usados.size());
		assertEquals(new ReciboDTO(prefixo + "000023E", prestador), usados.get(0));
		assertEquals("RITA DOADORA", usados.get(0).getNomeDoador());
		assertEquals(0, new BigDecimal("80.00").compareTo(usados.get(0).getValorDoacao()));
		// o recibo impresso mostra também o prestador, como nos recibos ainda não usados
		ReciboDTO naoUsado = new ReciboDTO(prefixo + "000024E", prestador);
		// A used receipt shows the same prestador name as one built fresh for receipt 24.
		assertEquals(naoUsado.getNomePrestador(), usados.get(0).getNomePrestador());
		assertEquals("S\u00c3O PAULO", usados.get(0).getUnidadeEleitoral());
		assertEquals("13", usados.get(0).getNumeroPartido());

		List<ReciboDTO> todos = aplicacao.recuperarTodosRecibosPorFaixa(faixa, prestador);
		assertEquals(10, todos.size());
		// Index 2 is receipt 23 (21, 22, 23) and carries the donor; index 3, receipt 24, has none.
		assertEquals("RITA DOADORA", todos.get(2).getNomeDoador());
		assertNull(todos.get(3).getNomeDoador());
		// 10 receipts minus the one used gives 9.
		assertEquals(9, aplicacao.recuperarTodosRecibosExcetoUtilziadosPorFaixa(faixa, prestador).size());

		try {
			aplicacao.excluir(faixa, prestador);
			fail("faixa com recibo usado exclu\u00edda");
		} catch (Sepel2RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("possui recibos utilizados"));
		}
		// The range still lists its receipts after the refused deletion.
		assertFalse(aplicacao.recuperarTodosRecibosPorFaixa(faixa, prestador).isEmpty());
	}

	@Test
	public void faixaQueCoincideComOutraEhRecusada() throws Exception {
		AplicacaoFaixaRecibo aplicacao = aplicacao(AplicacaoFaixaRecibo.class);
		// 101 to 200 is saved first, so 150 to 250 then shares 150 to 200 with it.
		aplicacao.inserir(faixa(prestador, prefixo, "101", "200"), prestador);
		int antes = aplicacao.recuperarTodos(prestador).size();

		try {
			aplicacao.inserir(faixa(prestador, prefixo, "150", "250"), prestador);
			fail("faixa sobreposta aceita");
		} catch (Sepel2RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("coincide com outra faixa"));
		}
		// 201 to 250 only borders 200 and is accepted. The count grows by exactly one, so the
		// refused range added nothing.
		aplicacao.inserir(faixa(prestador, prefixo, "201", "250"), prestador);
		assertEquals(antes + 1, aplicacao.recuperarTodos(prestador).size());
	}

	/**
	 * Matches by id, since the listed ranges are separate instances from the one saved.
	 */
	private static boolean contemId(List<FaixaRecibo> faixas, FaixaRecibo faixa) {
		for (FaixaRecibo outra : faixas) {
			if (faixa.getIdFaixaRecibo().equals(outra.getIdFaixaRecibo())) {
				return true;
			}
		}
		return false;
	}

	/** Doação de pessoa física, por transferência eletrônica para a conta de campanha, com o recibo informado. */
	private static Receita doacao(String recibo) throws Exception {
		// Opens another campaign account (bank 341) on each call and credits the donation to it.
		ContaBancaria conta = abrirContaCampanha(prestador, "341", 100L, null, 2000L, null, "16/08/2022");

		Receita receita = new Receita();
		receita.setTipoLancamento(TipoLancamentoEnum.RECEITA);
		receita.setDrd(aplicacao(AplicacaoReceita.class).recuperarDrdPorId(DRD.RECURSOS_PESSOA_FISICA));
		receita.setDetalheEspecieRecurso(DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso(EspecieRecurso.TRANSFERENCIA));
		receita.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);
		receita.setContaBancariaDestino(conta);
		receita.setNumeroDocumento("TED-23");
		// The receipt number ties this 80.00 donation to a range. The test expects receipt 23 to
		// show up as used, with this donor and value.
		receita.setNumeroReciboEleitoral(recibo);
		receita.setData(DateUtils.converterDataBr("02/09/2022"));
		receita.setValor(new BigDecimal("80.00"));
		PessoaFisica doador = new PessoaFisica();
		doador.setNumeroCpf("73645281991");
		doador.setNome("RITA DOADORA");
		receita.setDoador(doador);
		return receita;
	}
}
