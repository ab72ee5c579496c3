package br.jus.tse.sepel2.spce.fase1.gui.constantes;

public final class Navegacao {

    /**
     * Candidato > Qualificação
     */
    public static final String CANDIDATO_QUALIFICACAO = "Candidato > Qualificação";

    /**
     * Candidato > Representantes
     */
    public static final String CANDIDATO_REPRESENTANTE = "Candidato > Representantes";

    /**
     * Candidato > Contas Bancárias
     */
    public static final String CANDIDATO_CONTAS_BANCARIAS = "Candidato > Contas Bancárias";
    
    /**
     * Candidato > Sobras de Campanha
     */
    public static final String CANDIDATO_CONTAS_BANCARIAS_SOBRAS = "Candidato > Sobras de Campanha";

    /**
     * Candidato > Despesas
     */
    public static final String CANDIDATO_DESPESAS = "Candidato > Despesas";

    /**
     * Candidato > Despesas > Doações a Terceiros
     */
    public static final String CANDIDATO_DESPESAS_DOACAO = "Candidato > Despesas > Doações a Terceiros";

    /**
     * Candidato > Doações Recebidas
     */
    public static final String CANDIDATO_DOACOES = "Candidato > Doações Recebidas";

    /**
     * Candidato > Rendimentos de Aplicações Financeiras
     */
    public static final String CANDIDATO_APLICACAO_FINANCEIRA = "Candidato > Rendimentos de Aplicações Financeiras";

    /**
     * Candidato > Recibo Eleitoral
     */
    public static final String CANDIDATO_RECIBO_ELEITORAL = "Candidato > Recibo Eleitoral";

    /**
     * Candidato > Relatórios
     */
    public static final String CANDIDATO_DEMOSTRATIVOS = "Candidato > Relatórios";

    /**
     * Candidato > Resumo Financeiro
     */
    public static final String CANDIDATO_RESUMO_FINANCEIRO = "Candidato > Resumo Financeiro";

    /**
     * Candidato > Comercialização de Bens ou Realização de Eventos
     */
    public static final String CANDIDATO_COMERC_EVENTO = "Candidato > Comercialização de Bens ou Realização de Eventos";

    /**
     * Candidato > Fundo de Caixa
     */
    public static final String CANDIDATO_FUNDO_CAIXA_RECURSO = "Candidato > Fundo de Caixa";

    /**
     * Candidato > Transferência Entre Contas
     */
    public static final String CANDIDATO_TRANSF_CONTAS = "Candidato > Transferência Entre Contas";

    /**
     * Candidato > Conferir Dados
     */
    public static final String CANDIDATO_CONFERIR_DADOS = "Candidato > Conferir Dados";

    /**
     * Direção Partidária > Qualificação
     */
    public static final String DIRECAO_PARTIDARIA_QUALIFICACAO = "Direção Partidária > Qualificação";

    /**
     * Direção Partidária > Representantes
     */
    public static final String DIRECAO_PARTIDARIA_REPRESENTANTE = "Direção Partidária > Representantes";

    /**
     * Direção Partidária > Contas Bancárias
     */
    public static final String DIRECAO_PARTIDARIA_CONTAS_BANCARIAS = "Direção Partidária > Contas Bancárias";
    
    /**
     * Direção Partidária > Sobras de Campanha
     */
    public static final String DIRECAO_PARTIDARIA_CONTAS_BANCARIAS_SOBRAS = "Direção Partidária > Sobras de Campanha";

    /**
     * Direção Partidária > Despesas
     */
    public static final String DIRECAO_PARTIDARIA_DESPESAS = "Direção Partidária > Despesas";

    /**
     * Direção Partidária > Despesas > Doações a Terceiros
     */
    public static final String DIRECAO_PARTIDARIA_DESPESAS_DOACAO = "Direção Partidária > Despesas > Doações a Terceiros";

    /**
     * Direção Partidária > Doações Recebidas
     */
    public static final String DIRECAO_PARTIDARIA_DOACOES = "Direção Partidária > Doações Recebidas";

    /**
     * Direção Partidária > Rendimentos de Aplicações Financeiras
     */
    public static final String DIRECAO_PARTIDARIA_APLICACAO_FINANCEIRA = "Direção Partidária > Rendimentos de Aplicações Financeiras";

    /**
     * Direção Partidária > Recibo Eleitoral
     */
    public static final String DIRECAO_PARTIDARIA_RECIBO_ELEITORA = "Direção Partidária > Recibo Eleitoral";

    /**
     * Direção Partidária > Relatórios
     */
    public static final String DIRECAO_PARTIDARIA_DEMOSTRATIVOS = "Direção Partidária > Relatórios";

    /**
     * Direção Partidária > Resumo Financeiro
     */
    public static final String DIRECAO_PARTIDARIA_RESUMO_FINANCEIRO = "Direção Partidária > Resumo Financeiro";

    /**
     * Direção Partidária > Comercialização de Bens ou Realização de Eventos
     */
    public static final String DIRECAO_PARTIDARIA_COMERC_EVENTO = "Direção Partidária > Comercialização de Bens ou Realização de Eventos";

    /**
     * Direção Partidária > Fundo de Caixa
     */
    public static final String DIRECAO_PARTIDARIA_FUNDO_CAIXA = "Direção Partidária > Fundo de Caixa";

    /**
     * Direção Partidária > Transfêrencia Entre Contas
     */
    public static final String DIRECAO_PARTIDARIA_TRANSF_CONTAS = "Direção Partidária > Transfêrencia Entre Contas";

    /**
     * Direção Partidária > Conferir Dados
     */
    public static final String DIRECAO_PARTIDARIA_CONFERIR_DADOS = "Direção Partidária > Conferir Dados";

    /**
     * Comitê Financeiro > Qualificação
     */
    public static final String COMITE_FINANCEIRO_QUALIFICACAO = "Comitê Financeiro > Qualificação";

    /**
     * Comitê Financeiro > Representantes
     */
    public static final String COMITE_FINANCEIRO_REPRESENTANTE = "Comitê Financeiro > Representantes";

    /**
     * Comitê Financeiro > Contas Bancárias
     */
    public static final String COMITE_FINANCEIRO_CONTAS_BANCARIAS = "Comitê Financeiro > Contas Bancárias";
    
    /**
     * Comitê Financeiro > Sobras de Campanha
     */
    public static final String COMITE_FINANCEIRO_CONTAS_BANCARIAS_SOBRAS = "Comitê Financeiro > Sobras de Campanha";

    /**
     * Comitê Financeiro > Despesas
     */
    public static final String COMITE_FINANCEIRO_DESPESAS = "Comitê Financeiro > Despesas";

    /**
     * Comitê Financeiro > Despesas > Doações a Terceiros
     */
    public static final String COMITE_FINANCEIRO_DESPESAS_DOACAO = "Comitê Financeiro > Despesas > Doações a Terceiros";

    /**
     * Comitê Financeiro > Doações Recebidas
     */
    public static final String COMITE_FINANCEIRO_DOACOES = "Comitê Financeiro > Doações Recebidas";

    /**
     * Comitê Financeiro > Rendimentos de Aplicações Financeiras
     */
    public static final String COMITE_FINANCEIRO_APLICACAO_FINANCEIRA = "Comitê Financeiro > Rendimentos de Aplicações Financeiras";

    /**
     * Comitê Financeiro > Recibo Eleitoral
     */
    public static final String COMITE_FINANCEIRO_RECIBO_ELEITORAL = "Comitê Financeiro > Recibo Eleitoral";

    /**
     * Comitê Financeiro > Relatórios
     */
    public static final String COMITE_FINANCEIRO_DEMONSTRATIVOS = "Comitê Financeiro > Relatórios";

    /**
     * Comitê Financeiro > Resumo Financeiro
     */
    public static final String COMITE_FINANCEIRO_RESUMO_FINANCEIRO = "Comitê Financeiro > Resumo Financeiro";

    /**
     * Comitê Financeiro > Comercialização de Bens ou Realização de Eventos
     */
    public static final String COMITE_FINANCEIRO_COMERC_EVENTO = "Comitê Financeiro > Comercialização de Bens ou Realização de Eventos";

    /**
     * Comitê Financeiro > Fundo de Caixa
     */
    public static final String COMITE_FINANCEIRO_FUNDO_CAIXA = "Comitê Financeiro > Fundo de Caixa";

    /**
     * Comitê Financeiro > Transfêrencia Entre Contas
     */
    public static final String COMITE_FINANCEIRO_TRANSF_CONTAS = "Comitê Financeiro > Transfêrencia Entre Contas";

    /**
     * Comitê Financeiro > Conferir Dados
     */
    public static final String COMITE_FINANCEIRO_CONFERIR_DADOS = "Comitê Financeiro > Conferir Dados";

    /**
     * Pessoa > Cadastro
     */
    public static final String PESSOA_CADASTRO = "Pessoa > Cadastro";

    /**
     * Construtor privado. Classe não deve ser instanciada.
     * 
     */
    private Navegacao() {
    }

}
