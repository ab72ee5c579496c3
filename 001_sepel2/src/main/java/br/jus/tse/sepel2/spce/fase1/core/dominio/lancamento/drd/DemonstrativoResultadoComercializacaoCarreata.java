package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

/**
 * Demonstrativo do resultado de carreatas (veículos e combustível): receitas, despesas e resultado de cada evento.
 */
public class DemonstrativoResultadoComercializacaoCarreata extends AbstractDemonstrativoResultadoComercializacao {
}
