/*
 * Unchecked exception for a feature or case that is not implemented, built on
 * Sepel2RuntimeException.
 */
package br.jus.tse.sepel2.arquitetura.api.lang;

/**
 * Funcionalidade ou método não implementado para o caso solicitado.
 */
public class NaoImplementadoException extends Sepel2RuntimeException {

	private static final long serialVersionUID = -5066431283730164935L;

	/**
	 * Unlike the other constructors, this one supplies a default message instead of leaving it
	 * null.
	 */
	public NaoImplementadoException() {
		super("Método não implementado.");
	}

	public NaoImplementadoException(String mensagem) {
		super(mensagem);
	}

	public NaoImplementadoException(Throwable causa) {
		super(causa);
	}

	public NaoImplementadoException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
