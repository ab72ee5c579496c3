package br.jus.tse.sepel2.arquitetura.spring.infra.persistencia.converter;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

import org.junit.Test;

/**
 * O conversor é escolhido pelo tipo da coluna (DATE, NUMBER ou texto) e gera o literal SQL do valor.
 */
public class SQLConverterFactoryTest {

	@Test
	public void converterDoTipoDaColunaGeraOLiteralSQL() throws Exception {
		Object data = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse("15/09/2022 13:45:07");
		// The lower-case "date" still picks the date converter, so the column type is matched
		// without regard to case.
		assertEquals("to_date('15/09/2022 13:45:07', 'DD/MM/YYYY HH24:MI:SS')",
				SQLConverterFactory.criarConverter("date").convert(data));
		assertEquals("1234.56", SQLConverterFactory.criarConverter("NUMBER").convert(new BigDecimal("1234.56")));
		// Embedded single quotes are doubled. A null column type falls back to the quoted-text
		// converter, even for a number.
		assertEquals("'D''ÁVILA'", SQLConverterFactory.criarConverter("VARCHAR2").convert("D'ÁVILA"));
		assertEquals("'10'", SQLConverterFactory.criarConverter(null).convert(Integer.valueOf(10)));
	}
}
