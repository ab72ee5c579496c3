/*
 * Account-debit detail for species code "8", with only the inherited destination, origin and
 * document-number fields; the factory builds it for "8".
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

public class DetalheEspecieRecursoDebitoEmConta extends AbstratDetalheEspecieRecursoComContaBancaria {

	private static final long serialVersionUID = 4654740806892554621L;
	
	public DetalheEspecieRecursoDebitoEmConta() {
		this.setEspecieRecurso(new EspecieRecurso("8", "Débito em conta"));
	}
	
}
