/*
 * Unchecked exception for an invalid FCC file that can carry error messages, which getMensagemErro
 * joins into one text.
 */
package br.jus.tse.sepel2.spce.core.infra.lang;

import java.util.List;

public class ArquivoFCCInvalidoException  extends RuntimeException {
	
	/**
	 * Stays null unless set by the list constructor or setErros.
	 */
	private List<String> erros;

	private static final long serialVersionUID = -6942482251388294222L;

	public ArquivoFCCInvalidoException() {
		super();
	}

	public ArquivoFCCInvalidoException(String message, Throwable cause) {
		super(message, cause);
	}

	public ArquivoFCCInvalidoException(String message, List<String> erros) {
		super(message);
		this.erros = erros;
	}

	public ArquivoFCCInvalidoException(String message) {
		super(message);
	}


	public ArquivoFCCInvalidoException(Throwable cause) {
		super(cause);
	}
	
	public List<String> getErros() {
		return erros;
	}

	public void setErros(List<String> erros) {
		this.erros = erros;
	}

	/**
	 * Returns null for a null or empty list; otherwise ends each message with a newline, so
	 * ["a","b"] gives "a\nb\n".
	 */
	public String getMensagemErro() {
		if(erros == null || erros.isEmpty()) {
			return null;
		}
		
		String retorno = "";
		
		for (String s : erros) {
			retorno += s;
			retorno += "\n";
		}
		
		
		return retorno;
	}

}
