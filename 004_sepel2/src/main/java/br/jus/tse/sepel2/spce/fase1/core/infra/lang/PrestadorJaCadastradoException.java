package br.jus.tse.sepel2.spce.fase1.core.infra.lang;

/**
 * Exception para prestador já cadastrado.
 * 
 */
public class PrestadorJaCadastradoException extends PessoaJaCadastradaException {

    /** Constante serialVersionUID. */
    private static final long serialVersionUID = 7684625517659035804L;

    /** Construtor padrão. */
    public PrestadorJaCadastradoException() {
        // This is a sibling of MaisDeUmaPessoaJaCadastradaException. Catching this type does not
        // catch the other.
        super();
    }

    /**
     * Construtor com mensagem e causa do erro.
     * 
     * @param message
     * @param cause
     */
    public PrestadorJaCadastradoException(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * Construtor com mensagem.
     * 
     * @param message String
     */
    public PrestadorJaCadastradoException(final String message) {
        super(message);
    }

    /**
     * Construtor com causa do erro.
     * 
     * @param cause Throwable
     */
    public PrestadorJaCadastradoException(final Throwable cause) {
        super(cause);
    }

}
