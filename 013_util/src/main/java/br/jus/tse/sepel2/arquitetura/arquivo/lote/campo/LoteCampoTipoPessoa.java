package br.jus.tse.sepel2.arquitetura.arquivo.lote.campo;

import java.util.Arrays;

/**
 * Campo do tipo de pessoa: F (física) ou J (jurídica).
 */
public class LoteCampoTipoPessoa extends LoteCampoAlfa {

	private static final long serialVersionUID = 3157416911416437358L;

	/**
	 * Pessoa física.
	 */
	public static final String FISICA = "F";

	/**
	 * Pessoa jurídica.
	 */
	public static final String JURIDICA = "J";

	public LoteCampoTipoPessoa(final String nome, final String titulo, final String descricao) {
		super(1, nome, titulo, descricao, Arrays.asList(FISICA, JURIDICA));
	}
}
