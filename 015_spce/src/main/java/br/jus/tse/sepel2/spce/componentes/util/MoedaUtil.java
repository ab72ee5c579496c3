/*
 * Formats money for the pt-BR locale. A deprecated method turns a Double into pt-BR currency text
 * and cuts off its leading characters. A factory builds Swing formatters that show and edit
 * numbers with exactly two decimal places, using pt-BR grouping and decimal separators.
 */
package br.jus.tse.sepel2.spce.componentes.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class MoedaUtil {

	private static final String ZEROS = "0,00";

	private static final int CASAS_DECIMAIS_DEPOIS_VIRGULA = 2;

	@Deprecated
	public static String getFormatoMoedaBrasil(Double valor){
        if(valor==null){
            return ZEROS;
        }
        Locale locale = new Locale("pt", "BR");
        String string = NumberFormat.getCurrencyInstance(locale).format(valor);
        // Removes the first two characters of the currency text; a null value skips formatting and
        // returns ZEROS.
        return string.substring(2);
    }

	public static DefaultFormatterFactory getFormatoMoedaBrasilFactory(){

		NumberFormat decimal = getNumberFormatBrasil();

		NumberFormatter numFormatter = new NumberFormatter(decimal);
		numFormatter.setFormat(decimal);
		// Pushes the value to the field on each valid edit, not only when the edit is committed.
		numFormatter.setCommitsOnValidEdit(true);
		return new DefaultFormatterFactory(numFormatter);
	}

	private static NumberFormat getNumberFormatBrasil() {
		Locale ptBr = new Locale("pt", "BR");
		NumberFormat decimal = DecimalFormat.getInstance(ptBr);
		decimal.setMaximumFractionDigits(CASAS_DECIMAIS_DEPOIS_VIRGULA);
		decimal.setMinimumFractionDigits(CASAS_DECIMAIS_DEPOIS_VIRGULA);
		return decimal;
	}
}
