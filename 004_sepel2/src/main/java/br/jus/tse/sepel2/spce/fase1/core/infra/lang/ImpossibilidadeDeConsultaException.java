package br.jus.tse.sepel2.spce.fase1.core.infra.lang;

/**
 * Exception para uma situação onde não é possível uma consulta.
 * 
 */
public class ImpossibilidadeDeConsultaException extends RuntimeException {

    /** Constante serialVersionUID. */
    private static final long serialVersionUID = -6942482251388294222L;
    
    /** Construtor padrão. */
    public ImpossibilidadeDeConsultaException() {
        // This is unchecked, so callers are not forced to declare or catch it. The default
        // constructor leaves both the message and the cause null.
        super();
    }

    /**
     * Construtor com mensagem e causa do erro.
     * 
     * @param message
     * @param cause
     */
    public ImpossibilidadeDeConsultaException(final String message, final Throwable cause) {
        // Passing the cause keeps the original error available through getCause() when this is
        // thrown from a catch block.
        super(message, cause);
    }

    /**
     * Construtor com mensagem.
     * 
     * @param message
     */
    public ImpossibilidadeDeConsultaException(final String message) {
        super(message);
    }

    /**
     * Construtor com causa do erro.
     * 
     * @param cause Throwable
     */
    public ImpossibilidadeDeConsultaException(final Throwable cause) {
        super(cause);
    }

}
