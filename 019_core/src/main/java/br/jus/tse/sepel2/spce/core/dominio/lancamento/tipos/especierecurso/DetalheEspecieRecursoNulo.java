/*
 * Null-object detail that the factory returns for missing or unknown codes. It reports no species
 * and no entry, while the origin type still works through the base class.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.AplicavelEspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

public class DetalheEspecieRecursoNulo extends AbstratDetalheEspecieRecurso {

	private static final long serialVersionUID = -3798264825357770755L;

	@Override
	public EspecieRecurso getEspecieRecurso() {
		return null;
	}

	@Override
	public AplicavelEspecieRecurso getAplicavelEspecieRecurso() {
		return null;
	}

	/**
	 * Ignores the entry, so the base class never stores it and never calls
	 * adicionarTodasConfirmacoes for it.
	 */
	@Override
	public void setAplicavelEspecieRecurso(final AplicavelEspecieRecurso lancamento) {
		/** Não faz nada **/
	}

}
