/*
 * Role that a member holds, kept as a code and description pair through ComboBean. The string
 * constants are the codes that the rest of the code compares against. For example,
 * Membro.getDescricaoFuncao checks for OUTROS to switch to a free-text description.
 */
package br.jus.tse.sepel2.spce.core.dominio.membro;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

/**
 * 
 * Função exercida pelo membro. Ex. Presidente, Tesoureiro, Administrador
 * Financeiro, Outros.
 * 
 */
public final class Funcao extends ComboBean {

    public static final String PRESIDENTE = "0";
    public static final String TESOUREIRO = "1";
    public static final String ADMINISTRADOR_FINANCEIRO = "2";
    /**
     * OUTROS is "9" rather than "3", so the codes do not run in sequence. Code must compare
     * against these constants rather than assume a range.
     */
    public static final String OUTROS = "9";

    private static final long serialVersionUID = -3025539730468221220L;

    public Funcao() {
        //Default Constructor
    }

    public Funcao(final String codigo, final String descricao) {
	super(codigo, descricao);
    }

    /**
     * Only the code is passed up, so the description is left to whatever ComboBean does with a
     * code-only constructor.
     */
    public Funcao(final String codigo) {
	super(codigo);
    }

}
