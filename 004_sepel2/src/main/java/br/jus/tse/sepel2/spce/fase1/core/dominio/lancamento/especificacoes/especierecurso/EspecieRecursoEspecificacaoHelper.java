package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AplicavelEspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;

/**
 * Classe com métodos auxiliares para validar especificações da espécie do recurso.
 *
 */
public final class EspecieRecursoEspecificacaoHelper {

    // Construtor privado: classe utilitária
    private EspecieRecursoEspecificacaoHelper() {
    }

    /**
     * Este método tenta converter um Objeto do tipo Lançamento em Receita.
     * @param detalheEspecieRecurso Detalhe da espécie de recurso com Lançamento.
     * @return Receita se a implementação de lançamento permitir.
     */
    public static Receita converterLancamentoParaReceita(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
        // Throws instead of returning null, so callers can use the result without checking. Any
        // entry that is not a Receita, including null, raises Sepel2RuntimeException.
        AplicavelEspecieRecurso lancamento = detalheEspecieRecurso.getAplicavelEspecieRecurso();
        if (lancamento instanceof Receita) {
            return (Receita) lancamento;
        }
        throw new Sepel2RuntimeException("Receita esperada para validar o DetalheEspecieRecurso");
    }

}
