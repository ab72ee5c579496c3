/*
 * Lists the kinds of supporting-document file, each pairing a directory name with a file-name
 * prefix. getEnumPorPrefixo turns a prefix back into a constant, and the isReferencia predicates
 * sort constants into the groups they name. toString yields the directory name, so printing or
 * concatenating a constant gives its folder rather than its constant name.
 */
package br.jus.tse.sepel2.spce.core.dominio.comum;

public enum ArquivosComprovantesEnum {

    QUALIFICACAO_ADVOGADO("REPRESENTANTES", "QLF_ADV"),
    QUALIFICACAO_CONTADOR("REPRESENTANTES", "QLF_CONT"),
    QUALIFICACAO_FINANCEIRO("REPRESENTANTES", "QLF_FINANC"),

    EXTRATOS_BANCARIOS("EXTRATOS_BANCARIOS", "EXT_BANC"),

    DESPESAS("DESPESAS", "DESP"),
    DESPESAS_TERCEIRO("DESPESAS", "DESP_TERC"),

    RECEITAS("RECEITAS", "REC_DOA"),
    BEM_SERVICO("COMERCIALIZACAO", "COM_BEM"),
    DEVOLUCAO_RECEITAS("DEVOLUCAO_RECEITAS", "DEVOL_REC"),
    SOBRAS_CAMPANHA_RECOLHIMENTO("SOBRAS_CAMPANHA", "SOBRA_FIN"),
    SOBRAS_CAMPANHA_DECLARACAO("SOBRAS_CAMPANHA", "SOBRA_EST"),
    /**
     * This constant, ASSUNCAO_DIVIDAS_AUTORIZACAO and NOTAS_EXPLICATIVAS share the prefix "OCP",
     * so a lookup by "OCP" always returns ASSUNCAO_DIVIDAS_DECLARACAO, the first of them in
     * declaration order.
     */
    ASSUNCAO_DIVIDAS_DECLARACAO("ASSUNCAO_DIVIDAS", "OCP"),
    ASSUNCAO_DIVIDAS_AUTORIZACAO("ASSUNCAO_DIVIDAS", "OCP"),
    NOTAS_EXPLICATIVAS("NOTAS_EXPLICATIVAS", "OCP"),

    GUIA_FEFC("SOBRAS_CAMPANHA", "SOBRA_FEFC"),
    EXTRATO_PRESTACAO("EXTRATO_PRESTACAO", "EXT_PC"),

    DEMONST_QUALIFICACAO("DEMONSTRATIVOS", "REL_QUALIFICACAO"),
    DEMONST_RECIBO("DEMONSTRATIVOS", "REL_RECIBO"),
    DEMONST_RECURSOS_ARRECADADOS("DEMONSTRATIVOS", "REL_RECURSOSARRECADADOS"),
    DEMONST_RONI("DEMONSTRATIVOS", "REL_RONI"),
    DEMONST_RECURSOS_ESTIMADOS("DEMONSTRATIVOS", "REL_RECURSOSESTIMADOS"),
    DEMONST_DESPESA_DOACOES_TERCEIROS("DEMONSTRATIVOS", "REL_DOACOESTERCEIROS"),
    DEMONST_RECEITA_DESPESA("DEMONSTRATIVOS", "REL_RECEITADESPESA"),
    DEMONST_DESPESAS_ADVOGADOS("DEMONSTRATIVOS", "REL_DEPESAS_ADVOGADO"),
    DEMONST_DESPESAS_CONTADOR("DEMONSTRATIVOS", "REL_DEPESAS_CONTADOR"),
    DEMONST_DESPESAS_GERADOR_ENERGIA("DEMONSTRATIVOS", "REL_DESPESAS_GERADOR_ENERGIA"),
    DEMONST_DESPESAS_EFETUADAS("DEMONSTRATIVOS", "REL_DESPESAS_EFETUADAS"),
    DEMONST_DESPESAS_PAGAS_APOS_ELEICAO("DEMONSTRATIVOS", "REL_DESPESAS_PAGAS_APOS_ELEICAO"),
    DEMONST_DESPESAS_DIVERSAS_ESPECIFICAR("DEMONSTRATIVOS", "REL_DESPESAS_DIVERSAS_ESPECIFICAR"),
    DEMONST_DESPESAS_EFETUADAS_NAO_PAGAS("DEMONSTRATIVOS", "REL_DESPESAS_EFETUADAS_NAO_PAGAS"),
    DEMONST_DEVOLUCOES("DEMONSTRATIVOS", "REL_DEVOLUCOES"),
    DEMONST_DESPESAS_COMBUSTIVEL_SEMANAL("DEMONSTRATIVOS", "REL_DESPESAS_COMBUSTIVEL_SEMANAL"),
    DEMONST_DOACOES_COMERCIALIZACAO("DEMONSTRATIVOS", "REL_DOACOESCOM"),
    DEMONST_CONCILIACAO_BANCARIA("DEMONSTRATIVOS", "REL_CONCILIACAO"),
    DEMONST_SOBRAS_BENS("DEMONSTRATIVOS", "REL_SOBRABENS"),
    DEMONST_RESULTADO_BENS_EVENTOS("DEMONSTRATIVOS", "REL_RESULTADOEVENTOS"),
    DEMONST_RESULTADO_CARREATA("DEMONSTRATIVOS", "REL_RESULTADOEVENTOS_CARREATA"),
    DEMONST_FUNDO_CAIXA("DEMONSTRATIVOS", "REL_CAIXA"),
    DEMONST_TRANSFERENCIA_CONTAS("DEMONSTRATIVOS", "REL_TRANSFCONTAS"),
    DEMONST_RECEITAS_FINANC_COLETIVO("DEMONSTRATIVOS", "REL_RECEITAS_FINANC_COLETIVO"),

    SIGILOSO_SPCE("SIGILOSO_SPCE", "SIGILOSO_SPCE"),

    AVULSOS_SPCE("AVULSOS_SPCE", "AVULSO_SPCE"),
    AVULSOS_OUTROS("AVULSOS_OUTROS", "AVULSO_OUTROS");

    /**
     * Both fields are set only by the constructor; several constants share a directory name, so
     * the prefix is what tells most of them apart.
     */
    private String nomeDiretorio;
    private String prefixo;

    private ArquivosComprovantesEnum(String nomeDiretorio, String prefixo) {
        this.nomeDiretorio = nomeDiretorio;
        this.prefixo = prefixo;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose prefix matches
     * ignoring case, e.g. "ext_banc" gives EXTRATOS_BANCARIOS. An unknown or null prefix matches
     * nothing and returns null, so callers must check for null.
     */
    public static ArquivosComprovantesEnum getEnumPorPrefixo(String prefixo) {
        for (ArquivosComprovantesEnum e : ArquivosComprovantesEnum.values()) {
            if (e.getPrefixo().equalsIgnoreCase(prefixo)) {
                return e;
            }
        }
        return null;
    }

    public String getPrefixo() {
        return prefixo;
    }

    public String getNomeDiretorio() {
        return nomeDiretorio;
    }

    /**
     * DEVOLUCAO_RECEITAS counts as an expense reference even though its directory is not DESPESAS.
     */
    public boolean isReferenciaDespesa() {
        return this.equals(DESPESAS) || this.equals(DEVOLUCAO_RECEITAS) || this.equals(DESPESAS_TERCEIRO);
    }

    public boolean isReferenciaReceita() {
        return this.equals(RECEITAS) || this.equals(BEM_SERVICO);
    }

    public boolean isReferenciaConta() {
        return this.equals(EXTRATOS_BANCARIOS) || this.equals(SOBRAS_CAMPANHA_RECOLHIMENTO);
    }

    public boolean isReferenciaMembro() {
        return this.equals(QUALIFICACAO_ADVOGADO)
                || this.equals(QUALIFICACAO_CONTADOR)
                || this.equals(QUALIFICACAO_FINANCEIRO);
    }

    /**
     * The last clause takes in every constant whose name contains "DEMONST_", so a new DEMONST_
     * constant joins this group without being added to the list; name() is already upper case, so
     * the toUpperCase call leaves it unchanged.
     */
    public boolean isReferenciaPrestador() {
        return this.equals(SOBRAS_CAMPANHA_DECLARACAO)
                || this.equals(GUIA_FEFC)
                || this.equals(AVULSOS_SPCE)
                || this.equals(AVULSOS_OUTROS)
                || this.equals(ASSUNCAO_DIVIDAS_DECLARACAO)
                || this.equals(ASSUNCAO_DIVIDAS_AUTORIZACAO)
                || this.equals(NOTAS_EXPLICATIVAS)
                || this.name().toUpperCase().contains("DEMONST_");
    }

    public boolean isAvulsoSpce() {
        return this.equals(AVULSOS_SPCE);
    }

    public boolean isSigilosoSpce() {
        return this.equals(SIGILOSO_SPCE);
    }

    public boolean isAvulsoOutros() {
        return this.equals(AVULSOS_OUTROS);
    }

    public boolean isExtratoBancario() {
        return this.equals(EXTRATOS_BANCARIOS);
    }

    /**
     * Returns the directory, not the constant name: every DEMONST_ constant prints as
     * "DEMONSTRATIVOS", so use name() or getPrefixo() where constants must be told apart.
     */
    @Override
    public String toString() {
        return nomeDiretorio;
    }

}
