/*
 * Converts loosely typed values (numbers, strings, null) to numeric types without letting
 * exceptions escape. Decimal strings are first rewritten from Brazilian notation by
 * getFormatoMoedaUSA, which strips every '.' and turns ',' into '.'. Null and empty text map to
 * zero, or to null in the NullAsPossible variants. Parse failures give zero for getDouble and
 * getBigDecimal but null for getLong and getInteger.
 */
package br.jus.tse.sepel2.spce.componentes.util;

import java.math.BigDecimal;

public class NumeroUtil {

	public static Double getDouble(Object str) {
		try {
			if (str instanceof Number) {
				return ((Number) str).doubleValue();
			}
			// Example: "1.234,56" becomes "1234.56" and then 1234.56. A string already in US form,
			// such as "12.5", loses its dot and yields 125.
			return (str == null ? new Double(0) : (String.valueOf(str).equals("") ? (new Double(0)) : (new Double(getFormatoMoedaUSA(String.valueOf(str))))));
		}
		catch (Exception e) {
			return 0D;
		}
	}

	public static Long getLong(Object str) {

		try {
			// No separator handling here, so "1.000" fails to parse and the catch returns null.
			return (str == null ? (new Long(0).longValue()) : (String.valueOf(str).equals("") ? (new Long(0).longValue()) : Long.parseLong(str.toString())));
		}
		catch (Exception e) {
			return null;
		}

	}
	
	public static Long getLongNullAsPossible(Object str){
		
		try{
			return (str == null ? null : (String.valueOf(str).equals("") ? null : Long.valueOf(Long.parseLong(str.toString()))));
		}
		catch(Exception e){
			return null;
		}			

	}

	public static Integer getInteger(Object str) {
		try {
			return (str == null ? (new Integer(0).intValue()) : (String.valueOf(str).equals("") ? (new Integer(0).intValue()) : Integer.parseInt(str.toString())));
		}
		catch (Exception e) {
			return null;
		}

	}
	
	public static Integer getIntegerNullAsPossible(Object str){
		
		try{
			return (str == null ? null : (String.valueOf(str).equals("") ? null : Integer.valueOf(Integer.parseInt(str.toString()))));
		}
		catch(Exception e){
			return null;
		}	
	}

	public static BigDecimal getBigDecimal(Object str) {
		try {
			if (str instanceof Number) {
				// Going through toString keeps a Double 0.1 as exactly 0.1, instead of the long
				// binary expansion that new BigDecimal(double) would give.
				return new BigDecimal(str.toString());
			}
			return (str == null ? (BigDecimal.ZERO) : (String.valueOf(str).equals("") ? (BigDecimal.ZERO) : new BigDecimal(getFormatoMoedaUSA(String.valueOf(str)))));
		}
		catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}

	/**
	 * Formata string no formato Monetário dos USA (tira '.' e troca ',' por '.')
	 */
	public static String getFormatoMoedaUSA(String valor) {

		if (valor == null) {
			// A null input gives the zero text, so a caller that parses the result gets 0.
			return "0.00";
		}

		String string = retiraCaracter(valor, ".");

		string = string.replace(',', '.');

		return string;
	}

	public static Double parseDouble(BigDecimal valor) {

		return valor == null ? new Double(0) : new Double(valor.doubleValue());
	}

	/**
	 * Tira determinado caracter de uma string.
	 * 
	 * @param valor - String de entrada.
	 * @param chr - Caracter a ser removido.
	 * @return String sem Caracteres
	 */
	private static String retiraCaracter(String valor, String chr) {
	
		// Each pass splices out one occurrence by joining the text before and after it, until none
		// is left. "1.234.567" takes two passes.
		while (valor.indexOf(chr) > -1) {
			int posicao = valor.indexOf(chr.charAt(0));
			valor = valor.substring(0, posicao) + valor.substring(posicao + 1, valor.length());
		}
		return valor;
	}

}
