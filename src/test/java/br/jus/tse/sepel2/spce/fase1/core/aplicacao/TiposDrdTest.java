/*
 * Checks the DRD lists that AplicacaoDespesa and AplicacaoReceita return for each selection box,
 * comparing them by membership, by size differences between related lists, or by exact order.
 * Prestadores come from ComercializacaoEventoTest.prestador with distinct ids, except for one
 * plain directorate object that has only an entrega id. Document types are then looked up per DRD
 * to see where RPA is offered.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Os tipos de receita e de despesa (DRD) que as caixas de seleção das telas de Doações Recebidas,
 * Comercialização de Bens ou Realização de Eventos, Despesas e Doações a Terceiros mostram.
 */
public class TiposDrdTest extends ContextoAplicacaoTeste {

	/**
	 * For third-party donations the list must hold exactly these three DRDs in this order, because
	 * List equality compares element by element.
	 */
	@Test
	public void doacoesATerceirosMostramAsTresDrdsDeDoacao() throws Exception {
		List<DRD> drds = aplicacao(AplicacaoDespesa.class).recuperarDRDDespesas(TipoDRDEstimavelEnum.DESPESA_DOACOES,
				ComercializacaoEventoTest.prestador(9201L));

		assertEquals(Arrays.asList(new DRD(DRD.DOACOES_FINANCEIRAS_OUTROS_PRESTADORES),
				new DRD(DRD.DOACOES_OUTRO_BENS_SERVICOS), new DRD(DRD.DOACOES_BENS_PERMANENTES_OUTROS_PRESTADORES)), drds);
		for (DRD drd : drds) {
			assertEquals(TipoDRDEnum.DESPESA, drd.getTipo());
			// The escapes spell the word Doações, so every description must begin with it.
			assertTrue(drd.toString().startsWith("Doa\u00e7\u00f5es"));
			assertTrue(drd.isDRDDespesaDoacaoTerceiros());
		}
	}

	@Test
	public void receitasDeEventoDaDirecaoPartidariaNaoTemRecursosProprios() throws Exception {
		AplicacaoReceita aplicacao = aplicacao(AplicacaoReceita.class);

		List<DRD> candidato = aplicacao.recuperarDRDReceitasEvento(ComercializacaoEventoTest.prestador(9202L));
		assertTrue(candidato.contains(new DRD(DRD.RECURSOS_PROPRIOS)));
		assertTrue(candidato.contains(new DRD(DRD.COMERCIALIZACAO_BENS_EVENTOS)));

		// A bare directorate object with only an entrega id is enough to get the party variant of
		// the event-revenue list.
		PessoaDiretorioPartidario direcao = new PessoaDiretorioPartidario();
		direcao.setIdEntregaPrestacao(9203L);
		List<DRD> partido = aplicacao.recuperarDRDReceitasEvento(direcao);
		assertFalse(partido.contains(new DRD(DRD.RECURSOS_PROPRIOS)));
		// With RECURSOS_PROPRIOS absent and the size one smaller, that is the only DRD that
		// differs between the candidate and the party lists.
		assertEquals(candidato.size() - 1, partido.size());
	}

	@Test
	public void despesasDeEventoNaoIncluemBensPermanentes() throws Exception {
		AplicacaoDespesa aplicacao = aplicacao(AplicacaoDespesa.class);
		List<DRD> despesas = aplicacao.recuperarDRDDespesas(TipoDRDEstimavelEnum.DESPESA,
				ComercializacaoEventoTest.prestador(9204L));
		List<DRD> evento = aplicacao.recuperarDRDDespesas(TipoDRDEstimavelEnum.DESPESA_EVENTO,
				ComercializacaoEventoTest.prestador(9204L));

		assertTrue(despesas.contains(new DRD(DRD.BENS_PERMANENTES)));
		assertTrue(despesas.contains(new DRD(DRD.PASSAGENS_AEREAS)));
		assertFalse(despesas.contains(new DRD(DRD.DOACOES_FINANCEIRAS_OUTROS_PRESTADORES)));
		assertFalse(evento.contains(new DRD(DRD.BENS_PERMANENTES)));
		// The event list is one shorter and lacks BENS_PERMANENTES, so that is its only missing
		// entry; donation DRDs are absent from plain expenses as well.
		assertEquals(despesas.size() - 1, evento.size());
		assertEquals("Passagens a\u00e9reas", aplicacao.recuperarDrd(DRD.PASSAGENS_AEREAS).getDescricao());
	}

	@Test
	public void tiposDeDocumentoDaDespesaSoTemRpaOndeADrdAdmite() throws Exception {
		AplicacaoDespesa aplicacao = aplicacao(AplicacaoDespesa.class);
		List<TipoDocumento> impressos = aplicacao.recuperarTipoDocumentos(
				aplicacao.recuperarDrd(DRD.DESPESA_PUBLICIDADE_MATERIAIS_IMPRESSOS));
		List<TipoDocumento> encargos = aplicacao.recuperarTipoDocumentos(
				aplicacao.recuperarDrd(DRD.DESPESA_ENCARGOS_FINANCEIROS));

		// Printed materials offer nine document types including RPA, listed with Nota fiscal
		// first; financial charges offer eight and no RPA.
		assertEquals(9, impressos.size());
		assertEquals("Nota fiscal", impressos.get(0).getDescricao());
		assertTrue(impressos.contains(new TipoDocumento(TipoDocumento.RPA)));
		assertFalse(encargos.contains(new TipoDocumento(TipoDocumento.RPA)));
		assertEquals(8, encargos.size());
	}
}
