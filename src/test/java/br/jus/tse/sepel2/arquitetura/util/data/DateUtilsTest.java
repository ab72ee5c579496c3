package br.jus.tse.sepel2.arquitetura.util.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Datas no padrão brasileiro são validadas de forma estrita, sem ajustar dias inexistentes.
 */
public class DateUtilsTest {

	@Test
	public void dataBrSoEhValidaSeODiaExistir() {
		// 2024 is a leap year and 2023 is not. April has 30 days. A day or month without zero
		// padding is rejected.
		assertTrue(DateUtils.isDataBrValida("29/02/2024"));
		assertFalse(DateUtils.isDataBrValida("29/02/2023"));
		assertFalse(DateUtils.isDataBrValida("31/04/2020"));
		assertFalse(DateUtils.isDataBrValida("1/1/2020"));
		assertEquals("29/02/2024", DateUtils.formatarDataBr(DateUtils.converterDataBr("29/02/2024")));
	}
}
