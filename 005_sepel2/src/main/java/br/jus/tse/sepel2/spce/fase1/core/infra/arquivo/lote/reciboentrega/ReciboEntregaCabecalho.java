package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.reciboentrega;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoCabecalho;

import java.util.Date;

/**
 * Item de Cabeçalho do arquivo RECIBO de entrega, que possui os dados 
 * de controle do arquivo de doações.
 * <br><br>
 * Conforme Leiaute TSEREP01 v1.00.
 *
 */
public class ReciboEntregaCabecalho extends LoteDocumentoCabecalho {

	/**
	 * Filled from the header field of the same name, which is read with the mask DDMMAAAAHHMMSS.
	 */
	private Date dataTransmissao;

	private String ipMaquinaTransmissao;

	/**
	 * @see {@link #dataTransmissao}
	 */
	public Date getDataTransmissao() {
		return dataTransmissao;
	}

	public void setDataTransmissao(Date dataMovimentacao) {
		this.dataTransmissao = dataMovimentacao;
	}

	/**
	 * @see {@link #ipMaquinaTransmissao}
	 */
	public String getIpMaquinaTransmissao() {
		return ipMaquinaTransmissao;
	}

	public void setIpMaquinaTransmissao(String ipLocalTransmissao) {
		this.ipMaquinaTransmissao = ipLocalTransmissao;
	}

}
