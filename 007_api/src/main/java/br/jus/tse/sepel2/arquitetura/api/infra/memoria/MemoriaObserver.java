package br.jus.tse.sepel2.arquitetura.api.infra.memoria;

import java.util.Observer;

/**
 * Caso especifico de {@link Observer}.
 *
 */

public interface MemoriaObserver extends Observer {

	
}
