package br.jus.tse.sepel2.arquitetura.arquivo.lote;

import br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote.ILoteDocumentoCabecalho;

/**
 * Linha de cabeçalho de um documento de lote. Os leiautes costumam terminar o cabeçalho com a versão e o nome do
 * leiaute, que são guardados aqui.
 */
public class LoteDocumentoCabecalho extends LoteDocumentoLinha implements ILoteDocumentoCabecalho {

	private static final long serialVersionUID = 2371651006125146155L;

	/**
	 * Versão do leiaute.
	 */
	private Integer versao;

	/**
	 * Nome do leiaute.
	 */
	private String nomeLeiaute;

	@Override
	public Integer getVersao() {
		return this.versao;
	}

	public void setVersao(Integer versao) {
		this.versao = versao;
	}

	@Override
	public String getNomeLeiaute() {
		return this.nomeLeiaute;
	}

	public void setNomeLeiaute(String nomeLeiaute) {
		this.nomeLeiaute = nomeLeiaute;
	}
}
