package br.jus.tse.sepel2.spce.fase1.core.infra;

/**
 * Callback for user-facing messages; conteudo is untyped, so implementations decide how to show
 * it.
 */
public interface Notificacao {
    public void notificar(String titulo, Object conteudo);

    /**
     * Atualiza o tamanho da barra de progresso.
     */
    public void notificarBarraProgresso(int tamanho);

}
