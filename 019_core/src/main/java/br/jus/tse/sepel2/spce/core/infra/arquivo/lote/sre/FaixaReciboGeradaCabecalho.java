/*
 * Holds the header record of a receipt-range batch file: generation timestamp, provider id,
 * provider name, CNPJ and election code, each with a plain getter and setter. The property names
 * match the header field names declared in FaixaReciboGeradaLeiaute, which also sets their widths
 * and padding.
 */
package br.jus.tse.sepel2.spce.core.infra.arquivo.lote.sre;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoCabecalho;

import java.util.Date;

/**
 * Cabeçalho do leiaute FaixaReciboGerada.
 *
 */
public class FaixaReciboGeradaCabecalho extends LoteDocumentoCabecalho {

	private Date dataGeracao;
	/**
	 * Ten digits wide in the layout, zero-padded on the left.
	 */
	private Long sqPrestadorConta;
	private String nomePrestador;
	private String cnpj;
	private String cdEleicao;

	public Date getDataGeracao() {
		return dataGeracao;
	}

	public void setDataGeracao(Date dataGeracao) {
		this.dataGeracao = dataGeracao;
	}

	public Long getSqPrestadorConta() {
		return sqPrestadorConta;
	}

	public void setSqPrestadorConta(Long sqPrestadorConta) {
		this.sqPrestadorConta = sqPrestadorConta;
	}

	public String getNomePrestador() {
		return nomePrestador;
	}

	public void setNomePrestador(String nomePrestador) {
		this.nomePrestador = nomePrestador;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getCdEleicao() {
		return cdEleicao;
	}

	public void setCdEleicao(String cdEleicao) {
		this.cdEleicao = cdEleicao;
	}

}
