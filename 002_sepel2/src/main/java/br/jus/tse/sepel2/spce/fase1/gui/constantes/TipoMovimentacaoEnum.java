/*
 * Lists two movement kinds, FUNDO_CAIXA and TRANSFERENCIA_CONTAS, without fields or methods.
 */
package br.jus.tse.sepel2.spce.fase1.gui.constantes;

public enum TipoMovimentacaoEnum {
	FUNDO_CAIXA, TRANSFERENCIA_CONTAS;
}
