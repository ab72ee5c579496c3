/*
 * Unchecked exception for a failure to open a file; each constructor hands its message and cause
 * to RuntimeException, so throwing it needs no throws clause.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.lang;

/**
 * Indica que ocorreu um erro ao tentar abrir esse arquivo. 
 */
public class ArquivoComprovanteException extends RuntimeException {

	private static final long serialVersionUID = -1232482251388294222L;

	public ArquivoComprovanteException() {
	}

	public ArquivoComprovanteException(String message, Throwable cause) {
		super(message, cause);
	}

	public ArquivoComprovanteException(String message) {
		super(message);
	}

	public ArquivoComprovanteException(Throwable cause) {
		super(cause);
	}

}
