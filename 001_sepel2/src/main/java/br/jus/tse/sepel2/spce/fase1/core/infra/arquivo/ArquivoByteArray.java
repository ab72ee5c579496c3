package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo;

import java.io.Serializable;

/**
 * Arquivo mantido em memória: o nome do arquivo e o seu conteúdo em bytes
 * (por exemplo, o PDF de um relatório gerado para envio).
 */
public class ArquivoByteArray implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nomeArquivo;

	private byte[] conteudo;

	public ArquivoByteArray() {
	}

	public ArquivoByteArray(String nomeArquivo, byte[] conteudo) {
		this.nomeArquivo = nomeArquivo;
		this.conteudo = conteudo;
	}

	public String getNomeArquivo() {
		return nomeArquivo;
	}

	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}

	public byte[] getConteudo() {
		return conteudo;
	}

	public void setConteudo(byte[] conteudo) {
		this.conteudo = conteudo;
	}

	/**
	 * @return o tamanho do conteúdo em bytes
	 */
	public int getTamanho() {
		return conteudo == null ? 0 : conteudo.length;
	}

	@Override
	public String toString() {
		return nomeArquivo;
	}
}
