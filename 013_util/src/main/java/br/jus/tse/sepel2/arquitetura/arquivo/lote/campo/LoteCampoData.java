package br.jus.tse.sepel2.arquitetura.arquivo.lote.campo;

/**
 * Campo de data. Máscara DDMMAAAA (8 caracteres).
 */
public class LoteCampoData extends LoteCampoDataCustomizavel {

	private static final long serialVersionUID = 22574807652395L;

	/**
	 * Máscara do campo.
	 */
	public static final String MASCARA = "ddMMyyyy";

	public LoteCampoData(final String nome, final String titulo, final String descricao) {
		super(MASCARA.length(), nome, titulo, descricao, MASCARA);
	}
}
