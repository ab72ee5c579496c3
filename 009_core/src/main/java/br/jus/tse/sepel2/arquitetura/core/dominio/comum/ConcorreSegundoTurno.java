package br.jus.tse.sepel2.arquitetura.core.dominio.comum;

/**
 * Indica se o cargo ou órgão pode concorrer ao segundo turno da eleição.
 * O código gravado de cada valor fica no arquivo "enum.properties".
 */
public enum ConcorreSegundoTurno {

    SIM,

    NAO
}
