package br.jus.tse.sepel2.arquitetura.core.dominio.especificacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.especificacao.Especificacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;

/**
 * Composição de especificações: é válida quando ao menos uma das especificações é satisfeita (ou).
 * Se uma delas é válida o resultado é válido (traz as mensagens não impeditivas dela); senão reúne as mensagens das duas.
 * 
 * @param <T> Classe a ser validada.
 */
public final class OrEspecificacao<T> extends AbstractComposicaoEspecificacao<T> {

    private static final long serialVersionUID = -2094870015378817146L;

    /**
     * @param esquerda primeira especificação
     * @param direita segunda especificação
     */
    public OrEspecificacao(final Especificacao<T> esquerda, final Especificacao<T> direita) {
        super(esquerda, direita);
    }

    @Override
    public ResultadoValidacao validar(final T t) {
        ResultadoValidacao resultadoEsquerda = esquerda.validar(t);
        resultadoValidacao = new ResultadoValidacaoImpl();
        if (resultadoEsquerda.isValido()) {
            resultadoValidacao.adicionarResultadoValidacao(resultadoEsquerda);
            return resultadoValidacao;
        }
        ResultadoValidacao resultadoDireita = direita.validar(t);
        if (resultadoDireita.isValido()) {
            resultadoValidacao.adicionarResultadoValidacao(resultadoDireita);
            return resultadoValidacao;
        }
        resultadoValidacao.adicionarResultadoValidacao(resultadoEsquerda);
        resultadoValidacao.adicionarResultadoValidacao(resultadoDireita);
        return resultadoValidacao;
    }
}
