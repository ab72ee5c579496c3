/*
 * Checked exception for failures accessing a data repository. It is built on Sepel2Exception, so
 * it can carry a return object such as a validation result.
 */
package br.jus.tse.sepel2.arquitetura.api.lang;

/**
 * Falha no acesso a um repositório de dados.
 */
public class RepositorioException extends Sepel2Exception {

	private static final long serialVersionUID = 528047949782647780L;

	public RepositorioException() {
		super();
	}

	public RepositorioException(String mensagem) {
		super(mensagem);
	}

	public RepositorioException(Throwable causa) {
		super(causa);
	}

	public RepositorioException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
