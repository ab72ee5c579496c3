/*
 * Subtype of the package-private PessoaJaCadastradaException. Code outside this package can catch
 * it by its own name or as Sepel2RuntimeException, but cannot name the parent. Each constructor,
 * including the one taking an arbitrary Object, forwards unchanged to the matching parent
 * constructor.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.lang;

public class MaisDeUmaPessoaJaCadastradaException extends PessoaJaCadastradaException {

	private static final long serialVersionUID = 7684625517659035804L;

	public MaisDeUmaPessoaJaCadastradaException() {
		super();
	}

	/**
	 * @param objeto
	 */
	public MaisDeUmaPessoaJaCadastradaException(Object objeto) {
		super(objeto);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public MaisDeUmaPessoaJaCadastradaException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public MaisDeUmaPessoaJaCadastradaException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public MaisDeUmaPessoaJaCadastradaException(Throwable cause) {
		super(cause);
	}
}
