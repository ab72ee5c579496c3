package br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.util;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Converte os valores do arquivo de financiamento coletivo (FCC) em
 * BigDecimal. No leiaute os valores vêm só com dígitos, completados com zeros
 * à esquerda, e os dois últimos dígitos são os centavos: "0000012345" é
 * 123,45.
 */
public class StringToBigDecimalConverter {

	private static final int CASAS_DECIMAIS = 2;

	/**
	 * @param valor o valor como está no arquivo
	 * @return o valor convertido, ou null quando não informado
	 */
	public BigDecimal convert(String valor) {
		if (valor == null || valor.trim().isEmpty()) {
			return null;
		}
		return new BigDecimal(new BigInteger(valor.trim()), CASAS_DECIMAIS);
	}

}
