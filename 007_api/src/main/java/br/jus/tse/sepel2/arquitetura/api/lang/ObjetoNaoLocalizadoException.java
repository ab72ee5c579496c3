package br.jus.tse.sepel2.arquitetura.api.lang;

/**
 * Objeto procurado pelo código não foi localizado. Guarda o código procurado.
 */
public class ObjetoNaoLocalizadoException extends Sepel2Exception {

	private static final long serialVersionUID = 3079385064158743329L;

	/** Código do objeto não localizado. */
	private String codigo;

	public ObjetoNaoLocalizadoException() {
		super();
	}

	public ObjetoNaoLocalizadoException(String mensagem) {
		super(mensagem);
	}

	public ObjetoNaoLocalizadoException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}

	/**
	 * @return código do objeto não localizado
	 */
	public String getCodigo() {
		return codigo;
	}

	/**
	 * @param codigo código do objeto não localizado
	 */
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
}
