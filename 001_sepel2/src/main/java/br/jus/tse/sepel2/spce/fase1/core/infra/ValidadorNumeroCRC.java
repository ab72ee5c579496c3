/*
 * Checks a CRC number made of a two-letter UF, one separator character and six digits, optionally
 * followed by "/" and more, e.g. "SP-123456/O". Each validar call replaces the stored result,
 * which getResultadoValidacao then returns. An input for which isNotEmpty is false yields a result
 * with no errors.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.UF;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

/**
 * Validador de número CRC.
 */
public class ValidadorNumeroCRC implements Validador<String> {

    private ResultadoValidacao resultadoValidacao;

    public ResultadoValidacao getResultadoValidacao() {
        return this.resultadoValidacao;
    }

    @Override
    public ResultadoValidacao validar(String numeroCRC) {
        final boolean existeNumero = StringUtils.isNotEmpty(numeroCRC);

        resultadoValidacao = new ResultadoValidacaoImpl();
        // The first two characters are always checked as a UF. The character at index 2 is never
        // inspected, so any separator passes.
        if (existeNumero && numeroCRC.length() > 1) {
            final String uf = numeroCRC.substring(0, 2);
            resultadoValidacao.adicionarMensagemErro(!UF.isValida(uf),
                    "UF e Nº CRC '" + numeroCRC + "' é inválido!");
            if (numeroCRC.length() < 3) {
                resultadoValidacao.adicionarMensagemErro(!UF.isValida(uf),
                        "UF e Nº CRC '" + numeroCRC + "' é inválido! Número incompleto.");
            }
            if (numeroCRC.length() > 3) {
                // The text after index 3 is split on "/", and its first piece, trimmed, must be
                // exactly six digits. For example, "SP-123456/O" gives "123456" and returns early.
                // A UF error added above still stays in the returned result.
                final String[] numeros = numeroCRC.substring(3).split("/");
                if (numeros.length > 0 && numeros[0].trim().length() == 6 && StringUtils.isNumerico(numeros[0].trim())) {
                    return resultadoValidacao; // válido.
                }
            }
            // Reached for two- or three-character inputs such as "SP" or "SP-", and for bad digit
            // parts such as "SP-12345".
            resultadoValidacao.adicionarMensagemErro(
                    "UF e Nº CRC '" + numeroCRC + "' é inválido! Número incompleto, informe "
                            + "o número no formato AA-NNNNNN/?.");
        } else if (existeNumero) {
            // A single-character input cannot hold a UF, so it gets only the generic error.
            resultadoValidacao.adicionarMensagemErro("UF e Nº CRC '" + numeroCRC + "' é inválido!");
        }
        return resultadoValidacao;
    }

    @Override
    public boolean isValido(String t) {
        return validar(t).isValido();
    }
}
