package br.jus.tse.sepel2.spce.core.infra.lang;

/**
 * Esta é a exceção lançada quando uma obtenção da data não correspondeu ao
 * formato fornecido.
 *
 */
public class FormatoDeDataInvalidoException extends RuntimeException {

	private static final long serialVersionUID = -6942482251388294222L;

	/**
	 * Unchecked, so date-parsing callers need not declare it. Pass the original parse error as the
	 * cause to keep its detail.
	 */
	public FormatoDeDataInvalidoException() {
		super();
	}

	public FormatoDeDataInvalidoException(String message, Throwable cause) {
		super(message, cause);
	}

	public FormatoDeDataInvalidoException(String message) {
		super(message);
	}

	public FormatoDeDataInvalidoException(Throwable cause) {
		super(cause);
	}

}
