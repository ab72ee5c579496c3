package br.jus.tse.sepel2.spce.fase1.core.infra.lang;

/**
 * Responsável pro gerar exception para indicar o tipo de conexão do Cliente Servidor.
 */
public class VersaoClienteServidorException extends PerdaConexaoModoClienteException {

	private boolean versaoClienteServidor;

	/**
	 * Extends PerdaConexaoModoClienteException, so handlers for that type also catch this one. The
	 * constructors only forward their arguments.
	 */
	public VersaoClienteServidorException() {
	}

	public VersaoClienteServidorException(String message, Throwable cause) {
		super(message, cause);
	}

	public VersaoClienteServidorException(String message) {
		super(message);
	}

	public VersaoClienteServidorException(Throwable cause) {
		super(cause);
	}
}
