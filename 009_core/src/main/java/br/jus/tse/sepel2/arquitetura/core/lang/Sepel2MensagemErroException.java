package br.jus.tse.sepel2.arquitetura.core.lang;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;

/**
 * Erro de preenchimento de um campo, com a mensagem a apresentar ao usuário.
 */
public class Sepel2MensagemErroException extends Sepel2Exception {

    private static final long serialVersionUID = 2473398124406683518L;

    /** Nome do campo com erro. */
    private final String nomeCampo;

    /**
     * @param nomeCampo nome do campo com erro
     * @param mensagem mensagem ao usuário
     */
    public Sepel2MensagemErroException(final String nomeCampo, final String mensagem) {
        super(mensagem);
        this.nomeCampo = nomeCampo;
    }

    /**
     * @param nomeCampo nome do campo com erro
     * @param mensagem mensagem ao usuário
     * @param causa causa do erro
     */
    public Sepel2MensagemErroException(final String nomeCampo, final String mensagem, final Throwable causa) {
        super(mensagem, causa);
        this.nomeCampo = nomeCampo;
    }

    /**
     * @return nome do campo com erro
     */
    public String getNomeCampo() {
        return nomeCampo;
    }
}
