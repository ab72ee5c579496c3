/*
 * Header record of the lancamento lot file, extending LoteDocumentoCabecalho with the CNPJ, the
 * movement date and the bank, agency and account fields. Its property names match the header field
 * names declared in LancamentoProcessador, whose layout names this class as the header class.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.lancamento;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoCabecalho;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.util.Date;

public class LancamentoCabecalho extends LoteDocumentoCabecalho {

	/**
	 * Same width as the 14-digit CNPJ field in the header layout.
	 */
	private static final int QTD_DIGITOS_CNPJ = 14;

	private String numeroCnpj;
	private Date dataMovimentacao;
	private String codigoBanco;
	private Long numeroAgencia;
	/**
	 * Check digits are stored as strings, separate from the Long numbers, matching the two-column
	 * alpha DV fields of the layout.
	 */
	private String numeroAgenciaDV;
	private Long numeroContaBancaria;
	private String numeroContaBancariaDV;

	public String getNumeroCnpj() {
		// The zero fill is applied on read, so the field keeps the raw value given to
		// setNumeroCnpj.
		return StringUtils.completarAEsquerda(numeroCnpj, '0', QTD_DIGITOS_CNPJ);
	}

	public void setNumeroCnpj(final String numeroCnpj) {
		this.numeroCnpj = numeroCnpj;
	}

	public Date getDataMovimentacao() {
		return dataMovimentacao;
	}

	public void setDataMovimentacao(final Date dataMovimentacao) {
		this.dataMovimentacao = dataMovimentacao;
	}

	public String getCodigoBanco() {
		return codigoBanco;
	}

	public void setCodigoBanco(final String codigoBanco) {
		this.codigoBanco = codigoBanco;
	}

	public Long getNumeroAgencia() {
		return numeroAgencia;
	}

	public void setNumeroAgencia(final Long numeroAgencia) {
		this.numeroAgencia = numeroAgencia;
	}

	public Long getNumeroContaBancaria() {
		return numeroContaBancaria;
	}

	public void setNumeroContaBancaria(final Long numeroContaBancaria) {
		this.numeroContaBancaria = numeroContaBancaria;
	}

	public String getNumeroAgenciaDV() {
		return numeroAgenciaDV;
	}

	public void setNumeroAgenciaDV(final String numeroAgenciaDV) {
		this.numeroAgenciaDV = numeroAgenciaDV;
	}

	public String getNumeroContaBancariaDV() {
		return numeroContaBancariaDV;
	}

	public void setNumeroContaBancariaDV(final String numeroContaBancariaDV) {
		this.numeroContaBancariaDV = numeroContaBancariaDV;
	}
}
