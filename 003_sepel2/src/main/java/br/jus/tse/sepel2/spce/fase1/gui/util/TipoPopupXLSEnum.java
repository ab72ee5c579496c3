/*
 * Offers two XLS export choices, with the same titles as their CSV counterparts. toString returns
 * the title.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

public enum TipoPopupXLSEnum {

	DESPESAS_EFETUADAS(
			"Demonstrativos de Despesas Efetuadas"),
	
	RECEITAS_FINANCEIRAS(
			"Demonstrativo de Receitas Financeiras");
	
	private final String titulo;
	
	public String getTitulo() {
		return titulo;
	}

	private TipoPopupXLSEnum(String titulo) {
		this.titulo = titulo;
	}

	@Override
	public String toString() {
		return titulo;
	}
}
