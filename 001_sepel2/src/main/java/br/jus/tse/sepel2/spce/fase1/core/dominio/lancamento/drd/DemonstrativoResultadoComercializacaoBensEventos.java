package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

/**
 * Demonstrativo do resultado de comercialização de bens ou realização de eventos: receitas, despesas e resultado de cada evento.
 */
public class DemonstrativoResultadoComercializacaoBensEventos extends AbstractDemonstrativoResultadoComercializacao {
}
