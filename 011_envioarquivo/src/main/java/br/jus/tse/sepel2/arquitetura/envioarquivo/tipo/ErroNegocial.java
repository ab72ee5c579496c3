package br.jus.tse.sepel2.arquitetura.envioarquivo.tipo;

/**
 * Erros negociais que o servidor de recepção responde numa mensagem
 * <code>BUSINESS_ERROR</code>, no parâmetro <code>ERROR_CODE</code>.
 */
public enum ErroNegocial {

	/** O tipo de arquivo informado não é recebido pelo servidor. */
	TIPO_ARQUIVO_NAO_ACEITO(1),
	/** O arquivo está vazio ou seu tamanho não confere com o anunciado. */
	TAMANHO_ARQUIVO_INVALIDO(2),
	/** O checksum dos bytes recebidos não confere com o anunciado. */
	CHECKSUM_DIVERGENTE(3),
	/** A sessão de transmissão informada não existe no servidor. */
	SESSAO_INEXISTENTE(4);

	private final int codigo;

	private ErroNegocial(int codigo) {
		this.codigo = codigo;
	}

	public int getCodigo() {
		return codigo;
	}

	/**
	 * Recupera o erro pelo código.
	 * 
	 * @param codigo código do erro
	 * @return o erro, ou <code>null</code> se o código não for conhecido
	 */
	public static ErroNegocial recuperarPorCodigo(Integer codigo) {
		for (ErroNegocial erro : values()) {
			if (codigo != null && erro.codigo == codigo.intValue()) {
				return erro;
			}
		}
		return null;
	}
}
