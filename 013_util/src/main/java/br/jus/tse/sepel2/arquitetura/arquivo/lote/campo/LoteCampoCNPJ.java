/*
 * Checks a 14-digit CNPJ field: LoteCampoDocumento runs the LoteCampoInteiro check first, and only
 * text it accepts reaches isDocumentoValido and ValidadorUtils.
 */
package br.jus.tse.sepel2.arquitetura.arquivo.lote.campo;

import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;

/**
 * Campo de CNPJ: 14 dígitos, com dígitos verificadores válidos.
 */
public class LoteCampoCNPJ extends LoteCampoDocumento {

	private static final long serialVersionUID = -3304406010412925961L;

	/**
	 * Tamanho do CNPJ.
	 */
	public static final int TAMANHO = 14;

	public LoteCampoCNPJ(final String nome, final String titulo, final String descricao) {
		// "CNPJ" only names the document in the error message that LoteCampoDocumento builds.
		super(TAMANHO, nome, titulo, descricao, "CNPJ");
	}

	@Override
	protected boolean isDocumentoValido(final String texto) {
		return ValidadorUtils.isCNPJValido(texto);
	}
}
