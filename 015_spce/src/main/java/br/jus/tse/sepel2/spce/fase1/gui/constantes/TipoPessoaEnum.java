package br.jus.tse.sepel2.spce.fase1.gui.constantes;

/**
 * Tipo de pessoa nos arquivos de notas fiscais eletrônicas e de
 * permissionários: física (F, CPF de 11 dígitos) ou jurídica (J, CNPJ de 14
 * dígitos). O nome da constante é o código gravado no arquivo.
 */
public enum TipoPessoaEnum {

	F("Física", 11),

	J("Jurídica", 14);

	private final String descricao;

	private final int qtdCaracteres;

	private TipoPessoaEnum(final String descricao, final int qtdCaracteres) {
		this.descricao = descricao;
		this.qtdCaracteres = qtdCaracteres;
	}

	/**
	 * @return a descrição exibida nas telas
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * @return a quantidade de dígitos do documento (CPF ou CNPJ)
	 */
	public int getQtdCaracteres() {
		return qtdCaracteres;
	}
}
