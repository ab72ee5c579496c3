/*
 * Holds the values read from a lote file's header line: the CNPJ, the movement date and the bank,
 * branch and account numbers with their check digits. The field names in LancamentoProcessador's
 * header layout match these properties, and the field types match too: Inteiro fields map to Long
 * or padded String values, and Alfa fields map to String values. Setters store the raw value,
 * while three getters reshape it on every read.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.lancamento;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoCabecalho;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.util.Date;

public class LancamentoCabecalho extends LoteDocumentoCabecalho {

	/**
	 * Width used for the CNPJ on read; it equals the 14 columns given to numeroCnpj in
	 * LancamentoProcessador's header layout.
	 */
	private static final int QTD_DIGITOS_CNPJ = 14;

	private String numeroCnpj;
	private Date dataMovimentacao;
	private String codigoBanco;
	private Long numeroAgencia;
	private String numeroAgenciaDV;
	private Long numeroContaBancaria;
	private String numeroContaBancariaDV;

	/**
	 * @return the numeroCnpj
	 */
	public String getNumeroCnpj() {
		// The stored value stays as it was set; the returned form is built on each read from it,
		// the '0' fill character and the 14-digit width.
		return StringUtils.completarAEsquerda(this.numeroCnpj, '0', QTD_DIGITOS_CNPJ);
	}

	/**
	 * @param numeroCnpj
	 *            the numeroCnpj to set
	 */
	public void setNumeroCnpj(String numeroCnpj) {
		this.numeroCnpj = numeroCnpj;
	}

	/**
	 * @return the dataMovimentacao
	 */
	public Date getDataMovimentacao() {
		return this.dataMovimentacao;
	}

	/**
	 * @param dataMovimentacao
	 *            the dataMovimentacao to set
	 */
	public void setDataMovimentacao(Date dataMovimentacao) {
		this.dataMovimentacao = dataMovimentacao;
	}

	/**
	 * @return the codigoBanco
	 */
	public String getCodigoBanco() {
		return this.codigoBanco;
	}

	/**
	 * @param codigoBanco
	 *            the codigoBanco to set
	 */
	public void setCodigoBanco(String codigoBanco) {
		this.codigoBanco = codigoBanco;
	}

	/**
	 * @return the numeroAgencia
	 */
	public Long getNumeroAgencia() {
		return this.numeroAgencia;
	}

	/**
	 * @param numeroAgencia
	 *            the numeroAgencia to set
	 */
	public void setNumeroAgencia(Long numeroAgencia) {
		this.numeroAgencia = numeroAgencia;
	}

	/**
	 * @return the numeroContaBancaria
	 */
	public Long getNumeroContaBancaria() {
		return this.numeroContaBancaria;
	}

	/**
	 * @param numeroContaBancaria
	 *            the numeroContaBancaria to set
	 */
	public void setNumeroContaBancaria(Long numeroContaBancaria) {
		this.numeroContaBancaria = numeroContaBancaria;
	}

	public String getNumeroAgenciaDV() {
		// Upper-cases and trims on read and returns null unchanged, so " x " comes back as "X".
		return this.numeroAgenciaDV != null ? this.numeroAgenciaDV.toUpperCase().trim() : this.numeroAgenciaDV;
	}

	public void setNumeroAgenciaDV(String numeroAgenciaDV) {
		this.numeroAgenciaDV = numeroAgenciaDV;
	}

	public String getNumeroContaBancariaDV() {
		// Same normalisation as the branch check digit: " 0x " is returned as "0X", and null stays
		// null.
		return this.numeroContaBancariaDV != null ? this.numeroContaBancariaDV.toUpperCase().trim() : this.numeroContaBancariaDV;
	}

	public void setNumeroContaBancariaDV(String numeroContaBancariaDV) {
		this.numeroContaBancariaDV = numeroContaBancariaDV;
	}

}
