/*
 * Debit-card detail that reuses the credit-card fields. The parent constructor runs first and sets
 * code "7", then this constructor replaces it, so the object reports "13".
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

public class DetalheEspecieRecursoCartaoDebito extends DetalheEspecieRecursoCartaoCredito {

	private static final long serialVersionUID = 8768442435631031014L;

	public DetalheEspecieRecursoCartaoDebito() {
		this.setEspecieRecurso(new EspecieRecurso("13", "Cartão de débito"));
	}

}
