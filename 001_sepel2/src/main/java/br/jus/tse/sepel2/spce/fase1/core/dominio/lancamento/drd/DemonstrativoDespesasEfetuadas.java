/*
 * Pairs a prestador with its expense entries and can blank the payee data for one expense code.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.util.List;

public class DemonstrativoDespesasEfetuadas {

	private Prestador prestador;
	private List<DespesaEfetuadaDTO> despesas;

	public Prestador getPrestador() {
		return prestador;
	}

	public void setPrestador(Prestador prestador) {
		this.prestador = prestador;
	}

	public List<DespesaEfetuadaDTO> getDespesas() {
		return despesas;
	}

	public void setDespesas(List<DespesaEfetuadaDTO> despesas) {
		this.despesas = despesas;
	}
	
	/**
	 * despesas must be set first, as it starts null. Entries with code "20370000" get an empty
	 * name and CPF/CNPJ, so their getters then return "".
	 */
	public void corrigirBeneficiariosDevolucao() {
		for (DespesaEfetuadaDTO dto : despesas) {
			if ("20370000".equalsIgnoreCase(dto.getCodigoDRD())) {
				dto.setNomeFavorecido("");
				dto.setNumeroCpfCnpj("");
			}
		}
	}

}
