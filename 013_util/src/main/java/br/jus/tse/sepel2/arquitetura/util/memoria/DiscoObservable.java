/*
 * Measures the total and unallocated space of the file store that holds the current working
 * directory, for the polling loop inherited from AbractMemoriaObservable. Constructors taking an
 * interval validate it at once, constructors taking an observer register it, and the observer-only
 * constructor uses 1000 ms.
 */
package br.jus.tse.sepel2.arquitetura.util.memoria;

import br.jus.tse.sepel2.arquitetura.api.infra.memoria.MemoriaObserver;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.memoria.MemoriaInf;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.FileStore;
import java.nio.file.Files;

public class DiscoObservable extends AbractMemoriaObservable<MemoriaInf> {

    public DiscoObservable() {
        super();
    }

    public DiscoObservable(Long tempoMonitoramento) {
        super();
        this.setTempoMonitoramento(tempoMonitoramento);
        validar();
    }

    public DiscoObservable(MemoriaObserver memoriaObserver, Long tempoMonitoramento) {
        this(tempoMonitoramento);
        this.addObserver(memoriaObserver);
    }

    public DiscoObservable(MemoriaObserver memoriaObserver) {
        this(memoriaObserver, 1000L);
    }

    @Override
    public MemoriaInf calcularMemoriaInf() {
        try {
            FileStore store = Files.getFileStore(new File(".").toPath());

            // The long byte counts go through Long.toString into BigDecimal; any I/O or permission
            // failure is wrapped in Sepel2RuntimeException.
            return new MemoriaInf(new BigDecimal(Long.toString(store.getTotalSpace())), new BigDecimal(Long.toString(store.getUnallocatedSpace())));

        } catch (Exception e) {
            throw new Sepel2RuntimeException(e);
        }
    }
}
