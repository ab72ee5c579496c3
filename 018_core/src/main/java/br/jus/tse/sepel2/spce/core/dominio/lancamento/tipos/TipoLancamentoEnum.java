/*
 * Entry kinds: Receita's default constructor picks RECEITA, and its other constructor accepts any
 * of the three.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos;

public enum TipoLancamentoEnum {

  RECEITA,

  DESPESA,

  RONI;

}
