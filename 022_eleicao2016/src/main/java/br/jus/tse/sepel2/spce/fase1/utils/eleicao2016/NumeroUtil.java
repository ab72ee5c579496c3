/*
 * Converts loosely typed values into Double, Long, Integer or BigDecimal, giving zero or null
 * instead of throwing on null, empty or unparsable input. For text, getDouble and getBigDecimal
 * first call getFormatoMoedaUSA, which removes every period and turns commas into decimal points,
 * so "1.234,56" parses as 1234.56.
 */
package br.jus.tse.sepel2.spce.fase1.utils.eleicao2016;

import java.math.BigDecimal;

public class NumeroUtil
{

    /**
     * Transforma Objetos para Double 0 caso seja nulo
     */
    public static Double getDouble(Object str)
    {
        try
        {
            // Number values skip the rewrite. Text "12.5" would become "125", because every period
            // is removed as a thousands separator.
            return str == null ? new Double(0) : str instanceof Number ? Double.valueOf(((Number) str).doubleValue()) : String.valueOf(str).equals("") ? new Double(0) : new Double(getFormatoMoedaUSA(String.valueOf(str)));
        } catch (Exception e)
        {
            // Any failure yields 0.0 here, while getLong and getInteger return null instead.
            return Double.valueOf(0.0);
        }
    }

    /**
     * Transforma Objetos para Long 0 caso seja nulo
     */
    public static Long getLong(Object str)
    {
        try
        {
            // No rewrite is done here, so "1.000" fails to parse. A Double 2.0 also fails, because
            // its text is "2.0", and the catch then returns null.
            return str == null ? new Long(0).longValue() : String.valueOf(str).equals("") ? new Long(0).longValue() : Long.parseLong(str.toString());
        } catch (Exception e)
        {
            return null;
        }
    }
    
    /**
     * retorna nulo se o valor for nulo, caso contrário retorna a conversão.
     */
    public static Long getLongNullAsPossible(Object str)
    {
        try
        {
            return str == null ? null : String.valueOf(str).equals("") ? null : Long.valueOf(Long.parseLong(str.toString()));
        } catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Transforma Objetos para Integer 0 caso seja nulo
     */
    public static Integer getInteger(Object str)
    {
        try
        {
            return str == null ? new Integer(0).intValue() : String.valueOf(str).equals("") ? new Integer(0).intValue() : Integer.parseInt(str.toString());
        } catch (Exception e)
        {
            return null;
        }
    }
    
    /**
     * retorna nulo se o valor for nulo, caso contrário retorna a conversão.
     */
    public static Integer getIntegerNullAsPossible(Object str)
    {
        try
        {
            return str == null ? null : String.valueOf(str).equals("") ? null : Integer.valueOf(Integer.parseInt(str.toString()));
        } catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Transforma Objetos para BigDecimal 0 caso seja nulo
     */
    public static BigDecimal getBigDecimal(Object str)
    {
        try
        {
            // A Number is rebuilt from its toString text, so a Double 0.1 becomes exactly 0.1
            // rather than its binary expansion.
            return str == null ? BigDecimal.ZERO : str instanceof Number ? new BigDecimal(str.toString()) : String.valueOf(str).equals("") ? BigDecimal.ZERO : new BigDecimal(getFormatoMoedaUSA(String.valueOf(str)));
        } catch (Exception e)
        {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Transforma número no formato USA
     */
    public static String getFormatoMoedaUSA(String valor)
    {
        if (valor == null)
        {
            return "0.00";
        }
        // retiraCaracter removes all occurrences, not just the first.
        String string = retiraCaracter(valor, ".");
        string = string.replace(',', '.');

        return string;
    }

    public static Double parseDouble(BigDecimal valor)
    {
        return valor == null? new Double(0): new Double(valor.doubleValue());
    }

    private static String retiraCaracter(String valor, String chr)
    {
        // Each pass searches again from the start, so one pass runs per occurrence removed.
        while (valor.indexOf(chr) > -1)
        {
            // Only the first character of chr is located, so chr is expected to be one character
            // long.
            int posicao = valor.indexOf(chr.charAt(0));
            valor = valor.substring(0, posicao) + valor.substring(posicao + 1, valor.length());
        }
        return valor;
    }
}
