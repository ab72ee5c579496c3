/*
 * Fixed set of CSV popup kinds, each carrying a display title that toString returns in place of
 * the constant name.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

public enum TipoPopupCSVEnum {

	DESPESAS_EFETUADAS("Demonstrativos de Despesas Efetuadas"),
	RECEITAS_FINANCEIRAS("Demonstrativo de Receitas Financeiras"),
	FUNDO_CAIXA("Fundo de Caixa"), 
	DOACAO_TERCEIRO("Doações a Candidatos/Comitês/Partidos"),
	DESPESA_NAO_PAGA("Despesas Efetuadas e não Pagas");
	
	private final String titulo;

	public String getTitulo() {
		return titulo;
	}

	private TipoPopupCSVEnum(String titulo) {
		this.titulo = titulo;
	}
	
	@Override
	public String toString() {		
		return titulo;
	}
}
