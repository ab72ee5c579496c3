/*
 * Another subtype of the package-private PessoaJaCadastradaException, with constructors that match
 * the parent's one for one. Outside this package it is caught by its own name or as
 * Sepel2RuntimeException.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.lang;

public class PrestadorJaCadastradoException extends PessoaJaCadastradaException {

	private static final long serialVersionUID = 7684625517659035804L;

	public PrestadorJaCadastradoException() {
		super();
	}

	/**
	 * @param objeto
	 */
	public PrestadorJaCadastradoException(Object objeto) {
		// The Object passes through PessoaJaCadastradaException to the Sepel2RuntimeException
		// constructor that takes an Object.
		super(objeto);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public PrestadorJaCadastradoException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public PrestadorJaCadastradoException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public PrestadorJaCadastradoException(Throwable cause) {
		super(cause);
	}
}
