package br.jus.tse.sepel2.spce.fase1.core.infra.lang;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;

/**
 * Exception para conta bancária já cadastrada que não possui titular.
 * 
 */
public class ContaBancariaJaCadastradaNaoPossuiTitularException extends RuntimeException {

	/** Constante serialVersionUID. */
	private static final long serialVersionUID = -8938719420916157135L;

	/** Conta bancária sem titular. */
	private ContaBancaria contaBancaria;

	/** Construtor padrão. */
	public ContaBancariaJaCadastradaNaoPossuiTitularException() {
		// The message is fixed here and the account stays null, so getContaBancaria() returns null
		// unless setContaBancaria is called later.
		super("Conta bancária já cadastra, mas não possui titular!");
	}

	/** Construtor com a conta bancária sem titular. */
	public ContaBancariaJaCadastradaNaoPossuiTitularException(ContaBancaria contaBancaria) {
		// A null account gives empty brackets in the message. toString() runs at construction
		// time, so later changes to the account do not alter the message.
		super("Conta bancária [" + (contaBancaria == null ? "" : contaBancaria.toString()) + "] já cadastra, mas não possui titular! ");
		// Only this constructor stores the account; all the others leave it null.
		this.contaBancaria = contaBancaria;
	}

	/**
	 * Construtor com mensagem e causa do erro.
	 * 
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
	 * @return the contaBancaria
	 */
	public ContaBancaria getContaBancaria() {
		return contaBancaria;
	}

	/**
	 * @param contaBancaria the contaBancaria to set
	 */
	public void setContaBancaria(ContaBancaria contaBancaria) {
		this.contaBancaria = contaBancaria;
	}

}
