/*
 * Checked exception for a duplicate record, meaning a unique key violation. Because it is a
 * PersistenciaException, its catch clause must come before one for PersistenciaException, or the
 * code will not compile.
 */
package br.jus.tse.sepel2.arquitetura.api.lang;

/**
 * Registro duplicado (violação de chave única) na persistência.
 */
public class RegistroDuplicadoPersistenciaException extends PersistenciaException {

	private static final long serialVersionUID = 1301983313410026904L;

	public RegistroDuplicadoPersistenciaException() {
		super();
	}

	public RegistroDuplicadoPersistenciaException(String mensagem) {
		super(mensagem);
	}

	public RegistroDuplicadoPersistenciaException(Throwable causa) {
		super(causa);
	}

	public RegistroDuplicadoPersistenciaException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
