/*
 * Pairs the prestador with the estimable-in-money resources it received. Both fields are plain
 * references that stay null until they are set.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.util.List;

/**
 * Demonstrativo dos recursos estimáveis em dinheiro recebidos.
 */
public class DemonstrativoRecursosEstimados {

	private Prestador prestador;
	/**
	 * Uses the same RecursoArrecadadoDTO type as the collected-resources demonstrative, so one row
	 * layout can serve both.
	 */
	private List<RecursoArrecadadoDTO> recursosEstimados;

	public Prestador getPrestador() {
		return prestador;
	}

	public void setPrestador(Prestador prestador) {
		this.prestador = prestador;
	}

	public List<RecursoArrecadadoDTO> getRecursosEstimados() {
		return recursosEstimados;
	}

	public void setRecursosEstimados(List<RecursoArrecadadoDTO> recursosEstimados) {
		this.recursosEstimados = recursosEstimados;
	}

}
