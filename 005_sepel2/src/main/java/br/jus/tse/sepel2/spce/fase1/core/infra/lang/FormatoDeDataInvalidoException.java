/*
 * Unchecked exception that extends RuntimeException directly and adds nothing beyond message and
 * cause; each constructor hands its arguments straight to the parent.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.lang;

public class FormatoDeDataInvalidoException extends RuntimeException {

	private static final long serialVersionUID = -6942482251388294222L;
	
	public FormatoDeDataInvalidoException() {
		super();
	}

	public FormatoDeDataInvalidoException(String memsagem, Throwable causa) {
		super(memsagem, causa);
	}
	
	public FormatoDeDataInvalidoException(String memsagem) {
		super(memsagem);
	}
	
	public FormatoDeDataInvalidoException(Throwable causa) {
		super(causa);
	}
}
