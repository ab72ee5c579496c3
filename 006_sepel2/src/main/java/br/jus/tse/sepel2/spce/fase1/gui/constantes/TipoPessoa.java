package br.jus.tse.sepel2.spce.fase1.gui.constantes;

/**
 * Classe que contém os tipos de pessoa.
 *
 */
public class TipoPessoa {
    
    /**
     * The values are the display text itself, not codes.
     */
    public static final String PESSOA_FISICA = "Pessoa física";
    public static final String PESSOA_JURIDICA = "Pessoa jurídica";


}
