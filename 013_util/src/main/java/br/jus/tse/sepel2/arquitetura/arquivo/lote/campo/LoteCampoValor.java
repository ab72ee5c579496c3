/*
 * Holds a non-negative amount as a digit string whose last two digits are cents: reading gives the
 * integer scale 2, and writing rounds to two places and pads with zeros.
 */
package br.jus.tse.sepel2.arquitetura.arquivo.lote.campo;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Campo de valor monetário: apenas dígitos, completado com zeros à esquerda; os dois últimos dígitos são as casas
 * decimais.
 */
public class LoteCampoValor extends LoteCampo {

	private static final long serialVersionUID = -6094767838587962449L;

	/**
	 * Quantidade de casas decimais.
	 */
	public static final int CASAS_DECIMAIS = 2;

	public LoteCampoValor(final int tamanho, final String nome, final String titulo, final String descricao) {
		super(tamanho, nome, titulo, descricao, false, null);
	}

	@Override
	protected String validarConteudo(final String texto) {
		return isSomenteDigitos(texto) ? null : "O valor deve conter apenas dígitos (os dois últimos são os centavos), completado com zeros à esquerda. Valor informado: '"
				+ texto + "'.";
	}

	@Override
	protected Object converterValor(final String texto) {
		// "0001234" becomes unscaled 1234 at scale 2, that is 12.34.
		return new BigDecimal(new BigInteger(texto), CASAS_DECIMAIS);
	}

	@Override
	protected String formatarValor(final Object valor) {
		final BigDecimal numero = valor instanceof BigDecimal ? (BigDecimal) valor : new BigDecimal(String.valueOf(valor));
		if (numero.signum() < 0) {
			throw new IllegalArgumentException("O valor '" + valor + "' do campo '" + getTitulo() + "' não pode ser negativo.");
		}
		// In a 7-character field, 12.345 rounds HALF_UP to 12.35, which is unscaled 1235 and is
		// padded to "0001235". If there are more digits than tamanho, formatar throws on its
		// length check.
		return completarAEsquerda(numero.setScale(CASAS_DECIMAIS, RoundingMode.HALF_UP).unscaledValue().toString(), '0');
	}
}
