package br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * Valores do arquivo FCC: dígitos com zeros à esquerda, os dois últimos são
 * centavos.
 */
public class StringToBigDecimalConverterTest {

	@Test
	public void ultimosDoisDigitosSaoCentavos() {
		StringToBigDecimalConverter conversor = new StringToBigDecimalConverter();
		// "0000012345" gives 123.45 with scale 2; BigDecimal.equals compares scale too. A field of
		// blanks gives null.
		assertEquals(new BigDecimal("123.45"), conversor.convert("0000012345"));
		assertNull(conversor.convert("          "));
	}
}
