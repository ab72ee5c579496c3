/*
 * Checks which DetalheEspecieRecurso subclass the factory returns for a species of resource, given
 * as a constant, a code string or a new EspecieRecurso built from a code. Both a null species and
 * the unlisted code "99" give DetalheEspecieRecursoNulo rather than an exception.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import static org.junit.Assert.assertEquals;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

import org.junit.Test;

/**
 * A fábrica escolhe o detalhe da espécie do recurso pelo código da espécie.
 */
public class DetalheEspecieRecursoFactoryTest {

	@Test
	public void escolheODetalhePeloCodigoDaEspecie() {
		assertEquals(DetalheEspecieRecursoCheque.class, DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso(EspecieRecurso.CHEQUE).getClass());
		// The String overload is exercised with the codes "1" and "19", and the EspecieRecurso
		// overload with "2".
		assertEquals(DetalheEspecieRecursoTransferenciaEletronica.class, DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso("1").getClass());
		assertEquals(DetalheEspecieRecursoEstimado.class, DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso(new EspecieRecurso("2")).getClass());
		assertEquals(DetalheEspecieRecursoChavePix.class, DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso("19").getClass());
		assertEquals(DetalheEspecieRecursoMovimentacaoEntreContas.class, DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso(EspecieRecurso.MOVIMENTACAO_ENTRE_CONTAS).getClass());
		// The cast selects the EspecieRecurso overload; a bare null would be ambiguous between it
		// and the String overload.
		assertEquals(DetalheEspecieRecursoNulo.class, DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso((EspecieRecurso) null).getClass());
		assertEquals(DetalheEspecieRecursoNulo.class, DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso("99").getClass());
	}
}
