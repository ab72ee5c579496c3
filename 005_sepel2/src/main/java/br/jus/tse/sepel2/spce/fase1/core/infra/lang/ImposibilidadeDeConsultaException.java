/*
 * Unchecked exception built directly on RuntimeException, with no fields of its own; its
 * constructors only forward message and cause to the parent.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.lang;

public class ImposibilidadeDeConsultaException extends RuntimeException {

	private static final long serialVersionUID = -6942482251388294222L;
	
	public ImposibilidadeDeConsultaException() {
		super();
	}

	public ImposibilidadeDeConsultaException(String memsagem, Throwable causa) {
		super(memsagem, causa);
	}
	
	public ImposibilidadeDeConsultaException(String memsagem) {
		super(memsagem);
	}
	
	public ImposibilidadeDeConsultaException(Throwable causa) {
		super(causa);
	}
}
