/*
 * Describes one permanent asset line for the leftover-assets declaration. It carries the document
 * number, date, DRD code and description, quantity and unit price. It derives its total value from
 * quantity and unit price instead of storing it.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * DTO de um bem permanente ainda disponível (não alienado nem doado), usado na Declaração de Sobras de
 * Bens Permanentes.
 */
public class BemServicoDTO implements Serializable {

	/**
	 * The class is Serializable, so this fixed version id must change whenever the serialized
	 * field layout changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	private Long idBemServico;
	private String descricao;
	private String descricaoTipoBem;
	private String codigoDRD;
	private String descricaoDRD;
	private String numeroDocumento;
	private Date data;
	/**
	 * Quantity is a BigDecimal rather than an integer, so fractional quantities are accepted and
	 * flow into the total unchanged.
	 */
	private BigDecimal quantidade;
	private BigDecimal valorUnitario;

	public Long getIdBemServico() {
		return idBemServico;
	}

	public void setIdBemServico(Long idBemServico) {
		this.idBemServico = idBemServico;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricaoTipoBem() {
		return descricaoTipoBem;
	}

	public void setDescricaoTipoBem(String descricaoTipoBem) {
		this.descricaoTipoBem = descricaoTipoBem;
	}

	public String getCodigoDRD() {
		return codigoDRD;
	}

	public void setCodigoDRD(String codigoDRD) {
		this.codigoDRD = codigoDRD;
	}

	public String getDescricaoDRD() {
		return descricaoDRD;
	}

	public void setDescricaoDRD(String descricaoDRD) {
		this.descricaoDRD = descricaoDRD;
	}

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public BigDecimal getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}

	public BigDecimal getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(BigDecimal valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	/**
	 * @return quantidade multiplicada pelo valor unitário
	 */
	public BigDecimal getValorTotal() {
		// If either factor is missing, the total is ZERO instead of a NullPointerException, so
		// callers that add up totals never need a null check.
		if (quantidade == null || valorUnitario == null) {
			return BigDecimal.ZERO;
		}
		// The product keeps the sum of both scales, for example 3 times 12.50 gives 37.50 with
		// scale 2, and no rounding is applied.
		return quantidade.multiply(valorUnitario);
	}

}
