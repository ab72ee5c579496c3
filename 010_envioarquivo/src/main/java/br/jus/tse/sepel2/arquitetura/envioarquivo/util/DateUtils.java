/*
 * Static date helpers built on java.util.Calendar: weekday and weekend tests, a reducer that keeps
 * only the time of day, and sets of TipoDiaSemana between two Calendar codes. Thin wrappers pass
 * fixed dd/MM/yyyy and HH:mm patterns to the shared arquitetura DateUtils.
 */
package br.jus.tse.sepel2.arquitetura.envioarquivo.util;

import br.jus.tse.sepel2.arquitetura.envioarquivo.tipo.TipoDiaSemana;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class DateUtils {
	
	private DateUtils() {
		// constructor padrão
	}
	
	public static boolean isDiaDeSemana(Date date) {
		return !isFimDeSemana(date);
	}
	
	public static boolean isFimDeSemana(Date date) {

		// Uses the default time zone, so the weekday depends on where the JVM runs.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int diaDaSemana = cal.get(Calendar.DAY_OF_WEEK);

		return (diaDaSemana == Calendar.SUNDAY || diaDaSemana == Calendar.SATURDAY);
	}

	/**
	 * Keeps only the hour, minute and second of data, placed on 01/01/1970, so 14:30:45 on any day
	 * becomes 14:30:45 on that date. Milliseconds are not copied from data.
	 */
	public static Date truncarData(Date data) {
		if (data == null) {
			throw new IllegalArgumentException("data não pode ser NULL.");
		}
		Date novaData = DateUtils.converterDataBr("01/01/1970");

		Calendar calParametroData = Calendar.getInstance();
		calParametroData.setTime(data);

		Calendar calNovaData = Calendar.getInstance();
		calNovaData.setTime(novaData);

		calNovaData.set(Calendar.HOUR_OF_DAY, calParametroData.get(Calendar.HOUR_OF_DAY));
		calNovaData.set(Calendar.MINUTE, calParametroData.get(Calendar.MINUTE));
		calNovaData.set(Calendar.SECOND, calParametroData.get(Calendar.SECOND));

		return calNovaData.getTime();
	}
	
	public static Set<TipoDiaSemana> getDiasDaSemanaNoRange(TipoDiaSemana diaSemanaInicio, TipoDiaSemana diaSemanaFim) {
		int codigoInicio = diaSemanaInicio.getCodigoCalendar();
		int codigoFim = diaSemanaFim.getCodigoCalendar();
		
		Set<TipoDiaSemana> range = new HashSet<TipoDiaSemana>();
		
		// An end before the start wraps past the end of the week: codes 6 to 2 give the lowest
		// code through 2, plus 6 through the highest code.
		if(codigoFim < codigoInicio) {
			range.addAll(getDiasSemanaNaSequencia(TipoDiaSemana.getMenorCodigoCalendarDeDiaDaSemana(), codigoFim));
			range.addAll(getDiasSemanaNaSequencia(codigoInicio, TipoDiaSemana.getMaiorCodigoCalendarDeDiaDaSemana()));
		}else if (codigoFim == codigoInicio) {
			range.add(diaSemanaInicio);
		}else {
			range.addAll(getDiasSemanaNaSequencia(codigoInicio, codigoFim));
		}
		
		return range;
	}


	/**
	 * Inclusive at both ends. It scans all TipoDiaSemana values and throws if codigoFim is below
	 * codigoInicio.
	 */
	public static Set<TipoDiaSemana> getDiasSemanaNaSequencia(int codigoInicio, int codigoFim) {
		if(codigoFim < codigoInicio) {
			throw new IllegalArgumentException(String.format("codigoInicio: %d, codigoFim: %d", codigoInicio, codigoFim)); 
		}
		
		Set<TipoDiaSemana> range = new HashSet<TipoDiaSemana>();
		for(TipoDiaSemana diaSemana : TipoDiaSemana.values()) {
			if(diaSemana.getCodigoCalendar() >= codigoInicio && diaSemana.getCodigoCalendar() <= codigoFim) {
				range.add(diaSemana);
			}
		}
		return range;
	}
	
	public static Date converterDataBr(String data) {
		return br.jus.tse.sepel2.arquitetura.util.data.DateUtils.converterDataBr(data);
	}
	
	/**
	 * The time part must be 24-hour HH:mm, after a dd/MM/yyyy date.
	 */
	public static Date converterDataHoraBr(String data) {
		return br.jus.tse.sepel2.arquitetura.util.data.DateUtils.converterData(data, "dd/MM/yyyy HH:mm");
	}
	
	public static Date converterHoraMinutoToDate(String horaMinuto) {
		return br.jus.tse.sepel2.arquitetura.util.data.DateUtils.converterData(horaMinuto,"HH:mm");
	}
	
	public static String formatarDataHoraBr(Date data) {
		return br.jus.tse.sepel2.arquitetura.util.data.DateUtils.formatarDataHoraBr(data);
	}
}
