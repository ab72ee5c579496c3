package br.jus.tse.sepel2.spce.core.dominio.faixarecibo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Números do primeiro e do último recibo de uma faixa: prefixo seguido do
 * sequencial com 6 dígitos.
 */
public class FaixaReciboTest {

	@Test
	public void numerosDaFaixaSaoPrefixoMaisSequencialDeSeisDigitos() {
		// Start 1 and end 250 are zero-padded to six digits. getInicioComPrefixo splits the
		// 14-character prefix into 5, 2, 5 and 2 characters joined by dots.
		FaixaRecibo faixa = new FaixaRecibo(Long.valueOf(1), Long.valueOf(250));
		faixa.setNumeroPrefixo("131231371072SP");

		assertEquals("131231371072SP000001", faixa.getPrimeiroNumero());
		assertEquals("131231371072SP000250", faixa.getUltimoNumero());
		assertEquals("13123.13.71072.SP.000001", faixa.getInicioComPrefixo());
	}
}
