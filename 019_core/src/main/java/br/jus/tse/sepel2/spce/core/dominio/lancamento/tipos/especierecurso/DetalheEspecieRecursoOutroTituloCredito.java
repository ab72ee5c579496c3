/*
 * Detail for other credit instruments, species code "3", which adds a free-text description of the
 * instrument.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

public class DetalheEspecieRecursoOutroTituloCredito extends AbstratDetalheEspecieRecurso {

	private static final long serialVersionUID = 5145205290376107637L;
	
	private String especieRecursoDescricaoOutros;

	public DetalheEspecieRecursoOutroTituloCredito() {
		this.setEspecieRecurso(new EspecieRecurso("3", "Outros títulos de crédito"));
	}
	
	public String getEspecieRecursoDescricaoOutros() {
		return especieRecursoDescricaoOutros;
	}

	/**
	 * The parameter's name differs from the field's, but the value is stored unchanged, with no
	 * trimming or length check.
	 */
	public void setEspecieRecursoDescricaoOutros(final String descricaoLancamento) {
		this.especieRecursoDescricaoOutros = descricaoLancamento;
	}
	
}
