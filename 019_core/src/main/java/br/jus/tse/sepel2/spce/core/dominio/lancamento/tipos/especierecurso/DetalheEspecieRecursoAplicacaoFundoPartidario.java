/*
 * Detail for species code "11", fund application, with the inherited bank accounts and document
 * number; the factory builds it for code "11".
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

public class DetalheEspecieRecursoAplicacaoFundoPartidario extends AbstratDetalheEspecieRecursoComContaBancaria {

	private static final long serialVersionUID = -2598355377718560870L;
	
	public DetalheEspecieRecursoAplicacaoFundoPartidario() {
		this.setEspecieRecurso(new EspecieRecurso("11", "Aplicação de fundo partidário"));
	}
	
}
