/*
 * Checks how CompositorEspecificacao combines specifications. With and, it gathers the messages of
 * every part that fails. With or, it passes when any part passes and otherwise returns the
 * messages of all parts, as traced with concrete inputs below.
 */
package br.jus.tse.sepel2.arquitetura.core.dominio.especificacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * Combinação de especificações (e / ou).
 */
public class CompositorEspecificacaoTest {

    @Test
    public void andReuneAsMensagensEOrBastaUmaValida() {
        // Zero fails both value specifications and both messages are kept, so and does not stop at
        // the first failure.
        ResultadoValidacao resultadoE = new CompositorEspecificacao<BigDecimal>(ValorValidoEspecificacao.getInstance("valor", "Valor"))
                .and(ValorValidoEspecificacao.getInstance("valorAplicado", "Valor aplicado")).validar(BigDecimal.ZERO);
        assertFalse(resultadoE.isValido());
        assertEquals(2, resultadoE.getMensagens().size());

        CompositorEspecificacao<Object> ou = new CompositorEspecificacao<Object>(CampoObrigatorioEspecificacao.getInstance("nome", "Nome"))
                .or(ObjetoObrigatorioEspecificacao.getInstance("Objeto"));
        assertTrue(ou.isValido("Maria"));
        // null satisfies neither the required field nor the required object, so the or result
        // carries one message from each.
        ResultadoValidacao resultadoOu = ou.validar(null);
        assertFalse(resultadoOu.isValido());
        assertEquals("nenhuma satisfeita: mensagens das duas", 2, resultadoOu.getMensagens().size());
    }

    @Test
    public void campoObrigatorioEmBrancoGeraMensagemNoCampo() {
        // A string of only spaces counts as missing, and the message is tied to the field path
        // given, endereco.cep.
        ResultadoValidacao resultado = CampoObrigatorioEspecificacao.getInstance("endereco.cep", "CEP").validar("  ");
        assertFalse(resultado.isValido());
        assertEquals("endereco.cep", resultado.getMensagensCampoValidacaoList().get(0).getNomeCampo());
        assertTrue(CampoObrigatorioEspecificacao.getInstance("endereco.cep", "CEP").isValido("70000000"));
    }
}
