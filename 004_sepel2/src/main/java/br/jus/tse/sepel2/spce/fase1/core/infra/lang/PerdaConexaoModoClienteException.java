package br.jus.tse.sepel2.spce.fase1.core.infra.lang;

/**
 * Exception para perda de conexão no modo cliente.
 * 
 */
public class PerdaConexaoModoClienteException extends RuntimeException {

    /** Constante serialVersionUID. */
    private static final long serialVersionUID = -6942482251388294222L;
    
    /**
     * This defaults to false and no constructor sets it. It is true only after
     * setVersaoClienteServidor(true) is called on the instance.
     */
    private boolean versaoClienteServidor;
    
    /** Construtor padrão. */
    public PerdaConexaoModoClienteException() {
        // This is unchecked and unrelated to the Sepel2RuntimeException hierarchy, so handlers for
        // that type do not catch it.
        super();
    }

    /**
     * Construtor com mensagem e causa do erro.
     * 
     * @param message
     * @param cause
     */
    public PerdaConexaoModoClienteException(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * Construtor com mensagem.
     * 
     * @param message
     */
    public PerdaConexaoModoClienteException(final String message) {
        super(message);
    }

    /**
     * Construtor com causa do erro.
     * 
     * @param cause Throwable
     */
    public PerdaConexaoModoClienteException(final Throwable cause) {
        super(cause);
    }

	public boolean isVersaoClienteServidor() {
		return versaoClienteServidor;
	}

	public void setVersaoClienteServidor(boolean versaoClienteServidor) {
		this.versaoClienteServidor = versaoClienteServidor;
	}

}
