package br.jus.tse.sepel2.ele2012.prestadorconta.pojo;

/**
 * Órgão partidário prestador de contas (comitê financeiro ou direção partidária) de uma entrega de prestação
 * de contas recebida. Os dados de identificação do órgão (código, nome e tipo) são os de {@link Orgao}.
 */
public class ComiteFinanceiro extends Orgao {

}
