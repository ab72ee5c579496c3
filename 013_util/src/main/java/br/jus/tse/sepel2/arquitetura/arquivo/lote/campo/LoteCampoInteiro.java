/*
 * Validates digit-only text, converts it to a number and formats numbers back as zero-padded text.
 * `LoteCampo.validarTexto` checks the fixed value and the blank case before calling
 * `validarConteudo` here.
 */
package br.jus.tse.sepel2.arquitetura.arquivo.lote.campo;

import java.math.BigInteger;

/**
 * Campo numérico inteiro: apenas dígitos, completado com zeros à esquerda.
 */
public class LoteCampoInteiro extends LoteCampo {

	private static final long serialVersionUID = 2409049431232617593L;

	public LoteCampoInteiro(final int tamanho, final String nome, final String titulo, final String descricao) {
		super(tamanho, nome, titulo, descricao, false, null);
	}

	public LoteCampoInteiro(final int tamanho, final String nome, final String titulo, final String descricao, final boolean obrigatorio) {
		super(tamanho, nome, titulo, descricao, obrigatorio, null);
	}

	/**
	 * @param valorFixo valor que o campo deve ter
	 */
	public LoteCampoInteiro(final int tamanho, final String nome, final String titulo, final String descricao, final String valorFixo) {
		super(tamanho, nome, titulo, descricao, true, valorFixo);
	}

	@Override
	protected String validarConteudo(final String texto) {
		return isSomenteDigitos(texto) ? null : "O campo deve conter apenas dígitos, completado com zeros à esquerda. Valor informado: '"
				+ texto + "'.";
	}

	@Override
	protected Object converterValor(final String texto) {
		final BigInteger valor = new BigInteger(texto);
		// bitLength below 64 means the value fits in a signed long. For example, "0000000123"
		// becomes Long 123, while twenty nines (67 bits) stay a BigInteger.
		return valor.bitLength() < Long.SIZE ? Long.valueOf(valor.longValue()) : valor;
	}

	@Override
	protected String formatarValor(final Object valor) {
		final String texto;
		if (valor instanceof Number) {
			// Other Number types go through longValue, so 12.7 becomes "12". A negative value
			// yields a '-' and is rejected by the digit check below.
			texto = valor instanceof BigInteger ? valor.toString() : String.valueOf(((Number) valor).longValue());
		} else {
			texto = String.valueOf(valor).trim();
		}
		if (!isSomenteDigitos(texto)) {
			throw new IllegalArgumentException("O valor '" + valor + "' do campo '" + getTitulo() + "' deve ser um inteiro positivo.");
		}
		// Text longer than the field is not cut here; `LoteCampo.formatar` rejects it by length.
		return completarAEsquerda(texto, '0');
	}
}
