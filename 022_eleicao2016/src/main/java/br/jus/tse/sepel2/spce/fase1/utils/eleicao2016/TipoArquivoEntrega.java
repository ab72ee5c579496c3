/*
 * Two delivery-file versions, told apart by ZipEntregaPrestacaoUtils from the file's opening
 * bytes.
 */
package br.jus.tse.sepel2.spce.fase1.utils.eleicao2016;

public enum TipoArquivoEntrega {
	ATUAL, ANTIGA;
}
