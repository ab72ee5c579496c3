/*
 * Checked exception for failures persisting an entity. RegistroDuplicadoPersistenciaException
 * extends it, so catching this type also receives duplicate-key errors.
 */
package br.jus.tse.sepel2.arquitetura.api.lang;

/**
 * Falha na persistência de uma entidade.
 */
public class PersistenciaException extends Sepel2Exception {

	private static final long serialVersionUID = 5031834409229687848L;

	public PersistenciaException() {
		super();
	}

	public PersistenciaException(String mensagem) {
		super(mensagem);
	}

	public PersistenciaException(Throwable causa) {
		super(causa);
	}

	public PersistenciaException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
