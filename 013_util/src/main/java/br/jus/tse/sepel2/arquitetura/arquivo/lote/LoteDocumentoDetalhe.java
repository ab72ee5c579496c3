package br.jus.tse.sepel2.arquitetura.arquivo.lote;

/**
 * Linha de detalhe de um documento de lote.
 */
public class LoteDocumentoDetalhe extends LoteDocumentoLinha {

	private static final long serialVersionUID = -7071331335669926512L;

}
