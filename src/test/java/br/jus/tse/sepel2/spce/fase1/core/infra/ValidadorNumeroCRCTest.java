package br.jus.tse.sepel2.spce.fase1.core.infra;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Número de registro no Conselho Regional de Contabilidade (contador da prestação de contas): UF-NNNNNN/?.
 */
public class ValidadorNumeroCRCTest {

	@Test
	public void aceitaUfValidaComSeisDigitos() {
		// A real UF with six digits and a suffix of more than one character ("O-8") is accepted.
		assertTrue(new ValidadorNumeroCRC().isValido("DF-123456/O-8"));
	}

	@Test
	public void recusaNumeroIncompletoOuUfInexistente() {
		// Five digits fail even with a real UF, and "XX" fails even with six digits, so each check
		// rejects on its own.
		assertFalse(new ValidadorNumeroCRC().isValido("DF-12345"));
		assertFalse(new ValidadorNumeroCRC().isValido("XX-123456/O"));
	}
}
