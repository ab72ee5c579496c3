package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.lancamento;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoCabecalho;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.util.Date;

/**
 * Header record of the donation file, filled from the header line laid out in
 * LancamentoProcessador.
 */
public class LancamentoCabecalho extends LoteDocumentoCabecalho {

	private String numeroCnpj;

	/**
	 * Holds both date and time, read with the mask DDMMAAAAHHMM.
	 */
	private Date dataMovimentacao;

	private String codigoBanco;

	private Long numeroAgencia;
	
	private String numeroAgenciaDV;

	/**
	 * Up to 18 digits in the layout; 999,999,999,999,999,999 still fits in a Long. Leading zeros
	 * are not kept.
	 */
	private Long numeroContaBancaria;
	
	private String numeroContaBancariaDV;

	/**
	 * Busca o <code>numeroCnpj</code>, completado com zeros à esquerda até 14 posições.
	 * 
	 * @return <code>String</code>
	 */
	public String getNumeroCnpj() {
		// Pads to the 14 positions of the layout field, so an 11-digit CPF "12345678901" comes
		// back as "00012345678901". The stored value is not padded.
		return StringUtils.completarAEsquerda(this.numeroCnpj, '0', 14);
	}

	/**
	 * Define o <code>numeroCnpj</code>.
	 * 
	 * @param numeroCnpj
	 */
	public void setNumeroCnpj(String numeroCnpj) {
		this.numeroCnpj = numeroCnpj;
	}

	/**
	 * Busca o <code>dataMovimentacao</code>.
	 * 
	 * @return <code>Date</code>
	 */
	public Date getDataMovimentacao() {
		return dataMovimentacao;
	}

	/**
	 * Define o <code>dataMovimentacao</code>.
	 * 
	 * @param dataMovimentacao
	 */
	public void setDataMovimentacao(Date dataMovimentacao) {
		this.dataMovimentacao = dataMovimentacao;
	}

	/**
	 * Busca o <code>codigoBanco</code>.
	 * 
	 * @return <code>String</code>
	 */
	public String getCodigoBanco() {
		return codigoBanco;
	}

	/**
	 * Define o <code>codigoBanco</code>.
	 * 
	 * @param codigoBanco
	 */
	public void setCodigoBanco(String codigoBanco) {
		this.codigoBanco = codigoBanco;
	}

	/**
	 * Busca o <code>numeroAgencia</code>.
	 * 
	 * @return <code>Long</code>
	 */
	public Long getNumeroAgencia() {
		return numeroAgencia;
	}

	/**
	 * Define o <code>numeroAgencia</code>.
	 * 
	 * @param numeroAgencia
	 */
	public void setNumeroAgencia(Long numeroAgencia) {
		this.numeroAgencia = numeroAgencia;
	}

	/**
	 * Busca o <code>numeroContaBancaria</code>.
	 * 
	 * @return <code>Long</code>
	 */
	public Long getNumeroContaBancaria() {
		return numeroContaBancaria;
	}

	/**
	 * Define o <code>numeroContaBancaria</code>.
	 * 
	 * @param numeroContaBancaria
	 */
	public void setNumeroContaBancaria(Long numeroContaBancaria) {
		this.numeroContaBancaria = numeroContaBancaria;
	}

	/**
	 * @return the numeroAgenciaDV
	 */
	public String getNumeroAgenciaDV() {
		return numeroAgenciaDV;
	}

	/**
	 * @param numeroAgenciaDV
	 *            the numeroAgenciaDV to set
	 */
	public void setNumeroAgenciaDV(String numeroAgenciaDV) {
		this.numeroAgenciaDV = numeroAgenciaDV;
	}

	/**
	 * @return the numeroContaBancariaDV
	 */
	public String getNumeroContaBancariaDV() {
		return numeroContaBancariaDV;
	}

	/**
	 * @param numeroContaBancariaDV
	 *            the numeroContaBancariaDV to set
	 */
	public void setNumeroContaBancariaDV(String numeroContaBancariaDV) {
		this.numeroContaBancariaDV = numeroContaBancariaDV;
	}
}
