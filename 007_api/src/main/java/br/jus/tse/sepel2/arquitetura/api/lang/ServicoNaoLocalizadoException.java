/*
 * Checked exception for a service lookup that found nothing. Like other Sepel2Exception types, it
 * can carry a return object set through setObjetoRetorno after construction.
 */
package br.jus.tse.sepel2.arquitetura.api.lang;

/**
 * Serviço solicitado ao ServiceLocator não foi localizado.
 */
public class ServicoNaoLocalizadoException extends Sepel2Exception {

	private static final long serialVersionUID = 8579907554744100981L;

	public ServicoNaoLocalizadoException() {
		super();
	}

	public ServicoNaoLocalizadoException(String mensagem) {
		super(mensagem);
	}

	public ServicoNaoLocalizadoException(Throwable causa) {
		super(causa);
	}

	public ServicoNaoLocalizadoException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
