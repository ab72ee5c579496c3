package br.jus.tse.sepel2.arquitetura.arquivo.lote.campo;

/**
 * Primeiro campo da linha de detalhe: identificador do tipo da linha, fixo '2'. Atribuído à propriedade
 * <code>tipoLinha</code>.
 */
public class LoteCampoIdentificadorDetalhe2 extends LoteCampoIdentificador {

	private static final long serialVersionUID = 10430944440127L;

	/**
	 * Identificador da linha de detalhe.
	 */
	public static final String IDENTIFICADOR = "2";

	public LoteCampoIdentificadorDetalhe2() {
		super(IDENTIFICADOR, "detalhe");
	}
}
