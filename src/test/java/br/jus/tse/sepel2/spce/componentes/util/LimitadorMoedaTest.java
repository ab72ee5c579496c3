package br.jus.tse.sepel2.spce.componentes.util;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import javax.swing.text.BadLocationException;

import org.junit.Test;

import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;

public class LimitadorMoedaTest {

	private static String texto(final LimitadorMoeda documento) throws BadLocationException {
		return documento.getText(0, documento.getLength());
	}

	@Test
	public void digitosEntramPelaDireitaComDuasCasasDecimais() throws BadLocationException {
		final LimitadorMoeda documento = new LimitadorMoeda(false);
		// Digits are typed one at a time at the end, as a user would type them. Six digits give
		// 1.234,56, with a thousands separator.
		for (final char c : "123456".toCharArray()) {
			documento.insertString(documento.getLength(), String.valueOf(c), null);
		}
		assertEquals("1.234,56", texto(documento));
		// Removing the last character drops the last digit and shifts the rest right: 1.234,56
		// becomes 123,45.
		documento.remove(documento.getLength() - 1, 1);
		assertEquals("123,45", texto(documento));
	}

	/**
	 * Os centavos selecionados e trocados por um dígito (como faz o campo de
	 * texto: remove a seleção e insere na mesma posição, que passa do fim
	 * do texto já reformatado).
	 */
	@Test
	public void digitoSobreOsCentavosSelecionados() throws BadLocationException {
		final LimitadorMoeda documento = new LimitadorMoeda(false);
		documento.insertString(0, "123456", null);
		// Offset 6, length 2 selects "56" of "1.234,56". After the removal the text is shorter
		// than 6, yet the insertion at 6 must still be accepted.
		documento.replace(6, 2, "7", null);
		assertEquals("123,47", texto(documento));
	}

	@Test
	public void recusaLetraENegativoQuandoNaoPermitido() throws BadLocationException {
		final LimitadorMoeda documento = new LimitadorMoeda(false);
		documento.insertString(0, "150", null);
		// When negatives are not allowed, the letter and the leading minus are both ignored.
		documento.insertString(documento.getLength(), "x", null);
		documento.insertString(0, "-", null);
		assertEquals("1,50", texto(documento));

		final LimitadorMoeda negativo = new LimitadorMoeda(true);
		negativo.insertString(0, "-150", null);
		assertEquals("-1,50", texto(negativo));
	}

	/**
	 * O total como as telas o mostram ("Total Geral: R$ " e o MoedaUtils), com
	 * os dados de localidade do Java 8 (argLine do surefire, como no Main).
	 */
	@Test
	public void totalEmReaisComOSimboloUmaSoVez() {
		// The symbol is added here once, so converterMoedaBR must return the number without its
		// own currency symbol.
		assertEquals("R$ 2.550,00", "R$ " + MoedaUtils.converterMoedaBR(new BigDecimal("2550.00")));
	}
}
