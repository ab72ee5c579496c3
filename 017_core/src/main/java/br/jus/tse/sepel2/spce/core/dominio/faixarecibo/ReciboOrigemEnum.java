package br.jus.tse.sepel2.spce.core.dominio.faixarecibo;

/**
 * Origem de uma faixa de recibos eleitorais: o sistema que a gerou. O
 * recibo leva ao fim a letra da origem (E ou A).
 */
public enum ReciboOrigemEnum {

	/**
	 * Recibos do SPCE (candidatos e comitês).
	 */
	SPCE,

	/**
	 * Recibos do SPCA (direções partidárias).
	 */
	SPCA;

}
