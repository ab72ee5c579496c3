/*
 * Validates a Membro before it is saved, collecting every problem in the inherited
 * resultadoValidacao and returning it from validar. validar checks the member, its entrega ID and
 * its função, then applies rules by função code: title, OAB or CRC number, CNPJ and gestão dates.
 * It ends by validating the address. One static instance is shared, so getInstance must be called
 * with the current prestador before each validar, because the função and date rules read that
 * field. Validation also changes the Membro: it clears the CNPJ or the other-function description,
 * replaces gestão for some functions and defaults the address type. The conflict checks query
 * ServicoMembro and wrap unexpected failures in ImpossibilidadeDeConsultaException.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.membro.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.UF;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.membro.Funcao;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimiteEleicaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimitePrimeiroSegundoTurnoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.ExpectativaVidaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.ServicoMembro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.EnderecoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Especificação da entidade Membro
 */
public final class MembroEspecificacao extends AbstractEspecificacao<Membro> {

    /**
     * Field keys name the form field that a message is attached to, so they must match the field
     * paths the view uses.
     */
    private static final String CAMPO_NUMERO_CNPJ = "numeroCnpj";

    private static final String CAMPO_NUMERO_CONSELHO = "numeroRegistroConselho";

    private static final String GESTAO_DATA_FIM = "gestao.dataFim";

    private static final String GESTAO_DATA_INICIO = "gestao.dataInicio";

    private static final String NUMERO_TITULO_ELEITOR = "numeroTituloEleitor";

    private static final String MSG_FUNACAO_PRESIENTE_SO_DP = "A função de presidente só é permitida para entrega prestação de Direção Partidária.";

    private static final String MSG_DATA_INICIO = "Data início do período de gestão";

    private static final String MSG_DATA_FIM = "Data fim do período de gestão";

    private static final long serialVersionUID = -3366325541332532630L;

    private static final String MSG_FUNACAO_ADM_FIN_SO_CA ="A função de administrador financeiro só é permitida para entrega prestação de Candidatos.";

    /**
     * The single shared instance keeps per-call state in prestador and resultadoValidacao, so
     * overlapping validations would overwrite each other's state.
     */
    private static MembroEspecificacao membroEspecificacao;

    private final ServicoMembro servicoMembro;

    private Prestador prestador;

    /**
     * Recupera a instância.
     *
     * @param servicoMembro the servicoMembro to set
     *
     * @return the instance
     */
    public static MembroEspecificacao getInstance(final ServicoMembro servicoMembro, final Prestador prestador) {
        // Only the first call's servicoMembro is ever stored; a different service passed on later
        // calls is ignored.
        if (membroEspecificacao == null) {
            membroEspecificacao = new MembroEspecificacao(servicoMembro);
        }
        // prestador is replaced on every call, even for an existing instance, so the most recent
        // getInstance decides the rules that validar applies.
        membroEspecificacao.prestador = prestador;
        return membroEspecificacao;
    }

    private MembroEspecificacao(final ServicoMembro servicoMembro) {
        this.servicoMembro = servicoMembro;
    }

    /**
     * Validar endereço do Membro.
     *
     * @param membro the membro to set
     */
    private void validarEndereco(final Membro membro) {
        // Address type is defaulted to "M" only when a pessoaFisica and endereco exist and no type
        // has been set yet; an existing type is kept.
        if ((membro.getPessoaFisica() != null) && (membro.getPessoaFisica().getEndereco() != null)
                        && (membro.getPessoaFisica().getEndereco().getTipo() == null)) {
            membro.getPessoaFisica().getEndereco().setTipo("M");
        }
        // Código para resolucao da confirmacao de choque de todos os campos do Endereço do
        // Membro.
        if (membro.getPessoaFisica() != null) {
            // The confirmations are added to the membro before EnderecoEspecificacao runs, so that
            // validation sees them.
            membro.getPessoaFisica().adicionarTodasConfirmacoes(membro);
        }

        // The person, possibly null, goes to EnderecoEspecificacao, and its messages are merged
        // into this result.
        this.resultadoValidacao
                        .adicionarResultadoValidacao(EnderecoEspecificacao.getInstance(Boolean.TRUE).validar(membro.getPessoaFisica()));
    }

    /**
     * Called only for função code "2"; it records the error whenever the current prestador is not
     * a PessoaCandidato.
     */
    private void validarAdministradorFinanceiro(final Membro membro) {
        // Validar que função não é administrador financeiro se o prestador não for candidato
        this.adicionarMensagemErro(!(prestador instanceof PessoaCandidato), MSG_FUNACAO_ADM_FIN_SO_CA);
    }

    private void validarChoqueNumeroConselho(final Membro membro, final String nomeCampo) {
        try {
            // Returns the stored members that share this member's registro conselho number; null
            // or empty means no conflict.
            final List<Membro> membros = this.servicoMembro.recuperarPorNumeroRegistroConselho(membro);

            if ((membros != null) && !membros.isEmpty()) {
                final StringBuilder builder = new StringBuilder();
                boolean existeConflito = false;
                for (final Membro membroAtual : membros) {
                    // A stored record counts as a conflict when this member is new (no id) or has
                    // a different id. The flag is never reset, so after the first conflicting
                    // record every later record is listed too. Example: editing id 5 with results
                    // [5, 7] lists only 7.
                    if ((membro.getIdMembro() == null)
                            || (membroAtual.getIdMembro().longValue() != membro.getIdMembro().longValue())) {
                        existeConflito = true;
                    }

                    if (existeConflito) {
                        builder.append("\n\t").append(membroAtual.getNome());

                        if (membroAtual.getFuncao() != null) {
                            builder.append(" - ").append(membroAtual.getFuncao());
                        }

                        if ((membroAtual.getGestao() != null) && (membroAtual.getGestao().getDataInicio() != null)) {
                            builder.append(" - ").append(membroAtual.getGestao());
                        }
                    }

                }

                // The message is always built, but adicionarMensagemCampo receives existeConflito
                // as its condition, so it only takes effect when a conflict was found.
                final String mensagem = StringUtils.concatenar(new String[] { "O ", nomeCampo, " conflitante com: ", builder.toString() });
                this.adicionarMensagemCampo(existeConflito, CAMPO_NUMERO_CONSELHO, TipoCampoEnum.STRING, mensagem);
            }
        } catch (final Sepel2RuntimeException e) {
            throw e;
        } catch (final Exception e) {
            throw new ImpossibilidadeDeConsultaException(
                            "Não foi possível consultar o número do conselho informado!"
                                            + " \nO banco de dados está indisponível. Favor reiniciar o sistema.",
                            e);
        }
    }

    private void validarAdvogado(final Membro membro) {
        final String numeroOAB = membro.getNumeroRegistroConselho();

        // The format and conflict checks below run only when the required-field check passes for
        // the number.
        if (this.validarCampoObrigatorio(numeroOAB, CAMPO_NUMERO_CONSELHO, "UF e Nº OAB ")) {
            final ResultadoValidacao resulatdoNumeroOAB = ValidadorUtils.validarNumeroOAB(numeroOAB);

            // The OAB format expected is a state code followed by six digits, as the message
            // states.
            this.adicionarMensagemCampo(!resulatdoNumeroOAB.isValido(), CAMPO_NUMERO_CONSELHO, TipoCampoEnum.NUMERO_OAB,
                            "UF e Nº OAB  inválido! Formato esperado UFNNNNNN, onde UF  é a sigla do estado"
                                            + " e NNNNNN é um número com 6 dígitos.");

            // The validator's own result is merged as well, alongside the message added above.
            this.resultadoValidacao.adicionarResultadoValidacao(resulatdoNumeroOAB);

            // The conflict lookup runs even when the OAB format was rejected.
            this.validarChoqueNumeroConselho(membro, "UF e Nº OAB ");
        }
    }

    private void validarContador(final Membro membro) {
        final String numeroCRC = membro.getNumeroRegistroConselho();

        if (this.validarCampoObrigatorio(numeroCRC, CAMPO_NUMERO_CONSELHO, " UF e Nº CRC ")) {

            // The length guard keeps substring(0, 2) in range. Example "SP-123456/O": uf is "SP";
            // substring(3) is "123456/O"; the split gives "123456", six numeric digits, so the
            // number is complete. The character at index 2 is never checked.
            if (numeroCRC.length() > 1) {
                final String uf = numeroCRC.substring(0, 2);
                this.adicionarMensagemErro(!UF.isValida(uf), "O campo UF e Nº CRC inválido!");

                boolean numeroCompleto = false;
                // With three characters or fewer, numeroCompleto stays false and the
                // incomplete-number error is added.
                if (numeroCRC.length() > 3) {
                    final String[] numeros = numeroCRC.substring(3).split("/");

                    if ((numeros.length > 0) && (numeros[0].trim().length() == 6) && StringUtils.isNumerico(numeros[0].trim())) {
                        numeroCompleto = true;
                    }
                }

                this.adicionarMensagemErro(!numeroCompleto, "UF e Nº CRC inválida! Número incompleto, informe o número no formato AA-NNNNNN/?.");
            }

            // The 30-character limit and the conflict lookup apply whether or not the CRC format
            // passed.
            this.validarTamanhoMaximoCampo(numeroCRC, 30, CAMPO_NUMERO_CONSELHO, "UF e Nº CRC maior que 30 caracteres!");

            this.validarChoqueNumeroConselho(membro, "UF e Nº CRC");
        }
    }

    private void validarPorTipoFuncao(final Membro membro) {
        // getFuncao() is non-null here because validar only calls this after the função combo
        // check succeeds.
        final String codigo = membro.getFuncao().getCodigo();

        final boolean tituloObrigatorio;

        // For presidente ("0") the title is required only when the prestador is a direção
        // partidária; for any other code it is optional.
        if ("0".equals(codigo)) {// presidente
            // titulo obrigatorio
            tituloObrigatorio = EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(this.prestador);

        } else {
            // numero do cnpj só é permitido para presidente de comite financeiro
            membro.setNumeroCnpj(null);

            // The CNPJ has just been cleared for every non-presidente member, so a stored value
            // does not survive validation.
            tituloObrigatorio = false;
        }

        // The title is checked for every função; when it is optional, only a non-empty value is
        // format-checked.
        this.validarNumeroTitulo(membro.getPessoaFisica(), tituloObrigatorio);

        if ("9".equals(codigo)) {// Outros
            // For "Outros" ("9"), a description is required, and gestão is replaced by an empty
            // DataPeriodo, discarding any dates that were entered.
            this.validarCampoObrigatorio(membro.getFuncaoDescricaoOutra(), "funcaoDescricaoOutra", "Descrição da função");
            // se for outra função a data de gestão não é obrigatorio
            membro.setGestao(new DataPeriodo());

        } else {
            // Every code except "9" loses the free-text description; advogado ("3") and contador
            // ("4") also have gestão reset and skip validarGestao.
            membro.setFuncaoDescricaoOutra(null);

            if ("3".equals(codigo)) {
                // Advogado
                this.validarAdvogado(membro);
                // se for advogado a data de gestão não é obrigatorio
                membro.setGestao(new DataPeriodo());

            } else if ("4".equals(codigo)) {
                // contador
                this.validarContador(membro);
                // se for contador a data de gestão não é obrigatorio
                membro.setGestao(new DataPeriodo());
            } else {
                // não é advogando ou contador

                if ("2".equals(codigo)) {
                    // Codes "2" and "0" get their extra prestador check first; they and any other
                    // unlisted code then fall through to the gestão validation.
                    this.validarAdministradorFinanceiro(membro);
                } else if ("0".equals(codigo)) {// presidente
                    //Validar função de presidente, se for direferente de DP invalida
                    this.validarPresidente(membro);
                }

                // Only codes other than 3, 4 and 9 reach the gestão date rules.
                this.validarGestao(membro);
            }
        }

    }

    private void validarPresidente(final Membro membro) {
        // The error is added unless the prestador is a PessoaDiretorioPartidario.
        this.adicionarMensagemErro(!(this.prestador instanceof PessoaDiretorioPartidario), MSG_FUNACAO_PRESIENTE_SO_DP);

        // The CNPJ rules below apply only when the prestador is a PessoaComiteFinanceiro.
        if (this.prestador instanceof PessoaComiteFinanceiro) {

            // validar número do CNPJ obrigatório para comitê financeiro
            final String numeroCnpj = membro.getNumeroCnpj();
            // The CNPJ is first required, and only a present value is then checked with
            // ValidadorUtils.isCNPJValido.
            if (this.validarCampoObrigatorio(numeroCnpj, CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ, "O CNPJ do comitê financeiro")) {
                // valida o formato do cnpj
                this.adicionarMensagemCampo(!ValidadorUtils.isCNPJValido(numeroCnpj), CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ,
                                "CNPJ Inválido!");
            }
        }// apenas comtê financeiro tem essa opção

    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public ResultadoValidacao validar(final Membro membro) {
        // A new result object is created on each call, so messages from an earlier call do not
        // carry over; the returned object is this field itself.
        this.resultadoValidacao = new ResultadoValidacaoImpl();

        // A null membro stops validation right away, with only the required-object message.
        if (!this.validarObjetoObrigatorio(membro, "Membro")) {
            return this.resultadoValidacao;
        }

        // Without an entrega ID nothing else is checked, including the address.
        if (this.validarCampoObrigatorio(membro.getIdEntregaPrestacao(), "idEntregaPrestacao", "ID da entrega prestação")) {

            if (this.validarCampoComboBeanObrigatorio(membro.getFuncao(), "funcao", "função")) {
                this.validarPorTipoFuncao(membro);
            }
            // The address is validated even when the função is missing or invalid.
            this.validarEndereco(membro);

        }

        return this.resultadoValidacao;
    }

    private void validarGestao(final Membro membro) {
        final DataPeriodo gestao = membro.getGestao();

        if (this.validarCampoObrigatorio(gestao, "gestao", "período de gestão")) {
            final Date dataInicio = gestao.getDataInicio();
            final Date dataFim = gestao.getDataFim();
            // The && short-circuits, so dataFim is only checked for presence when dataInicio is
            // present; a missing start hides a missing end.
            final boolean isDatasValidas = this.validarCampoObrigatorio(dataInicio, GESTAO_DATA_INICIO, TipoCampoEnum.OCULTO,
                            MSG_DATA_INICIO)
                            && this.validarCampoObrigatorio(dataFim, GESTAO_DATA_FIM, TipoCampoEnum.OCULTO, MSG_DATA_FIM);

            if (isDatasValidas) {
                // Non-direção-partidária prestadores get the election and turn limit checks.
                // Direção partidária only has the dates compared with the start of the election
                // period.
                final boolean isDirecaoPartidaria = EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(this.prestador);
                //Valida campos somente se não for direção partidaria
                if (!isDirecaoPartidaria) {
                    // isDirecaoPartidaria is always false on this branch, so
                    // validarDataEleicaoTurnos always runs its full block.
                    this.validarDataEleicaoTurnos(membro, dataInicio, dataFim, isDirecaoPartidaria);
                } else {
                    this.verificarDataAnteriorEleicaoAtual(dataInicio, dataFim);
                }

                // The order check, the overlap lookup and the life-expectancy check run even if
                // the date-limit checks above added errors.
                this.validarDataGestaoFim(membro, gestao);

                this.validarChoquePeriodoGestao(membro);

                // ExpectativaVidaEspecificacao validates the membro's current gestão, and its
                // messages are merged in.
                this.resultadoValidacao.adicionarResultadoValidacao(ExpectativaVidaEspecificacao.getInstance(membro, "período de gestão")
                                .validar(membro.getGestao()));
            }

        }
    }

    private void verificarDataAnteriorEleicaoAtual(final Date dataInicio, final Date dataFim) {
        final DataPeriodo periodo = ConfiguradorEleicao.getPeriodoEleicao();
        // Either date falling before the election period start triggers the message, and it is
        // always attached to the start-date field. Example: a valid start with an end before the
        // period still flags gestao.dataInicio.
        if ((dataInicio != null && dataInicio.before(periodo.getDataInicio())) || (dataFim != null && dataFim.before(periodo.getDataInicio()))){
            adicionarMensagemCampo(GESTAO_DATA_INICIO, TipoCampoEnum.DATA, "Data do período de gestão não pode ser anterior ao exercício da Eleição.");
        }
    }

    private void validarChoquePeriodoGestao(final Membro membro) {
        try {
            // The service returns the stored members whose gestão overlaps this member's gestão.
            final List<Membro> membros = this.servicoMembro.hasChoquePeriodoGestao(membro);
            
            // Functions 3, 4, 0 and 1 may overlap another member's gestão when the two functions
            // differ. The contains and equals calls rely on Funcao equality for Funcao objects
            // built from only a code.
            List<Funcao> funcoesPermitidas = new ArrayList<>();
            funcoesPermitidas.add(new Funcao("3"));
            funcoesPermitidas.add(new Funcao("4"));
            funcoesPermitidas.add(new Funcao("0"));
            funcoesPermitidas.add(new Funcao("1"));

            if ((membros != null) && !membros.isEmpty()) {

                final StringBuilder builder = new StringBuilder();
                boolean existeConflito = false;
                for (final Membro membroAtual : membros) {

                    // A conflict needs a different or new member, plus either a stored function
                    // outside the list or the same function as this member. Examples: "1" against
                    // stored "1" conflicts; "3" against stored "1" does not; any function against
                    // stored "2" conflicts. As above, the flag is never reset.
                    if (((membro.getIdMembro() == null)
                                    || (membroAtual.getIdMembro().longValue() != membro.getIdMembro().longValue()))
                                        && (
                                            (!funcoesPermitidas.contains(membroAtual.getFuncao()))
                                                || membroAtual.getFuncao().equals(membro.getFuncao()))) {
                        existeConflito = true;
                    }

                    if (existeConflito) {
                        builder.append("\n\t").append(membroAtual.getNome());

                        if (membroAtual.getFuncao() != null) {
                            builder.append(" - ").append(membroAtual.getFuncao());
                        }

                        if ((membroAtual.getGestao() != null) && (membroAtual.getGestao().getDataInicio() != null)) {
                            builder.append(" - ").append(membroAtual.getGestao());
                        }
                    }

                }

                final String mensagem = "Período de gestão conflitante com: " + builder;

                // The overlap message is attached to the start-date field, and only when a
                // conflict was found.
                this.adicionarMensagemCampo(existeConflito, GESTAO_DATA_INICIO, TipoCampoEnum.DATA, mensagem);
            }
        } catch (final Sepel2RuntimeException e) {
            // The exception handling matches validarChoqueNumeroConselho: domain exceptions pass
            // through and other failures are wrapped.
            throw e;
        } catch (final Exception e) {
            throw new ImpossibilidadeDeConsultaException(
                            "Não foi possível consultar a gestão informada!" + " \nO banco de dados está indisponível."
                                            + " Favor reiniciar o sistema.",
                            e);
        }
    }

    private void validarDataGestaoFim(final Membro membro, final DataPeriodo gestao) {
        String mensagem = "Data início do período de gestão maior que Data fim do período de gestão.";
        // The error is added when the end date is before the start date; its text is message M1
        // followed by the fixed explanation.
        this.adicionarMensagemCampo(gestao.isDataFimMenorQueDataInicio(), GESTAO_DATA_FIM, TipoCampoEnum.OCULTO,
                        MensagemFase1Reader.getString("spce.fase1.uc06.M1") + " " + mensagem);

        // When the user has not yet confirmed the end date, a confirmation message M10 is
        // registered, with gestao.isDataIguais() as its condition.
        if (!membro.isCampoConfirmado(GESTAO_DATA_FIM)) {
            mensagem = MensagemFase1Reader.getString("spce.fase1.uc06.M10");
            this.resultadoValidacao.adicionarMensagemCampoConfirmacao(GESTAO_DATA_FIM, TipoCampoEnum.OCULTO, gestao.isDataIguais(), mensagem);
        }
    }

    /**
     * Validar os turnos para membro.
     *
     * @param membro
     * @param dataInicio
     * @param dataFim
     * @param isDirecaoPartidaria
     */
    private void validarDataEleicaoTurnos(final Membro membro, final Date dataInicio, final Date dataFim, final boolean isDirecaoPartidaria) {
        // The start date is checked against the election limit under the key "gestao.dataInicio1".
        this.resultadoValidacao.adicionarResultadoValidacao(
                        DataLimiteEleicaoEspecificacao.getInstance("gestao.dataInicio1", "Data início do período de gestão", isDirecaoPartidaria)
                                        .validar(dataInicio));


        // When called from validarGestao this is always true, and the turn specifications receive
        // true as their last argument.
        if (!isDirecaoPartidaria) {
            this.resultadoValidacao.adicionarResultadoValidacao(
                            DataLimiteEleicaoEspecificacao.getInstance(GESTAO_DATA_FIM, MSG_DATA_FIM, isDirecaoPartidaria).validar(dataFim));

            // Só valida os turnos se for diferente de Direção partidária.
            this.resultadoValidacao.adicionarResultadoValidacao(
                            DataLimitePrimeiroSegundoTurnoEspecificacao.getInstance(membro, this.prestador, GESTAO_DATA_INICIO,
                                            MSG_DATA_INICIO, !isDirecaoPartidaria).validar(dataInicio));

            this.resultadoValidacao.adicionarResultadoValidacao(DataLimitePrimeiroSegundoTurnoEspecificacao
                            .getInstance(membro, this.prestador, GESTAO_DATA_FIM, MSG_DATA_FIM, !isDirecaoPartidaria).validar(dataFim));
        }
    }

    private void validarNumeroTitulo(final PessoaFisica pessoaFisica, final boolean obrigatorio) {
        // A null person skips title validation entirely.
        if (pessoaFisica != null) {
            final String numeroTituloEleitor = pessoaFisica.getNumeroTituloEleitor();

            // A required title goes through the required-field check; an optional one is
            // format-checked only if non-empty. Example: an optional, empty title gives validado
            // false, so no message is added.
            final boolean validado = obrigatorio
                    ? this.validarCampoObrigatorio(numeroTituloEleitor, NUMERO_TITULO_ELEITOR, "título eleitoral") : StringUtils.isNotEmpty(numeroTituloEleitor);

            this.adicionarMensagemCampo(validado && !ValidadorUtils.isTituloEleitoralValido(numeroTituloEleitor), NUMERO_TITULO_ELEITOR,
                            TipoCampoEnum.NUMERICO, "título eleitoral inválido!");
        }
    }

}
