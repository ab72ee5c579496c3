/*
 * Checks mask removal from CPF, CNPJ and phone text, and a document that uppercases, drops
 * disallowed characters and stops at a length. Also checks that the address panel's e-mail field
 * keeps typed text as it is.
 */
package br.jus.tse.sepel2.spce.componentes.util;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;
import javax.swing.text.BadLocationException;

import org.junit.Test;

import br.jus.tse.sepel2.spce.componentes.endereco.PnlEndereco;

public class FormataTextoStringTest {

	@Test
	public void retiraMascaraDeCpfCnpjETelefone() {
		assertEquals("52998224725", FormataTextoString.retiraMascara("529.982.247-25"));
		assertEquals("11222333000181", FormataTextoString.retiraMascara("11.222.333/0001-81"));
		assertEquals("6133334444", FormataTextoString.retiraMascara("(61) 3333-4444"));
		assertEquals("", FormataTextoString.retiraMascara("   .   .   -  "));
	}

	@Test
	public void aceitaSomenteCaracteresPermitidosEmMaiusculasAteOTamanho() throws BadLocationException {
		final FormataTextoString documento = new FormataTextoString(5, "ABC0123456789");
		// Uppercasing must come before filtering, or the lowercase a would be dropped. Dropping
		// the hyphen leaves A1B2C3, and the limit of 5 cuts it to A1B2C.
		documento.insertString(0, "a1-b2c3", null);
		assertEquals("A1B2C", documento.getText(0, documento.getLength()));
		// The document is already full, so the extra 9 is ignored.
		documento.insertString(documento.getLength(), "9", null);
		assertEquals("A1B2C", documento.getText(0, documento.getLength()));
	}

	@Test
	public void emailDigitadoNoEnderecoFicaComoFoiDigitado() {
		final JTextField email = new PnlEndereco().getTxtEmail();
		email.setText("maria.santos@exemplo.com.br");
		assertEquals("maria.santos@exemplo.com.br", email.getText());
	}
}
