/*
 * Traces how ResultadoValidacaoImpl decides validity as messages of different kinds are added one
 * by one and another result is merged in.
 */
package br.jus.tse.sepel2.arquitetura.core.infra.validador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;

import org.junit.Test;

/**
 * Regras de agregação do resultado de validação.
 */
public class ResultadoValidacaoImplTest {

    @Test
    public void confirmacaoPendenteInvalidaEErroOcultaAsConfirmacoes() {
        ResultadoValidacaoImpl resultado = new ResultadoValidacaoImpl();
        resultado.adicionarMensagemValidacao(MensagemValidacaoFactory.criarMensagemAlerta("alerta"));
        assertTrue("alerta não invalida", resultado.isValido());

        resultado.adicionarMensagemCampoConfirmacao("valor", "Confirma o valor?");
        assertFalse("confirmação pendente invalida", resultado.isValido());
        assertEquals(1, resultado.getMensagensCampoConfirmativas().size());

        ResultadoValidacao outro = new ResultadoValidacaoImpl();
        outro.adicionarMensagemCampo("data", "Data inválida");
        // Merging copies the other result's field error into this one, so the error and its field
        // name are read from here.
        resultado.adicionarResultadoValidacao(outro);

        assertFalse(resultado.isValido());
        assertEquals(1, resultado.getMensagensErros().size());
        // The single error comes from the merged result, and the confirmation added earlier is no
        // longer listed once that error is present.
        assertEquals("com erros as confirmações só aparecem depois de corrigidos", 0, resultado.getMensagensConfirmativas().size());
        assertEquals("data", resultado.getMensagensCampoValidacaoList().get(0).getNomeCampo());
    }
}
