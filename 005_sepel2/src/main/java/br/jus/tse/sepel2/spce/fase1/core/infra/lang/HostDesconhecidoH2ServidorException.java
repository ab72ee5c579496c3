/*
 * Subtype of InicializacaoH2ServidorException that Sepel2H2Server.run throws when starting the H2
 * TCP server fails with a JdbcSQLException. Any catch of the parent type also catches it.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.lang;

public class HostDesconhecidoH2ServidorException extends InicializacaoH2ServidorException {

	private static final long serialVersionUID = 1068576120864372654L;

	public HostDesconhecidoH2ServidorException() {
	}

	/**
	 * @param message
	 * @param cause
	 */
	public HostDesconhecidoH2ServidorException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public HostDesconhecidoH2ServidorException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public HostDesconhecidoH2ServidorException(Throwable cause) {
		super(cause);
	}

}
