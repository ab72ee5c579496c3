/*
 * Restricts a two-character required field to an uppercase UF sigla; blank text is reported by
 * validarTexto and never reaches validarConteudo.
 */
package br.jus.tse.sepel2.arquitetura.arquivo.lote.campo;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.UF;

/**
 * Campo de sigla de UF (2 letras maiúsculas).
 */
public class LoteCampoUF extends LoteCampoAlfa {

	private static final long serialVersionUID = -899700858000426373L;

	/**
	 * Tamanho da sigla.
	 */
	public static final int TAMANHO = 2;

	public LoteCampoUF(final String nome, final String titulo, final String descricao) {
		super(TAMANHO, nome, titulo, descricao, true);
	}

	@Override
	protected String validarConteudo(final String texto) {
		// The uppercase test rejects, for example, "sp" even when UF.isValida accepts it.
		return UF.isValida(texto) && texto.equals(texto.toUpperCase()) ? null : "UF '" + texto + "' inválida.";
	}
}
