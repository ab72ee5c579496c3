package br.jus.tse.sepel2.arquitetura.core.dominio.especificacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.especificacao.Especificacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;

/**
 * Composição de especificações: é válida quando as duas especificações são satisfeitas (e).
 * O resultado reúne as mensagens das duas especificações.
 * 
 * @param <T> Classe a ser validada.
 */
public final class AndEspecificacao<T> extends AbstractComposicaoEspecificacao<T> {

    private static final long serialVersionUID = 5320470823367717240L;

    /**
     * @param esquerda primeira especificação
     * @param direita segunda especificação
     */
    public AndEspecificacao(final Especificacao<T> esquerda, final Especificacao<T> direita) {
        super(esquerda, direita);
    }

    @Override
    public ResultadoValidacao validar(final T t) {
        ResultadoValidacao resultadoEsquerda = esquerda.validar(t);
        ResultadoValidacao resultadoDireita = direita.validar(t);
        resultadoValidacao = new ResultadoValidacaoImpl();
        resultadoValidacao.adicionarResultadoValidacao(resultadoEsquerda);
        resultadoValidacao.adicionarResultadoValidacao(resultadoDireita);
        return resultadoValidacao;
    }
}
