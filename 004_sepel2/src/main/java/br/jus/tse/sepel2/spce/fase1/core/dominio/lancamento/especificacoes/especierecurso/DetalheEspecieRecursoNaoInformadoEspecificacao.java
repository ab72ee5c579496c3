/*
 * Specification for the not-informed resource kind. It passes the account service and prestador to
 * the parent constructor, and its validation hook adds no messages, so this kind always passes the
 * kind-specific step.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;

/**
 * Implementação de detalhes da espécie de recurso proveniente de {@link DetalheEspecieRecursoNaoInformado}.
 *
 */
final class DetalheEspecieRecursoNaoInformadoEspecificacao extends AbstractDetalheEspecieRecursoEspecificacao {

    private static final long serialVersionUID = -6974810684546130981L;

    public DetalheEspecieRecursoNaoInformadoEspecificacao(ServicoContaBancaria servicoContaBancaria, Prestador prestador) {
        super(servicoContaBancaria, prestador);
    }

    /**
     * Leaves the validation result untouched for every input, including null.
     */
    @Override
    void doValidacao(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
//      DO NOTHING;
    }
}
