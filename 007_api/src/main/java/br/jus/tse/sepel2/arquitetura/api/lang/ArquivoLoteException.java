package br.jus.tse.sepel2.arquitetura.api.lang;

/**
 * Falha no processamento de um arquivo em lote (leiaute de largura fixa).
 */
public class ArquivoLoteException extends ArquivoException {

	private static final long serialVersionUID = 5794549745336888639L;

	public ArquivoLoteException() {
		super();
	}

	public ArquivoLoteException(String mensagem) {
		super(mensagem);
	}

	public ArquivoLoteException(Throwable causa) {
		super(causa);
	}

	public ArquivoLoteException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
