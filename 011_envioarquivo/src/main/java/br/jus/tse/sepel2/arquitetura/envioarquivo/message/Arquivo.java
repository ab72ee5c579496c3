package br.jus.tse.sepel2.arquitetura.envioarquivo.message;

/**
 * Arquivo (ou segmento de arquivo) local a ser transmitido: caminho, checksum
 * MD5 e tamanho em bytes, que acompanham os bytes no protocolo.
 */
public class Arquivo {

	private final String caminho;
	private final String checksum;
	private final long tamanho;

	public Arquivo(String caminho, String checksum, long tamanho) {
		this.caminho = caminho;
		this.checksum = checksum;
		this.tamanho = tamanho;
	}

	public String getCaminho() {
		return caminho;
	}

	public String getChecksum() {
		return checksum;
	}

	public long getTamanho() {
		return tamanho;
	}
}
