package br.jus.tse.sepel2.spce.fase1.gui.constantes;

/**
 * Situação de uma nota fiscal eletrônica: ativa (A) ou cancelada (C).
 */
public enum SituacaoNFeEnum {

	ATIVA("A", "Ativa"),

	CANCELADA("C", "Cancelada");

	private final String codigo;

	private final String descricao;

	private SituacaoNFeEnum(final String codigo, final String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}

	/**
	 * @return o código gravado no arquivo
	 */
	public String getCodigo() {
		return codigo;
	}

	/**
	 * @return a descrição exibida nas telas
	 */
	public String getDescricao() {
		return descricao;
	}
}
