package br.jus.tse.sepel2.arquitetura.core.dominio.especificacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.especificacao.Especificacao;

import java.security.InvalidParameterException;

/**
 * Composição de duas especificações (e, ou): guarda as especificações da esquerda e da direita, ambas obrigatórias.
 * A forma de combinar os resultados fica com cada composição.
 * 
 * @param <T> Classe a ser validada.
 */
public abstract class AbstractComposicaoEspecificacao<T> extends AbstractEspecificacao<T> {

    private static final long serialVersionUID = -3962017521480925417L;

    /** Primeira especificação. */
    protected final Especificacao<T> esquerda;

    /** Segunda especificação. */
    protected final Especificacao<T> direita;

    /**
     * @param esquerda primeira especificação
     * @param direita segunda especificação
     * @throws InvalidParameterException quando uma das especificações não for informada
     */
    protected AbstractComposicaoEspecificacao(final Especificacao<T> esquerda, final Especificacao<T> direita) {
        if (esquerda == null || direita == null) {
            throw new InvalidParameterException("As especificacoes devem ser informadas!");
        }
        this.esquerda = esquerda;
        this.direita = direita;
    }
}
