/*
 * Maps a one-character field to a Boolean: validation accepts only S or N, reading gives TRUE only
 * for S, and writing turns TRUE or "S" into S and anything else into N.
 */
package br.jus.tse.sepel2.arquitetura.arquivo.lote.campo;

/**
 * Campo lógico: S (sim, verdadeiro) ou N (não, falso).
 */
public class LoteCampoLogico extends LoteCampo {

	private static final long serialVersionUID = -3871722402733711005L;

	/**
	 * Valor verdadeiro.
	 */
	public static final String SIM = "S";

	/**
	 * Valor falso.
	 */
	public static final String NAO = "N";

	public LoteCampoLogico(final String nome, final String titulo, final String descricao) {
		// Because the field is required, a blank field fails in validarTexto before
		// validarConteudo runs.
		super(1, nome, titulo, descricao, true, null);
	}

	@Override
	protected String validarConteudo(final String texto) {
		return SIM.equals(texto) || NAO.equals(texto) ? null : "Valor '" + texto + "' inválido. Valores permitidos: S ou N.";
	}

	@Override
	protected Object converterValor(final String texto) {
		return Boolean.valueOf(SIM.equals(texto));
	}

	@Override
	protected String formatarValor(final Object valor) {
		return Boolean.TRUE.equals(valor) || SIM.equals(valor) ? SIM : NAO;
	}
}
