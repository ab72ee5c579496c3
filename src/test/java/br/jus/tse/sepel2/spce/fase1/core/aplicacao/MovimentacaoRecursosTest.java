/*
 * Saves two kinds of resource movement for one candidate with two campaign accounts: a cash-fund
 * withdrawal from one account and a transfer between the two. Both are saved with the movement
 * type and read back by their DRD. Each test uses a different DRD, so each query finds only its
 * own movement even though the prestador is shared.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRDFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.math.BigDecimal;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Fundo de Caixa e Transferência entre Contas: as movimentações de recursos gravadas pela tela de movimentação
 * (AplicacaoDespesa.inserirDespesa) a partir das contas de campanha oferecidas nas suas caixas de seleção.
 */
public class MovimentacaoRecursosTest extends ContextoAplicacaoTeste {

	/**
	 * Set once; both tests save their movements under it.
	 */
	private static Prestador prestador;

	@BeforeClass
	public static void qualificarCandidatoComDuasContas() throws Exception {
		prestador = qualificarCandidato("TIAGO DAS MOVIMENTACOES", "61728394031", "61728394000193", "246801350124",
				1350, ContasBancariasTest.enderecoConsolacao());
		// Banks 001 and 033. The transfer test expects the second listed account to be the 033
		// one, so it relies on the listing order.
		abrirContaCampanha(prestador, "001", 500L, null, 6000L, null, "17/08/2022");
		abrirContaCampanha(prestador, "033", 700L, null, 8000L, null, "17/08/2022");
	}

	@Test
	public void saqueParaFundoDeCaixaSaiDaContaDeCampanhaEscolhida() throws Exception {
		// Both campaign accounts are offered as fund sources; the first one is used.
		List<ContaBancaria> contasFundoCaixa = aplicacao(AplicacaoContaBancaria.class).recuperarContasEleitoraisFundoCaixa(prestador);
		assertEquals(2, contasFundoCaixa.size());
		ContaBancaria origem = contasFundoCaixa.get(0);

		AplicacaoDespesa aplicacao = aplicacao(AplicacaoDespesa.class);
		// Loads the stored DRD by the code of the factory-built one, so the movement carries the
		// loaded DRD rather than the bare factory object.
		DRD drd = aplicacao.recuperarDrd(DRDFactory.criarDRDSaqueCompensacaoFundoCaixa().getCodigo());
		// The payment forms offered for this DRD and a value of 1. The test needs only one and
		// takes the first.
		List<EspecieRecurso> formas = aplicacao.recuperarFormaPagamento(drd, prestador, BigDecimal.ONE);
		assertFalse(formas.isEmpty());
		MovimentacaoRecurso saque = new MovimentacaoRecurso();
		saque.setEspecieRecurso(formas.get(0));
		saque.setContaBancariaOrigem(origem);
		saque.setData(DateUtils.converterDataBr("06/09/2022"));
		saque.setValor(new BigDecimal("90.00"));
		saque.setDrd(drd);
		saque.setNumeroDocumento("850001");
		// The same insert used for ordinary expenses, with DESPESA_MOVIMENTACAO_RECURSO in place
		// of DESPESA.
		aplicacao.inserirDespesa(saque, prestador, TipoDRDEstimavelEnum.DESPESA_MOVIMENTACAO_RECURSO);

		List<MovimentacaoRecurso> gravadas = aplicacao.recuperarMovimentacaoRecursoTodosPorDRD(
				DRDFactory.criarDRDSaqueCompensacaoFundoCaixa(), prestador);
		// Exactly one: the movement saved just above.
		assertEquals(1, gravadas.size());
		assertEquals(0, new BigDecimal("90.00").compareTo(gravadas.get(0).getValor()));
		assertEquals(origem.getIdContaBancaria(), gravadas.get(0).getContaBancariaOrigem().getIdContaBancaria());
	}

	@Test
	public void transferenciaEntreContasDeCampanhaVoltaComAsDuasContas() throws Exception {
		// The second argument is passed as null, and both accounts come back.
		List<ContaBancaria> contas = aplicacao(AplicacaoContaBancaria.class).recuperarContasEleitorais(prestador, null);
		assertEquals(2, contas.size());
		ContaBancaria origem = contas.get(0);
		ContaBancaria destino = contas.get(1);

		AplicacaoDespesa aplicacao = aplicacao(AplicacaoDespesa.class);
		// Unlike the withdrawal, this sets no payment form or document number.
		MovimentacaoRecurso transferencia = new MovimentacaoRecurso();
		transferencia.setContaBancariaOrigem(origem);
		transferencia.setContaBancariaDestino(destino);
		transferencia.setData(DateUtils.converterDataBr("05/09/2022"));
		transferencia.setValor(new BigDecimal("150.00"));
		transferencia.setDrd(aplicacao.recuperarDrd(DRDFactory.criarDRDTransferenciaEntreContas().getCodigo()));
		aplicacao.inserirDespesa(transferencia, prestador, TipoDRDEstimavelEnum.DESPESA_MOVIMENTACAO_RECURSO);

		List<MovimentacaoRecurso> gravadas = aplicacao.recuperarMovimentacaoRecursoTodosPorDRD(
				DRDFactory.criarDRDTransferenciaEntreContas(), prestador);
		assertEquals(1, gravadas.size());
		MovimentacaoRecurso gravada = gravadas.get(0);
		assertEquals(0, new BigDecimal("150.00").compareTo(gravada.getValor()));
		assertEquals(origem.getIdContaBancaria(), gravada.getContaBancariaOrigem().getIdContaBancaria());
		assertEquals(destino.getIdContaBancaria(), gravada.getContaBancariaDestino().getIdContaBancaria());
		// The destination's bank is 033, the second account opened in setup.
		assertEquals("033", gravada.getContaBancariaDestino().getBanco().getCodigo());
	}
}
