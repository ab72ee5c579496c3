/*
 * Pairs the prestador with the crowdfunding revenues shown in this demonstrative. Both fields are
 * plain references that stay null until they are set.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.util.List;

/**
 * Demonstrativo das receitas de financiamento coletivo (vaquinha eletrônica).
 */
public class DemonstrativoReceitasFinanciamentoColetivo {

	private Prestador prestador;
	/**
	 * Unlike the sibling demonstratives, this one holds Receita domain objects directly rather
	 * than DTOs.
	 */
	private List<Receita> receitas;

	public Prestador getPrestador() {
		return prestador;
	}

	public void setPrestador(Prestador prestador) {
		this.prestador = prestador;
	}

	public List<Receita> getReceitas() {
		return receitas;
	}

	public void setReceitas(List<Receita> receitas) {
		this.receitas = receitas;
	}

}
