package br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote;

import java.io.Serializable;

/**
 * Linha de cabeçalho de um documento de lote.
 */
public interface ILoteDocumentoCabecalho extends Serializable {

	/**
	 * @return número da linha no arquivo
	 */
	long getNumeroLinha();

	/**
	 * @return identificador do tipo da linha
	 */
	String getTipoLinha();

	/**
	 * @return versão do leiaute informada no cabeçalho
	 */
	Integer getVersao();

	/**
	 * @return nome do leiaute informado no cabeçalho
	 */
	String getNomeLeiaute();
}
