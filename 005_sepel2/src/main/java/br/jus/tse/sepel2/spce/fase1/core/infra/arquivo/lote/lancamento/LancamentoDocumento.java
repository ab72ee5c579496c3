/*
 * Binds the generic batch document to the donation-entry header, detail and standard footer types.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.lancamento;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumento;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoRodape;

public class LancamentoDocumento extends
		LoteDocumento<LancamentoCabecalho, LancamentoDetalhe, LoteDocumentoRodape> {
}
