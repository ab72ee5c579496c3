/*
 * Electronic-transfer detail for species code "1", with the inherited origin and destination
 * accounts and document number; the factory builds it for "1".
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

public class DetalheEspecieRecursoTransferenciaEletronica extends AbstratDetalheEspecieRecursoComContaBancaria {

	private static final long serialVersionUID = -4612175792409253503L;

	public DetalheEspecieRecursoTransferenciaEletronica() {
		this.setEspecieRecurso(new EspecieRecurso("1", "Transferência eletrônica"));
	}

}
