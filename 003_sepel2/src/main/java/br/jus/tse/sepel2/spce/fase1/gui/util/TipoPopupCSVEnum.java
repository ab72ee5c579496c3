/*
 * Lists the CSV export choices, each with a display title. toString returns the title, so
 * components that render values through toString, such as a JComboBox, show the title instead of
 * the constant name.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

public enum TipoPopupCSVEnum {

	DESPESAS_EFETUADAS(
			"Demonstrativos de Despesas Efetuadas"),

	DEVOLUCOES(
			"Demonstrativos de Devoluções"),
	
	RECEITAS_FINANCEIRAS(
			"Demonstrativo de Receitas Financeiras"),
	
	RECEITAS_FCC("Demonstrativo de Receitas de FCC"),
	
	FUNDO_CAIXA("Fundo de Caixa"),
	
	DOACAO_TERCEIRO("Doações a Candidatos/Partidos"),
	
	DESPESAS_ADVOGADOS("Demonstrativo de Despesas com Advogados"),
	
	DESPESAS_CONTADOR("Demonstrativo de Despesas com Contador"),
	
	DESPESAS_GERADOR_ENERGIA("Demonstrativo de Despesas com Gerador de Energia"),
	
	DESPESAS_COMBUSTIVEL_SEMANAL("Demonstrativo de Despesas com Combustiveis Semanal"),
	
	DESPESA_NAO_PAGA("Despesas Efetuadas e não Pagas");
	
	/**
	 * The title is fixed per constant at construction and is the only state.
	 */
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
