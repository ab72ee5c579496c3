/*
 * Reversal detail for species code "12". It extends the base directly and has no fields of its
 * own.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

public class DetalheEspecieRecursoEstorno extends AbstratDetalheEspecieRecurso {

	private static final long serialVersionUID = 9214544744750367658L;

	public DetalheEspecieRecursoEstorno() {
		this.setEspecieRecurso(new EspecieRecurso("12", "Estorno"));
	}
	
}
