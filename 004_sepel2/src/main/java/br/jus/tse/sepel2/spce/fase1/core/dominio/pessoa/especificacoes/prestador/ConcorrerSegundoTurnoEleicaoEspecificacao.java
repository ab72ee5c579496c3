/*
 * Checks a Prestador against rule RI29. It first runs PrestadorComIDEntregaPrestacaoEspecificacao
 * and stops there if that check fails. Otherwise it requires that the prestador is the current one
 * and that the entrega and cargoOrgao are both filled in. For a financial committee it then forces
 * the second-round flag off; for any other prestador it reports an error when the entrega claims a
 * second round that the cargo or órgão does not allow. Messages collect in the inherited
 * resultadoValidacao field, which validar returns.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

/**
 * Especificação da regra RI29, que verifica se o prestador de contas pode
 * concorrer ao segundo turno das eleições.
 *
 */
final class ConcorrerSegundoTurnoEleicaoEspecificacao extends AbstractEspecificacao<Prestador> {
    /**
     * serial version UID
     */
    private static final long serialVersionUID = 1746053000774148462L;

    /**
     * Code Rule.
     */
    private static final String CODIGO_REGRA = "spce.fase1.uc001.RI29";

    /**
     * Descrição da regra.
     */
    private static final String MSG_DESCRICAO = "RI29 - A informação se a direção partidária tem candidato (s) que concorre(m) ao 2º turno das elei"
            + "\u00c3\u00a7\u00c3\u00b5es somente deve estar vis\u00c3\u00advel para os \u00c3\u00b3rg\u00c3\u00a3os de dire\u00c3\u00a7\u00c3\u00a3o partid\u00c3\u00a1ria Nacional e Estadual / Distrital e quando o tipo"
            + " de entrega estiver identificado como presta\u00c3\u00a7\u00c3\u00a3o de contas final. N\u00c3\u00a3o \u00c3\u00a9 prerrogativa do comit\u00c3\u00aa financeiro essa informa\u00c3\u00a7\u00c3\u00a3"
            + "o, tendo em vista que este presta contas em conjunto com o partido. "
            + "Observa\u00c3\u00a7\u00c3\u00a3o: Esta regra foi alterada para ser aplicada a qualquer prestador de contas que não deveria concorrer ao segundo turno.";

    private static ConcorrerSegundoTurnoEleicaoEspecificacao especificacao;

    private ConcorrerSegundoTurnoEleicaoEspecificacao() {
    }

    /**
     * Recupera instância única da classe.
     *
     * @return instância da classe
     */
    public static ConcorrerSegundoTurnoEleicaoEspecificacao getInstance() {
        // The instance is created lazily on the first call, and every later call returns that same
        // object, so all callers share its resultadoValidacao field.
        if (especificacao == null) {
            especificacao = new ConcorrerSegundoTurnoEleicaoEspecificacao();
        }
        return especificacao;
    }

    @Override
    public ResultadoValidacao validar(final Prestador prestador) {
        // REGRA = spce.fase1.uc001.RI29
        this.resultadoValidacao = PrestadorComIDEntregaPrestacaoEspecificacao.getInstance().validar(prestador);
        // If the base check fails, its result is returned as is and none of the RI29 checks run.
        if (resultadoValidacao.isValido()) {
            // DEVE ser o prestador de conta atual
            adicionarMensagemErro(!prestador.isPrestadorContaAtual(), "Prestador informado não ao o prestador de contas atual!");

            // VALIDAR ENTREGA PRESTAÇÃO E CAMPO candidatura/ÓRGÃO
            if (validarObjetoObrigatorio(prestador.getEntregaPrestacao(), "Entrega Presta\u00e3o") &&
                validarCampoObrigatorio(prestador.getCargoOrgao(), "cargoOrgao", "Candidatura ou orgão")) {

                // This is worked out before the branch. For example, an entrega with
                // concorreSegundoTurno true and a cargoOrgao that returns false gives true, which
                // produces the error below for any prestador that is not a committee.
                final boolean entregaSegundoTurnoMasCargoOrgaoNaoEhSegundoTurno = prestador.getEntregaPrestacao().isConcorreSegundoTurno()
                        && !prestador.getCargoOrgao().verificarConcorreSegundoTurno();

                // A committee gets no error. Instead its entrega flag is overwritten with FALSE,
                // which changes the prestador that was passed in.
                if (prestador instanceof PessoaComiteFinanceiro && prestador.getEntregaPrestacao() != null) {
                    prestador.getEntregaPrestacao().setConcorreSegundoTurno(Boolean.FALSE);

                } else {
                    // A message is added only when the flag worked out above is true.
                    adicionarMensagemErro(entregaSegundoTurnoMasCargoOrgaoNaoEhSegundoTurno,
                            "Prestador de contas atual não deve concorrer ao 2º turno das eleições.");
                }
            }
        }
        return resultadoValidacao;
    }

    @Override
    public String getCodigo() {
        return CODIGO_REGRA;
    }

    @Override
    public String getDescricao() {
        return MSG_DESCRICAO;
    }
}
