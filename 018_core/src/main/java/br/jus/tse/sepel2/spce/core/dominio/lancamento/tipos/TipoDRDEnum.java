/*
 * Whether a DRD classifies revenue or expense, stored through DRD.setTipo.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos;

public enum TipoDRDEnum {

  RECEITA,

  DESPESA;

}
