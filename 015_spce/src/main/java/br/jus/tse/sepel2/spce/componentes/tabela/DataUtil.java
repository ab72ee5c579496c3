/*
 * Static helpers that format, parse, validate and build java.util.Date values, mostly with the
 * Brazilian day/month/year pattern. The two getDateFormat parsers follow the same path. Text that
 * begins with "  /" is treated as an empty masked field and returns null. Any other text is first
 * checked by isDataValida, which builds its own strict formatter, and only then parsed with the
 * shared FORMATADOR_BR. Callers must not assume that every method is strict: criar(String) uses a
 * lenient formatter.
 */
package br.jus.tse.sepel2.spce.componentes.tabela;

import br.jus.tse.sepel2.arquitetura.core.lang.Sepel2MensagemErroException;
import br.jus.tse.sepel2.spce.componentes.textos.TxtData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DataUtil {

    /**
     * Shared strict "dd/MM/yyyy" formatter used by getDateFormat. Being non-lenient, it rejects a
     * date such as "31/02/2020" instead of rolling it over into March.
     */
    private static final SimpleDateFormat FORMATADOR_BR = new SimpleDateFormat("dd/MM/yyyy");

    static {
        FORMATADOR_BR.setLenient(false);
    }

    @Deprecated
    public static String dataFormatada(Date data, String formato) {
        if (data != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(formato);
            dateFormat.setLenient(false);
            return dateFormat.format(data);
        }
        // A null date gives the placeholder "-" rather than an exception.
        return "-";
    }

    @Deprecated
    public static int getAno(Date data) {
        SimpleDateFormat formato = new SimpleDateFormat("yyyy");
        String ano = formato.format(data);
        return Integer.parseInt(ano);
    }

    @Deprecated
    public static long diffDias(Date data1, Date data2) {
        Calendar c1 = new GregorianCalendar();
        c1.setTime(data1);
        Calendar c2 = new GregorianCalendar();
        c2.setTime(data2);
        long diffMillis = c2.getTimeInMillis() - c1.getTimeInMillis();
        // Integer division truncates toward zero, so two instants 36 hours apart give 1. The
        // result is negative when data2 is earlier than data1.
        long diffDays = diffMillis / (1000 * 60 * 60 * 24);
        return diffDays;
    }

    @Deprecated
    public static String getDateFormat(Date obj) {
        if (obj != null) {
            return FORMATADOR_BR.format(obj);
        } else {
            return "";
        }
    }

    public static Date getDateFormat(String data) throws Exception {
        // Both the prefix check and the validation happen before parsing, so a blank mask never
        // reaches the formatter.
        if (!data.startsWith("  /")) {
            if (DataUtil.isDataValida(data)) {
                return FORMATADOR_BR.parse(data);
            } else {
                throw new Exception("Data inv\u00c3\u00a1lida.");
            }
        } else {
            return null;
        }
    }

    public static Date getDateFormat(String nomeCampo, TxtData data) throws Sepel2MensagemErroException {
        if (!data.getText().startsWith("  /")) {
            if (DataUtil.isDataValida(data.getText())) {
                try {
                    return FORMATADOR_BR.parse(data.getText());
                } catch (ParseException ex) {
                    // The ParseException is wrapped together with nomeCampo, so the error message
                    // is tied to the field that failed.
                    throw new Sepel2MensagemErroException(nomeCampo, "Data inv\u00c3\u00a1lida", ex);
                }
            } else {
                throw new Sepel2MensagemErroException(nomeCampo, "Data inv\u00c3\u00a1lida");
            }
        } else {
            return null;
        }
    }

    @Deprecated
    public static boolean isDataValida(String data) {
        return DataUtil.isDataValida(data, "dd/MM/yyyy");
    }

    @Deprecated
    public static boolean isDataValida(String data, String formato) {
        // A new formatter is built on each call, so any pattern can be checked.
        // DateFormat.parse(String) does not need to consume the whole text, so trailing characters
        // after a valid date still count as valid.
        DateFormat formatador = new SimpleDateFormat(formato);
        formatador.setLenient(false);
        Date d = null;
        try {
            d = formatador.parse(data);
            return d != null;
        } catch (Exception e) {
            return false;
        }
    }

    @Deprecated
    public static Date hoje() {
        return truncarHorario(new Date());
    }

    @Deprecated
    public static Date truncarHorario(Date data) {
        if (data == null) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(data);
        // Zeroing every field from milliseconds up to the hour leaves midnight of the same day in
        // the default time zone.
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        return cal.getTime();
    }

    public static Date criar(int dia, int mes, int ano) {
        // Callers pass a 1-based month and Calendar expects a 0-based one, so criar(5, 3, 2020)
        // gives 5 March 2020. GregorianCalendar is lenient, so criar(32, 1, 2020) rolls over to 1
        // February.
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    @Deprecated
    public static Date criar(String data) {
        // This formatter keeps the default lenient mode, so "32/01/2020" parses as 1 February 2020
        // instead of throwing.
        DateFormat formatadorData = new SimpleDateFormat("dd/MM/yyyy");
        try {
            return formatadorData.parse(data);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Data mal formada: " + data, e);
        }
    }

    @Deprecated
    public static String getHoraAtual() {
        // HH is the 24-hour clock, so a quarter past three in the afternoon is shown as "15:15".
        SimpleDateFormat formato = new SimpleDateFormat("HH:mm");
        formato.setLenient(false);
        return formato.format(new Date());
    }
}
