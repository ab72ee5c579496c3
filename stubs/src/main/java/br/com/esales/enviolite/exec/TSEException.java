// STAND-IN (substituto) da biblioteca de envio br.com.esales.enviolite de 2012, que não está no Maven Central. Não é o código original.
package br.com.esales.enviolite.exec;

/**
 * STAND-IN de br.com.esales.enviolite.exec.TSEException: o servidor não
 * aceitou o arquivo ou não pôde ser alcançado.
 */
public class TSEException extends Exception {

	private static final long serialVersionUID = 1L;

	public TSEException(String message) {
		super(message);
	}
}
