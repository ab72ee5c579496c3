package br.jus.tse.sepel2.arquitetura.arquivo.lote;

import java.io.Serializable;

/**
 * Linha de um documento de lote: guarda o número da linha no arquivo e o seu identificador de tipo.
 */
public abstract class LoteDocumentoLinha implements Serializable {

	private static final long serialVersionUID = -4520715304569371563L;

	/**
	 * Número da linha no arquivo, começando em 1.
	 */
	private long numeroLinha;

	/**
	 * Identificador do tipo da linha ('1' cabeçalho, '2' detalhe, '9' rodapé).
	 */
	private String tipoLinha;

	public long getNumeroLinha() {
		return this.numeroLinha;
	}

	public void setNumeroLinha(long numeroLinha) {
		this.numeroLinha = numeroLinha;
	}

	public String getTipoLinha() {
		return this.tipoLinha;
	}

	public void setTipoLinha(String tipoLinha) {
		this.tipoLinha = tipoLinha;
	}
}
