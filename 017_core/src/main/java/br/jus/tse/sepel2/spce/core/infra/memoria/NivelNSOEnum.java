package br.jus.tse.sepel2.spce.core.infra.memoria;

/**
 * Nível do NSO, calculado pelo consumo de memória e de disco em relação à
 * configuração mínima (ver {@link NSO#calcularNivel()}).
 */
public enum NivelNSOEnum {

	/**
	 * NSO 1: memória e disco acima de 50% do mínimo configurado.
	 */
	VERDE,

	/**
	 * NSO 2: recursos acima do mínimo, mas algum deles sem folga de 50%.
	 */
	AMARELO,

	/**
	 * NSO 3: algum recurso abaixo do mínimo configurado.
	 */
	VERMELHO;

}
