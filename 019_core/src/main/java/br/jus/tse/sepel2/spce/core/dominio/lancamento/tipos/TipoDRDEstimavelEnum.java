/*
 * Six constants with no fields or methods; they carry no data beyond their names and order.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos;

public enum TipoDRDEstimavelEnum {

	DESPESA,
	DESPESA_ESTIMA,
	DESPESA_DOACOES,
	DESPESA_EVENTO,
	DESPESA_MOVIMENTACAO_RECURSO,
	RECEITA_ESTIMA
	
}
