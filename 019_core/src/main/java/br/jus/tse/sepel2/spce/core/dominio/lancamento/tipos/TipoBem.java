/*
 * Has no behaviour of its own: the one-argument constructor sets the inherited code, and the
 * no-argument one leaves it unset.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

public final class TipoBem extends ComboBean  {

	private static final long serialVersionUID = -6483838806215635831L;

	public TipoBem() {
		super();
	}
	
	public TipoBem(final String codigo) {
		super();
		this.setCodigo(codigo);
	}	
	
	
 
}
