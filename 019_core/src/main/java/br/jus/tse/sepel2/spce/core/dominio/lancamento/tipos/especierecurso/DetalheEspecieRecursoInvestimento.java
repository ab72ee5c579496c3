/*
 * Investment detail for species code "16", which adds the application date and applied amount to
 * the inherited bank fields. All of these are plain mutable properties with no validation, and the
 * factory creates the object empty for "16".
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

import java.math.BigDecimal;
import java.util.Date;

public class DetalheEspecieRecursoInvestimento extends AbstratDetalheEspecieRecursoComContaBancaria {

	// ----------------------------------------------------------------------------------------------------------
	// ATRIBUTOS
	// ----------------------------------------------------------------------------------------------------------
	private static final long serialVersionUID = -7802923786633802898L;
	
	/**
	 * The caller's Date reference is stored directly, so later changes to that Date object show
	 * through here.
	 */
	private Date dataAplicacao;
	
	/**
	 * BigDecimal keeps exact decimal amounts. The value is null until set, and nothing here
	 * rejects zero or negative amounts.
	 */
	private BigDecimal valorAplicado;
	
	// ----------------------------------------------------------------------------------------------------------
	// CONSTRUTORES
	// ----------------------------------------------------------------------------------------------------------
	public DetalheEspecieRecursoInvestimento() {
		// Runs the base constructors before the species is set; Java would make this call
		// implicitly anyway.
		super();
		this.setEspecieRecurso(new EspecieRecurso("16", "Investimento"));
	}

	// ----------------------------------------------------------------------------------------------------------
	// GETTERS E SETTERS
	// ----------------------------------------------------------------------------------------------------------

	/**
	 * @return the dataAplicacao
	 */
	public Date getDataAplicacao() {
		return dataAplicacao;
	}

	/**
	 * @param dataAplicacao the dataAplicacao to set
	 */
	public void setDataAplicacao(Date dataAplicacao) {
		this.dataAplicacao = dataAplicacao;
	}

	/**
	 * @return the valorAplicado
	 */
	public BigDecimal getValorAplicado() {
		return valorAplicado;
	}

	/**
	 * @param valorAplicado the valorAplicado to set
	 */
	public void setValorAplicado(BigDecimal valorAplicado) {
		this.valorAplicado = valorAplicado;
	}
	
	
	
}
