package br.jus.tse.sepel2.spce.fase1.gui.util;

/**
 * Enum que representa o tipo do popup apresentado para operações de Importação e Exportação em CSV.
 */
public enum TipoPopupCSVEnum {

    DESPESAS_EFETUADAS("Demonstrativos de Despesas Efetuadas"), RECEITAS_FINANCEIRAS("Demonstrativo de Receitas Financeiras"), FUNDO_CAIXA("Fundo de Caixa"), DOACAO_TERCEIRO(
            "DoaÃ§Ãµes a Candidatos/ComitÃªs/Partidos"), DESPESA_NAO_PAGA("Despesas Efetuadas e nÃ£o Pagas");

    private final String titulo;

    public String getTitulo() {
        return titulo;
    }

    private TipoPopupCSVEnum(final String titulo) {
        this.titulo = titulo;
    }

    /**
     * Returns the title, so any component that shows the constant through toString displays the
     * title instead of the constant name.
     */
    @Override
    public String toString() {
        return titulo;
    }
}
