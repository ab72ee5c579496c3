/*
 * Checked exception for file read, write or content failures. It extends Sepel2Exception, so it
 * can carry a return object, and catching it also catches ArquivoLoteException and
 * ArquivoLoteConteudoException.
 */
package br.jus.tse.sepel2.arquitetura.api.lang;

/**
 * Falha na leitura, gravação ou conteúdo de um arquivo.
 */
public class ArquivoException extends Sepel2Exception {

	private static final long serialVersionUID = 339471886296497674L;

	public ArquivoException() {
		super();
	}

	public ArquivoException(String mensagem) {
		super(mensagem);
	}

	public ArquivoException(Throwable causa) {
		super(causa);
	}

	public ArquivoException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
