package br.jus.tse.sepel2.arquitetura.arquivo.lote.campo;

/**
 * Campo de data e hora. Máscara DDMMAAAAHHMM (12 caracteres).
 */
public class LoteCampoDataHora extends LoteCampoDataCustomizavel {

	private static final long serialVersionUID = 25096274631021L;

	/**
	 * Máscara do campo.
	 */
	public static final String MASCARA = "ddMMyyyyHHmm";

	public LoteCampoDataHora(final String nome, final String titulo, final String descricao) {
		super(MASCARA.length(), nome, titulo, descricao, MASCARA);
	}
}
