/*
 * Detail for an unpaid expense, species code "10". It extends the base directly, so it has no
 * bank-account or document-number fields.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

public class DetalheEspecieRecursoDespesaNaoQuitada extends AbstratDetalheEspecieRecurso {

	private static final long serialVersionUID = 618722341289108455L;

	public DetalheEspecieRecursoDespesaNaoQuitada() {
		this.setEspecieRecurso(new EspecieRecurso("10", "Despesa não quitada"));
	}
	
}
