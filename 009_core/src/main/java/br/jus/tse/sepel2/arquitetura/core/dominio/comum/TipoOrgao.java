package br.jus.tse.sepel2.arquitetura.core.dominio.comum;

/**
 * Tipo do órgão partidário prestador de contas.
 * O código gravado de cada valor fica no arquivo "enum.properties".
 */
public enum TipoOrgao {

    COMITE_FINANCEIRO,

    DIRECAO_PARTIDARIA
}
