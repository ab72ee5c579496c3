/*
 * Raised by cruzarInformacoes when the qualification, statement and person files disagree; it only
 * forwards its message to Sepel2RuntimeException.
 */
package br.jus.tse.sepel2.spce.valida.prestacao.exception;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;

public class ArquivoPrestacaoInvalidoException extends Sepel2RuntimeException {

	private static final long serialVersionUID = 1L;

	public ArquivoPrestacaoInvalidoException(String message) {
		super(message);
	}
}
