/*
 * Declares an enum with no constants, so values() returns an empty array.
 */
package br.jus.tse.sepel2.spce.core.dominio.pessoa;

public enum TipoPessoaComDescricaoEnum {
	;
}
