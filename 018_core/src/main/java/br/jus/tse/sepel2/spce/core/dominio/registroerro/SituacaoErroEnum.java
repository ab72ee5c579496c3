/*
 * Situation of a RegistroErro: still active or already corrected.
 */
package br.jus.tse.sepel2.spce.core.dominio.registroerro;

public enum SituacaoErroEnum {

    ATIVO,

    CORRIGIDO;
}
