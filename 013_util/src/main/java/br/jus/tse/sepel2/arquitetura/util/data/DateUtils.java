package br.jus.tse.sepel2.arquitetura.util.data;

import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Classe utilitária para conversão, formatação e cálculos com datas.
 * <p>
 * As conversões de texto para data são estritas (não lenientes): "31/02/2020" não é uma data válida.
 */
public final class DateUtils {

	/**
	 * Padrão de data, hora, segundos e milissegundos sem separadores (usado em nomes de arquivo).
	 */
	private static final String PADRAO_DATA_HORA_SEGUNDO_MILISEGUNDO = "yyyyMMddHHmmssSSS";

	private DateUtils() {
		// Classe utilitária
	}

	/**
	 * Cria o formatador do padrão informado, não leniente.
	 * 
	 * @param padrao padrão de {@link SimpleDateFormat}
	 * @return formatador
	 */
	private static SimpleDateFormat criarFormatador(final String padrao) {
		// A new formatter is built on every call because SimpleDateFormat is not thread-safe and
		// must not be shared.
		final SimpleDateFormat formatador = new SimpleDateFormat(padrao);
		// Non-lenient parsing rejects out-of-range fields, such as day 31 in February, instead of
		// rolling them into the next month.
		formatador.setLenient(false);
		return formatador;
	}

	/**
	 * Formata a data no padrão informado.
	 * 
	 * @param data data a formatar
	 * @param padrao padrão de formatação
	 * @return data formatada ou vazio quando a data for nula
	 */
	public static String formatarData(final Date data, final DataPadraoEnum padrao) {
		if (data == null) {
			return StringUtils.EMPTY;
		}
		return criarFormatador(padrao.getPadrao()).format(data);
	}

	/**
	 * Formata a data no padrão brasileiro dd/MM/yyyy.
	 * 
	 * @param data data a formatar
	 * @return data formatada ou vazio quando a data for nula
	 */
	public static String formatarDataBr(final Date data) {
		return formatarData(data, DataPadraoEnum.DATA_PADRAO_BR);
	}

	/**
	 * Formata a data e a hora no padrão brasileiro dd/MM/yyyy HH:mm:ss.
	 * 
	 * @param data data a formatar
	 * @return data e hora formatadas ou vazio quando a data for nula
	 */
	public static String formatarDataHoraBr(final Date data) {
		return formatarData(data, DataPadraoEnum.DATA_HORA_PADRAO_BR);
	}

	/**
	 * Converte o texto em data conforme o padrão informado.
	 * 
	 * @param data texto da data
	 * @param padrao padrão de {@link SimpleDateFormat}
	 * @return a data ou nulo quando o texto for vazio
	 * @throws IllegalArgumentException quando o texto não for uma data válida no padrão
	 */
	public static Date converterData(final String data, final String padrao) {
		if (StringUtils.isEmpty(data) || data.trim().isEmpty()) {
			return null;
		}
		// Parsing with a ParsePosition returns null instead of throwing, and the final index shows
		// whether text was left over. Ten valid characters followed by "x" stop at index 10 of 11
		// and are rejected.
		final ParsePosition posicao = new ParsePosition(0);
		final Date convertida = criarFormatador(padrao).parse(data.trim(), posicao);
		// Both checks use the trimmed text, so surrounding spaces are accepted.
		if (convertida == null || posicao.getIndex() != data.trim().length()) {
			throw new IllegalArgumentException("Data inválida: [" + data + "]. Formato esperado: " + padrao);
		}
		return convertida;
	}

	/**
	 * Converte o texto em data conforme o padrão informado.
	 * 
	 * @param data texto da data
	 * @param padrao padrão da data
	 * @return a data ou nulo quando o texto for vazio
	 * @throws IllegalArgumentException quando o texto não for uma data válida no padrão
	 */
	public static Date converterData(final String data, final DataPadraoEnum padrao) {
		return converterData(data, padrao.getPadrao());
	}

	/**
	 * Converte o texto no padrão brasileiro dd/MM/yyyy em data.
	 * 
	 * @param data texto da data
	 * @return a data ou nulo quando o texto for vazio
	 * @throws IllegalArgumentException quando o texto não for uma data válida
	 */
	public static Date converterDataBr(final String data) {
		return converterData(data, DataPadraoEnum.DATA_PADRAO_BR);
	}

	/**
	 * Verifica se o texto é uma data válida no padrão informado.
	 * 
	 * @param data texto da data
	 * @param padrao padrão de {@link SimpleDateFormat}
	 * @return verdadeiro se o texto for uma data existente no padrão
	 */
	public static boolean isDataValida(final String data, final String padrao) {
		// The trimmed length must equal the pattern length. SimpleDateFormat accepts one-digit
		// fields, so an 8-character text with a one-digit day and month against dd/MM/yyyy (10) is
		// refused here, although converterData would accept it.
		if (data == null || data.trim().isEmpty() || data.trim().length() != padrao.length()) {
			return false;
		}
		try {
			return converterData(data, padrao) != null;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	/**
	 * Verifica se o texto é uma data válida no padrão brasileiro dd/MM/yyyy.
	 * 
	 * @param data texto da data
	 * @return verdadeiro se o texto for uma data existente
	 */
	public static boolean isDataBrValida(final String data) {
		return isDataValida(data, DataPadraoEnum.DATA_PADRAO_BR.getPadrao());
	}

	/**
	 * Retira o horário da data (00:00:00.000).
	 * 
	 * @param data data
	 * @return nova data sem horário ou nulo quando a data for nula
	 */
	public static Date truncarHorario(final Date data) {
		if (data == null) {
			return null;
		}
		// Uses the default time zone, so the result is local midnight.
		final Calendar calendario = Calendar.getInstance();
		calendario.setTime(data);
		calendario.set(Calendar.HOUR_OF_DAY, 0);
		calendario.set(Calendar.MINUTE, 0);
		calendario.set(Calendar.SECOND, 0);
		calendario.set(Calendar.MILLISECOND, 0);
		return calendario.getTime();
	}

	/**
	 * @param data data
	 * @return o mês da data, de 1 (janeiro) a 12 (dezembro)
	 */
	public static int getMes(final Date data) {
		final Calendar calendario = Calendar.getInstance();
		calendario.setTime(data);
		// Calendar.MONTH counts from 0, with January as 0.
		return calendario.get(Calendar.MONTH) + 1;
	}

	/**
	 * @param data data
	 * @return o ano da data
	 */
	public static int getAno(final Date data) {
		final Calendar calendario = Calendar.getInstance();
		calendario.setTime(data);
		return calendario.get(Calendar.YEAR);
	}

	/**
	 * Cria a data, sem horário, do dia, mês (1 a 12) e ano informados.
	 * 
	 * @param dia dia do mês
	 * @param mes mês, de 1 a 12
	 * @param ano ano
	 * @return a data
	 */
	public static Date criarDateSimples(final int dia, final int mes, final int ano) {
		final Calendar calendario = Calendar.getInstance();
		// clear() zeroes the time fields, so the result is midnight with 0 ms instead of carrying
		// the current time.
		calendario.clear();
		// Calendar months are 0-based. This calendar is lenient, so an out-of-range day or month
		// rolls over instead of failing.
		calendario.set(ano, mes - 1, dia);
		return calendario.getTime();
	}

	/**
	 * Calcula a quantidade de dias entre a data início e a data fim do período.
	 * 
	 * @param periodo período com data início e data fim
	 * @return dias entre as datas (negativo quando o fim for anterior ao início)
	 */
	public static long calcularDiferencaDias(final DataPeriodo periodo) {
		final Date inicio = truncarHorario(periodo.getDataInicio());
		final Date fim = truncarHorario(periodo.getDataFim());
		// Rounding absorbs daylight-saving days of 23 or 25 hours: a 23-hour span gives 0.958,
		// which rounds to 1 instead of truncating to 0.
		return Math.round((fim.getTime() - inicio.getTime()) / (double) TimeUnit.DAYS.toMillis(1));
	}

	/**
	 * @return a data e hora atuais com segundos e milissegundos, sem separadores (yyyyMMddHHmmssSSS)
	 */
	public static String getDataHoraSegundoMilisegundosAtual() {
		// Produces 17 digits (4+2+2+2+2+2+3), so the texts sort in time order.
		return criarFormatador(PADRAO_DATA_HORA_SEGUNDO_MILISEGUNDO).format(new Date());
	}

	/**
	 * @return a data e hora atuais no padrão brasileiro completo (dd/MM/yyyy HH:mm:ss)
	 */
	public static String getDataHoraAtualCompleta() {
		return formatarDataHoraBr(new Date());
	}
}
