package br.jus.tse.sepel2.spce.fase1.gui.constantes;

/**
 * Natureza da operação de uma nota fiscal eletrônica (venda, serviço ou
 * doação), com o código de 4 caracteres gravado no arquivo.
 */
public enum NaturezaOperacaoEnum {

	VENDA("VEND", "Venda"),

	SERVICO("SERV", "Serviço"),

	DOACAO("DOAC", "Doação");

	private final String codigo;

	private final String descricao;

	private NaturezaOperacaoEnum(final String codigo, final String descricao) {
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

	/**
	 * Recupera a natureza da operação pelo código gravado no arquivo.
	 *
	 * @param codigo código da natureza da operação
	 * @return a natureza, ou <code>null</code> se o código não existe
	 */
	public static NaturezaOperacaoEnum getNaturezaOperacao(final String codigo) {
		for (final NaturezaOperacaoEnum natureza : values()) {
			if (natureza.codigo.equals(codigo)) {
				return natureza;
			}
		}
		return null;
	}

	/**
	 * Recupera a natureza da operação pela descrição exibida nas telas.
	 *
	 * @param descricao descrição da natureza da operação
	 * @return a natureza, ou <code>null</code> se a descrição não existe
	 */
	public static NaturezaOperacaoEnum getNaturezaOperacaoDescricao(final String descricao) {
		for (final NaturezaOperacaoEnum natureza : values()) {
			if (natureza.descricao.equals(descricao)) {
				return natureza;
			}
		}
		return null;
	}
}
