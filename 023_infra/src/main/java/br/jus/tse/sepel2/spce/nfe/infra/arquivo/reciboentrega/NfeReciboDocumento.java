/*
 * Models an NFE delivery receipt as a batch document with a ReciboCabecalho header, ReciboDetalhe
 * details and a LoteDocumentoRodape footer. Its text form uses header values only.
 */
package br.jus.tse.sepel2.spce.nfe.infra.arquivo.reciboentrega;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumento;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoRodape;

/**
 * Documento do Recibo de Entrega de NFE.
 * 
 */
public class NfeReciboDocumento
		extends
		LoteDocumento<ReciboCabecalho, ReciboDetalhe, LoteDocumentoRodape> {

	/**
	 * Sobrescrita do método toString.
	 * 
	 * @return String
	 */
	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder();

		ReciboCabecalho cabecalho = getCabecalho();

		// A missing header yields an empty string. The detail and footer are never read.
		if (cabecalho != null) {
			// Fields are joined with no separator. A null object from a getter is written as the
			// text null by StringBuilder.append.
			sb.append(cabecalho.getDataProcessamento());
			sb.append(cabecalho.getDataRecebimento());
			sb.append(cabecalho.getNumeroCnpj());
			sb.append(cabecalho.getNumeroLoteRemessa());
			sb.append(cabecalho.getNumeroLoteRemessaCorrecao());
			sb.append(cabecalho.getNumeroRemessa());
			sb.append(cabecalho.getNumeroRemessaCorrecao());
			sb.append(cabecalho.getUf());
		}

		return sb.toString();
	}

}
