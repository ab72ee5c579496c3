package br.jus.tse.sepel2.spce.fase1.utils;

import java.math.BigDecimal;

/**
 * Strings are read as Brazilian money text. Number values are converted directly. Most parse
 * failures return a default value instead of throwing.
 */
public class NumeroUtil {

	/**
	 * Recupera um double de um Object sem lançar exceção.
	 * 
	 * @param valor
	 * @return dando uma exceção no parse, devolve 0 como default
	 */
	public static Double getDouble(Object valor) {
		try {
			// Number values skip the text path, so no dots are removed from them.
			if (valor instanceof Number) {
				return ((Number) valor).doubleValue();
			}
			// "1.234,50" becomes "1234.50", which gives 1234.5. "12.5" loses its dot and gives
			// 125.0.
			return (valor == null) ? new Double(0) : (String.valueOf(valor).equals("") ? new Double(0) : new Double(getFormatoMoedaUSA(String.valueOf(valor))));
		} catch (Exception ex) {
			// Any parse failure returns 0.0, the same value as a real zero.
			return 0.0;
		}
	}

	/**
	 * Recupera um long de um Object sem lançar exceção.<br />
	 * Quando o valor é nulo ou vazio retorna o long 0; quando não consegue parsear retorna null.
	 * 
	 * @param valor
	 * @return 0 para nulo ou vazio, null em erros no parse
	 */
	public static Long getLong(Object valor) {
		try {
			// The raw text is parsed with no money conversion. So "1.000", "1.5" and values beyond
			// the long range return null, while null and "" return 0.
			return (valor == null ? new Long(0) : (String.valueOf(valor).equals("") ? new Long(0) : Long.parseLong(valor.toString())));
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Recupera um long de um Object sem lançar exceção.<br />
	 * Quando não consegue parsear retorna null.
	 * 
	 * @param valor
	 * @return erros no parse, devolve null
	 */
	public static Long getLongNullAsPossible(Object valor) {
		try {
			// Returns null for null, "" and failures, so 0 comes only from text such as "0".
			return (valor == null ? null : (String.valueOf(valor).equals("") ? null : Long.valueOf(Long.parseLong(valor.toString()))));
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Recupera um int de um Object sem lançar exceção.<br />
	 * Quando o valor é nulo ou vazio retorna o int 0; quando não consegue parsear retorna null.
	 * 
	 * @param valor
	 * @return 0 para nulo ou vazio, null em erros no parse
	 */
	public static Integer getInteger(Object valor) {
		try {
			// Same rules as getLong, with the int range as the limit.
			return (valor == null ? new Integer(0) : (String.valueOf(valor).equals("") ? new Integer(0) : Integer.parseInt(valor.toString())));
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Recupera um int de um Object sem lançar exceção.<br />
	 * Quando não consegue parsear retorna null.
	 * 
	 * @param valor
	 * @return erros no parse, devolve null
	 */
	public static Integer getIntegerNullAsPossible(Object valor) {
		try {
			return (valor == null ? null : (String.valueOf(valor).equals("") ? null : Integer.valueOf(Integer.parseInt(valor.toString()))));
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Recupera um Decimal de um Object sem lançar exceção.<br />
	 * Quando não consegue parsear retorna o BigDecimal ZERO.
	 * 
	 * @param valor
	 * @return erros no parse, devolve o BigDecimal ZERO
	 */
	public static BigDecimal getBigDecimal(Object valor) {
		try {
			if (valor instanceof Number) {
				// Going through toString keeps the decimal form, so Double 0.1 gives 0.1 and not
				// its binary expansion.
				return new BigDecimal(valor.toString());
			}
			return (valor == null ? BigDecimal.ZERO : (String.valueOf(valor).equals("") ? BigDecimal.ZERO : new BigDecimal(getFormatoMoedaUSA(String.valueOf(valor)))));
		} catch (Exception ex) {
			return BigDecimal.ZERO;
		}
	}

	/**
	 * Devolve 0.00 se o String for nulo<br />
	 * Converte o valor do Dinheiro para o formato Americano. Retirando os pontos e
	 * trocando a vírgula por ponto. Ex: 134.323,50 para 134323.50
	 * 
	 * @param valor em String
	 * @return valor no formato americano
	 */
	public static String getFormatoMoedaUSA(String valor) {

		if (valor == null) {
			return "0.00";
		}

		String string = retiraCaracter(valor, ".");
		// Every comma is replaced, so "1,2,3" becomes "1.2.3", which later fails to parse.
		string = string.replace(',', '.');

		return string;
	}

	/**
	 * Converte o BigDecimal para o Tipo Double:
	 * @param valor em BigDecimal
	 * @return Double, valor do BigDecimal
	 */
	public static Double parseDouble(java.math.BigDecimal valor) {
		return (valor == null ? new Double(0) : new Double(valor.doubleValue()));
	}

	/**
	 * Remove todas as ocorrências do caractere informado.
	 */
	private static String retiraCaracter(String valor, String chr) {
		int posicao;
		// Callers pass a single character here. The loop test searches for the whole chr string,
		// but the cut uses only its first character.
		for (; valor.indexOf(chr) > -1; valor = (new StringBuilder()).append(valor.substring(0, posicao)).append(valor.substring(posicao + 1, valor.length())).toString())
			posicao = valor.indexOf(chr.charAt(0));
		return valor;
	}

}
