/*
 * Loose-cheque detail. The cheque constructor first sets "0", then this constructor overwrites it
 * with "14", and the cheque's own origin field is kept.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

public class DetalheEspecieRecursoChequeAvulso extends DetalheEspecieRecursoCheque {

	private static final long serialVersionUID = -4612175792409253503L;

	public DetalheEspecieRecursoChequeAvulso() {
		this.setEspecieRecurso(new EspecieRecurso("14", "Cheque avulso"));
	}

}
