package br.jus.tse.sepel2.arquitetura.arquivo.lote.campo;

/**
 * Campo numérico de documento (CPF, CNPJ): além de conter apenas dígitos, completado com zeros à esquerda, o número
 * deve ter dígitos verificadores válidos.
 */
public abstract class LoteCampoDocumento extends LoteCampoInteiro {

	private static final long serialVersionUID = -7794519317409461860L;

	/**
	 * Nome do documento usado na mensagem de erro (CPF, CNPJ, CPF/CNPJ).
	 */
	private final String tipoDocumento;

	/**
	 * @param tamanho quantidade de dígitos
	 * @param nome nome da propriedade do objeto da linha
	 * @param titulo título do campo
	 * @param descricao descrição do conteúdo
	 * @param tipoDocumento nome do documento usado na mensagem de erro
	 */
	protected LoteCampoDocumento(final int tamanho, final String nome, final String titulo, final String descricao,
			final String tipoDocumento) {
		super(tamanho, nome, titulo, descricao);
		this.tipoDocumento = tipoDocumento;
	}

	@Override
	protected String validarConteudo(final String texto) {
		final String erro = super.validarConteudo(texto);
		if (erro != null) {
			return erro;
		}
		return isDocumentoValido(texto) ? null : this.tipoDocumento + " '" + texto + "' inválido.";
	}

	/**
	 * Confere os dígitos verificadores do documento.
	 * 
	 * @param texto texto do campo, só com dígitos
	 * @return verdadeiro quando o documento for válido
	 */
	protected abstract boolean isDocumentoValido(String texto);
}
