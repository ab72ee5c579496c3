package br.jus.tse.sepel2.arquitetura.arquivo.lote.campo;

/**
 * Primeiro campo da linha de cabeçalho: identificador do tipo da linha, fixo '1'. Atribuído à propriedade
 * <code>tipoLinha</code>.
 */
public class LoteCampoIdentificadorCabecalho extends LoteCampoIdentificador {

	private static final long serialVersionUID = 15655349344070L;

	/**
	 * Identificador da linha de cabeçalho.
	 */
	public static final String IDENTIFICADOR = "1";

	public LoteCampoIdentificadorCabecalho() {
		super(IDENTIFICADOR, "cabeçalho");
	}
}
