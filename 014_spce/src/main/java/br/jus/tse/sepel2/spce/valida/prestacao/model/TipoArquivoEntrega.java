/*
 * Two delivery-file kinds, ATUAL and ANTIGA, with no behaviour attached.
 */
package br.jus.tse.sepel2.spce.valida.prestacao.model;

public enum TipoArquivoEntrega {
	ATUAL, ANTIGA;
}
