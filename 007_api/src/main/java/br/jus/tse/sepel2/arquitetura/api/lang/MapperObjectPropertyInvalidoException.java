/*
 * Unchecked exception for a failure filling an object's property by reflection. It extends
 * Sepel2RuntimeException, so callers need not declare it and may attach a return object through
 * setObjetoRetorno.
 */
package br.jus.tse.sepel2.arquitetura.api.lang;

/**
 * Falha ao preencher, por reflexão, uma propriedade de um objeto mapeado.
 */
public class MapperObjectPropertyInvalidoException extends Sepel2RuntimeException {

	private static final long serialVersionUID = -894512378813250012L;

	public MapperObjectPropertyInvalidoException() {
		super();
	}

	public MapperObjectPropertyInvalidoException(String mensagem) {
		super(mensagem);
	}

	public MapperObjectPropertyInvalidoException(Throwable causa) {
		super(causa);
	}

	public MapperObjectPropertyInvalidoException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
