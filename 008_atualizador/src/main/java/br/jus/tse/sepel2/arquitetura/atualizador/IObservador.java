package br.jus.tse.sepel2.arquitetura.atualizador;

/**
 * Observador que recebe notificações de informações ou falhas.
 *
 */
public interface IObservador {

    /**
     * Retorna mensagem para o observador indicando algum sucesso.
     *
     * @param notificacao
     */
    public void receberInformacao(Notificacao notificacao);

    /**
     * Retorna mensagem para o observador indicando alguma falha.
     *
     * @param notificacao
     */
    public void receberFalha(Notificacao notificacao);
}
