package br.jus.tse.sepel2.arquitetura.core.infra;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;

/**
 * Verificações que interrompem a operação com {@link Sepel2RuntimeException}
 * quando a condição de erro ocorre.
 */
public final class Assertion {

    private Assertion() {
        // Classe utilitária
    }

    /**
     * Lança exceção com a mensagem informada quando a condição de erro for verdadeira.
     * 
     * @param condicaoErro condição de erro
     * @param mensagem mensagem da exceção
     */
    public static void assertion(final boolean condicaoErro, final String mensagem) {
        if (condicaoErro) {
            throw new Sepel2RuntimeException(mensagem);
        }
    }

    /**
     * Lança exceção quando o resultado de validação não for válido. A mensagem é
     * a informada seguida das mensagens do resultado, que segue como objeto de
     * retorno da exceção.
     * 
     * @param resultadoValidacao resultado a verificar
     * @param mensagem mensagem inicial da exceção
     */
    public static void assertion(final ResultadoValidacao resultadoValidacao, final String mensagem) {
        if (resultadoValidacao != null && !resultadoValidacao.isValido()) {
            throw new Sepel2RuntimeException(mensagem + resultadoValidacao.imprimirMensagens(), resultadoValidacao);
        }
    }
}
