package br.jus.tse.sepel2.arquitetura.core.dominio.comum;

/**
 * Sexo de uma pessoa física.
 * O código gravado de cada valor fica no arquivo "enum.properties".
 */
public enum TipoSexo {

    MASCULINO,

    FEMININO
}
