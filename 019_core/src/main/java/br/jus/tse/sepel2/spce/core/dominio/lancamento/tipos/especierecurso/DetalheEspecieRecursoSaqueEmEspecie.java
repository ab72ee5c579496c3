/*
 * Cash-withdrawal detail for species code "15", with only an origin account. It extends the base
 * directly, so it has no destination account or document number.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

public class DetalheEspecieRecursoSaqueEmEspecie extends AbstratDetalheEspecieRecurso {

	private ContaBancaria contaBancariaOrigem;
	private static final long serialVersionUID = -3796105854795629840L;

	public DetalheEspecieRecursoSaqueEmEspecie() {
		// Uses the one-argument EspecieRecurso constructor and passes only the code; the other
		// details also pass a description.
		this.setEspecieRecurso(new EspecieRecurso("15"));
	}	
	
	public ContaBancaria getContaBancariaOrigem() {
		return contaBancariaOrigem;
	}
	
	public void setContaBancariaOrigem(final ContaBancaria contaBancariaOrigem) {
		this.contaBancariaOrigem = contaBancariaOrigem;
	}
}
