/*
 * Checked exception for batch-file content that does not fit the layout. As a subclass of
 * ArquivoLoteException and ArquivoException, it is also received by handlers of either type.
 */
package br.jus.tse.sepel2.arquitetura.api.lang;

/**
 * Conteúdo de um arquivo em lote inválido para o leiaute.
 */
public class ArquivoLoteConteudoException extends ArquivoLoteException {

	private static final long serialVersionUID = 3459236890709517648L;

	public ArquivoLoteConteudoException() {
		super();
	}

	public ArquivoLoteConteudoException(String mensagem) {
		super(mensagem);
	}

	public ArquivoLoteConteudoException(Throwable causa) {
		super(causa);
	}

	public ArquivoLoteConteudoException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
