/*
 * Pins down both forms of Assertion.assertion. With a boolean, the method throws when the
 * condition is true. With a ResultadoValidacao, it throws once the result holds an error.
 */
package br.jus.tse.sepel2.arquitetura.core.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;

import org.junit.Test;

/**
 * Falhas das verificações de {@link Assertion}.
 */
public class AssertionTest {

    @Test
    public void resultadoInvalidoInterrompeComAsMensagens() {
        Assertion.assertion(false, "não lança");
        ResultadoValidacao resultado = new ResultadoValidacaoImpl();
        Assertion.assertion(resultado, "válido não lança");

        resultado.adicionarMensagemErro("Tipo de arquivo de backup inválido.");
        try {
            // The thrown message starts with the given prefix and includes the result's error
            // text, and the exception keeps the very same result object for the caller.
            Assertion.assertion(resultado, "Erro na cópia:");
            fail("deveria lançar");
        } catch (Sepel2RuntimeException e) {
            assertTrue(e.getMessage().startsWith("Erro na cópia:"));
            assertTrue(e.getMessage().contains("Tipo de arquivo de backup inválido."));
            assertSame(resultado, e.getObjetoRetorno());
        }
        try {
            // In the boolean form, true means failure and the message is used unchanged.
            Assertion.assertion(true, "Arquivo informado não existe.");
            fail("deveria lançar");
        } catch (Sepel2RuntimeException e) {
            assertEquals("Arquivo informado não existe.", e.getMessage());
        }
    }
}
