/*
 * Defines breadcrumb strings, each a path of screen titles joined by " > ", that show where the
 * user is in the interface. Three groups, for candidate, party direction and finance committee,
 * list the same fourteen screens in the same order, and one extra path covers the person register.
 * These are compile-time constants, so callers hold their own copies of the text, and a changed
 * title reaches them only when they are recompiled.
 */
package br.jus.tse.sepel2.spce.fase1.gui.constantes;

/**
 * Final with a private constructor, it is only a holder of static strings.
 */
public final class Navegacao {

	// candidato
	public static final String CANDIDATO_QUALIFICACAO = "Candidato > Qualificação";
	/**
	 * The candidate's second screen reads "Administrador Financeiro", while the matching
	 * ADM_FINANC constants of both party groups read "Membro".
	 */
	public static final String CANDIDATO_ADM_FINANC = "Candidato > Administrador Financeiro";
	public static final String CANDIDATO_CONTAS_BANCARIAS = "Candidato > Contas Bancárias";
	public static final String CANDIDATO_CONTAS_BANCARIAS_SOBRAS = "Candidato > Contas Bancárias Sobras de Campanha";
	public static final String CANDIDATO_DESPESAS = "Candidato > Despesas";
	/**
	 * A three-level path: third-party donations sit under the expenses screen, so this text starts
	 * with the full CANDIDATO_DESPESAS path.
	 */
	public static final String CANDIDATO_DESPESAS_DOACAO = "Candidato > Despesas > Doações a Terceiros";
	public static final String CANDIDATO_DOACOES = "Candidato > Doações Recebidas";
	public static final String CANDIDATO_APLICACAO_FINANCEIRA = "Candidato > Rendimentos de Aplicações Financeiras";
	public static final String CANDIDATO_RECIBO_ELEITORAL = "Candidato > Recibo Eleitoral";
	public static final String CANDIDATO_DEMOSTRATIVOS = "Candidato > Demonstrativos";
	public static final String CANDIDATO_RESUMO_FINANCEIRO = "Candidato > Resumo Financeiro";
	public static final String CANDIDATO_COMERC_EVENTO = "Candidato > Comercialização de Bens ou Realização de Eventos";
	public static final String CANDIDATO_MOVIMENTACAO_RECURSO = "Candidato > Movimentação de Recursos";
	/**
	 * Ends the candidate group. Each screen here has a counterpart in the two party groups, so a
	 * title shared by all three groups is written out three times.
	 */
	public static final String CANDIDATO_CONFERIR_DADOS = "Candidato > Conferir Dados";

	// partido (direcao partidaria)
	public static final String DIRECAO_PARTIDARIA_QUALIFICACAO = "Direção Partidária > Qualificação";
	/**
	 * Despite the ADM_FINANC name, the text shown for this screen is "Membro".
	 */
	public static final String DIRECAO_PARTIDARIA_ADM_FINANC = "Direção Partidária > Membro";
	public static final String DIRECAO_PARTIDARIA_CONTAS_BANCARIAS = "Direção Partidária > Contas Bancárias";
	public static final String DIRECAO_PARTIDARIA_CONTAS_BANCARIAS_SOBRAS = "Direção Partidária > Contas Bancárias Sobras de Campanha";
	public static final String DIRECAO_PARTIDARIA_DESPESAS = "Direção Partidária > Despesas";
	public static final String DIRECAO_PARTIDARIA_DESPESAS_DOACAO = "Direção Partidária > Despesas > Doações a Terceiros";
	public static final String DIRECAO_PARTIDARIA_DOACOES = "Direção Partidária > Doações Recebidas";
	public static final String DIRECAO_PARTIDARIA_APLICACAO_FINANCEIRA = "Direção Partidária > Rendimentos de Aplicações Financeiras";
	public static final String DIRECAO_PARTIDARIA_RECIBO_ELEITORA = "Direção Partidária > Recibo Eleitoral";
	public static final String DIRECAO_PARTIDARIA_DEMOSTRATIVOS = "Direção Partidária > Demonstrativos";
	public static final String DIRECAO_PARTIDARIA_RESUMO_FINANCEIRO = "Direção Partidária > Resumo Financeiro";
	public static final String DIRECAO_PARTIDARIA_COMERC_EVENTO = "Direção Partidária > Comercialização de Bens ou Realização de Eventos";
	public static final String DIRECAO_PARTIDARIA_MOVIMENTACAO_RECURSO = "Direção Partidária > Movimentação de Recursos";
	public static final String DIRECAO_PARTIDARIA_CONFERIR_DADOS = "Direção Partidária > Conferir Dados";

	// partido (comite financeiro)
	public static final String COMITE_FINANCEIRO_QUALIFICACAO = "Comitê Financeiro > Qualificação";
	public static final String COMITE_FINANCEIRO_ADM_FINANC = "Comitê Financeiro > Membro";
	public static final String COMITE_FINANCEIRO_CONTAS_BANCARIAS = "Comitê Financeiro > Contas Bancárias";
	public static final String COMITE_FINANCEIRO_CONTAS_BANCARIAS_SOBRAS = "Comitê Financeiro > Contas Bancárias Sobras de Campanha";
	public static final String COMITE_FINANCEIRO_DESPESAS = "Comitê Financeiro > Despesas";
	/**
	 * The same three-level path as in the other groups, nested under the committee's expenses
	 * screen.
	 */
	public static final String COMITE_FINANCEIRO_DESPESAS_DOACAO = "Comitê Financeiro > Despesas > Doações a Terceiros";
	public static final String COMITE_FINANCEIRO_DOACOES = "Comitê Financeiro > Doações Recebidas";
	public static final String COMITE_FINANCEIRO_APLICACAO_FINANCEIRA = "Comitê Financeiro > Rendimentos de Aplicações Financeiras";
	public static final String COMITE_FINANCEIRO_RECIBO_ELEITORAL = "Comitê Financeiro > Recibo Eleitoral";
	/**
	 * The committee group spells this name DEMONSTRATIVOS, while the other two groups use
	 * DEMOSTRATIVOS; the displayed text is "Demonstrativos" in all three.
	 */
	public static final String COMITE_FINANCEIRO_DEMONSTRATIVOS = "Comitê Financeiro > Demonstrativos";
	public static final String COMITE_FINANCEIRO_RESUMO_FINANCEIRO = "Comitê Financeiro > Resumo Financeiro";
	public static final String COMITE_FINANCEIRO_COMERC_EVENTO = "Comitê Financeiro > Comercialização de Bens ou Realização de Eventos";
	public static final String COMITE_FINANCEIRO_MOVIMENTACAO_RECURSO = "Comitê Financeiro > Movimentação de Recursos";
	public static final String COMITE_FINANCEIRO_CONFERIR_DADOS = "Comitê Financeiro > Conferir Dados";

	// pessoa
	public static final String PESSOA_CADASTRO = "Pessoa > Cadastro";

	/**
	 * Blocks instantiation, since every member is static.
	 */
	private Navegacao() {
		// construtor privado para evitar instanciação
	}
}
