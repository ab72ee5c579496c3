package br.jus.tse.sepel2.arquitetura.api.lang;

/**
 * Falha na camada de aplicação (serviços de aplicação chamados pela apresentação).
 */
public class AplicacaoException extends Sepel2Exception {

	private static final long serialVersionUID = 2298514000618666771L;

	public AplicacaoException() {
		super();
	}

	public AplicacaoException(String mensagem) {
		super(mensagem);
	}

	public AplicacaoException(Throwable causa) {
		super(causa);
	}

	public AplicacaoException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
