package br.jus.tse.sepel2.arquitetura.atualizador;

/**
 * Informação ou falha repassada pelo {@link Notificador} aos observadores.
 *
 */
public class Notificacao {

    /**
     * Texto da notificação.
     */
    private final String mensagem;

    /**
     * Exceção que causou a falha (nula numa informação).
     */
    private final Exception excecao;

    /**
     * Notificação de informação.
     *
     * @param mensagem
     */
    public Notificacao(String mensagem) {
        this(mensagem, null);
    }

    /**
     * Notificação de falha.
     *
     * @param mensagem
     * @param excecao
     */
    public Notificacao(String mensagem, Exception excecao) {
        this.mensagem = mensagem;
        this.excecao = excecao;
    }

    /**
     * @return texto da notificação.
     */
    public String getMensagem() {
        return mensagem;
    }

    /**
     * @return exceção que causou a falha, ou null.
     */
    public Exception getExcecao() {
        return excecao;
    }

    @Override
    public String toString() {
        return mensagem;
    }
}
