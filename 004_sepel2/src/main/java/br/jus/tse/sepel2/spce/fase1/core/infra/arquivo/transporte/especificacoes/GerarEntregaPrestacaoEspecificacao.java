package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoMembro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorComIDEntregaPrestacaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.TipoGeracaoEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.util.List;

/**
 *
 * Classe que estende {@link AbstractEspecificacao} implementando o método validar que valida de acordo com as regras existentes para geração da prestação de contas.
 *
 */
public class GerarEntregaPrestacaoEspecificacao extends AbstractEspecificacao<Prestador> {
    /**
     * Representative checks run only when this is GERAR_PARA_JUSTICA_ELEITORAL; other generation
     * types check only the identifier, the delivery data and the UF/Município.
     */
    private final TipoGeracaoEnum tipoGeracao;

    public GerarEntregaPrestacaoEspecificacao(final TipoGeracaoEnum tipoGeracao) {
        this.tipoGeracao = tipoGeracao;
    }

    /**
     * {@inheritDoc}
     * @param prestador - objeto que deve ser validado.
     * @return próprio objeto resultado de validação.
     */
    @Override
    public ResultadoValidacao validar(Prestador prestador) {
        // A new result is created on each call, so errors from an earlier prestador don't leak
        // into this one.
        resultadoValidacao = new ResultadoValidacaoImpl();

        // prestador deve possuir dados da prestação
        resultadoValidacao.adicionarResultadoValidacao(PrestadorComIDEntregaPrestacaoEspecificacao.getInstance()
                .validar(prestador));

        // These checks read fields of prestador, so they run only when the identifier check left
        // the result valid.
        if (resultadoValidacao.isValido()) {
            // dados da prestação não podem ser nulos
            validarObjetoObrigatorio(prestador.getEntregaPrestacao(), "Entrega prestação");

            // UF/Município não podem ser nulos
            validarObjetoObrigatorio(prestador.getUe(), "UF/Município do prestador");

            if (TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL == tipoGeracao) {
                this.validarObrigatoriedadeMembros(prestador);
            }
        }

        return resultadoValidacao;
    }

    /**
     * A party directorate needs a representative (function code "0"), and so does each committee
     * returned for it. A comitê financeiro is refused outright. Other kinds of prestador add no
     * error here.
     */
    public void validarObrigatoriedadeMembros(final Prestador prestador) {
        // somente prestadores de direção partidária exigem representantes
        if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
            // valida se o prestador tem um membro com a função de representante
            this.validarMembroFuncao(prestador, "0",
                    "Não há a informação do representante na prestação de contas - ");

            try {
                // Lookup and query failures, including the cast below, reach the caller as
                // ImpossibilidadeDeConsultaException.
                final AplicacaoEntregaPrestacao aplicacaoEntregaPrestacao = ServiceLocatorSingleton.getInstance()
                        .getServico(AplicacaoEntregaPrestacao.class);

                try {
                    // The cast assumes every prestador that passes isPrestadorDirecaoPartidaria is
                    // a PessoaDiretorioPartidario.
                    final List<PessoaComiteFinanceiro> comites = aplicacaoEntregaPrestacao
                            .recuperarComitesFinanceiros((PessoaDiretorioPartidario) prestador);

                    // A null list is treated as having no committees and adds no error.
                    if (comites != null) {
                        for (final PessoaComiteFinanceiro pessoaComiteFinanceiro : comites) {
                            // valida se os comitês financeiros possuem um membro com a função de representante
                            this.validarMembroFuncao(pessoaComiteFinanceiro, "0",
                                    "Não há a informação do representante na prestação de contas - ");
                        }
                    }
                } catch (final AplicacaoException e) {
                    throw new ImpossibilidadeDeConsultaException("Não foi possível consultar os comitês financeiros.", e);
                }
            } catch (final Exception e) {
                throw new ImpossibilidadeDeConsultaException("Erro ao consultar os dados dos comitês financeiros.", e);
            }
        } else if (prestador instanceof PessoaComiteFinanceiro) {
            this.resultadoValidacao
                    .adicionarMensagemErro("Não é permitido gerar/exportar prestação de Comitê Financeiro!");
        }
    }

    /**
     * Adds the error when there are no members, or when no member has codigoFuncao. The message
     * ends with the prestador's name so each entity is identified. Any failure becomes
     * ImpossibilidadeDeConsultaException.
     */
    public void validarMembroFuncao(final Prestador prestador, final String codigoFuncao, final String mensagem) {
        try {
            final AplicacaoMembro aplicacaoMembro = ServiceLocatorSingleton.getInstance().getServico(
                    AplicacaoMembro.class);

            final List<Membro> membros = aplicacaoMembro.recuperarTodos(prestador);

            if (membros != null && !membros.isEmpty()) {

                // verifica se existe algum membro do prestador que tenha a função informada
                boolean hasPresidente = false;

                for (final Membro membro : membros) {
                    // Members whose function is null never match. Once a match is found, the flag
                    // stays true for the rest of the loop.
                    hasPresidente =
                            hasPresidente || membro.getFuncao() != null && codigoFuncao.equals(membro.getFuncao().getCodigo());
                }

                // caso nenhum membro do prestador tenha a função informada, a mensagem de erro deve ser adicionada
                this.resultadoValidacao.adicionarMensagemErro(!hasPresidente, mensagem + prestador.getNome());
            } else {
                // A null or empty member list counts as a missing function.
                this.resultadoValidacao.adicionarMensagemErro(mensagem + prestador.getNome());
            }
        } catch (final Exception e) {
            throw new ImpossibilidadeDeConsultaException("Erro ao consultar os dados dos representantes.", e);
        }
    }
}
