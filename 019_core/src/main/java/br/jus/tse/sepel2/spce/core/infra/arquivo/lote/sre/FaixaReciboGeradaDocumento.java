package br.jus.tse.sepel2.spce.core.infra.arquivo.lote.sre;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumento;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoRodape;

/**
 * Objeto estrutural de um lote.
 *
 */
public class FaixaReciboGeradaDocumento extends LoteDocumento<FaixaReciboGeradaCabecalho, FaixaReciboGeradaDetalhe,
		LoteDocumentoRodape> {

}
