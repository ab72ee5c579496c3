/*
 * Holds one detail record of the NFe batch file, one electronic invoice: the UF, the recipient
 * CNPJ, the issuer's person type and CPF/CNPJ, the operation and model codes, the issue date, the
 * series and number, the status, the number of a reversed invoice, the total value, and the access
 * key and URL. Most property names are the same as the detail field names declared in
 * NfeProcessador, so a rename has to be made in both places.
 */
package br.jus.tse.sepel2.spce.nfe.infra.arquivo;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoDetalhe;

import java.math.BigDecimal;
import java.util.Date;

public class NfeDetalhe extends LoteDocumentoDetalhe {

	private String uf;
	/**
	 * NfeProcessador's detail layout declares no field named sqRemessa.
	 */
	private long sqRemessa;
	private String numeroCnpjDestinatario;
	/**
	 * The layout description allows F for a natural person or J for a legal entity.
	 */
	private String tipoPessoaEmitente;
	private String numeroCpfCnpjEmitente;
	private String codigoNaturezaOperacao;
	private String codigoModeloNotaFiscal;
	private Date dataEmissao;
	/**
	 * Three characters in the file, left blank when the invoice has no series.
	 */
	private String serieNotaFiscal;
	/**
	 * Up to 15 digits in the file, which fits in a long; a long holds up to 19 digits.
	 */
	private long numeroNotaFiscal;
	private String situacao; //A=Ativa|C=Cancelada
	/**
	 * Per the layout description this is filled only on a reversal invoice and is zeros otherwise,
	 * so 0 means no invoice was replaced.
	 */
	private long numeroNotaFiscalSubstituidaCancelada;
	/**
	 * Read from a 17-digit column whose last two digits are decimals, so "00000000000012345" means
	 * 123.45; the field is not mandatory, so this may stay null.
	 */
	private BigDecimal valorTotalNotaFiscal;
	/**
	 * Fifty characters in the file; both this and the URL are left as blanks when absent.
	 */
	private String chaveAcessoNotaFiscal;
	private String urlAcessoNotaFiscal;

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public String getNumeroCnpjDestinatario() {
		return numeroCnpjDestinatario;
	}

	public void setNumeroCnpjDestinatario(String numeroCnpjDestinatario) {
		this.numeroCnpjDestinatario = numeroCnpjDestinatario;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public BigDecimal getValorTotalNotaFiscal() {
		return valorTotalNotaFiscal;
	}

	public void setValorTotalNotaFiscal(BigDecimal valorTotalNotaFiscal) {
		this.valorTotalNotaFiscal = valorTotalNotaFiscal;
	}

	public String getCodigoNaturezaOperacao() {
		return codigoNaturezaOperacao;
	}

	public void setCodigoNaturezaOperacao(String codigoNaturezaOperacao) {
		this.codigoNaturezaOperacao = codigoNaturezaOperacao;
	}

	public String getNumeroCpfCnpjEmitente() {
		return numeroCpfCnpjEmitente;
	}

	public void setNumeroCpfCnpjEmitente(String numeroCpfCnpjEmitente) {
		this.numeroCpfCnpjEmitente = numeroCpfCnpjEmitente;
	}

	public String getCodigoModeloNotaFiscal() {
		return codigoModeloNotaFiscal;
	}

	public void setCodigoModeloNotaFiscal(String codigoModeloNotaFiscal) {
		this.codigoModeloNotaFiscal = codigoModeloNotaFiscal;
	}

	public String getSerieNotaFiscal() {
		return serieNotaFiscal;
	}

	public void setSerieNotaFiscal(String serieNotaFiscal) {
		this.serieNotaFiscal = serieNotaFiscal;
	}

	public long getNumeroNotaFiscal() {
		return numeroNotaFiscal;
	}

	public void setNumeroNotaFiscal(long numeroNotaFiscal) {
		this.numeroNotaFiscal = numeroNotaFiscal;
	}

	public long getNumeroNotaFiscalSubstituidaCancelada() {
		return numeroNotaFiscalSubstituidaCancelada;
	}

	public void setNumeroNotaFiscalSubstituidaCancelada(long numeroNotaFiscalSubstituidaCancelada) {
		this.numeroNotaFiscalSubstituidaCancelada = numeroNotaFiscalSubstituidaCancelada;
	}

	public String getChaveAcessoNotaFiscal() {
		return chaveAcessoNotaFiscal;
	}

	public void setChaveAcessoNotaFiscal(String chaveAcessoNotaFiscal) {
		this.chaveAcessoNotaFiscal = chaveAcessoNotaFiscal;
	}

	public String getUrlAcessoNotaFiscal() {
		return urlAcessoNotaFiscal;
	}

	public void setUrlAcessoNotaFiscal(String urlAcessoNotaFiscal) {
		this.urlAcessoNotaFiscal = urlAcessoNotaFiscal;
	}

	public long getSqRemessa() {
		return sqRemessa;
	}

	public void setSqRemessa(long sqRemessa) {
		this.sqRemessa = sqRemessa;
	}

	public String getTipoPessoaEmitente() {
		return tipoPessoaEmitente;
	}

	public void setTipoPessoaEmitente(String tipoPessoaEmitente) {
		this.tipoPessoaEmitente = tipoPessoaEmitente;
	}

	public String getSituacao() {
		return situacao;
	}

	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}

}
