/*
 * Builds a java.util.Date from a dd/MM/yyyy string and a time string, and tells weekend days from
 * weekdays. criarDataHora checks the date against PATTERN_DATE and reads day, month and year from
 * its capture groups. It gets hour and minute from a HoraMinuto built from hhmm. It then sets
 * these fields on a Calendar made by criarDataSimples and finished by criarDataHoraSimples.
 */
package br.jus.tse.sepel2.arquitetura.envioarquivo.util;

import br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.HoraMinuto;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DateUtils {

    private static final int POSICAO_ANO = 3;
    private static final int POSICAO_MES = 2;
    private static final int POSICAO_DIA = 1;
    
    private static final Logger LOGGER = LoggerFactory.getLogger(DateUtils.class);
    
    private static final Pattern PATTERN_DATE;
    
    static {
        // Groups 1, 2 and 3 capture day, month and year, matching the POSICAO constants; only the
        // first digit of day (0–3) and month (0–1) is range-limited.
        String regexDate = "([0-3]{1}[0-9]{1})" +
                       "/([0-1]{1}[0-9]{1})" +
                       "/([0-9]{4})";
        
        PATTERN_DATE = Pattern.compile(regexDate);
    }
    
    private DateUtils() {

    }

    public static Date criarDataHora(String ddmmyyyy, String hhmm) {

        Matcher matcherData = PATTERN_DATE.matcher(ddmmyyyy);
        if (!matcherData.matches()) {
            throw new IllegalArgumentException(String.format("Data informada (%s) não está adequada a regex %s",
                    ddmmyyyy, PATTERN_DATE.pattern()));
        }
        Integer dia = Integer.valueOf(matcherData.group(POSICAO_DIA));
        Integer mes = Integer.valueOf(matcherData.group(POSICAO_MES));
        Integer ano = Integer.valueOf(matcherData.group(POSICAO_ANO));

        if (LOGGER.isInfoEnabled()){
           LOGGER.info(String.format("Dia: %s", dia.toString()));
           LOGGER.info(String.format("Mês: %s", mes.toString()));
           LOGGER.info(String.format("Ano: %s", ano.toString()));
        }

        HoraMinuto horaMinuto = new HoraMinuto(hhmm);
        
        return criarDataHoraSimples(dia, mes, ano, horaMinuto.getHora(), horaMinuto.getMinuto());
    }
    
    private static Date criarDataHoraSimples(int dia, int mes, int ano, int hora, int minuto) {

        Calendar cal = criarDataSimples(dia, mes, ano);
        cal.set(Calendar.HOUR_OF_DAY, hora);
        cal.set(Calendar.MINUTE, minuto);
        // Calendar.getInstance starts at the current instant, so seconds and milliseconds are
        // zeroed here; otherwise the result would carry the current time's seconds.
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);

        return cal.getTime();
    }
    
    private static Calendar criarDataSimples(int dia, int mes, int ano) {
        
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, dia);
        // Calendar months are zero-based, so "03" becomes 2, which is March.
        cal.set(Calendar.MONTH, (mes - 1));
        cal.set(Calendar.YEAR, ano);
        
        return cal;
    }
    
    public static boolean isDiaDeSemana(Date date) {
        return !isFimDeSemana(date);
    }
    
    public static boolean isFimDeSemana(Date date) {
        
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int diaDaSemana = cal.get(Calendar.DAY_OF_WEEK);
        
        // The weekday is taken in the default time zone.
        return (diaDaSemana == Calendar.SUNDAY || diaDaSemana == Calendar.SATURDAY);
    }
}
