/*
 * Kinds of generation: delivery to the electoral justice, or backup export.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra;

public enum TipoGeracaoEnum {

	GERAR_PARA_JUSTICA_ELEITORAL, EXPORTAR_COPIA_SEGURANCA;
}
