package br.jus.tse.sepel2.arquitetura.arquivo.lote.campo;

/**
 * Primeiro campo da linha de rodapé: identificador do tipo da linha, fixo '9'. Atribuído à propriedade
 * <code>tipoLinha</code>.
 */
public class LoteCampoIdentificadorRodape extends LoteCampoIdentificador {

	private static final long serialVersionUID = 9486678593223L;

	/**
	 * Identificador da linha de rodapé.
	 */
	public static final String IDENTIFICADOR = "9";

	public LoteCampoIdentificadorRodape() {
		super(IDENTIFICADOR, "rodapé");
	}
}
