package br.jus.tse.sepel2.spce.fase1.core.infra.lang;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;

/**
 * Exception base para pessoa já cadastrada.
 * 
 */
class PessoaJaCadastradaException extends Sepel2RuntimeException {

    /** Constante serialVersionUID. */
    private static final long serialVersionUID = 7404505979970565291L;

    /** Construtor padrão. */
    public PessoaJaCadastradaException() {
        // This is the package-private base for the "already registered" exceptions. Outside this
        // package only its public subclasses or Sepel2RuntimeException can be named in a catch.
        super();
    }

    /**
     * Construtor com mensagem e causa do erro.
     * 
     * @param message
     * @param cause
     */
    public PessoaJaCadastradaException(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * Construtor com mensagem.
     * 
     * @param message String
     */
    public PessoaJaCadastradaException(final String message) {
        super(message);
    }

    /**
     * Construtor com causa do erro.
     * 
     * @param cause Throwable
     */
    public PessoaJaCadastradaException(final Throwable cause) {
        super(cause);
    }

}
