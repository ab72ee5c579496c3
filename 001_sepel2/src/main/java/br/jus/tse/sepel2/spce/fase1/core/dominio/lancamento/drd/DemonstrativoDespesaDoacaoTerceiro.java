/*
 * Pairs the prestador with the list of donations it made to third parties, for the
 * donations-to-third-parties demonstrative. Both fields stay null until they are set.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.util.List;

/**
 * Demonstrativo das doações efetuadas a candidatos/partidos (despesas de doação a terceiros).
 */
public class DemonstrativoDespesaDoacaoTerceiro {

	private Prestador prestador;
	/**
	 * The list is stored as given and is not summed or checked here.
	 */
	private List<DoacoesTerceirosDTO> despesas;

	public Prestador getPrestador() {
		return prestador;
	}

	public void setPrestador(Prestador prestador) {
		this.prestador = prestador;
	}

	public List<DoacoesTerceirosDTO> getDespesas() {
		return despesas;
	}

	public void setDespesas(List<DoacoesTerceirosDTO> despesas) {
		this.despesas = despesas;
	}

}
