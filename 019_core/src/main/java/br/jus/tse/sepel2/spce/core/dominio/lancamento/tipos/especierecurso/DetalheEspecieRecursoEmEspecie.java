/*
 * Cash detail for species code "5". It extends the base directly and has no bank-account fields.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

public class DetalheEspecieRecursoEmEspecie extends AbstratDetalheEspecieRecurso {

	private static final long serialVersionUID = 6028320135561337443L;

	public DetalheEspecieRecursoEmEspecie() {
		this.setEspecieRecurso(new EspecieRecurso("5", "Em espécie"));
	}

}
