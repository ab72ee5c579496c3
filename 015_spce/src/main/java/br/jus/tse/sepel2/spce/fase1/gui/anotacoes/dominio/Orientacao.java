/*
 * Values for the orientacao attribute of Posicao, where NENHUMA is the default.
 */
package br.jus.tse.sepel2.spce.fase1.gui.anotacoes.dominio;

public enum Orientacao
{

	ESQUERDA, DIREITA, NENHUMA;
	
}
