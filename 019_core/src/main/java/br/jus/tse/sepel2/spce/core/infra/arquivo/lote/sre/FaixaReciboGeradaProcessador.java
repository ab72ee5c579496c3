/*
 * Wires the receipt-range layout into the generic batch processor by setting the document class,
 * the layout and the default file- and line-level validators in the constructor. An instance is
 * fully configured as soon as it is built.
 */
package br.jus.tse.sepel2.spce.core.infra.arquivo.lote.sre;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoRodape;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteProcessador;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteValidadorArquivo;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteValidadorLinha;

/**
 * Processador do leiaute FaixaReciboGerada.
 *
 */
public class FaixaReciboGeradaProcessador extends LoteProcessador<FaixaReciboGeradaCabecalho, FaixaReciboGeradaDetalhe, LoteDocumentoRodape,
FaixaReciboGeradaDocumento, FaixaReciboGeradaLeiaute, LoteValidadorArquivo, LoteValidadorLinha> {

	public FaixaReciboGeradaProcessador() {
		super();
		this.setNomeClasseDocumento(FaixaReciboGeradaDocumento.class.getName());
		// Each processor gets its own layout instance.
		this.setLeiaute(new FaixaReciboGeradaLeiaute());
		this.setValidadorArquivo(new LoteValidadorArquivo());
		this.setValidadorLinha(new LoteValidadorLinha());
	}

}
