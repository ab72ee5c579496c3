package br.jus.tse.sepel2.arquitetura.core.infra;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;

import java.io.Serializable;

/**
 * Intervalo fechado de números inteiros longos [inicio, fim] (faixas de CEP,
 * faixas de recibos eleitorais).
 */
public class LongPeriodo implements Comparable<Long>, Serializable {

    private static final long serialVersionUID = -1502860736328590471L;

    private Long inicio;

    private Long fim;

    public LongPeriodo() {
        // Construtor vazio
    }

    /**
     * @param inicio primeiro valor do intervalo
     * @param fim último valor do intervalo
     */
    public LongPeriodo(final Long inicio, final Long fim) {
        this.inicio = inicio;
        this.fim = fim;
        validarValores();
    }

    private void validarValores() {
        if (inicio == null) {
            throw new Sepel2RuntimeException("Parametro inicio é obrigatório.");
        } else if (fim == null) {
            throw new Sepel2RuntimeException("Parametro fim é obrigatório.");
        }
        if (fim.compareTo(inicio) < 0) {
            throw new Sepel2RuntimeException("Parametro fim menor que inicio.");
        }
    }

    /**
     * Compara um valor com o intervalo: negativo se o valor está antes do
     * início, positivo se está depois do fim, zero se está dentro do intervalo.
     * 
     * @param valor valor a comparar
     * @return resultado da comparação
     */
    @Override
    public int compareTo(final Long valor) {
        validarValores();
        if (valor.compareTo(inicio) < 0) {
            return -1;
        }
        if (valor.compareTo(fim) > 0) {
            return 1;
        }
        return 0;
    }

    /** @return inicio */
    public Long getInicio() {
        return inicio;
    }

    /** @param inicio the inicio to set */
    public void setInicio(final Long inicio) {
        this.inicio = inicio;
    }

    /** @return fim */
    public Long getFim() {
        return fim;
    }

    /** @param fim the fim to set */
    public void setFim(final Long fim) {
        this.fim = fim;
    }

    @Override
    public String toString() {
        return "De " + inicio + " a " + fim;
    }
}
