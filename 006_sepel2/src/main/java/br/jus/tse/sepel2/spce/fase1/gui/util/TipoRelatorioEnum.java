package br.jus.tse.sepel2.spce.fase1.gui.util;

/**
 * Enumeration para relatórios suportados pelo SPCE.
 * 
 *
 */
public enum TipoRelatorioEnum {
    // AS PRIMEIRAS ENTRADAS DEVEM SER OS RELATÓRIOS DA PRESTAÇÃO DE CONTAS E SEGUIDA PELOS DEMAIS RELATÓRIOS
    DESPESAS_EFETUADAS("Relatório de Despesas Efetuadas"),
    DESPESAS_PAGAS_APOS_ELEICAO("Demonstrativo das Despesas Pagas Após a Eleição"),
    DESPESAS_DIVERSAS_ESPECIFICAR("Descrição de Despesas Diversas a Especificar"),
    DESPESAS_EFETUADAS_NAO_PAGAS("Relatório de Despesas Efetuadas e Não Pagas"),    
    RECIBO_ENTREGA("RECIBO DE ENTREGA"),
    RECIBO_CANCELAMENTO("RECIBO DE CANCELAMENTO");

    private String titulo;

    /**
     * @return the titulo
     */
    public String getTitulo() {
        return titulo;
    }

    private TipoRelatorioEnum(String titulo) {
        this.titulo = titulo;
    }
    
    /**
     * Returns the title instead of the constant name, so any text rendering through toString shows
     * the title.
     */
    @Override
    public String toString(){
        return this.titulo;
    }

}
