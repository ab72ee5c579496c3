/*
 * Rejects a between-accounts movement as the resource kind when the DRD from the parent's getDrd()
 * reports isDRDSaqueCompensacaoFuncoCaixa, adding a general error through the inherited message
 * hooks.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoMovimentacaoEntreContas;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;

/**
 * Implementação de detalhes da espécie de recurso proveniente de {@link DetalheEspecieRecursoMovimentacaoEntreContas}.
 *
 */
final class DetalheEspecieRecursoMovimentacaoEntreContasEspecificacao extends AbstractDetalheEspecieRecursoEspecificacao {

    private static final long serialVersionUID = 7253837189562072995L;

    public DetalheEspecieRecursoMovimentacaoEntreContasEspecificacao(ServicoContaBancaria servicoContaBancaria, Prestador prestador) {
        super(servicoContaBancaria, prestador);
    }

    @Override
    void doValidacao(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
        // verificarTipo gates the rule, so any other strategy type passes through with no message.
        if (verificarTipo(detalheEspecieRecurso, DetalheEspecieRecursoMovimentacaoEntreContas.class)) {
            // Only the parent's DRD is read, not the strategy's own fields, and a true flag gives
            // a general error that is not tied to any field.
            if (getDrd().isDRDSaqueCompensacaoFuncoCaixa()) {
                this.adicionarMensagemErro("Espécie do recurso é obrigatória!");
            }
        }
    }
}
