package br.jus.tse.sepel2.arquitetura.core.dominio.comum;

/**
 * Tipo do cargo em disputa, conforme o sistema eleitoral: majoritário
 * (Presidente, Governador, Senador, Prefeito; tem vice ou suplentes) ou
 * proporcional (Deputados e Vereador).
 * O código gravado de cada valor fica no arquivo "enum.properties".
 */
public enum TipoCargo {

    MAJORITARIO,

    PROPORCIONAL
}
