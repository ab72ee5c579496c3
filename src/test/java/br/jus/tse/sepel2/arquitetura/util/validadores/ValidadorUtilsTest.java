/*
 * Checks that CPF, CNPJ and voter title numbers pass only when their module 11 check digits match,
 * with masked and unmasked input both accepted.
 */
package br.jus.tse.sepel2.arquitetura.util.validadores;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Dígitos verificadores (módulo 11) de CPF, CNPJ e Título Eleitoral.
 */
public class ValidadorUtilsTest {

	@Test
	public void cpfComDigitosVerificadoresCorretosEhValidoEIncorretosNao() {
		assertTrue(ValidadorUtils.isCPFValido("529.982.247-25"));
		assertTrue(ValidadorUtils.isCPFValido("52998224725"));
		assertFalse(ValidadorUtils.isCPFValido("52998224724"));
		assertFalse(ValidadorUtils.isCPFValido("52998224715"));
		// Eleven 1s do satisfy the module 11 arithmetic, since both check digits come out as 1, so
		// this rejection comes from a separate rule.
		assertFalse(ValidadorUtils.isCPFValido("11111111111"));
	}

	@Test
	public void cnpjComDigitosVerificadoresCorretosEhValidoEIncorretosNao() {
		assertTrue(ValidadorUtils.isCNPJValido("11.222.333/0001-81"));
		assertFalse(ValidadorUtils.isCNPJValido("11222333000182"));
		assertFalse(ValidadorUtils.isCNPJValido("11222333000191"));
	}

	@Test
	public void tituloEleitoralUsaModulo11ComExcecaoDeSPeMG() {
		assertTrue(ValidadorUtils.isTituloEleitoralValido("0043 5687 0906"));
		assertFalse(ValidadorUtils.isTituloEleitoralValido("004356870907"));
		// SP (01): resto zero no primeiro dígito gera 1
		assertTrue(ValidadorUtils.isTituloEleitoralValido("000000140116"));
		// The sequence 00000014 weighted 2 to 9 sums to 44, which leaves remainder 0. For SP that
		// gives 1 rather than 0.
		assertFalse(ValidadorUtils.isTituloEleitoralValido("000000140006"));
	}
}
