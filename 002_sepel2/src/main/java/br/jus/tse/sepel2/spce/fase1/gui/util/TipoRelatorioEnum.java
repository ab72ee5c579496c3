/*
 * Fixed set of report kinds, each with a display title. toString returns that title, so
 * concatenating or rendering a constant shows, for example, "RECIBO DE ENTREGA" rather than
 * RECIBO_ENTREGA.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

public enum TipoRelatorioEnum {
	DESPESAS_EFETUADAS("Relatório de Despesas Efetuadas"),
	DESPESAS_PAGAS_APOS_ELEICAO("Demonstrativo das Despesas Pagas Após a Eleição"),
	DESPESAS_DIVERSAS_ESPECIFICAR("Descrição de Despesas Diversas a Especificar"),
	DESPESAS_EFETUADAS_NAO_PAGAS("Relatório de Despesas Efetuadas e Não Pagas"),
	RECIBO_ENTREGA("RECIBO DE ENTREGA"),
	RECIBO_CANCELAMENTO("RECIBO DE CANCELAMENTO");
	
	private final String titulo;

	public String getTitulo() {
		return titulo;
	}

	private TipoRelatorioEnum(String titulo) {
		this.titulo = titulo;
	}
	
	@Override
	public String toString() {		
		return titulo;
	}
}
