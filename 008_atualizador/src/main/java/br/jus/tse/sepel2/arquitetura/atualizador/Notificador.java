package br.jus.tse.sepel2.arquitetura.atualizador;

import java.util.ArrayList;
import java.util.List;

/**
 * Notifica informações ou falhas entre os observadores.
 *
 */
public class Notificador {

    /**
     * Lista de observadores que receberão informações
     *
     */
    private static final List<IObservador> observadores = new ArrayList<IObservador>();

    /**
     * Notifica uma ação realizada com sucesso.
     *
     * @param mensagem
     */
    public static void notificarInformacao(String mensagem) {
        notificarInformacao(new Notificacao(mensagem));
    }

    /**
     * Notifica uma ação realizada com sucesso.
     *
     * @param notificacao
     */
    public static void notificarInformacao(Notificacao notificacao) {
        // The message is logged even when no observer is registered.
        LOG.info(notificacao.getMensagem());
        // Observers are called in registration order on the caller's thread. An exception from one
        // observer skips the rest and reaches the caller.
        for (IObservador observador : observadores) {
            observador.receberInformacao(notificacao);
        }
    }

    /**
     * Notifica uma ação realizada com falha.
     *
     * @param notificao
     */
    public static void notificarFalha(Exception notificao) {
        // The exception message becomes the text and may be null.
        notificarFalha(new Notificacao(notificao.getMessage(), notificao));
    }

    public static void notificarFalha(String mensagem, Exception notificao) {
        notificarFalha(new Notificacao(mensagem, notificao));
    }

    /**
     * Notifica uma ação realizada com falha.
     *
     * @param notificacao
     */
    public static void notificarFalha(Notificacao notificacao) {
        LOG.error(notificacao.getMensagem());
        for (IObservador observador : observadores) {
            observador.receberFalha(notificacao);
        }
    }

    /**
     * Adiciona um observador na lista de notificação.
     *
     * @param observador
     */
    public static void addObservador(IObservador observador) {
        // Duplicates are detected with equals. There is no removal, so an observer stays
        // registered for as long as the class is loaded.
        if (!observadores.contains(observador)) {
            Notificador.observadores.add(observador);
        }
    }
}
