/*
 * Measures the machine's total and free physical memory for the polling loop inherited from
 * AbractMemoriaObservable. Constructors taking an interval validate it at once, so a value under
 * 1000 ms fails at construction and not when run starts; constructors taking an observer register
 * it, and the observer-only constructor uses 1000 ms.
 */
package br.jus.tse.sepel2.arquitetura.util.memoria;

import br.jus.tse.sepel2.arquitetura.api.infra.memoria.MemoriaObserver;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.memoria.MemoriaInf;

import java.lang.management.ManagementFactory;
import java.math.BigDecimal;

import javax.management.MBeanServer;
import javax.management.ObjectName;

public class MemoriaObservable extends AbractMemoriaObservable<MemoriaInf> {

    public MemoriaObservable() {
        super();
    }

    public MemoriaObservable(Long tempoMonitoramento) {
        super();
        this.setTempoMonitoramento(tempoMonitoramento);
        validar();
    }

    public MemoriaObservable(MemoriaObserver memoriaObserver, Long tempoMonitoramento) {
        this(tempoMonitoramento);
        this.addObserver(memoriaObserver);
    }

    public MemoriaObservable(MemoriaObserver memoriaObserver) {
        this(memoriaObserver, 1000L);
    }

    @Override
    public MemoriaInf calcularMemoriaInf() {
        MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
        try {
            // Both values are attributes of the java.lang:type=OperatingSystem MBean, read from
            // the platform MBean server and parsed from their string form; any JMX failure is
            // wrapped in Sepel2RuntimeException.
            String totalMemoriaRam = mBeanServer.getAttribute(new ObjectName("java.lang", "type", "OperatingSystem"), "TotalPhysicalMemorySize").toString();
            String totalMemoriaRamLivre = mBeanServer.getAttribute(new ObjectName("java.lang", "type", "OperatingSystem"), "FreePhysicalMemorySize").toString();

            return new MemoriaInf(new BigDecimal(totalMemoriaRam), new BigDecimal(totalMemoriaRamLivre));

        } catch (Exception e) {
            throw new Sepel2RuntimeException(e);
        }
    }
}
