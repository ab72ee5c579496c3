/*
 * Enumerates the two election types, ORDINARIA and SUPLEMENTAR, carrying no data.
 */
package br.jus.tse.sepel2.spce.fase1.gui.constantes;

public enum TipoEleicaoEnum {
  ORDINARIA, SUPLEMENTAR;
}
