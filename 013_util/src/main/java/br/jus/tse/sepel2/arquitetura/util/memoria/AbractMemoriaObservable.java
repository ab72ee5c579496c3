/*
 * Sends a measurement from calcularMemoriaInf to java.util.Observable observers at a fixed
 * interval while running on a thread. run checks the interval with validar, then loops: notify,
 * sleep tempoMonitoramento milliseconds, mark changed. Because setChanged comes after the sleep,
 * the first notifyObservers call reaches no observer.
 */
package br.jus.tse.sepel2.arquitetura.util.memoria;

import br.jus.tse.sepel2.arquitetura.api.infra.memoria.MemoriaObserver;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;

import java.util.Observable;

public abstract class AbractMemoriaObservable<M> extends Observable implements Runnable {

    protected static final long TEMPO_MINIMO = 1000L;

    /*
     * Tempo em milisegundos a ser considerado para verificacao da memoria.
     */
    private Long tempoMonitoramento = 1000L;

    public abstract M calcularMemoriaInf();

    protected void validar() {
        // Intervals under one second are rejected, and the current thread's interrupt flag is
        // cleared before the exception.
        if (this.tempoMonitoramento < 1000L) {
            Thread.interrupted();
            throw new Sepel2RuntimeException("O tempo mínimo permitido é " + TEMPO_MINIMO);
        }
    }

    public void addObserverMemoria(MemoriaObserver memoriaObserver) {
        this.addObserver(memoriaObserver);
    }

    public Long getTempoMonitoramento() {
        return tempoMonitoramento;
    }

    public void setTempoMonitoramento(Long tempoMonitoramento) {
        this.tempoMonitoramento = tempoMonitoramento;
    }

    @Override
    public void run() {
        validar();

        while (true) {
            try {
                this.notifyObservers(calcularMemoriaInf());
                Thread.sleep(this.getTempoMonitoramento());
                this.setChanged();

            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
