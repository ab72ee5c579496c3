/*
 * Defines only string constants, each a navigation path whose segments are joined by " > ". They
 * are grouped by the account holder they start with (candidate, party directorate, financial
 * committee), plus a few paths shared by all. Nothing is computed and the class holds no state.
 * Because each field is a compile-time constant, Java inlines its text into the classes that use
 * it, so those classes must be recompiled to see a changed label.
 */
package br.jus.tse.sepel2.spce.fase1.gui.constantes;

public final class Navegacao {

    /**
     * Paths under the "Candidato" prefix, seventeen entries. These strings are the values
     * themselves, not keys into a table, so any change to wording, accents or spacing changes what
     * every user of the constant receives.
     */
    public static final String CANDIDATO_QUALIFICACAO = "Candidato > Qualificação";
    public static final String CANDIDATO_REPRESENTANTE = "Candidato > Representantes";
    public static final String CANDIDATO_VINCULACAO_ADVOGADOS = "Candidato > Vinculação de Advogados as Partes";
    public static final String CANDIDATO_CONTAS_BANCARIAS = "Candidato > Contas Bancárias";
    public static final String CANDIDATO_CONTAS_BANCARIAS_SOBRAS = "Candidato > Sobras de Campanha";
    public static final String CANDIDATO_DESPESAS = "Candidato > Despesas";
    public static final String CANDIDATO_DESPESAS_DOACAO = "Candidato > Despesas > Doações a Terceiros";
    public static final String CANDIDATO_DESPESAS_DEVOLUCAO = "Candidato > Receitas > Devolução";
    public static final String CANDIDATO_DOACOES = "Candidato > Doações Recebidas";
    public static final String CANDIDATO_APLICACAO_FINANCEIRA = "Candidato > Rendimentos de Aplicações Financeiras";
    public static final String CANDIDATO_RECIBO_ELEITORAL = "Candidato > Recibo Eleitoral";
    public static final String CANDIDATO_DEMOSTRATIVOS = "Candidato > Relatórios";
    public static final String CANDIDATO_RESUMO_FINANCEIRO = "Candidato > Resumo Financeiro";
    public static final String CANDIDATO_COMERC_EVENTO = "Candidato > Comercialização de Bens ou Realização de Eventos";
    public static final String CANDIDATO_FUNDO_CAIXA_RECURSO = "Candidato > Fundo de Caixa";
    public static final String CANDIDATO_TRANSF_CONTAS = "Candidato > Transferência Entre Contas";
    public static final String CANDIDATO_CONFERIR_DADOS = "Candidato > Conferir Dados";
    /**
     * Paths under the "Direção Partidária" prefix, seventeen entries in the same order as the
     * candidate group. Several texts differ from their candidate counterpart, for example the
     * receipt path ends in "Recibo Eleitoral/Doação", so copy a label from its own group rather
     * than assuming the groups are symmetric.
     */
    public static final String DIRECAO_PARTIDARIA_QUALIFICACAO = "Direção Partidária > Qualificação";
    public static final String DIRECAO_PARTIDARIA_REPRESENTANTE = "Direção Partidária > Representantes";
    public static final String DIRECAO_PARTIDARIA_VINCULACAO_ADVOGADOS = "Direção Partidária > Vinculação de Advogados as Partes";
    public static final String DIRECAO_PARTIDARIA_CONTAS_BANCARIAS = "Direção Partidária > Contas Bancárias";
    public static final String DIRECAO_PARTIDARIA_CONTAS_BANCARIAS_SOBRAS = "Direção Partidária > Sobras de Campanha";
    public static final String DIRECAO_PARTIDARIA_DESPESAS = "Direção Partidária > Despesas";
    public static final String DIRECAO_PARTIDARIA_DESPESAS_DOACAO = "Direção Partidária > Despesas > Doações a Terceiros";
    public static final String DIRECAO_PARTIDARIA_DESPESAS_DEVOLUCAO = "Direção Partidária > Despesas > Devolução";
    public static final String DIRECAO_PARTIDARIA_DOACOES = "Direção Partidária > Doações Recebidas";
    public static final String DIRECAO_PARTIDARIA_APLICACAO_FINANCEIRA = "Direção Partidária > Rendimentos de Aplicações Financeiras";
    public static final String DIRECAO_PARTIDARIA_RECIBO_ELEITORA = "Direção Partidária > Recibo Eleitoral/Doação";
    public static final String DIRECAO_PARTIDARIA_DEMOSTRATIVOS = "Direção Partidária > Relatórios";
    public static final String DIRECAO_PARTIDARIA_RESUMO_FINANCEIRO = "Direção Partidária > Resumo Financeiro";
    public static final String DIRECAO_PARTIDARIA_COMERC_EVENTO = "Direção Partidária > Comercialização de Bens ou Realização de Eventos";
    public static final String DIRECAO_PARTIDARIA_FUNDO_CAIXA = "Direção Partidária > Fundo de Caixa";
    public static final String DIRECAO_PARTIDARIA_TRANSF_CONTAS = "Direção Partidária > Transfêrencia Entre Contas";
    public static final String DIRECAO_PARTIDARIA_CONFERIR_DADOS = "Direção Partidária > Conferir Dados";
    /**
     * Paths under the "Comitê Financeiro" prefix. This group has fifteen entries; it has no
     * lawyer-linking path and no refund path, which the other two prefixes both define.
     */
    public static final String COMITE_FINANCEIRO_QUALIFICACAO = "Comitê Financeiro > Qualificação";
    public static final String COMITE_FINANCEIRO_REPRESENTANTE = "Comitê Financeiro > Representantes";
    public static final String COMITE_FINANCEIRO_CONTAS_BANCARIAS = "Comitê Financeiro > Contas Bancárias";
    public static final String COMITE_FINANCEIRO_CONTAS_BANCARIAS_SOBRAS = "Comitê Financeiro > Sobras de Campanha";
    public static final String COMITE_FINANCEIRO_DESPESAS = "Comitê Financeiro > Despesas";
    public static final String COMITE_FINANCEIRO_DESPESAS_DOACAO = "Comitê Financeiro > Despesas > Doações a Terceiros";
    public static final String COMITE_FINANCEIRO_DOACOES = "Comitê Financeiro > Doações Recebidas";
    public static final String COMITE_FINANCEIRO_APLICACAO_FINANCEIRA = "Comitê Financeiro > Rendimentos de Aplicações Financeiras";
    public static final String COMITE_FINANCEIRO_RECIBO_ELEITORAL = "Comitê Financeiro > Recibo Eleitoral/Doação";
    public static final String COMITE_FINANCEIRO_DEMONSTRATIVOS = "Comitê Financeiro > Relatórios";
    public static final String COMITE_FINANCEIRO_RESUMO_FINANCEIRO = "Comitê Financeiro > Resumo Financeiro";
    public static final String COMITE_FINANCEIRO_COMERC_EVENTO = "Comitê Financeiro > Comercialização de Bens ou Realização de Eventos";
    public static final String COMITE_FINANCEIRO_FUNDO_CAIXA = "Comitê Financeiro > Fundo de Caixa";
    public static final String COMITE_FINANCEIRO_TRANSF_CONTAS = "Comitê Financeiro > Transfêrencia Entre Contas";
    public static final String COMITE_FINANCEIRO_CONFERIR_DADOS = "Comitê Financeiro > Conferir Dados";
    /**
     * Paths not tied to a role: person registration has its own root, and OUTRAS_COMPROVACOES is a
     * single segment with no " > " separator.
     */
    public static final String PESSOA_CADASTRO = "Pessoa > Cadastro";
    public static final String OUTRAS_COMPROVACOES = "Outras Comprovações";
    /**
     * Prestação de Contas
     */
    public static final String CANDIDATO_PRESTACAO_CONTAS = "Candidato > Enviar Prestação de Contas";
    /**
     * Submission paths for the three roles. The committee constant is named
     * COMITE_PRESTACAO_CONTAS, without the FINANCEIRO infix that the other committee constants
     * use.
     */
    public static final String DIRECAO_PARTIDARIA_PRESTACAO_CONTAS = "Direção Partidária > Enviar Prestação de Contas";
    public static final String COMITE_PRESTACAO_CONTAS = "Comitê Financeiro > Enviar Prestação de Contas";

    /**
     * Manutenção > Importação FCC
     */
    public static final String CANDIDATO_IMPORTACAO_FCC = "Candidato > Manutenção > Importação FCC";
    /**
     * Like the candidate entry above, these import paths nest the screen under a "Manutenção"
     * segment, which gives three levels.
     */
    public static final String DIRECAO_PARTIDARIA_IMPORTACAO_FCC = "Direção Partidária > Manutenção > Importação FCC";
    public static final String COMITE_FINANCEIRO_IMPORTACAO_FCC = "Comitê Financeiro > Manutenção > Importação FCC";

    /**
     * Private and empty, so the holder cannot be instantiated; together with the final modifier it
     * remains a pure namespace for constants.
     */
    private Navegacao() {

    }

}
