/*
 * Unchecked exception with only the four standard RuntimeException constructors and no extra data,
 * so a handler gets nothing but the message and the cause. It extends RuntimeException directly,
 * so catching Sepel2RuntimeException does not catch it.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.lang;

public class DoadorReceitaObrigatorioException extends RuntimeException {

	private static final long serialVersionUID = -8938719420916157135L;

	public DoadorReceitaObrigatorioException() {
		super();
	}

	/**
	 * @param message
	 * @param cause
	 */
	public DoadorReceitaObrigatorioException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public DoadorReceitaObrigatorioException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public DoadorReceitaObrigatorioException(Throwable cause) {
		super(cause);
	}
}
