/*
 * Combo bean for an asset kind. Its one predicate reports whether the code equals
 * VEICULO_AUTOMOTOR_TERRESTRE ("21"), and a null code yields false.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

public final class TipoBem extends ComboBean {

	private static final long serialVersionUID = -6483838806215635831L;

	public static final String VEICULO_AUTOMOTOR_TERRESTRE = "21";
	
	public TipoBem(){
	}
	
	public TipoBem(String codigo) {
		setCodigo(codigo);
	}
	
	public boolean isTipoBemVeiculoAutomotorTerrestre() {
		return VEICULO_AUTOMOTOR_TERRESTRE.equals(getCodigo());
	}

}
