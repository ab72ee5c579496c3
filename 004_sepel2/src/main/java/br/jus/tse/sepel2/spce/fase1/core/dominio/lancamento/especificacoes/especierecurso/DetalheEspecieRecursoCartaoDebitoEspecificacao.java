package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;

/**
 * Classe Responsável por especificar os campos obrigatórios de acordo com a
 * espécie de recurso DetalheEspecieRecursoCartaoDebito
 *
 */
final class DetalheEspecieRecursoCartaoDebitoEspecificacao extends DetalheEspecieRecursoCartaoCreditoEspecificacao {

    /**
     * Inherits every rule from the credit-card check, including verificarTipo against
     * DetalheEspecieRecursoCartaoCredito. A detail passes here only if it is an instance of that
     * class.
     */
    private static final long serialVersionUID = -7356074735763862629L;

    public DetalheEspecieRecursoCartaoDebitoEspecificacao(final ServicoContaBancaria servicoContaBancaria, final Prestador prestador) {
        super(servicoContaBancaria, prestador);
    }

}
