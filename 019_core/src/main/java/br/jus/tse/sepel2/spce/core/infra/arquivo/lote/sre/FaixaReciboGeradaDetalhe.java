/*
 * Holds one detail line of the generated receipt-range file as plain mutable state: a prefix, the
 * start and end numbers of the range, the generation date, an active flag and a deactivation date,
 * each read and written only through its accessor pair.
 */
package br.jus.tse.sepel2.spce.core.infra.arquivo.lote.sre;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoDetalhe;

import java.util.Date;

/**
 * Detalhe do arquivo de faixas de recibos geradas (SRE): uma faixa de recibos
 * eleitorais do prestador. Campos conforme {@link FaixaReciboGeradaLeiaute}.
 */
public class FaixaReciboGeradaDetalhe extends LoteDocumentoDetalhe {

	private String prefixo;
	/**
	 * The range bounds are kept as strings, so leading zeros in the values set here are preserved
	 * rather than lost to a numeric conversion.
	 */
	private String numeroInicio;
	private String numeroFim;
	private Date dataGeracao;
	/**
	 * A primitive boolean, so the range counts as inactive until setAtivo(true) is called, while
	 * dataDesativacao stays null until it is set.
	 */
	private boolean ativo;
	private Date dataDesativacao;

	public String getPrefixo() {
		return prefixo;
	}

	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}

	public String getNumeroInicio() {
		return numeroInicio;
	}

	public void setNumeroInicio(String numeroInicio) {
		this.numeroInicio = numeroInicio;
	}

	public String getNumeroFim() {
		return numeroFim;
	}

	public void setNumeroFim(String numeroFim) {
		this.numeroFim = numeroFim;
	}

	public Date getDataGeracao() {
		return dataGeracao;
	}

	public void setDataGeracao(Date dataGeracao) {
		this.dataGeracao = dataGeracao;
	}

	public boolean isAtivo() {
		return ativo;
	}

	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}

	public Date getDataDesativacao() {
		return dataDesativacao;
	}

	public void setDataDesativacao(Date dataDesativacao) {
		this.dataDesativacao = dataDesativacao;
	}

}
