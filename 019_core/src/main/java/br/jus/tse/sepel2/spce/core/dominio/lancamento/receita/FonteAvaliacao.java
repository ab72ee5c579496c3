package br.jus.tse.sepel2.spce.core.dominio.lancamento.receita;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

/**
 *
 * Representa a Fonte de avaliação dos bens permanentes utilizadas nas receitas e
 * despesas
 *
 */
public class FonteAvaliacao extends ComboBean {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -4188521792320284408L;

	/**
	 * Code whose match makes isOutra true.
	 */
	public static final String CODIGO_OUTRAS = "1";

	public FonteAvaliacao() {
		super();
	}

	public FonteAvaliacao(String codigo) {
		super();
		this.setCodigo(codigo);
	}

	/**
	 * Retorna verdadeiro caso seja outra fonte
	 *
	 * @return verdadeiro caso o código seja o de outras fontes
	 */
	public boolean isOutra() {
		// Calling equals on the constant makes a null code return false.
		return CODIGO_OUTRAS.equals(getCodigo());
	}
}
