/*
 * Cheque detail for species code "0", built on the inherited bank fields.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

public class DetalheEspecieRecursoCheque extends AbstratDetalheEspecieRecursoComContaBancaria {

	private static final long serialVersionUID = -4612175792409253503L;
	
	/**
	 * Both accessors below are overridden to use this field, so callers through either type read
	 * and write it here. The superclass's private origin field stays null.
	 */
	private ContaBancaria contaBancariaOrigem;
	
	public DetalheEspecieRecursoCheque() {
		this.setEspecieRecurso(new EspecieRecurso("0", "Cheque"));
	}

	@Override
	public ContaBancaria getContaBancariaOrigem() {
		return contaBancariaOrigem;
	}

	@Override
	public void setContaBancariaOrigem(ContaBancaria contaBancariaOrigem) {
		this.contaBancariaOrigem = contaBancariaOrigem;
	}
	
}
