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
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;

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
		prestador = qualificarCandidato("JOAO DAS CONTAS", "28374650117", "28374651000160", "876543210124", 1320);
	}

	@Test
	public void contaDeCampanhaComConciliacaoVoltaNasContasEleitoraisDaFonte() throws Exception {
		AplicacaoContaBancaria aplicacao = aplicacao(AplicacaoContaBancaria.class);
		List<PessoaCandidato> detentores = aplicacao.recuperarDetentores(prestador);
		assertEquals(1, detentores.size());
		assertEquals(prestador.getIdPessoa(), detentores.get(0).getIdPessoa());

		ContaBancaria conta = contaCampanha(banco("001"), 1234L, 98765L, TipoFonteOrigemEnum.OUTROS_RECURSOS);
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

		aplicacao.inserir(conta, conciliacao, prestador);

		List<ContaBancaria> contas = aplicacao.recuperarContasEleitorais(prestador, null);
		assertEquals(1, contas.size());
		ContaBancaria gravada = contas.get(0);
		assertEquals(conta.getIdContaBancaria(), gravada.getIdContaBancaria());
		assertEquals("001", gravada.getBanco().getCodigo());
		assertEquals("BANCO DO BRASIL S.A.", gravada.getBanco().getDescricao());
		assertEquals("1234-5", gravada.getNumeroAgenciaComDV());
		assertEquals("98765-0", gravada.getNumeroContaComDV());
		assertEquals(TipoContaBancariaEnum.ELEITORAL, gravada.getTipoContaBancaria());
		assertEquals(TipoFonteOrigemEnum.OUTROS_RECURSOS, gravada.getTipoFonteOrigem());
		assertEquals("JOAO DAS CONTAS", gravada.getTitular().getNome());
		assertEquals(1, aplicacao.recuperarContasEleitorais(prestador, TipoFonteOrigemEnum.OUTROS_RECURSOS).size());
		assertTrue(aplicacao.recuperarContasEleitorais(prestador, TipoFonteOrigemEnum.FUNDO_ESPECIAL).isEmpty());
		assertTrue(aplicacao.recuperarContasNaoEleitorais(prestador).isEmpty());

		ConciliacaoBancaria conciliacaoGravada = aplicacao.recuperarConciliacaoBancaria(gravada, prestador);
		assertEquals(0, new BigDecimal("1000").compareTo(conciliacaoGravada.getValor()));
		assertEquals(gravada.getIdContaBancaria(), conciliacaoGravada.getContaBancaria().getIdContaBancaria());
		assertEquals(1, conciliacaoGravada.getDebitoCreditos().size());
		assertEquals(TipoLancamentoEnum.RECEITA, conciliacaoGravada.getDebitoCreditos().get(0).getTipoLancamento());
		assertEquals(0, new BigDecimal("1012.50").compareTo(conciliacaoGravada.calcularSaldoApuradoAcumulado()));
	}

	@Test
	public void mesmaContaNaoEntraDuasVezesNaPrestacao() throws Exception {
		AplicacaoContaBancaria aplicacao = aplicacao(AplicacaoContaBancaria.class);
		ContaBancaria conta = contaCampanha(banco("104"), 4321L, 55555L, TipoFonteOrigemEnum.FUNDO_ESPECIAL);
		conta.addTitular(prestador);
		aplicacao.inserir(conta, null, prestador);

		// a mesma agência e conta, com outro DV e outra fonte
		ContaBancaria repetida = contaCampanha(banco("104"), 4321L, 55555L, TipoFonteOrigemEnum.FUNDO_PARTIDARIO);
		repetida.setNumeroContaDV("9");
		repetida.addTitular(prestador);
		try {
			aplicacao.inserir(repetida, null, prestador);
			fail("conta repetida aceita");
		} catch (Sepel2RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("j\u00e1 est\u00e1 cadastrada"));
		}
		assertEquals(1, aplicacao.recuperarContasEleitorais(prestador, TipoFonteOrigemEnum.FUNDO_ESPECIAL).size());
		assertTrue(aplicacao.recuperarContasEleitorais(prestador, TipoFonteOrigemEnum.FUNDO_PARTIDARIO).isEmpty());
	}

	@Test
	public void contaDeTerceiroTemOTitularCadastradoComElaEVoltaPorPessoa() throws Exception {
		AplicacaoContaBancaria aplicacao = aplicacao(AplicacaoContaBancaria.class);
		PessoaFisica titular = new PessoaFisica();
		titular.setNome("ANA DOADORA");
		titular.setNumeroCpf("48291573646");

		ContaBancaria conta = new ContaBancaria();
		conta.setBanco(banco("237"));
		conta.setNumeroAgencia(777L);
		conta.setNumeroConta(123456L);
		conta.setNumeroContaDV("7");
		conta.setTipoContaBancaria(TipoContaBancariaEnum.NORMAL);
		conta.setTitulares(new ArrayList<Pessoa>(Arrays.asList(titular)));

		aplicacao.inserir(conta, null, prestador);

		assertNotNull("titular novo gravado com a conta", titular.getIdPessoa());
		List<ContaBancaria> contas = aplicacao.recuperarContasNaoEleitorais(prestador);
		assertEquals(1, contas.size());
		assertEquals("ANA DOADORA", contas.get(0).getTitular().getNome());
		assertEquals("777", contas.get(0).getNumeroAgenciaComDV());
		List<ContaBancaria> doTitular = aplicacao.recuperarPorPessoa(titular, prestador);
		assertEquals(1, doTitular.size());
		assertEquals(conta.getIdContaBancaria(), doTitular.get(0).getIdContaBancaria());
	}

	/**
	 * Qualifica um candidato a deputado federal em SP como a tela de qualificação (primeira parcial, FAX em
	 * branco confirmado) e o devolve como a sessão o guarda (recuperado do banco).
	 */
	static Prestador qualificarCandidato(String nome, String cpf, String cnpj, String titulo, int numero)
			throws Exception {
		AplicacaoEntregaPrestacao aplicacao = aplicacao(AplicacaoEntregaPrestacao.class);
		PessoaCandidato candidato = new PessoaCandidato();
		candidato.setNome(nome);
		candidato.setNumeroCpf(cpf);
		candidato.setNumeroCnpj(cnpj);
		candidato.setNumeroTituloEleitor(titulo);
		candidato.setPartido(ConfiguradorEleicao.getPartido("13"));
		candidato.setCargo(ConfiguradorEleicao.getCargo("6"));
		candidato.setNumeroCandidato(numero);
		candidato.setUe(aplicacao.recuperarUE("SP"));
		Endereco endereco = new Endereco();
		endereco.setTipoLogradouro(aplicacao.recuperarTiposLogradouros().get(0));
		endereco.setLogradouro("DA CONSOLACAO");
		endereco.setNumero("200");
		endereco.setBairro("CONSOLACAO");
		endereco.setCep("01302000");
		endereco.setUe(aplicacao.recuperarUE("71072"));
		endereco.setTelefone("1132324545");
		endereco.setCelular("11988887777");
		endereco.setEmail("campanha@exemplo.com.br");
		candidato.setEndereco(endereco);
		EntregaPrestacao entrega = new EntregaPrestacao();
		entrega.setTipoEntrega(TipoEntregaEnum.PRIMEIRA_PARCIAL);
		candidato.setEntregaPrestacao(entrega);
		candidato.adicionarConfirmacao("endereco.fax");
		aplicacao.inserirPrestador(candidato, null);
		return aplicacao.recuperarPrestadorPorId(candidato.getIdPessoa());
	}

	private static ContaBancaria contaCampanha(Banco banco, long agencia, long numero, TipoFonteOrigemEnum fonte)
			throws Exception {
		ContaBancaria conta = new ContaBancaria();
		conta.setBanco(banco);
		conta.setNumeroAgencia(agencia);
		conta.setNumeroAgenciaDV("5");
		conta.setNumeroConta(numero);
		conta.setNumeroContaDV("0");
		conta.setDataAbertura(DateUtils.converterDataBr("20/08/2022"));
		conta.setTipoContaBancaria(TipoContaBancariaEnum.ELEITORAL);
		conta.setTipoFonteOrigem(fonte);
		return conta;
	}

	/** O banco escolhido na caixa de seleção da tela. */
	static Banco banco(String codigo) throws Exception {
		for (Banco banco : aplicacao(AplicacaoContaBancaria.class).recuperarBancos()) {
			if (codigo.equals(banco.getCodigo())) {
				return banco;
			}
		}
		throw new AssertionError("banco " + codigo + " fora da lista");
	}
}
