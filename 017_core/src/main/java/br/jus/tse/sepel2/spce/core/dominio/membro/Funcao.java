/*
 * Describes a member's function as a combo value made of a code and a description, with string
 * codes for each role and a check of which roles may generate proof files.
 */
package br.jus.tse.sepel2.spce.core.dominio.membro;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

public final class Funcao extends ComboBean {

	private static final long serialVersionUID = -3025539730468221220L;
	/**
	 * CodigoTipoPessoaPresidente
	 */
	public static final String PRESIDENTE = "0";
	/**
	 * CodigoTipoPessoaTesoureiro
	 */
	public static final String TESOUREIRO = "1";
	public static final String ADMINISTRADOR_FINANCEIRO = "2";
	public static final String ADVOGADO = "3";
	public static final String CONTADOR = "4";
	public static final String OUTROS = "9";

	public Funcao() {
		super();
	}

	public Funcao(String codigo, String descricao) {
		super(codigo, descricao);
	}

	public Funcao(String codigo) {
		super(codigo);
	}
	
	/**
	 * True only for codes "2", "3" and "4", compared ignoring case; for example, "9" gives false.
	 * The code must be non-null, since equalsIgnoreCase is called on it.
	 */
	public boolean isValidoGerarComprovantes() {
		return this.getCodigo().equalsIgnoreCase(ADVOGADO) ||
			this.getCodigo().equalsIgnoreCase(CONTADOR) ||
			this.getCodigo().equalsIgnoreCase(ADMINISTRADOR_FINANCEIRO);
	}
}
