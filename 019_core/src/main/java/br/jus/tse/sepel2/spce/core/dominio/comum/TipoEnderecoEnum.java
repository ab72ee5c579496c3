/*
 * Address types, each tied to a one-letter code that toString returns instead of the constant
 * name.
 */
package br.jus.tse.sepel2.spce.core.dominio.comum;

public enum TipoEnderecoEnum {

	PADRAO("P"),
	QUALIFICACAO("Q"),
	MEMBRO("M");

	private String codigo;

	/**
	 * @param codigo
	 */
	private TipoEnderecoEnum( final String codigo ) {
		this.codigo = codigo;
	}

	@Override
	public String toString() {
		return this.codigo;
	}
	
}
