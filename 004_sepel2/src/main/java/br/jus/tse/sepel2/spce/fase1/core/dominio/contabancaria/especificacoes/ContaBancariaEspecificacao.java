package br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimiteContaBancariaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimitePrimeiroSegundoTurnoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PessoaIgualPrestadorContaAtualEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ContaBancariaJaCadastradaNaoPossuiTitularException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ContaBancariaJaCadastradaParaDirecaoPartidariaException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

/**
 * Realiza a validação das regras de negócio para a conta bancária.
 */
public final class ContaBancariaEspecificacao extends AbstractEspecificacao<ContaBancaria> {

    private static final String MSG_TITULAR_CONTA_TERCEIROS =
        "O titular da conta bancária de terceiros não pode ser o próprio prestador de contas ";

    private static final long serialVersionUID = 5293898091638089026L;

    /**
     * Shared instance. getInstance overwrites both prestador and servicoContaBancaria on every
     * call.
     */
    private static ContaBancariaEspecificacao contaBancariaEspecificacao;

    private Prestador prestador;

    private ServicoContaBancaria servicoContaBancaria;

    /**
     * Recupera a instância da classe.
     *
     * @param servicoContaBancaria serviço da conta bancária
     * @param prestador prestador de contas associado a conta
     * @return instância do objeto
     */
    public static ContaBancariaEspecificacao getInstance(final ServicoContaBancaria servicoContaBancaria,
            final Prestador prestador) {
        if (contaBancariaEspecificacao == null) {
            contaBancariaEspecificacao = new ContaBancariaEspecificacao();
        }
        contaBancariaEspecificacao.prestador = prestador;
        contaBancariaEspecificacao.servicoContaBancaria = servicoContaBancaria;
        return contaBancariaEspecificacao;
    }

    /**
     * Construtor.
     */
    private ContaBancariaEspecificacao() {
        super();
    }

    /**
     * Verifica o tipo da conta bancária informada.
     *
     * @param contaBancaria conta bancária
     */
    private void verificarTipoContaBancaria(final ContaBancaria contaBancaria) {
        if (TipoContaBancariaEnum.ELEITORAL.equals(contaBancaria.getTipoContaBancaria())) {
            final boolean isDirecaoPartidaria = EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador);
            tratarDirecaoPartidariaSemCNPJ(contaBancaria, isDirecaoPartidaria);

            final ResultadoValidacao resultadoDataAbertura =
                DataLimiteContaBancariaEspecificacao.getInstance(isDirecaoPartidaria).validar(contaBancaria);
            resultadoValidacao.adicionarResultadoValidacao(resultadoDataAbertura);
            // The turn-deadline check runs only when the opening date passed its own limit. It is
            // skipped for a fundo partidário account whose prestador is a Direção Partidária.
            if (resultadoDataAbertura.isValido() && !verificarFundoPartidarioEDirecaoPartidaria(contaBancaria)) {
                verificarDataLimitePrimeiroSegundoTurno(contaBancaria);
            }
        } else {
            // For non-ELEITORAL accounts the titular must differ from the current prestador. The
            // message includes the prestador's name.
            final PessoaIgualPrestadorContaAtualEspecificacao especificacao =
                PessoaIgualPrestadorContaAtualEspecificacao.getInstance(MSG_TITULAR_CONTA_TERCEIROS
                        + prestador.getNome(), servicoContaBancaria.getServicoPessoa(), prestador);
            final Pessoa titular = contaBancaria.getTitular();
            final ResultadoValidacao resultado = especificacao.validar(titular);
            // When that check fails, candidates get only its message. Other prestadores also get a
            // CNPJ mismatch when the titular has a document that differs from the prestador's
            // CNPJ.
            if (!resultado.isValido() && !(prestador instanceof PessoaCandidato)
                    && StringUtils.isNotEmpty(titular.getNumeroCpfCnpj())
                    && !titular.getNumeroCpfCnpj().equals(prestador.getNumeroCnpj())) {
                adicionarMensagemCampo("numeroCnpj", "CNPJ diferente do informado na qualificação!");
            }
        }
    }

    /**
     * Verifica se a conta é de fundo partidário e se o prestador é direção partidária.
     *
     * @param contaBancaria conta bancária informada
     * @return quando a conta é de fundo partidário e o prestador é direção partidária
     */
    private boolean verificarFundoPartidarioEDirecaoPartidaria(final ContaBancaria contaBancaria) {
        return TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(contaBancaria.getTipoFonteOrigem())
                && EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador);
    }

    /**
     * Valida a data de abertura da conta bancária quanto à data limite de primeiro e segundo turnos.
     *
     * @param contaBancaria conta bancária informada
     */
    private void verificarDataLimitePrimeiroSegundoTurno(final ContaBancaria contaBancaria) {
        final DataLimitePrimeiroSegundoTurnoEspecificacao especificacao =
            DataLimitePrimeiroSegundoTurnoEspecificacao.getInstance(contaBancaria, prestador, "dataAbertura",
                "Data abertura", Boolean.TRUE);
        final ResultadoValidacao resultado = especificacao.validar(contaBancaria.getDataAbertura());
        resultadoValidacao.adicionarResultadoValidacao(resultado);
    }

    /**
     * Realiza a validação das regras de negócio para a conta bancária informada.
     *
     * @param contaBancaria conta bancária a ser validada
     * @return resultado da validação
     */
    @Override
    public ResultadoValidacao validar(final ContaBancaria contaBancaria) {
        // The required-fields result becomes this result. Calling getInstance here also rebinds
        // that shared instance to the same prestador.
        resultadoValidacao = ContaBancariaCamposObrigatoriosEspecificacao.getInstance(prestador).validar(contaBancaria);

        // Business rules run only when every required field passed.
        if (resultadoValidacao.isValido()) {
            resultadoValidacao.adicionarResultadoValidacao(
                ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.getInstance(prestador).validar(
                    contaBancaria));

            resultadoValidacao.adicionarResultadoValidacao(
                    ContaBancariaSobraCampanhaCNPJValidoEspecificacao.getInstance().validar(contaBancaria));
            verificarTipoContaBancaria(contaBancaria);
            // Titulares are inserted only if no rule so far has failed. The duplicate check below
            // runs either way.
            if (resultadoValidacao.isValido()) {
                servicoContaBancaria.verificarNecessidadeDeInserirTitulares(contaBancaria, prestador);
            }
            verificarContaBancariaJaExiste(contaBancaria);
        }
        return resultadoValidacao;
    }

    /**
     * Trata o fato do prestador ser de uma direção partidária e não possuír o CNPJ.
     *
     * @param contaBancaria conta bancária
     * @param isDirecaoPartidaria é uma direção partidária
     */
    private void tratarDirecaoPartidariaSemCNPJ(final ContaBancaria contaBancaria, final boolean isDirecaoPartidaria) {
        // A Direção Partidária without a CNPJ is not blocked outright. The first pass asks the
        // user to confirm the numeroCnpj field. Once confirmed, the issue is recorded for data
        // conference instead.
        if (isDirecaoPartidaria && StringUtils.isEmpty(prestador.getNumeroCnpj())) {
            if (contaBancaria.isCampoConfirmado("numeroCnpj")) {
                ConferirDadosHandler.registar(contaBancaria,
                    "CNPJ do prestador de contas não informado na tela de QUALIFICAÇÃO, "
                            + "apesar do cadastro de conta bancária para movimentação de recursos na campanha.",
                    prestador, Erro.ERRO_CONTAS_BANCARIAS);
            } else {
                adicionarMensagemCampoConfirmacao("numeroCnpj",
                    "O CNPJ do prestador de contas não foi informado na tela de QUALIFICAÇÃO.");
            }
        }
    }

    /**
     * Realiza uma consulta para verificar se já existe a conta informada.<br/>
     * Em caso de encontrar a conta deve lançar uma exceção de negócio, dependendo do tipo da conta poderá ser tratado
     * de forma específica.
     *
     * @param contaBancaria conta bancária informada
     * @throws ContaBancariaJaCadastradaNaoPossuiTitularException
     * @throws ContaBancariaJaCadastradaParaDirecaoPartidariaException
     */
    private void verificarContaBancariaJaExiste(final ContaBancaria contaBancaria) {
        try {
            final ContaBancaria contaBancariaRecuperada = servicoContaBancaria.recuperarPorContaBancaria(contaBancaria);
            boolean isLancarMensagem = contaBancariaRecuperada != null;

            // This runs only for a new account (no id) that matches a stored one with an id.
            if (isLancarMensagem && contaBancariaRecuperada.getIdContaBancaria() != null
                    && contaBancaria.getIdContaBancaria() == null) {
                // Inside this branch the informed id is always null and maps to 0. The message is
                // therefore raised unless the stored id is 0.
                final long idContaBancariaInformada =
                    contaBancaria.getIdContaBancaria() == null ? 0 : contaBancaria.getIdContaBancaria();
                final long idContaBancariaRecuperada = contaBancariaRecuperada.getIdContaBancaria();
                isLancarMensagem = idContaBancariaInformada != idContaBancariaRecuperada;
                // This may throw before the message is built. The exceptions carry the stored
                // account instead of a validation message.
                tratarContaBancariaEspeciais(contaBancaria, contaBancariaRecuperada, isLancarMensagem);
                final StringBuilder mensagem = new StringBuilder(MensagemFase1Reader.getString("spce.fase1.uc03.M4"));
                mensagem.append(".\n \n ");
                mensagem.append(contaBancariaRecuperada);
                if (contaBancariaRecuperada.getTitular() != null) {
                    mensagem.append(".\n Titular da conta: ");
                    mensagem.append(contaBancariaRecuperada.getTitular());
                }
                mensagem.append(".\n Tipo da conta: ");
                mensagem.append(contaBancariaRecuperada.getTipoContaBancaria().getDescricao());
                adicionarMensagemErro(isLancarMensagem, mensagem.toString());
            }
        } catch (final RepositorioException e) {
            // Repository failures are rethrown wrapped, with the original exception as cause,
            // instead of being turned into a validation message.
            throw new ImpossibilidadeDeConsultaException("Não foi possível consulta as contas bancárias existentes.", e);
        }
    }

    /**
     * Trata as contas bancárias especiais.
     *
     * @param contaBancaria conta bancária informada
     * @param contaBancariaRecuperada conta bancária recuperada
     * @param isLancarMensagem lançar a mensagem de conta bancária já cadastrada
     */
    private void tratarContaBancariaEspeciais(final ContaBancaria contaBancaria,
            final ContaBancaria contaBancariaRecuperada, final boolean isLancarMensagem) {
        switch (contaBancaria.getTipoContaBancaria()) {
            case SOBRA_CAMPANHA:
                verificarContaBancariaJaPertenceDirecaoPartidaria(contaBancaria,
                        contaBancariaRecuperada, isLancarMensagem);
                break;
            case ELEITORAL:
                if (prestador instanceof PessoaComiteFinanceiro) {
                    // A comitê financeiro prestador is added as titular to the incoming account
                    // itself, whether or not a duplicate message follows.
                    contaBancaria.addTitular(prestador);
                }
                // A stored ELEITORAL account without a titular is reported by exception so the
                // caller can handle it specifically.
                if (isLancarMensagem && contaBancariaRecuperada.getTitular() == null) {
                    throw new ContaBancariaJaCadastradaNaoPossuiTitularException(contaBancariaRecuperada);
                }
                break;
            default:
                // Nada a fazer para as demais contas bancárias
                break;
        }
    }

    /**
     * Verifica se conta bancária de uma direção partidária e do perfil SOBRA_CAMPANHA já está cadastrada.
     * Em caso da conta já estar cadastrada deve ser lançada a exceção: {@link ContaBancariaJaCadastradaParaDirecaoPartidariaException}
     *
     * @param contaBancaria dados da conta bancária sendo validada
     * @param contaBancariaRecuperada conta bancária de direção partidária com o mesmo banco, agencia, numero e perfil recuperado
     * @param isLancarMensagem lançar a mensagem de conta bancária já cadastrada
     */
    private void verificarContaBancariaJaPertenceDirecaoPartidaria(final ContaBancaria contaBancaria,
            final ContaBancaria contaBancariaRecuperada, final boolean isLancarMensagem) {
        // This applies only when a duplicate was found and the new account's titular is a Direção
        // Partidária. Missing person ids are treated as 0.
        final boolean isDirecao = isLancarMensagem && EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(contaBancaria.getTitular());
        if (isDirecao) {
            final long idPessoa = contaBancaria.getTitular().getIdPessoa() == null ? 0 : contaBancaria.getTitular().getIdPessoa();
            long idPessoaRecuperada = 0;
            if (contaBancariaRecuperada.getTitular() != null && contaBancariaRecuperada.getTitular().getIdPessoa() != null) {
                idPessoaRecuperada = contaBancariaRecuperada.getTitular().getIdPessoa();
            }
            // If the stored account has no titular (or its titular has no id), the new titular is
            // attached to the stored object before throwing, so the exception carries a titular.
            // If it is the same person, the stored account is thrown as is. A different person
            // falls through to the generic duplicate message.
            if (idPessoaRecuperada == 0) {
                contaBancariaRecuperada.addTitular(contaBancaria.getTitular());
                throw new ContaBancariaJaCadastradaParaDirecaoPartidariaException(contaBancariaRecuperada);
            } else if (idPessoa == idPessoaRecuperada) {
                throw new ContaBancariaJaCadastradaParaDirecaoPartidariaException(contaBancariaRecuperada);
            }
        }
    }

}
