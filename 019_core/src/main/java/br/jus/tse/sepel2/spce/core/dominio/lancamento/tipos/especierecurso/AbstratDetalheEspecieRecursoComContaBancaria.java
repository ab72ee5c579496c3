/*
 * Adds the banking fields shared by the species that move money through an account: destination
 * account, origin account and a document number. They are plain mutable properties with no checks.
 * Most subclasses add only their species code.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;

public abstract class AbstratDetalheEspecieRecursoComContaBancaria 
	extends AbstratDetalheEspecieRecurso 
{
	
	private static final long serialVersionUID = 6514713577768345041L;

	private ContaBancaria contaBancariaDestino;
	private ContaBancaria contaBancariaOrigem;
	private String numeroDocumento;
	
	public ContaBancaria getContaBancariaDestino() {
		return contaBancariaDestino;
	}

	public void setContaBancariaDestino(ContaBancaria contaBancaria) {
		this.contaBancariaDestino = contaBancaria;
	}
	
	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(final String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	/**
	 * The cheque detail overrides this getter and its setter to use a field of its own.
	 */
	public ContaBancaria getContaBancariaOrigem() {
		return contaBancariaOrigem;
	}

	public void setContaBancariaOrigem(final ContaBancaria contaBancariaOrigem) {
		this.contaBancariaOrigem = contaBancariaOrigem;
	}

}
