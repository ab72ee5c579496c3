package br.jus.tse.sepel2.arquitetura.core.dominio.comum;

/**
 * Tipo da eleição: geral (federal e estadual) ou municipal.
 * O código gravado de cada valor fica no arquivo "enum.properties".
 */
public enum TipoEleicao {

    GERAL,

    MUNICIPAL
}
