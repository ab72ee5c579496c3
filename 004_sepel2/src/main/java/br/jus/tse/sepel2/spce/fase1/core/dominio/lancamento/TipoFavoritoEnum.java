package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

/**
 * Tipos de favoritos possiveis.
 */
public enum TipoFavoritoEnum {

    /**
     * Exactly two constants: a favorito is either a receita or a despesa.
     */
    RECEITA,
    DESPESA;
}
