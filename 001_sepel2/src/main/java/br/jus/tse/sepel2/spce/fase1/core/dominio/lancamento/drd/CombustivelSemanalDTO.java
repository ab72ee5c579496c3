/*
 * Holds one week of fuel expenses for a prestador: the week label, the expense entries and a total
 * paid. The list starts empty, so callers can add to getDespesas() directly. totalPago is kept as
 * set and is not summed from the entries here.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** Classe que representa um semana das despesas com combustivel com o valor total da semana */
public class CombustivelSemanalDTO {

	private Prestador prestador;
	private String semana;
	private BigDecimal totalPago;
	private List<DespesaEfetuadaDTO> despesas;

	public CombustivelSemanalDTO() {
		this.despesas = new ArrayList<DespesaEfetuadaDTO>();
	}

	
	public Prestador getPrestador() {
		return prestador;
	}

	public void setPrestador(Prestador prestador) {
		this.prestador = prestador;
	}
	
	public String getSemana() {
		return semana;
	}

	public void setSemana(String semana) {
		this.semana = semana;
	}

	public List<DespesaEfetuadaDTO> getDespesas() {
		return despesas;
	}

	/**
	 * Replaces the list, possibly with null, which drops the empty default.
	 */
	public void setDespesas(List<DespesaEfetuadaDTO> despesas) {
		this.despesas = despesas;
	}

	public BigDecimal getTotalPago() {
		return totalPago;
	}

	public void setTotalPago(BigDecimal totalPago) {
		this.totalPago = totalPago;
	}

}
