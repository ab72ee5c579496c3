/*
 * Static shortcuts that delegate CRC checks to one shared ValidadorNumeroCRC instance, so every
 * call reuses the same validator and overwrites its stored result.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;

/**
 *
 * Classe utilitária de validação.
 *
 */
public final class ValidadorUtilSpce {

    private static final ValidadorNumeroCRC VALIDADOR_CRC = new ValidadorNumeroCRC();

    public static ResultadoValidacao validarNumeroCRC(final String numeroCRC) {
        return VALIDADOR_CRC.validar(numeroCRC);
    }

    public static boolean isNumeroCRCValido(final String numeroCRC) {
        return VALIDADOR_CRC.isValido(numeroCRC);
    }

}
