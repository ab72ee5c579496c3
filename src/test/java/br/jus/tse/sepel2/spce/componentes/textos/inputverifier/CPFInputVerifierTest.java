/*
 * Checks that the CPF field verifier rejects wrong check digits or one repeated digit, and accepts
 * a valid number or a field holding only the mask.
 */
package br.jus.tse.sepel2.spce.componentes.textos.inputverifier;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextField;

import org.junit.Test;

public class CPFInputVerifierTest {

	private final CPFInputVerifier verificador = new CPFInputVerifier();

	@Test
	public void recusaCpfComDigitoVerificadorErrado() {
		assertFalse(verificador.verify(new JTextField("529.982.247-26")));
		assertFalse(verificador.verify(new JTextField("111.111.111-11")));
	}

	@Test
	public void aceitaCpfValidoECampoVazio() {
		assertTrue(verificador.verify(new JTextField("529.982.247-25")));
		assertTrue(verificador.verify(new JTextField("   .   .   -  ")));
	}
}
