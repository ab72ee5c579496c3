/*
 * Checks that every enum constant is found again by its own code and by its own description, and
 * that an unknown code yields null.
 */
package br.jus.tse.sepel2.spce.fase1.gui.constantes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class NaturezaOperacaoEnumTest {

	@Test
	public void localizaPorCodigoEPorDescricao() {
		for (final NaturezaOperacaoEnum natureza : NaturezaOperacaoEnum.values()) {
			assertEquals(natureza, NaturezaOperacaoEnum.getNaturezaOperacao(natureza.getCodigo()));
			assertEquals(natureza, NaturezaOperacaoEnum.getNaturezaOperacaoDescricao(natureza.getDescricao()));
		}
		assertNull(NaturezaOperacaoEnum.getNaturezaOperacao("XXXX"));
	}
}
