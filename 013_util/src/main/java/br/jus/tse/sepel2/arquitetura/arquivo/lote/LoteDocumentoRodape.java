package br.jus.tse.sepel2.arquitetura.arquivo.lote;

/**
 * Linha de rodapé de um documento de lote: a quantidade de detalhes informada no arquivo e a quantidade de linhas
 * lidas.
 */
public class LoteDocumentoRodape extends LoteDocumentoLinha {

	private static final long serialVersionUID = 6112465212845553893L;

	/**
	 * Quantidade de linhas de detalhe informada no rodapé.
	 */
	private Long totalDetalhes;

	/**
	 * Quantidade de linhas do arquivo (cabeçalho, detalhes e rodapé), preenchida na leitura.
	 */
	private long totalLinhas;

	public Long getTotalDetalhes() {
		return this.totalDetalhes;
	}

	public void setTotalDetalhes(Long totalDetalhes) {
		this.totalDetalhes = totalDetalhes;
	}

	public long getTotalLinhas() {
		return this.totalLinhas;
	}

	public void setTotalLinhas(long totalLinhas) {
		this.totalLinhas = totalLinhas;
	}
}
