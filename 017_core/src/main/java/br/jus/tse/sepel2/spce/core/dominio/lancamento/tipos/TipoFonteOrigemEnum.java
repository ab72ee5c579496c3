package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos;

/**
 * Fonte de origem dos recursos (de contas bancárias, receitas e pagamentos).
 */
public enum TipoFonteOrigemEnum {

	/**
	 * Recursos do Fundo Partidário.
	 */
	FUNDO_PARTIDARIO("0", "Fundo Partidário"),

	/**
	 * Outros recursos.
	 */
	OUTROS_RECURSOS("1", "Outros Recursos"),

	/**
	 * Recursos do Fundo Especial de Financiamento de Campanha.
	 */
	FUNDO_ESPECIAL("2", "Fundo Especial de Financiamento de Campanha"),

	/**
	 * Fonte não informada.
	 */
	NAO_INFORMADO("9", "Não informado");

	/** Código da fonte de origem */
	private String codigo;

	/** Descrição da fonte de origem para uso da aplicação */
	private String descricao;

	TipoFonteOrigemEnum(final String codigo, final String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}

	/**
	 * @return o código da fonte de origem
	 */
	public String getCodigo() {
		return codigo;
	}

	/**
	 * @return a descrição da fonte de origem
	 */
	public String getDescricao() {
		return descricao;
	}

}
