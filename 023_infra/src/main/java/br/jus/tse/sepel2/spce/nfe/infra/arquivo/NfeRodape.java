package br.jus.tse.sepel2.spce.nfe.infra.arquivo;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoRodape;

/**
 * Linha de rodapé do arquivo de Notas Fiscais Eletrônicas (leiaute ATSENFE): total de notas
 * do lote e o CHECKSUM (CRC-32) das linhas de detalhe.
 */
public class NfeRodape extends LoteDocumentoRodape {

	private String checksum;

	public String getChecksum() {
		return checksum;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

}
