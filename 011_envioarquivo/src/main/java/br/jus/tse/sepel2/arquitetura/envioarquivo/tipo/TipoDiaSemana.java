package br.jus.tse.sepel2.arquitetura.envioarquivo.tipo;

import java.util.Calendar;

/**
 * Dias da semana, com o código correspondente em {@link Calendar}.
 */
public enum TipoDiaSemana {

	DOMINGO(Calendar.SUNDAY),
	SEGUNDA(Calendar.MONDAY),
	TERCA(Calendar.TUESDAY),
	QUARTA(Calendar.WEDNESDAY),
	QUINTA(Calendar.THURSDAY),
	SEXTA(Calendar.FRIDAY),
	SABADO(Calendar.SATURDAY);

	private final int codigoCalendar;

	private TipoDiaSemana(int codigoCalendar) {
		this.codigoCalendar = codigoCalendar;
	}

	/**
	 * @return código do dia em {@link Calendar#DAY_OF_WEEK}.
	 */
	public int getCodigoCalendar() {
		return codigoCalendar;
	}

	/**
	 * @return o menor código {@link Calendar} entre os dias da semana.
	 */
	public static int getMenorCodigoCalendarDeDiaDaSemana() {
		int menor = Integer.MAX_VALUE;
		for (TipoDiaSemana dia : values()) {
			menor = Math.min(menor, dia.codigoCalendar);
		}
		return menor;
	}

	/**
	 * @return o maior código {@link Calendar} entre os dias da semana.
	 */
	public static int getMaiorCodigoCalendarDeDiaDaSemana() {
		int maior = Integer.MIN_VALUE;
		for (TipoDiaSemana dia : values()) {
			maior = Math.max(maior, dia.codigoCalendar);
		}
		return maior;
	}
}
