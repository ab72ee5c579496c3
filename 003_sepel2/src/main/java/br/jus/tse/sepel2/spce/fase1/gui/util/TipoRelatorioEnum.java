/*
 * Lists report types, each with a title. toString returns that title, so displaying a constant
 * shows its title. isDevolucoes is the only per-constant test.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

/**
 * Enum com os diversos tipos de relatórios.
 */
public enum TipoRelatorioEnum {

	DESPESAS_EFETUADAS("Relatório de Despesas Efetuadas"),
	DESPESAS_PAGAS_APOS_ELEICAO("Demonstrativo das Despesas Pagas Após a Eleição"),
	DESPESAS_DIVERSAS_ESPECIFICAR("Descrição de Despesas Diversas a Especificar"),
	DESPESAS_EFETUADAS_NAO_PAGAS("Relatório de Despesas Efetuadas e Não Pagas"),
	DESPESAS_GERADOR_ENERGIA("Demonstrativo de Despesas com Gerador de Energia"),
	DESPESAS_COMBUSTIVEL_SEMANAL("Demonstrativo de Despesas com Combustíveis Semanal"),
	DESPESAS_ADVOGADOS("Demonstrativo de Despesas com Advogados"),
	DESPESAS_CONTADOR("Demonstrativo de Despesas com Contador"),
	DEVOLUCOES("Relatório de Devolução de Receitas"),
	/**
	 * These two titles are written in capitals, unlike the others.
	 */
	RECIBO_ENTREGA("RECIBO DE ENTREGA"),
	RECIBO_CANCELAMENTO("RECIBO DE CANCELAMENTO");

	private final String titulo;

	private TipoRelatorioEnum(String titulo) {
		this.titulo = titulo;
	}

	public String getTitulo() {
		return titulo;
	}

	/**
	 * On an enum, equals is an identity comparison, so this is true only for DEVOLUCOES.
	 */
	public boolean isDevolucoes() {
		return this.equals(DEVOLUCOES);
	}

	@Override
	public String toString() {
		return titulo;
	}
}
