package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Classe utilizada como DTO para guardar a entidade referente ao DRD.
 */
public class DrdDTO implements Serializable {
	
	/**
	 * Changing this value stops instances serialized under the current value from being
	 * deserialized.
	 */
	private static final long serialVersionUID = 2928346496240522828L;

	/**
	 * Codigo do DRD
	 */
	private String codigoDRD;

	/**
	 * Descricao da Categoria de fundo partidario 
	 */
	private String descricao;
	
	/**
	 * Valor estimado do DRD - ESTIMAVEL
	 */
	private BigDecimal valorEstimado;

	/**
	 * Valor financeiro do DRD - NORMAL
	 */
	private BigDecimal valorFinanceiro;
	
	/**
	 * Valor financeiro do fundo partidario
	 */
	private BigDecimal valorFinanceiroFundoPartidario;
	
	/**
	 * Valor Despesa Contratada
	 */
	private BigDecimal valorDespesaContratada;

	/**
	 * @return {@link DrdDTO#codigoDRD}
	 */
	public String getCodigoDRD() {
		return codigoDRD;
	}

	/**
	 * Altera {@link DrdDTO#codigoDRD}
	 * 
	 * @param codigoDRD
	 *            novo valor para {@link DrdDTO#codigoDRD}
	 */
	public void setCodigoDRD(String codigoDRD) {
		this.codigoDRD = codigoDRD;
	}

	/**
	 * @return {@link DrdDTO#descricao}
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * Altera {@link DrdDTO#descricao}
	 * 
	 * @param descricao
	 *            novo valor para {@link DrdDTO#descricao}
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @return {@link DrdDTO#valorEstimado}
	 */
	public BigDecimal getValorEstimado() {
		return valorEstimado;
	}

	/**
	 * Altera {@link DrdDTO#valorEstimado}
	 * 
	 * @param valorEstimado
	 *            novo valor para {@link DrdDTO#valorEstimado}
	 */
	public void setValorEstimado(BigDecimal valorEstimado) {
		this.valorEstimado = valorEstimado;
	}

	/**
	 * @return {@link DrdDTO#valorFinanceiro}
	 */
	public BigDecimal getValorFinanceiro() {
		return valorFinanceiro;
	}

	/**
	 * Altera {@link DrdDTO#valorFinanceiro}
	 * 
	 * @param valorFinanceiro
	 *            novo valor para {@link DrdDTO#valorFinanceiro}
	 */
	public void setValorFinanceiro(BigDecimal valorFinanceiro) {
		this.valorFinanceiro = valorFinanceiro;
	}
	
	/**
	 * @return O valor total do DRD atraves da junssao dos sub-valores dispostos nesta classe.
	 */
	public BigDecimal getValorTotal() {
		
		// Each null part counts as zero, and all null gives ZERO. Example: despesa contratada
		// 10.00, estimado null, fundo partidario 5.50 and financeiro 2.00 give 17.50.
		BigDecimal valorTotal = BigDecimal.ZERO;

		if (valorDespesaContratada != null) {

			valorTotal = valorTotal.add(valorDespesaContratada);
		}

		if (valorEstimado != null) {

			valorTotal = valorTotal.add(valorEstimado);
		}
		
		if (valorFinanceiroFundoPartidario != null) {

			valorTotal = valorTotal.add(valorFinanceiroFundoPartidario);
		}

		if (valorFinanceiro != null) {

			valorTotal = valorTotal.add(valorFinanceiro);
		}

		return valorTotal;
	}

	/**
	 * @return {@link DrdDTO#valorFinanceiroFundoPartidario}
	 */
	public BigDecimal getValorFinanceiroFundoPartidario() {
		return valorFinanceiroFundoPartidario;
	}

	/**
	 * Altera {@link DrdDTO#valorFinanceiroFundoPartidario}
	 * 
	 * @param valorFinanceiroFundoPartidario
	 *            novo valor para {@link DrdDTO#valorFinanceiroFundoPartidario}
	 */
	public void setValorFinanceiroFundoPartidario(BigDecimal valorFinanceiroFundoPartidario) {
		this.valorFinanceiroFundoPartidario = valorFinanceiroFundoPartidario;
	}

	
	
	@Override
	public int hashCode() {

		final int prime = 31;
		int result = 1;
		// Only codigoDRD is hashed, matching equals. A null code hashes to 31, which is 31 * 1 +
		// 0.
		result = prime * result + ((this.getCodigoDRD() == null) ? 0 : this.getCodigoDRD().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {

		if (this == obj) {

			return true;
		}
		if (obj == null) {

			return false;
		}
		// An instance without codigoDRD equals only itself, through the identity check above. Two
		// DTOs that both have a null code are never equal.
		if (this.getCodigoDRD() == null) {

			return false;
		}
		// The classes must match exactly, so a subclass instance never equals a DrdDTO.
		if (this.getClass() != obj.getClass()) {

			return false;
		}
		DrdDTO other = (DrdDTO) obj;
		// The values take no part in equality. Two DRDs with the same code are equal even when
		// their amounts differ.
		if (this.getCodigoDRD().equals(other.getCodigoDRD())) {

			return true;
		}else {
			
			return false;
		}
	}

	/**
	 * Altera {@link DrdDTO#valorDespesaContratada}
	 * 
	 * @param valorDespesaContratada
	 *            novo valor para {@link DrdDTO#valorDespesaContratada}
	 */
	public void setValorDespesaContratada(BigDecimal valorDespesaContratada) {
		this.valorDespesaContratada = valorDespesaContratada;
	}

	/**
	 * @return {@link DrdDTO#valorDespesaContratada}
	 */
	public BigDecimal getValorDespesaContratada() {
		return valorDespesaContratada;
	}
}
