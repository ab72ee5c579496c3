/*
 * Checks an 11-digit CPF field: text reaches isDocumentoValido only after passing the
 * LoteCampoInteiro check, and blank text never gets here, because LoteCampo.validarTexto stops
 * first.
 */
package br.jus.tse.sepel2.arquitetura.arquivo.lote.campo;

import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;

/**
 * Campo de CPF: 11 dígitos, com dígitos verificadores válidos.
 */
public class LoteCampoCPF extends LoteCampoDocumento {

	private static final long serialVersionUID = -1406393327683993640L;

	/**
	 * Tamanho do CPF.
	 */
	public static final int TAMANHO = 11;

	public LoteCampoCPF(final String nome, final String titulo, final String descricao) {
		super(TAMANHO, nome, titulo, descricao, "CPF");
	}

	@Override
	protected boolean isDocumentoValido(final String texto) {
		return ValidadorUtils.isCPFValido(texto);
	}
}
