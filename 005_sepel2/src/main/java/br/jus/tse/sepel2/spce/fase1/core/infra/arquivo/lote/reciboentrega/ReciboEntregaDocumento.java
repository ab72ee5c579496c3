package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.reciboentrega;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumento;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoRodape;

/**
 * Formatação da Interface do documento do RECIBO de entrega do prestador.
 * <br><br>
 * Conforme Leiaute TSEREP01 v1.00.
 */
public class ReciboEntregaDocumento extends
		LoteDocumento<ReciboEntregaCabecalho, ReciboEntregaDetalhe, LoteDocumentoRodape> {

}
