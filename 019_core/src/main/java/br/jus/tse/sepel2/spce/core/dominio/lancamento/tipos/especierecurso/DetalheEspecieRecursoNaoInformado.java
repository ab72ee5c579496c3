/*
 * Detail for a species that was not reported, code "9".
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;

public class DetalheEspecieRecursoNaoInformado extends AbstratDetalheEspecieRecurso {

	private static final long serialVersionUID = -2211179496309891236L;

	public DetalheEspecieRecursoNaoInformado() {
		this.setEspecieRecurso(new EspecieRecurso("9", "Não informado"));
		// Of the details here, only this one starts with a default origin type, OUTROS_RECURSOS.
		// The public setter can still change it later.
		this.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);
	}

}
