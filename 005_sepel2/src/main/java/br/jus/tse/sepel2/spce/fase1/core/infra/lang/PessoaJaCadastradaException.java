package br.jus.tse.sepel2.spce.fase1.core.infra.lang;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;

/**
 * <P>Indica que a pessoa já está cadastrada.</P>
*/
class PessoaJaCadastradaException extends Sepel2RuntimeException {

	/**
	 * This base is package-private, so code outside this package catches its public subclasses or
	 * Sepel2RuntimeException instead.
	 */
	private static final long serialVersionUID = 7404505979970565291L;

	public PessoaJaCadastradaException() {
		super();
	}
	/**
	 * @param objeto
	 */
	public PessoaJaCadastradaException(Object objeto) {
		super(objeto);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public PessoaJaCadastradaException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public PessoaJaCadastradaException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public PessoaJaCadastradaException(Throwable cause) {
		super(cause);
	}

}
