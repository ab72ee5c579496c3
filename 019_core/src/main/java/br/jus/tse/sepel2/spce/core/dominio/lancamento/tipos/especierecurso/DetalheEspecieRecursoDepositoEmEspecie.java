/*
 * Cash-deposit detail for species code "4", with the inherited bank accounts and document number;
 * the factory maps "4" to this class.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

public class DetalheEspecieRecursoDepositoEmEspecie extends AbstratDetalheEspecieRecursoComContaBancaria {

	private static final long serialVersionUID = -3450582132469705337L;

	public DetalheEspecieRecursoDepositoEmEspecie() {
		this.setEspecieRecurso(new EspecieRecurso("4", "Depósito em espécie"));
	}

}
