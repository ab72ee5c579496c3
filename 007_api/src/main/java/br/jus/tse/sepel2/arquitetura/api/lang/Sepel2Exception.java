package br.jus.tse.sepel2.arquitetura.api.lang;

/**
 * Exceção verificada base da arquitetura sepel2. Pode transportar um objeto de
 * retorno (por exemplo, o resultado de uma validação) até a camada que a trata.
 */
public class Sepel2Exception extends Exception {

	private static final long serialVersionUID = -2329018469391276140L;

	/** Objeto devolvido junto com a exceção (ex.: ResultadoValidacao). */
	private Object objetoRetorno;

	public Sepel2Exception() {
		super();
	}

	public Sepel2Exception(String mensagem) {
		super(mensagem);
	}

	public Sepel2Exception(Throwable causa) {
		super(causa);
	}

	public Sepel2Exception(String mensagem, Throwable causa) {
		super(mensagem, causa);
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
