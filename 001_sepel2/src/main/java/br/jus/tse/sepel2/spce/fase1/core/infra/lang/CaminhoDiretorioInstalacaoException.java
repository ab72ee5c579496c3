package br.jus.tse.sepel2.spce.fase1.core.infra.lang;

/**
 * Exceção para os casos em que não é possível obter o caminho do diretório da instalação. 
 */
public class CaminhoDiretorioInstalacaoException extends RuntimeException {

	private static final long serialVersionUID = -1232482251388294222L;

	/**
	 * Unchecked. Each constructor only forwards its message and cause to RuntimeException, with no
	 * extra handling.
	 */
	public CaminhoDiretorioInstalacaoException() {
	}

	public CaminhoDiretorioInstalacaoException(String message, Throwable cause) {
		super(message, cause);
	}

	public CaminhoDiretorioInstalacaoException(String message) {
		super(message);
	}

	public CaminhoDiretorioInstalacaoException(Throwable cause) {
		super(cause);
	}

}
