/*
 * Detail for moving resources between accounts, species code "17", using the inherited origin and
 * destination accounts and document number.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

public class DetalheEspecieRecursoMovimentacaoEntreContas extends AbstratDetalheEspecieRecursoComContaBancaria {

	private static final long serialVersionUID = -4612175792409253503L;

	public DetalheEspecieRecursoMovimentacaoEntreContas() {
		this.setEspecieRecurso(new EspecieRecurso("17", "Movimentação de recurso entre contas"));
	}
	
}
