/*
 * Fixes the EspecieRecurso of an AbstratDetalheEspecieRecursoComContaBancaria to code 18.
 * DetalheEspecieRecursoFactory returns this class for that code. Everything else comes from the
 * base class.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

public class DetalheEspecieRecursoAplicacaoFundoEspecialFinanciamentoCampanha extends AbstratDetalheEspecieRecursoComContaBancaria {
	private static final long serialVersionUID = -2598355377718560870L;

	public DetalheEspecieRecursoAplicacaoFundoEspecialFinanciamentoCampanha() {
		super();
		setEspecieRecurso(new EspecieRecurso("18", "Aplica\u00e7\u00e3o de Fundo Especial de Financiamento de Campanha"));
	}
}
