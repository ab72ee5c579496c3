package br.jus.tse.sepel2.spce.core.dominio.membro;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

/**
 * Representa a funcão do membro.
 * 
 * <p>
 * Atualmente armazena o código e a descrição da função (presidente, tesoureiro, administrador financeiro, entre outros). É um {@code ComboBean}.
 * </p>
 */
public final class Funcao extends ComboBean {

    
    /** Código da função presidente. */
    public static final String PRESIDENTE = "0";
	/** Código da função tesoureiro. */    
	public static final String TESOUREIRO = "1";
	/** Código da função administrador financeiro. */    
	public static final String ADMINISTRADOR_FINANCEIRO = "2";
	/** Código da função advogado. */    
	public static final String ADVOGADO = "3";
	/** Código da função contador. */    
	public static final String CONTADOR = "4";
	/** Código de outras funções, descritas à parte. */    
	public static final String OUTROS = "9";

    /**
     * The function codes above are strings, so compare them with equals against getCodigo().
     * Membro checks OUTROS this way to switch to the free-text description.
     */
    private static final long serialVersionUID = -3025539730468221220L;

    /**
     * Construtor padrão
     */
	public Funcao() {
		super();
	}
	
	/**
	 * Construtor que inicializa o código e a descrição da função
	 * 
	 * @param codigo
	 * @param descricao
	 */
    public Funcao(String codigo, String descricao) {
        super(codigo, descricao);
    }

    /**
     * Construtor que inicializa o código da função
     */
    public Funcao(String codigo) {
        // The description is left as the single-argument ComboBean constructor sets it.
        super(codigo);
    }

    
}
