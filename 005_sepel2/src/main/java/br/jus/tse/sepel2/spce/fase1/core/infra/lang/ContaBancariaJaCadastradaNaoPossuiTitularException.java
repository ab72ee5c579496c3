/*
 * Unchecked exception that can carry the ContaBancaria involved, so a handler can read the account
 * back through getContaBancaria. Only the constructor that takes a ContaBancaria fills that field.
 * With the message and cause constructors it stays null unless setContaBancaria is called
 * afterwards.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.lang;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;

public class ContaBancariaJaCadastradaNaoPossuiTitularException extends RuntimeException {

	private static final long serialVersionUID = -8938719420916157135L;
	private ContaBancaria contaBancaria;

	public ContaBancariaJaCadastradaNaoPossuiTitularException() {
		super();
	}
	
	/**
	 * @param contaBancaria
	 */
	public ContaBancariaJaCadastradaNaoPossuiTitularException(ContaBancaria contaBancaria) {
		super();
		// Uses the no-argument parent constructor, so getMessage returns null for exceptions built
		// this way.
		this.contaBancaria = contaBancaria;
	}

	/**
	 * @param message
	 * @param cause
	 */
	public ContaBancariaJaCadastradaNaoPossuiTitularException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public ContaBancariaJaCadastradaNaoPossuiTitularException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public ContaBancariaJaCadastradaNaoPossuiTitularException(Throwable cause) {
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
