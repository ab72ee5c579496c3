package br.jus.tse.sepel2.spce.core.dominio.prestacaoconta;

/**
 * Tipo da entrega de uma prestação de contas. O código é o gravado no arquivo
 * de entrega (propriedade spce.prestacao.tipoEntrega).
 */
public enum TipoEntregaEnum {

	/**
	 * Prestação de contas final.
	 */
	FINAL(0, "Final"),

	/**
	 * Primeira parcial: relatório financeiro.
	 */
	PRIMEIRA_PARCIAL(1, "Relatório Financeiro"),

	/**
	 * Segunda parcial.
	 */
	SEGUNDA_PARCIAL(2, "Parcial"),

	/**
	 * Regularização de omissão de prestação de contas.
	 */
	REGULARIZACAO_OMISSAO(3, "Regularização de Omissão"),

	/**
	 * Nenhuma entrega definida.
	 */
	NENHUMA(9, "Nenhuma");

	/** Código do tipo de entrega */
	private int codigo;

	/** Descrição do tipo de entrega para uso da aplicação */
	private String descricao;

	TipoEntregaEnum(final int codigo, final String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}

	/**
	 * @return o código do tipo de entrega
	 */
	public int getCodigo() {
		return codigo;
	}

	/**
	 * @return a descrição do tipo de entrega
	 */
	public String getDescricao() {
		return descricao;
	}

}
