/*
 * Unchecked exception, derived from Sepel2RuntimeException, that Sepel2H2Server.run throws when
 * the H2 TCP server fails to start for a reason other than a JdbcSQLException.
 * HostDesconhecidoH2ServidorException extends it, so catching this type covers both start
 * failures.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.lang;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;

public class InicializacaoH2ServidorException extends Sepel2RuntimeException {

	private static final long serialVersionUID = -1897123055744763387L;

	public InicializacaoH2ServidorException() {
	}

	/**
	 * @param message
	 * @param cause
	 */
	public InicializacaoH2ServidorException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public InicializacaoH2ServidorException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public InicializacaoH2ServidorException(Throwable cause) {
		super(cause);
	}

}
