package br.jus.tse.sepel2.spce.componentes.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Documento de campo monetário: aceita somente dígitos, que entram pela
 * direita (como em uma calculadora), e mantém o texto no formato brasileiro
 * com duas casas decimais (ex.: "1.234,56").
 */
public class LimitadorMoeda extends PlainDocument {

	private static final long serialVersionUID = 6386372813591587839L;

	/**
	 * Quantidade máxima de dígitos do valor (inteiros e decimais).
	 */
	private static final int MAXIMO_DIGITOS = 15;

	private final boolean permiteNegativo;

	private final int casasDecimais;

	private final int maximoDigitos;

	/**
	 * @param permiteNegativo indica se o sinal de menos é aceito
	 */
	public LimitadorMoeda(final boolean permiteNegativo) {
		this(permiteNegativo, 2, MAXIMO_DIGITOS);
	}

	/**
	 * @param permiteNegativo indica se o sinal de menos é aceito
	 * @param casasDecimais quantidade de casas decimais do valor
	 * @param maximoDigitos quantidade máxima de dígitos do valor
	 */
	protected LimitadorMoeda(final boolean permiteNegativo, final int casasDecimais, final int maximoDigitos) {
		super();
		this.permiteNegativo = permiteNegativo;
		this.casasDecimais = casasDecimais;
		this.maximoDigitos = maximoDigitos;
	}

	@Override
	public void insertString(final int offset, final String texto, final AttributeSet attr) throws BadLocationException {
		if (texto == null || texto.isEmpty()) {
			return;
		}
		final String atual = getText(0, getLength());
		// The offset is clamped to the current length.
		final int posicao = Math.min(offset, atual.length());
		// The whole text, including the insertion, is re-parsed. Typed or pasted separators are
		// ignored; only digits and '-' count.
		final String novo = atual.substring(0, posicao) + texto + atual.substring(posicao);
		final String formatado = formatar(novo);
		// Rejected input leaves the document unchanged.
		if (formatado == null) {
			return;
		}
		// The document is replaced as a whole, so it always holds a formatted value. For example,
		// "1.234,56" plus "7" becomes "12.345,67".
		super.remove(0, getLength());
		super.insertString(0, formatado, attr);
	}

	@Override
	public void remove(final int offset, final int tamanho) throws BadLocationException {
		final String atual = getText(0, getLength());
		// Deleting a separator leaves the same digits, so the value is reformatted unchanged.
		final String novo = atual.substring(0, offset) + atual.substring(offset + tamanho);
		final String formatado = formatar(novo);
		super.remove(0, getLength());
		if (formatado != null && !formatado.isEmpty()) {
			super.insertString(0, formatado, null);
		}
	}

	/**
	 * Formata o texto informado como valor monetário.
	 *
	 * @param texto texto com os dígitos do valor
	 * @return o valor formatado, vazio quando não há dígitos, ou
	 *         <code>null</code> quando o texto não é aceito (caractere inválido
	 *         ou excesso de dígitos)
	 */
	private String formatar(final String texto) {
		boolean negativo = false;
		final StringBuilder digitos = new StringBuilder();
		for (final char c : texto.toCharArray()) {
			if (Character.isDigit(c)) {
				digitos.append(c);
			} else if (c == '-') {
				if (!this.permiteNegativo) {
					return null;
				}
				// Each '-' flips the sign, so typing '-' into a negative value makes it positive
				// again.
				negativo = !negativo;
			} else if (c != '.' && c != ',') {
				return null;
			}
		}
		if (digitos.length() == 0) {
			return negativo ? "-" : "";
		}
		// Leading zeros are dropped before the length limit is checked. For example, "0,05" plus
		// "1" becomes digits 0051, then 51, shown as "0,51".
		String valor = digitos.toString().replaceFirst("^0+", "");
		if (valor.length() > this.maximoDigitos) {
			return null;
		}
		if (valor.isEmpty()) {
			valor = "0";
		}
		final BigDecimal numero = new BigDecimal(valor).movePointLeft(this.casasDecimais);
		return (negativo ? "-" : "") + getFormato().format(numero);
	}

	private DecimalFormat getFormato() {
		final StringBuilder padrao = new StringBuilder("#,##0");
		if (this.casasDecimais > 0) {
			padrao.append('.');
			for (int i = 0; i < this.casasDecimais; i++) {
				padrao.append('0');
			}
		}
		// pt-BR symbols give '.' for grouping and ',' for decimals. The scale from movePointLeft
		// matches the pattern's decimal places, so nothing is rounded.
		return new DecimalFormat(padrao.toString(), new DecimalFormatSymbols(new Locale("pt", "BR")));
	}
}
