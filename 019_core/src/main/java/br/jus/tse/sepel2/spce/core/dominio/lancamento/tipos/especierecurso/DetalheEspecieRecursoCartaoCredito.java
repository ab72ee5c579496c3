/*
 * Credit-card detail for species code "7", which adds an authorization number to the inherited
 * bank fields.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

public class DetalheEspecieRecursoCartaoCredito extends AbstratDetalheEspecieRecursoComContaBancaria {

	private static final long serialVersionUID = -4612175792409253503L;
	
	/**
	 * Free text set by callers with no format check; the debit-card subclass inherits it as well.
	 */
	private String numeroAutorizacao;

	public DetalheEspecieRecursoCartaoCredito() {
		this.setEspecieRecurso(new EspecieRecurso("7", "Cartão de crédito"));
	}

	public String getNumeroAutorizacao() {
		return numeroAutorizacao;
	}

	public void setNumeroAutorizacao(final String numeroAutorizacao) {
		this.numeroAutorizacao = numeroAutorizacao;
	}

}
