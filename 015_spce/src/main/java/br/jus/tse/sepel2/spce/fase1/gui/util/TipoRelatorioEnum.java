/*
 * Six report kinds, each paired with the title text that the report carries.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

/**
 * Enum que representa o tipo do relatório apresentado para operações de impressão de relatório.
 */
public enum TipoRelatorioEnum {

    DESPESAS_EFETUADAS("RelatÃ³rio de Despesas Efetuadas"),
    DESPESAS_PAGAS_APOS_ELEICAO("Demonstrativo das Despesas Pagas ApÃ³s a EleiÃ§Ã£o"),
    DESPESAS_DIVERSAS_ESPECIFICAR("DescriÃ§Ã£o de Despesas Diversas a Especificar"), 
    DESPESAS_EFETUADAS_NAO_PAGAS("RelatÃ³rio de Despesas Efetuadas e NÃ£o Pagas"),
    RECIBO_ENTREGA("RECIBO DE ENTREGA"),
    RECIBO_CANCELAMENTO("RECIBO DE CANCELAMENTO");

    private final String titulo;

    public String getTitulo() {
        return titulo;
    }

    private TipoRelatorioEnum(final String titulo) {
        this.titulo = titulo;
    }

    /**
     * Returns the title rather than the constant name, so any string conversion shows the title;
     * use name() to get the constant name, and pass names, not titles, to valueOf.
     */
    @Override
    public String toString() {
        return titulo;
    }
}
