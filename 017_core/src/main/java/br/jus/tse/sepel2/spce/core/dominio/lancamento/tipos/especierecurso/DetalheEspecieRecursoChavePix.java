/*
 * Fixes the EspecieRecurso of an AbstratDetalheEspecieRecursoComContaBancaria to code 19,
 * described as PIX. DetalheEspecieRecursoFactory returns this class for code 19.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

public class DetalheEspecieRecursoChavePix extends AbstratDetalheEspecieRecursoComContaBancaria {
	private static final long serialVersionUID = 6028320135561337443L;

	public DetalheEspecieRecursoChavePix() {
		super();

		setEspecieRecurso(new EspecieRecurso("19", "PIX"));
	}

}
