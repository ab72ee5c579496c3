package br.jus.tse.sepel2.arquitetura.arquivo.lote.campo;

/**
 * Campo de data, hora e segundos. Máscara DDMMAAAAHHMMSS (14 caracteres).
 */
public class LoteCampoDataHoraSegundo extends LoteCampoDataCustomizavel {

	private static final long serialVersionUID = 26787136796698L;

	/**
	 * Máscara do campo.
	 */
	public static final String MASCARA = "ddMMyyyyHHmmss";

	public LoteCampoDataHoraSegundo(final String nome, final String titulo, final String descricao) {
		super(MASCARA.length(), nome, titulo, descricao, MASCARA);
	}
}
