package br.jus.tse.sepel2.arquitetura.core.infra;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Period with both ends inclusive. compareTo places a single date against the period: negative
 * before the start, positive after the end, zero inside or on either end.
 */
public class DataPeriodo implements Comparable<Date>, Serializable {
    private static final String DATA_HORA_PADRAO_BR = "dd/MM/yyyy";
    private Date dataInicio;
    private Date dataFim;

    public DataPeriodo(Date dataInicio, Date dataFim) {
        this.dataInicio = dataInicio;
        this.dataFim = dataFim;
        // The fields are assigned first because the null check reads the fields, not the
        // parameters. A null date or an end before the start throws here.
        validarDatas(dataInicio, dataFim);
    }

    /**
     * Both dates stay null, so every method that validates throws until both setters have been
     * called.
     */
    public DataPeriodo() {
        //Construtor vazio
    }

    public DataPeriodo(Date dataMinima) {
        // The end is the current moment, so a start later than now throws.
        this(dataMinima, new Date());
    }

    private void validarDatas(Date dataInicio, Date dataFim) {
        validarDataInicioFim();
        
        if (dataFim.compareTo(dataInicio) < 0) {
            throw new Sepel2RuntimeException("Parametro dataFim menor que dataInicio.");

        }
    }
    
    public boolean isDataFimMenorQueDataInicio(){
        validarDataInicioFim();
        
        return dataFim.compareTo(dataInicio) < 0;
    }

    private void validarDataInicioFim() {
        if (dataInicio == null) {
            throw new Sepel2RuntimeException("Parametro dataInicio é obrigatório.");
        } else if (dataFim == null) {
            throw new Sepel2RuntimeException("Parametro dataFim é obrigatório.");
        }
    }
    
    public boolean isDataIguais() {
        validarDataInicioFim();
        
        return dataFim.compareTo(dataInicio) == 0;
    }
    
    public boolean hasData(Date date) {
        return compareTo(date) == 0;
    }
    
    /**
     * This does not validate and is strict: a date equal to the end gives false, and a null end
     * throws NullPointerException.
     */
    public boolean isDataMenorQueDataFim(Date date) {
        return (dataFim.compareTo(date) > 0);
    }
    
    /**
     * This is strict: a date equal to the start gives false, and a null start throws
     * NullPointerException.
     */
    public boolean isDataMaiorQueDataInicio(Date date) {
        return dataInicio.compareTo(date) < 0;
    }

    /**
     * Verifica, a partir do resultado obtido da comparacao, se uma data esta no intervalo de datas do periodo. Contudo, segue o seguinte 
     * padrao: Se a data esta anterior a data menor do periodo o numero de retorno sera menor que zero. Se a data esta posterior a data maior do periodo o
     * numero de retorno sera maior que zero. Se data esta dentro do intervalo do periodo o numero sera 0.
     * 
     * @param date
     * @return
     */
    @Override
    public int compareTo(Date date) {
        // The setters never validate, so an inconsistent period is only detected here.
        validarDatas(this.getDataInicio(), this.getDataFim());
        
        // A null date throws NullPointerException. Only the sign of the result is meaningful.
        int resultadoComparacao = date.compareTo(this.getDataInicio());

        if (resultadoComparacao < 0) {
            return resultadoComparacao;
        }

        resultadoComparacao = date.compareTo(this.getDataFim());

        if (resultadoComparacao > 0) {

            return resultadoComparacao;
        }

        resultadoComparacao = 0;
        return resultadoComparacao;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataFim(Date dataFim) {
        this.dataFim = dataFim;
    }

    public Date getDataFim() {
        return dataFim;
    }
    
    /**
     * Verifica se a data de início é menor ou igual a data de fim. Ou seja, se 
     * a data de início não é maior que a data de fim.
     * 
     * @return 
     */
    public boolean isDataInicioMenorOuIgualDataFim() {
        validarDataInicioFim();
        
        // "< 1" means "<= 0", so equal dates count as valid.
        return dataInicio.compareTo(dataFim) < 1;
    }

    /**
     * Verifica se a data de fim é maior ou igual a data de início. Ou seja, se 
     * a data de fim não é menor que a data de início.
     * 
     * @return 
     */
    public boolean isDataFimMaiorOuIgualDataInicio() {
        validarDataInicioFim();
        
        return dataFim.compareTo(dataInicio) > -1;
    }
    
    @Override
    public String toString() {
        // SimpleDateFormat is not thread-safe, so each call creates its own formatter.
        DateFormat formatadorData = new SimpleDateFormat(DATA_HORA_PADRAO_BR);
        
        String dataUm = dataInicio == null ? "nula" : formatadorData.format(dataInicio);
        
        String dataDois = dataFim == null ? "nula" : formatadorData.format(dataFim);
        
        return "De " + dataUm + " a " + dataDois;
    }
}
