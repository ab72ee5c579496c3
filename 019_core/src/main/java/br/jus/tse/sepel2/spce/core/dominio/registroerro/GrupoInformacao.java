/*
 * Combo bean that an Erro points to through grupoInformacao; it adds no members of its own.
 */
package br.jus.tse.sepel2.spce.core.dominio.registroerro;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

public class GrupoInformacao extends ComboBean {
	
	private static final long serialVersionUID = 8810618300851483944L;

	public GrupoInformacao(){}

}
