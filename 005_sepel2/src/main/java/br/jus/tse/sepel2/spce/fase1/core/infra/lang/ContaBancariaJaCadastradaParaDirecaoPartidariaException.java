/*
 * Unchecked exception that holds a ContaBancaria in a mutable field, which a caller may inspect or
 * replace. The field is set by the ContaBancaria constructor or by setContaBancaria. The message,
 * cause and no-argument constructors leave it null, so readers of getContaBancaria must allow for
 * null.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.lang;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;

public class ContaBancariaJaCadastradaParaDirecaoPartidariaException extends RuntimeException {

	private static final long serialVersionUID = -8938719420916157135L;
	private ContaBancaria contaBancaria;

	public ContaBancariaJaCadastradaParaDirecaoPartidariaException() {
		super();
	}
	
	/**
	 * @param contaBancaria
	 */
	public ContaBancariaJaCadastradaParaDirecaoPartidariaException(ContaBancaria contaBancaria) {
		super();
		// No message or cause is given here, so getMessage returns null and the account is the
		// only payload.
		this.contaBancaria = contaBancaria;
	}

	/**
	 * @param message
	 * @param cause
	 */
	public ContaBancariaJaCadastradaParaDirecaoPartidariaException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public ContaBancariaJaCadastradaParaDirecaoPartidariaException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public ContaBancariaJaCadastradaParaDirecaoPartidariaException(Throwable cause) {
		super(cause);
	}

	/**
	 * @return contaBancaria
	 */
	public ContaBancaria getContaBancaria() {
		return contaBancaria;
	}

	/**
	 * @param contaBancaria contaBancaria a ser definido
	 */
	public void setContaBancaria(ContaBancaria contaBancaria) {
		this.contaBancaria = contaBancaria;
	}
}
