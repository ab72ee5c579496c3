package br.jus.tse.sepel2.spce.nfe.infra.arquivo.reciboentrega;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoDetalhe;

/**
 * Linha de detalhe do Recibo de Entrega dos arquivos de NFE e de Permissionários: dados da
 * recepção do arquivo transmitido (mensagem, protocolo, CHECKSUM, tamanho e nome do arquivo).
 */
public class ReciboDetalhe extends LoteDocumentoDetalhe {

	private String codigoMensagem;
	private String numeroProtocolo;
	private String checksum;
	private long tamanhoArquivo;
	private String nomeArquivo;

	public String getCodigoMensagem() {
		return codigoMensagem;
	}

	public void setCodigoMensagem(String codigoMensagem) {
		this.codigoMensagem = codigoMensagem;
	}

	public String getNumeroProtocolo() {
		return numeroProtocolo;
	}

	public void setNumeroProtocolo(String numeroProtocolo) {
		this.numeroProtocolo = numeroProtocolo;
	}

	public String getChecksum() {
		return checksum;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public long getTamanhoArquivo() {
		return tamanhoArquivo;
	}

	public void setTamanhoArquivo(long tamanhoArquivo) {
		this.tamanhoArquivo = tamanhoArquivo;
	}

	public String getNomeArquivo() {
		return nomeArquivo;
	}

	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}

}
