/*
 * Validates the free-text description carried by an other-credit-title resource kind. After the
 * type check, the strategy is cast to its concrete class. The description is then required and
 * capped in length, with messages keyed to the especieRecursoDescricaoOutros field.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoOutroTituloCredito;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;

/**
 * Implementação de detalhes da espécie de recurso proveniente de {@link DetalheEspecieRecursoOutroTituloCredito}.
 *
 */
final class DetalheEspecieRecursoOutroTituloCreditoEspecificacao extends AbstractDetalheEspecieRecursoEspecificacao {

    private static final long serialVersionUID = -5594920800680066955L;

    public DetalheEspecieRecursoOutroTituloCreditoEspecificacao(ServicoContaBancaria servicoContaBancaria, Prestador prestador) {
        super(servicoContaBancaria, prestador);
    }

    @Override
    void doValidacao(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {

        // This type guard keeps the cast below from throwing ClassCastException when another
        // strategy type arrives.
        if (verificarTipo(detalheEspecieRecurso, DetalheEspecieRecursoOutroTituloCredito.class)) {

            DetalheEspecieRecursoOutroTituloCredito especieRecursoOutro = ((DetalheEspecieRecursoOutroTituloCredito) detalheEspecieRecurso);
            String especieRecursoDescricaoOutros = especieRecursoOutro.getEspecieRecursoDescricaoOutros();

            // The length check runs only when the required check passes, so a missing description
            // yields one message instead of two.
            if (validarCampoObrigatorio(especieRecursoDescricaoOutros, "especieRecursoDescricaoOutros", TipoCampoEnum.STRING,
                    "Descrição de Outro Títulos de Crédito")) {
                // The maximum is 100 characters: a 101-character text gets a message, while
                // exactly 100 passes.
                validarTamanhoMaximoCampo(especieRecursoDescricaoOutros, 100, "especieRecursoDescricaoOutros",
                        "Descrição de Outro Títulos de Crédito");
            }

        }
    }
}
