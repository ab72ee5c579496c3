package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Classe utilizada como DTO para guardar a entidade referente ao parcelamento.
 *
 */
public final class ParcelamentoDTO {
	
	/**
	 * Sequencia de parcelamento 
	 */
	private String sqParcelamento;
	
	/**
	 * Data do parcelamento 
	 */
	private Date dataParcelamento;
	
	/**
	 * Numero do documento
	 */
	private String numeroDocumento;
	
	/**
	 * Valor do parcelamento
	 */
	private BigDecimal valorParcelamento;
	
	/**
	 * Descricao da especie de recurso 
	 */
	private String descricaoEspecieRecurso;
	
	/**
	 * Codigo do banco de origem
	 */
	private String codigoBancoOrigem;
	
	/**
	 * Numero de agencia de origem
	 */
	private String numeroAgenciaOrigem;
	
	/**
	 * Numero de conta bancaria de origem
	 */
	private String numeroContaBancariaOrigem;

	/**
	 * @return {@link ParcelamentoDTO#sqParcelamento}
	 */
	public String getSqParcelamento() {
		// An empty value marks the placeholder parcel that DoacoesTerceirosDTO.getParcelamentos
		// reports as an empty list.
		return sqParcelamento;
	}

	/**
	 * Altera {@link ParcelamentoDTO#sqParcelamento}
	 * 
	 * @param sqParcelamento
	 *            novo valor para {@link ParcelamentoDTO#sqParcelamento}
	 */
	public void setSqParcelamento(String sqParcelamento) {
		this.sqParcelamento = sqParcelamento;
	}

	/**
	 * @return {@link ParcelamentoDTO#dataParcelamento}
	 */
	public Date getDataParcelamento() {
		return dataParcelamento;
	}

	/**
	 * Altera {@link ParcelamentoDTO#dataParcelamento}
	 * 
	 * @param dataParcelamento
	 *            novo valor para {@link ParcelamentoDTO#dataParcelamento}
	 */
	public void setDataParcelamento(Date dataParcelamento) {
		this.dataParcelamento = dataParcelamento;
	}

	/**
	 * @return {@link ParcelamentoDTO#valorParcelamento}
	 */
	public BigDecimal getValorParcelamento() {
		return valorParcelamento;
	}
	
	/**
	 * @return {@link ParcelamentoDTO#valorParcelamento} formatado como moeda, ou vazio quando nulo
	 */
	public String getValorParcelamentoDescricao() {
		// A null value gives an empty string, so the formatter is never called with null.
		return valorParcelamento == null ? "" : MoedaUtils.converterMoedaBR(valorParcelamento);
	}
	
	/**
	 * @return O valor do parcelamento formatado (moeda).
	 */
	public String getValorParcelamentoFormatado() {
		
		// Unlike getValorParcelamentoDescricao, there is no null check here, so the value goes to
		// MoedaUtils as it is.
		return MoedaUtils.converterMoedaBR(valorParcelamento);
	}

	/**
	 * Altera {@link ParcelamentoDTO#valorParcelamento}
	 * 
	 * @param valorParcelamento
	 *            novo valor para {@link ParcelamentoDTO#valorParcelamento}
	 */
	public void setValorParcelamento(BigDecimal valorParcelamento) {
		this.valorParcelamento = valorParcelamento;
	}
	
	/**
	 * Altera {@link ParcelamentoDTO#numeroDocumento}
	 * 
	 * @param numeroDocumento
	 *            novo valor para {@link ParcelamentoDTO#numeroDocumento}
	 */
	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}
	

	/**
	 * @return {@link ParcelamentoDTO#numeroDocumento}
	 */
	public String getNumeroDocumento() {
		return numeroDocumento;
	}
	/**
	 * @return {@link ParcelamentoDTO#descricaoEspecieRecurso}
	 */
	public String getDescricaoEspecieRecurso() {
		return descricaoEspecieRecurso;
	}

	/**
	 * Altera {@link ParcelamentoDTO#descricaoEspecieRecurso}
	 * 
	 * @param descricaoEspecieRecurso
	 *            novo valor para {@link ParcelamentoDTO#descricaoEspecieRecurso}
	 */
	public void setDescricaoEspecieRecurso(String descricaoEspecieRecurso) {
		this.descricaoEspecieRecurso = descricaoEspecieRecurso;
	}
	

	/**
	 * @return {@link ParcelamentoDTO#codigoBancoOrigem}
	 */
	public String getCodigoBancoOrigem() {
		return codigoBancoOrigem;
	}
	/**
	 * Altera {@link ParcelamentoDTO#codigoBancoOrigem}
	 * 
	 * @param codigoBancoOrigem
	 *            novo valor para {@link ParcelamentoDTO#codigoBancoOrigem}
	 */

	public void setCodigoBancoOrigem(String codigoBancoOrigem) {
		this.codigoBancoOrigem = codigoBancoOrigem;
	}
	

	/**
	 * @return {@link ParcelamentoDTO#numeroAgenciaOrigem}
	 */
	public String getNumeroAgenciaOrigem() {
		return numeroAgenciaOrigem;
	}

	/**
	 * Altera {@link ParcelamentoDTO#numeroAgenciaOrigem}
	 * 
	 * @param numeroAgenciaOrigem
	 *            novo valor para {@link ParcelamentoDTO#numeroAgenciaOrigem}
	 */
	public void setNumeroAgenciaOrigem(String numeroAgenciaOrigem) {
		this.numeroAgenciaOrigem = numeroAgenciaOrigem;
	}
	

	/**
	 * @return {@link ParcelamentoDTO#numeroContaBancariaOrigem}
	 */
	public String getNumeroContaBancariaOrigem() {
		return numeroContaBancariaOrigem;
	}

	/**
	 * Altera {@link ParcelamentoDTO#numeroContaBancariaOrigem}
	 * 
	 * @param numeroContaBancariaOrigem
	 *            novo valor para {@link ParcelamentoDTO#numeroContaBancariaOrigem}
	 */
	public void setNumeroContaBancariaOrigem(String numeroContaBancariaOrigem) {
		this.numeroContaBancariaOrigem = numeroContaBancariaOrigem;
	}

	/**
	 * Gera uma string representando a data, valor e especie de recurso do parcelamentoDTO.
	 * 
	 * @return {@link String} contendo os dados de representacao da classe.
	 */
	@Override
	public String toString(){
		
		// This text is written into DoacoesTerceirosDTO.getDescricaoLancamento for each parcel, so
		// changing the format changes that description. A null especie is written as "null" by
		// string concatenation.
		return DateUtils.formatarDataBr(this.dataParcelamento) + " - " + getValorParcelamentoDescricao() + " - " + this.getDescricaoEspecieRecurso();
	}
}
