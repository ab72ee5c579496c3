package br.jus.tse.sepel2.arquitetura.api.lang;

/**
 * Exceção não verificada base da arquitetura sepel2. Pode transportar um objeto
 * de retorno (por exemplo, o resultado de uma validação) até a camada que a trata.
 */
public class Sepel2RuntimeException extends RuntimeException {

	private static final long serialVersionUID = 4622508817387406032L;

	/** Objeto devolvido junto com a exceção (ex.: ResultadoValidacao). */
	private Object objetoRetorno;

	public Sepel2RuntimeException() {
		super();
	}

	public Sepel2RuntimeException(String mensagem) {
		super(mensagem);
	}

	public Sepel2RuntimeException(Throwable causa) {
		super(causa);
	}

	public Sepel2RuntimeException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}

	/**
	 * @param mensagem mensagem da exceção
	 * @param objetoRetorno objeto devolvido junto com a exceção
	 */
	public Sepel2RuntimeException(String mensagem, Object objetoRetorno) {
		super(mensagem);
		this.objetoRetorno = objetoRetorno;
	}

	/**
	 * @param mensagem mensagem da exceção
	 * @param causa causa da exceção
	 * @param objetoRetorno objeto devolvido junto com a exceção
	 */
	public Sepel2RuntimeException(String mensagem, Throwable causa, Object objetoRetorno) {
		super(mensagem, causa);
		this.objetoRetorno = objetoRetorno;
	}

	/**
	 * @return objeto devolvido junto com a exceção
	 */
	public Object getObjetoRetorno() {
		return objetoRetorno;
	}

	/**
	 * @param objetoRetorno objeto devolvido junto com a exceção
	 */
	public void setObjetoRetorno(Object objetoRetorno) {
		this.objetoRetorno = objetoRetorno;
	}
}
