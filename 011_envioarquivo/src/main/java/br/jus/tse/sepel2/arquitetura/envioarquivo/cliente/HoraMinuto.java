/*
 * Parses a time of day written as HH:mm into two immutable ints, accepting only 00:00 to 23:59 and
 * throwing IllegalArgumentException otherwise.
 */
package br.jus.tse.sepel2.arquitetura.envioarquivo.cliente;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Hora e minuto de um dia, lidos no formato <code>HH:mm</code>.
 */
public class HoraMinuto {

	private static final Pattern PATTERN_HORA_MINUTO = Pattern.compile("([0-1][0-9]|2[0-3]):([0-5][0-9])");

	private final int hora;
	private final int minuto;

	/**
	 * @param hhmm hora no formato <code>HH:mm</code> (00:00 a 23:59)
	 */
	public HoraMinuto(String hhmm) {
		// Null becomes an empty string, which cannot match, so null also ends in the exception;
		// spaces are trimmed first, e.g. " 09:30 " gives hora 9, minuto 30.
		Matcher matcher = PATTERN_HORA_MINUTO.matcher(hhmm == null ? "" : hhmm.trim());
		if (!matcher.matches()) {
			throw new IllegalArgumentException(String.format("Hora informada (%s) não está adequada a regex %s",
					hhmm, PATTERN_HORA_MINUTO.pattern()));
		}
		this.hora = Integer.parseInt(matcher.group(1));
		this.minuto = Integer.parseInt(matcher.group(2));
	}

	public int getHora() {
		return hora;
	}

	public int getMinuto() {
		return minuto;
	}
}
