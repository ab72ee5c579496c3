package br.jus.tse.sepel2.spce.fase1.core.infra.lang;

/**
 * Responsável pro gerar exception para indicar o tipo de conexão do Cliente Servidor.
 */
public class ClienteServidorException extends PerdaConexaoModoClienteException {

	private boolean versaoClienteServidor;

	/**
	 * Extends PerdaConexaoModoClienteException, so a handler for that type also catches this one.
	 */
	public ClienteServidorException() {
	}

	public ClienteServidorException(String message, Throwable cause) {
		super(message, cause);
	}

	public ClienteServidorException(String message) {
		super(message);
	}

	public ClienteServidorException(Throwable cause) {
		super(cause);
	}
}
