package br.jus.tse.sepel2.spce.fase1.core.infra.lang;

/**
 * Exception para mais de uma pessoa já cadastrada.
 * 
 */
public class MaisDeUmaPessoaJaCadastradaException extends PessoaJaCadastradaException {

    /** Constante serialVersionUID. */
    private static final long serialVersionUID = 7684625517659035804L;

    /** Construtor padrão. */
    public MaisDeUmaPessoaJaCadastradaException() {
        // The base class is package-private, so code outside this package must catch this type
        // itself or catch Sepel2RuntimeException.
        super();
    }

    /**
     * Construtor com mensagem e causa do erro.
     * 
     * @param message
     * @param cause
     */
    public MaisDeUmaPessoaJaCadastradaException(final String message, final Throwable cause) {
        // PrestadorJaCadastradoException shares the same base, so a catch of one of these two
        // never handles the other.
        super(message, cause);
    }

    /**
     * Construtor com mensagem.
     * 
     * @param message String
     */
    public MaisDeUmaPessoaJaCadastradaException(final String message) {
        super(message);
    }

    /**
     * Construtor com causa do erro.
     * 
     * @param cause Throwable
     */
    public MaisDeUmaPessoaJaCadastradaException(final Throwable cause) {
        super(cause);
    }

}
