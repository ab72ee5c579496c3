/*
 * Detail for species code "6", a collection slip, with the inherited bank accounts and document
 * number; the factory builds it for "6".
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

public class DetalheEspecieRecursoBoletoCobranca extends AbstratDetalheEspecieRecursoComContaBancaria {

	private static final long serialVersionUID = -4612175792409253503L;

	public DetalheEspecieRecursoBoletoCobranca() {
		this.setEspecieRecurso(new EspecieRecurso("6", "Boleto de cobrança"));
	}

}
