/*
 * Validates a party-fund application detail after the base class's shared checks. It confirms the
 * detail is of that type. For revenues whose DRD is party-political resources, it then requires a
 * fund source and rejects the Outros Recursos source with message M14.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.AplicavelEspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoAplicacaoFundoPartidario;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Classe Responsável por especificar os campos obrigatórios de acordo com a
 * espécie de recurso DetalheEspecieRecursoAplicacaoFundoPartidario
 *
 */
class DetalheEspecieRecursoAplicacaoFundoPartidarioEspecificacao
        extends AbstractDetalheEspecieRecursoEspecificacao {

    /**
     * Field key shared by the required-field message and the M14 message, so both point at the
     * same input.
     */
    private static final String TIPO_FONTE_ORIGEM = "tipoFonteOrigem";
    private static final long serialVersionUID = -204144107900415608L;

    // TODO VERIFICAR CLASSE EQUALS, HASHCODE, SERIALIZABLE

    public DetalheEspecieRecursoAplicacaoFundoPartidarioEspecificacao(
            final ServicoContaBancaria servicoContaBancaria, final Prestador prestador) {
        super(servicoContaBancaria, prestador);
    }

    /**
     * Para receitas com DRD do tipo Recursos de partido político, exige a fonte do recurso
     * e indica erro quando ela for "Outros Recursos".
     */
    @Override
    void doValidacao(final DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
        // On a wrong detail type the base class adds "Espécie recurso inválida!" and no other rule
        // here runs.
        if (verificarTipo(detalheEspecieRecurso, DetalheEspecieRecursoAplicacaoFundoPartidario.class)) {
            final AplicavelEspecieRecurso lancamento = detalheEspecieRecurso.getAplicavelEspecieRecurso();
            // getDrd was filled by the base class before doValidacao. Installment entries and
            // other DRDs pass without checks.
            if ((lancamento instanceof Receita) && (getDrd().isDRDRecursoPartidoPolitico())) {
                final TipoFonteOrigemEnum tipoFonteOrigem = ((Receita) lancamento).getTipoFonteOrigem();
                // The && short-circuits. A missing source gives only the required message, while
                // OUTROS_RECURSOS passes the required check, matches, and adds M14 on
                // tipoFonteOrigem.
                final boolean isOutrosRecursos = validarCampoObrigatorio(tipoFonteOrigem, TIPO_FONTE_ORIGEM,
                        "Fonte do recurso") && TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(tipoFonteOrigem);
                adicionarMensagemCampo(isOutrosRecursos, TIPO_FONTE_ORIGEM,
                        MensagemFase1Reader.getString("spce.fase1.uc05.M14"));
            }
        }
    }
}
