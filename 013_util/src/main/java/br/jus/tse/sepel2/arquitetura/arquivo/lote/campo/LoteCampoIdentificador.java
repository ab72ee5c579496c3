package br.jus.tse.sepel2.arquitetura.arquivo.lote.campo;

/**
 * Primeiro campo de uma linha de lote: identificador do tipo da linha, de um caractere fixo. Atribuído à propriedade
 * <code>tipoLinha</code>.
 */
public abstract class LoteCampoIdentificador extends LoteCampoAlfa {

	private static final long serialVersionUID = -4329846510743285316L;

	/**
	 * Propriedade do objeto da linha que recebe o identificador.
	 */
	public static final String NOME = "tipoLinha";

	/**
	 * @param identificador identificador fixo da linha
	 * @param linha nome da linha (cabeçalho, detalhe, rodapé), usado no título e na descrição
	 */
	protected LoteCampoIdentificador(final String identificador, final String linha) {
		super(1, NOME, "Identificador do " + linha, "Identificador da linha de " + linha + ". Fixo '" + identificador + "'.", identificador);
	}
}
