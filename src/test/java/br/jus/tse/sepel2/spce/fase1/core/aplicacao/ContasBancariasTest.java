/*
 * Exercises AplicacaoContaBancaria through the shared context and database. The tests cover a
 * campaign account saved with its bank reconciliation and its listing by source. They also cover
 * refusal of an account whose bank, agency and number repeat, and a third-party account whose new
 * holder is saved with it. A last test checks that a refused campaign account leaves the
 * candidate's id unchanged. One candidate is qualified once in @BeforeClass and shared by the
 * first three tests, so their accounts pile up under the same prestador. The last test qualifies
 * its own candidate.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.DebitoCredito;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Contas Bancárias de Campanha e Conta Bancária de Terceiros: as contas gravadas pela tela de contas
 * bancárias (AplicacaoContaBancaria.inserir) e listadas nas caixas de seleção das outras telas.
 */
public class ContasBancariasTest extends ContextoAplicacaoTeste {

	private static Prestador prestador;

	@BeforeClass
	public static void qualificarCandidato() throws Exception {
		prestador = qualificarCandidato("JOAO DAS CONTAS", "28374650117", "28374651000160", "876543210124", 1320,
				enderecoConsolacao());
	}

	@Test
	public void contaDeCampanhaComConciliacaoVoltaNasContasEleitoraisDaFonte() throws Exception {
		AplicacaoContaBancaria aplicacao = aplicacao(AplicacaoContaBancaria.class);
		// A freshly qualified candidate is the only possible holder, and it must be the same
		// person as the prestador.
		List<PessoaCandidato> detentores = aplicacao.recuperarDetentores(prestador);
		assertEquals(1, detentores.size());
		assertEquals(prestador.getIdPessoa(), detentores.get(0).getIdPessoa());

		// Bank 001, agency 1234-5, account 98765-0, opened on 20/08/2022; these come back below as
		// "1234-5" and "98765-0".
		ContaBancaria conta = contaCampanha("001", 1234L, "5", 98765L, "0", "20/08/2022",
				TipoFonteOrigemEnum.OUTROS_RECURSOS);
		conta.addTitular(detentores.get(0));
		ConciliacaoBancaria conciliacao = new ConciliacaoBancaria();
		conciliacao.setContaBancaria(conta);
		conciliacao.setData(DateUtils.converterDataBr("31/08/2022"));
		conciliacao.setValor(new BigDecimal("1000.00"));
		DebitoCredito credito = new DebitoCredito();
		credito.setTipoDebitoCredido(TipoLancamentoEnum.RECEITA);
		credito.setDescricao("ESTORNO DE TARIFA");
		credito.setValor(new BigDecimal("12.50"));
		conciliacao.setDebitoCreditos(new ArrayList<>(Arrays.asList(credito)));

		// The account and its reconciliation are saved together, and the account receives the id
		// compared below.
		aplicacao.inserir(conta, conciliacao, prestador);

		List<ContaBancaria> contas = aplicacao.recuperarContasEleitorais(prestador, null);
		assertEquals(1, contas.size());
		ContaBancaria gravada = contas.get(0);
		assertEquals(conta.getIdContaBancaria(), gravada.getIdContaBancaria());
		assertEquals("001", gravada.getBanco().getCodigo());
		// The description comes from the bank list in the database, not from the test.
		assertEquals("BANCO DO BRASIL S.A.", gravada.getBanco().getDescricao());
		assertEquals("1234-5", gravada.getNumeroAgenciaComDV());
		assertEquals("98765-0", gravada.getNumeroContaComDV());
		assertEquals(TipoContaBancariaEnum.ELEITORAL, gravada.getTipoContaBancaria());
		assertEquals(TipoFonteOrigemEnum.OUTROS_RECURSOS, gravada.getTipoFonteOrigem());
		assertEquals("JOAO DAS CONTAS", gravada.getTitular().getNome());
		// With a null source every campaign account is listed; with a source, only matching
		// accounts are, so OUTROS_RECURSOS finds this one and FUNDO_ESPECIAL finds none.
		assertEquals(1, aplicacao.recuperarContasEleitorais(prestador, TipoFonteOrigemEnum.OUTROS_RECURSOS).size());
		assertTrue(aplicacao.recuperarContasEleitorais(prestador, TipoFonteOrigemEnum.FUNDO_ESPECIAL).isEmpty());
		assertTrue(aplicacao.recuperarContasNaoEleitorais(prestador).isEmpty());

		ConciliacaoBancaria conciliacaoGravada = aplicacao.recuperarConciliacaoBancaria(gravada, prestador);
		// compareTo ignores scale, so the stored 1000.00 equals 1000.
		assertEquals(0, new BigDecimal("1000").compareTo(conciliacaoGravada.getValor()));
		assertEquals(gravada.getIdContaBancaria(), conciliacaoGravada.getContaBancaria().getIdContaBancaria());
		assertEquals(1, conciliacaoGravada.getDebitoCreditos().size());
		assertEquals(TipoLancamentoEnum.RECEITA, conciliacaoGravada.getDebitoCreditos().get(0).getTipoLancamento());
		// The opening 1000.00 plus the 12.50 credit of type RECEITA gives 1012.50.
		assertEquals(0, new BigDecimal("1012.50").compareTo(conciliacaoGravada.calcularSaldoApuradoAcumulado()));
	}

	@Test
	public void mesmaContaNaoEntraDuasVezesNaPrestacao() throws Exception {
		AplicacaoContaBancaria aplicacao = aplicacao(AplicacaoContaBancaria.class);
		ContaBancaria conta = contaCampanha("104", 4321L, "5", 55555L, "0", "20/08/2022",
				TipoFonteOrigemEnum.FUNDO_ESPECIAL);
		conta.addTitular(prestador);
		// A null reconciliation is accepted; the account is saved on its own.
		aplicacao.inserir(conta, null, prestador);

		// a mesma agência e conta, com outro DV e outra fonte
		ContaBancaria repetida = contaCampanha("104", 4321L, "5", 55555L, "0", "20/08/2022",
				TipoFonteOrigemEnum.FUNDO_PARTIDARIO);
		// Only the account DV and the source differ from the saved account; the refusal shows that
		// the repeat is detected by bank, agency and number alone.
		repetida.setNumeroContaDV("9");
		repetida.addTitular(prestador);
		try {
			aplicacao.inserir(repetida, null, prestador);
			fail("conta repetida aceita");
		} catch (Sepel2RuntimeException e) {
			// The message must contain "já está cadastrada", written with Unicode escapes.
			assertTrue(e.getMessage(), e.getMessage().contains("j\u00e1 est\u00e1 cadastrada"));
		}
		// The first account stays, and the refused one leaves no FUNDO_PARTIDARIO account.
		assertEquals(1, aplicacao.recuperarContasEleitorais(prestador, TipoFonteOrigemEnum.FUNDO_ESPECIAL).size());
		assertTrue(aplicacao.recuperarContasEleitorais(prestador, TipoFonteOrigemEnum.FUNDO_PARTIDARIO).isEmpty());
	}

	@Test
	public void contaDeTerceiroTemOTitularCadastradoComElaEVoltaPorPessoa() throws Exception {
		AplicacaoContaBancaria aplicacao = aplicacao(AplicacaoContaBancaria.class);
		ContaBancaria conta = contaTerceiro("ANA DOADORA", "48291573646", 777L, 123456L, "7");
		// The holder is a new PessoaFisica with no id until the account is inserted.
		Pessoa titular = conta.getTitulares().get(0);

		aplicacao.inserir(conta, null, prestador);

		assertNotNull("titular novo gravado com a conta", titular.getIdPessoa());
		List<ContaBancaria> contas = aplicacao.recuperarContasNaoEleitorais(prestador);
		assertEquals(1, contas.size());
		assertEquals("ANA DOADORA", contas.get(0).getTitular().getNome());
		// No agency DV is set on a third-party account, so the agency shows as "777" with no "-DV"
		// suffix.
		assertEquals("777", contas.get(0).getNumeroAgenciaComDV());
		List<ContaBancaria> doTitular = aplicacao.recuperarPorPessoa(titular, prestador);
		assertEquals(1, doTitular.size());
		assertEquals(conta.getIdContaBancaria(), doTitular.get(0).getIdContaBancaria());
	}

	@Test
	public void contaDeCampanhaRecusadaDepoisDeContaDeTerceiroRepetidaNaoApagaOIdDoPrestador() throws Exception {
		AplicacaoContaBancaria aplicacao = aplicacao(AplicacaoContaBancaria.class);
		// A separate candidate keeps these accounts apart from the shared prestador's.
		Prestador candidata = qualificarCandidato("RITA DAS CONTAS", "86420975310", "86420975000194", "135724680167",
				1321, enderecoConsolacao());
		aplicacao.inserir(contaTerceiro("BETO TERCEIRO", "51730482635", 888L, 654321L, "1"), null, candidata);
		try {
			// a mesma conta de terceiro, agora com outro titular novo
			aplicacao.inserir(contaTerceiro("CARLA TERCEIRA", "72914835060", 888L, 654321L, "1"), null, candidata);
			fail("conta de terceiro repetida aceita");
		} catch (Sepel2RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("j\u00e1 est\u00e1 cadastrada"));
		}

		// a conta de campanha seguinte, sem a data de abertura, é recusada
		Long idCandidata = candidata.getIdPessoa();
		ContaBancaria conta = contaCampanha("001", 2468L, "1", 13579L, "2", "20/08/2022",
				TipoFonteOrigemEnum.OUTROS_RECURSOS);
		// Removing the opening date makes the campaign account invalid, so inserir must throw.
		conta.setDataAbertura(null);
		conta.addTitular(candidata);
		try {
			aplicacao.inserir(conta, null, candidata);
			fail("conta sem data de abertura aceita");
		} catch (Sepel2RuntimeException e) {
			// The candidate is passed both as holder and as prestador; after the refusal it must
			// still carry the id captured before the call.
			assertEquals(idCandidata, candidata.getIdPessoa());
		}
	}

	/**
	 * Builds an unsaved NORMAL account at bank 237 with no agency DV, no opening date and one new
	 * holder without an id.
	 */
	static ContaBancaria contaTerceiro(String nomeTitular, String cpfTitular, long agencia, long numero,
			String digito) throws Exception {
		PessoaFisica titular = pessoaFisica(nomeTitular, cpfTitular);
		ContaBancaria conta = new ContaBancaria();
		conta.setBanco(banco("237"));
		conta.setNumeroAgencia(agencia);
		conta.setNumeroConta(numero);
		conta.setNumeroContaDV(digito);
		conta.setTipoContaBancaria(TipoContaBancariaEnum.NORMAL);
		// The holders list is a modifiable ArrayList, not the fixed-size list from Arrays.asList.
		conta.setTitulares(new ArrayList<Pessoa>(Arrays.asList(titular)));
		return conta;
	}

	/** O endereço de campanha dos candidatos desta classe e dos que a usam (rua da Consolação, 200, São Paulo). */
	static Endereco enderecoConsolacao() {
		// Builds the address through the base class's endereco, so the UE code "71072" is looked
		// up through the service and the first street type from the list is used.
		return endereco("DA CONSOLACAO", "200", "CONSOLACAO", "01302000", "71072", "1132324545", "11988887777",
				"campanha@exemplo.com.br");
	}
}
