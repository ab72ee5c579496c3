/*
 * Validates a Membro by combining required-field checks, rules chosen by the member's function
 * code, rules on the kind of prestador, and ServicoMembro lookups for clashing council numbers and
 * overlapping management periods. Call getInstance before validar, since it stores the prestador
 * read by the function and date checks. validar resets the result, runs the function-specific
 * checks, then always the address checks. The results of other specifications are merged into the
 * same ResultadoValidacao. Some steps also modify the membro: they clear fields that do not apply
 * to its function and default the address type.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.membro.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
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
 * Especifica\u00E7\u00E3o para Membro.
 */
public final class MembroEspecificacao extends AbstractEspecificacao<Membro> {

    /**
     * Campo Konstant numeroCnpj.
     */
    private static final String CAMPO_NUMERO_CNPJ = "numeroCnpj";
    /**
     * Campo Konstant numeroConselho.
     */
    private static final String CAMPO_NUMERO_CONSELHO = "numeroRegistroConselho";

    /**
     * Key of the end-date field, used both to attach messages and to look up whether the user
     * already confirmed the equal-dates warning.
     */
    private static final String GESTAO_DATA_FIM = "gestao.dataFim";

    /**
     * Key of the start-date field. The election-limit check appends "1" to it, giving
     * "gestao.dataInicio1", so its message stays apart from the turn check on the same date.
     */
    private static final String GESTAO_DATA_INICIO = "gestao.dataInicio";

    /**
     * Campo Konstant msgDDDInvalido.
     */
    private static final String MSG_DDD_INVALIDO = MensagemFase1Reader.getString("spce.fase1.uc02.M1",
            new String[] {"telefone" });
    /**
     * Campo Konstant msgDDDCelularInvalido.
     */
    private static final String MSG_DDD_CELULAR_INVALIDO = MensagemFase1Reader.getString("spce.fase1.uc02.M1",
            new String[] {"celular" });
    /**
     * Campo Konstant msgDDDFaxInvalido.
     */
    private static final String MSG_DDD_FAX_INVALIDO = MensagemFase1Reader.getString("spce.fase1.uc02.M1",
            new String[] {"fax" });
    /**
     * Campo Konstant numeroTituloEleitor.
     */
    private static final String NUMERO_TITULO_ELEITOR = "numeroTituloEleitor";

    /**
     * Campo Konstant msgFuncaoPresidenteSomenteDP.
     */
    private static final String MSG_FUNACAO_PRESIENTE_SO_DP = "A fun\u00E7\u00E3o de presidente s\u00F3 \u00E9 permitida"
        + " para entrega presta\u00E7\u00E3o de Dire\u00E7\u00E3o Partid\u00E1ria ou Comit\u00EA Financeiro.";

    /**
     * Campo Konstant MSG_DATA_INICIO.
     */
    private static final String MSG_DATA_INICIO = "Data in\u00EDcio do per\u00EDodo de gest\u00E3o";

    /**
     * Campo Konstant MSG_DATA_FIM.
     */
    private static final String MSG_DATA_FIM = "Data fim do per\u00EDodo de gest\u00E3o";

    private static final String ENDERECO_EMAIL = "endereco.email";

    private static final long serialVersionUID = -3366325541332532630L;

    /**
     * Campo Konstant msgFuncaoAdmFinSomenteCa
     */
    private static final String MSG_FUNACAO_ADM_FIN_SO_CA =
        "A fun\u00E7\u00E3o de administrador financeiro s\u00F3 \u00E9 permitida para entrega presta\u00E7\u00E3o "
            + "de Candidatos.";

    /**
     * Campo est\u00E1tico referente \u00E0 inst\u00E2ncia \u00FAnica.
     */
    private static MembroEspecificacao membroEspecificacao;

    /**
     * Stored only when the single instance is built, so the service passed to later getInstance
     * calls is not used.
     */
    private final ServicoMembro servicoMembro;

    /**
     * Overwritten on every getInstance call and read by validarAdministradorFinanceiro,
     * validarPresidente and the date checks, so those rules follow whichever prestador was passed
     * last.
     */
    private Prestador prestador;

    /**
     * M\u00E9todo de aquisi\u00E7\u00E3o de inst\u00E2ncia.
     * 
     * @param servicoMembro
     *            ServicoMembro
     * @param prestador
     * @return MembroEspecificacao
     */
    public static MembroEspecificacao getInstance(final ServicoMembro servicoMembro, final Prestador prestador) {
        // Creates the shared instance once; every call after that reuses it.
        if (membroEspecificacao == null) {
            membroEspecificacao = new MembroEspecificacao(servicoMembro);
        }

        // Assigned even when the instance already exists, so each caller's prestador replaces the
        // previous one before validation.
        membroEspecificacao.prestador = prestador;

        return membroEspecificacao;
    }

    /**
     * Construtor privado.
     * 
     * @param servicoMembro
     */
    private MembroEspecificacao(final ServicoMembro servicoMembro) {
        super();
        this.servicoMembro = servicoMembro;
    }

    /**
     * M\u00E9todo que valida o endere\u00E7o do membro.
     * 
     * @param membro
     *            Membro
     */
    private void validarEndereco(final Membro membro) {
        // Defaults the address type to "M" only when both person and address exist and no type was
        // set; an existing type is kept.
        if ((membro.getPessoaFisica() != null) && (membro.getPessoaFisica().getEndereco() != null)
                && membro.getPessoaFisica().getEndereco().getTipo() == null) {
            membro.getPessoaFisica().getEndereco().setTipo("M");
        }

        if (membro.getPessoaFisica() != null) {
            membro.getPessoaFisica().adicionarTodasConfirmacoes(membro);
        }

        // Endere\u00e7o
        resultadoValidacao.adicionarResultadoValidacao(EnderecoEspecificacao.getInstance(Boolean.TRUE)
                .validar(membro.getPessoaFisica()));
    }

    /**
     * Tratamento do campo Funcao: Administrador Financeiro.
     * 
     * @param membro
     *            Membro
     */
    private void validarAdministradorFinanceiro(final Membro membro) {
        // Adds the error whenever the prestador is not a PessoaCandidato, including when prestador
        // is null, since instanceof is false for null.
        adicionarMensagemErro(!(prestador instanceof PessoaCandidato), MSG_FUNACAO_ADM_FIN_SO_CA);
    }

    /**
     * N\u00FAmero do conselho n\u00E3o pode ser igual para registros diferentes
     * 
     * @param membro
     * @param nomeCampo
     */
    private void validarChoqueNumeroConselho(final Membro membro, final String nomeCampo) {
        try {
            // The service looks up members sharing this member's council registration number; a
            // null or empty list means no clash and adds no message.
            List<Membro> membros = servicoMembro.recuperarPorNumeroRegistroConselho(membro);
            if ((membros != null) && !membros.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                boolean existeConflito = false;
                for (Membro membroAtual : membros) {
                    // A found record clashes when this member is new (no id) or has a different
                    // id. When editing member 7, finding only member 7 is not a clash; finding
                    // member 9 is.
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

                // Gives e.g. "O número da OAB conflitante com: " followed by one tab-indented line
                // per clashing member with its name, function and period.
                String mensagem =
                    StringUtils
                            .concatenar(new String[] {"O ", nomeCampo, " conflitante com: ", builder.toString()});

                // The message is attached to the council-number field only when a clash was found.
                adicionarMensagemCampo(existeConflito, CAMPO_NUMERO_CONSELHO, TipoCampoEnum.STRING, mensagem);
            }
        }
        catch (Sepel2RuntimeException e) {
            // Application exceptions from the service pass through unchanged; any other exception
            // is wrapped as an ImpossibilidadeDeConsultaException with a database-unavailable
            // message.
            throw e;
        }
        catch (Exception e) {
            throw new ImpossibilidadeDeConsultaException("N\u00E3o foi poss\u00EDvel consultar o n\u00FAmero do"
                + " conselho informado! \nO banco de dados est\u00E1 indispon\u00EDvel. Favor reiniciar o sistema.",
                e);
        }
    }

    /**
     * Validador da numeramento do advogado.
     * 
     * @param membro
     *            Membro
     */
    private void validarAdvogado(final Membro membro) {
        String numeroOAB = membro.getNumeroRegistroConselho();
        // The format check and the clash lookup run only when the number is present; a missing
        // number yields just the required message.
        if (validarCampoObrigatorio(numeroOAB, CAMPO_NUMERO_CONSELHO, "n\u00FAmero da OAB")) {
            // Any messages from the utility are merged into this result after the field-level
            // error below.
            ResultadoValidacao resulatdoNumeroOAB = ValidadorUtils.validarNumeroOAB(numeroOAB);
            adicionarMensagemCampo(!resulatdoNumeroOAB.isValido(), CAMPO_NUMERO_CONSELHO, TipoCampoEnum.NUMERO_OAB,
                "N\u00FAmero da OAB inv\u00E1lido! "
                    + "Formato esperado UFNNNNNN, onde UF  \u00E9 "
                    + "a sigla do estado e NNNNNN \u00E9 o n\u00FAmero da OAB com 6 d\u00EDgitos.");
            resultadoValidacao.adicionarResultadoValidacao(resulatdoNumeroOAB);

            // The lookup runs even when the format was invalid, so one submission can report both
            // problems.
            validarChoqueNumeroConselho(membro, "n\u00FAmero da OAB");
        }
    }

    /**
     * Validador do n\u00FAmero do CRC do contador.
     * 
     * @param membro
     */
    private void validarContador(final Membro membro) {
        String numeroCRC = membro.getNumeroRegistroConselho();
        if (validarCampoObrigatorio(numeroCRC, CAMPO_NUMERO_CONSELHO, "n\u00FAmero do CRC")) {
            // Numbers longer than 30 characters get an error, but the clash lookup still runs.
            validarTamanhoMaximoCampo(numeroCRC, 30, CAMPO_NUMERO_CONSELHO,
                "N\u00FAmero do CRC maior que 30 caracteres!");
            validarChoqueNumeroConselho(membro, "n\u00FAmero da CRC");
        }
    }

    /**
     * Valida o t\u00EDtulo eleitoral (obrigat\u00F3rio) e os campos espec\u00EDficos de cada fun\u00E7\u00E3o do membro.
     * 
     * @param membro
     *            Membro
     */
    private void validarPorTipoFuncao(final Membro membro) {
        // getFuncao is non-null here, because validar calls this only after the function combo
        // check passed.
        String codigo = membro.getFuncao().getCodigo();

        // Every function requires the voter title, and the title's validity is checked as well.
        validarNumeroTitulo(membro.getPessoaFisica(), true);

        // Clears the CNPJ for any code other than "0", since only validarPresidente reads it; the
        // member is changed even when validation fails.
        if (!"0".equals(codigo)) {
            membro.setNumeroCnpj(null);
        }

        // Code "9" requires its free-text description and skips every other function-specific
        // check, including the management period.
        if ("9".equals(codigo)) {
            validarCampoObrigatorio(membro.getFuncaoDescricaoOutra(), "funcaoDescricaoOutra", "Descri\u00E7\u00E3o da"
                + " fun\u00E7\u00E3o");
        }
        else {
            // Any other code clears the free-text description so no stale text is kept.
            membro.setFuncaoDescricaoOutra(null);

            // Codes "3" and "4" validate the council number only and skip the management period
            // checks.
            if ("3".equals(codigo)) {
                validarAdvogado(membro);
            }
            else if ("4".equals(codigo)) {
                validarContador(membro);
            }
            else {
                // Codes "2" and "0" add their prestador rule first. Every code reaching this
                // branch, listed or not, then has its management period validated.
                if ("2".equals(codigo)) {
                    validarAdministradorFinanceiro(membro);
                }
                else if ("0".equals(codigo)) {
                    validarPresidente(membro);
                }

                validarGestao(membro);
            }
        }
    }

    /**
     * Valida a fun\u00E7\u00E3o presidente. Fun\u00E7\u00E3o de presidente s\u00F3 \u00E9 permitida para
     * determinados tipos de presta\u00E7\u00E3o.
     * 
     * @param membro
     */
    private void validarPresidente(final Membro membro) {
        // Adds the error whenever the prestador is not a PessoaDiretorioPartidario, null included.
        adicionarMensagemErro(!(prestador instanceof PessoaDiretorioPartidario), MSG_FUNACAO_PRESIENTE_SO_DP);
        // Only a PessoaComiteFinanceiro prestador requires a president's CNPJ, and its check
        // digits are validated only once the CNPJ is present.
        if (prestador instanceof PessoaComiteFinanceiro) {
            String numeroCnpj = membro.getNumeroCnpj();
            if (validarCampoObrigatorio(numeroCnpj, CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ, "O CNPJ do comit\u00EA "
                + "financeiro")) {
                adicionarMensagemCampo(!ValidadorUtils.isCNPJValido(numeroCnpj), CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ,
                    "CNPJ Inv\u00E1lido!");
            }
        }
    }

    @Override
    public ResultadoValidacao validar(final Membro membro) {
        // A new result per call keeps messages from the previous member from carrying over into
        // this one.
        this.resultadoValidacao = new ResultadoValidacaoImpl();

        if (validarObjetoObrigatorio(membro, "Membro")) {
            if (validarCampoObrigatorio(membro.getIdEntregaPrestacao(), "idEntregaPrestacao", "ID da entrega "
                + "presta\u00E7\u00E3o")) {
                // An invalid or missing function skips only the function-specific checks; the
                // address below is still validated.
                if (validarCampoComboBeanObrigatorio(membro.getFuncao(), "funcao", "fun\u00E7\u00E3o")) {
                    validarPorTipoFuncao(membro);
                }

                // Address checks run for every member that has a delivery id, even without a
                // natural person, and the address specification receives the person as is.
                validarEndereco(membro);
            }
        }

        return resultadoValidacao;
    }

    /**
     * Valida\u00E7\u00F5es da gest\u00E3o.
     * 
     * @param membro
     */
    private void validarGestao(final Membro membro) {
        DataPeriodo gestao = membro.getGestao();
        if (validarCampoObrigatorio(gestao, "gestao", "per\u00EDodo de gest\u00E3o")) {
            Date dataInicio = gestao.getDataInicio();
            Date dataFim = gestao.getDataFim();

            // The && short-circuits, so with no start date the end date is not checked and gets no
            // message of its own.
            boolean isDatasValidas =
                validarCampoObrigatorio(dataInicio, GESTAO_DATA_INICIO, TipoCampoEnum.OCULTO,
                    MSG_DATA_INICIO)
                    && validarCampoObrigatorio(dataFim, GESTAO_DATA_FIM, TipoCampoEnum.OCULTO, MSG_DATA_FIM);

            // The rules below compare both dates, so they run only when both are present.
            if (isDatasValidas) {
                // The prestador kind decides which election and turn limits apply, see
                // validarDataEleicaoTurnos.
                boolean isDirecaoPartidaria = EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador);

                validarDataEleicaoTurnos(membro, dataInicio, dataFim, isDirecaoPartidaria);
                validarDataGestaoFim(membro, gestao);

                // Runs a database lookup, so a service failure here stops the validation with an
                // exception instead of adding a message.
                validarChoquePeriodoGestao(membro);

                resultadoValidacao.adicionarResultadoValidacao(ExpectativaVidaEspecificacao.getInstance(membro,
                        "per\u00edodo de gest\u00e3o").validar(membro.getGestao()));
            }
        }
    }

    /**
     * Gest\u00E3o n\u00E3o pode conflitar com outro registro, exceto entre fun\u00E7\u00F5es permitidas e distintas.
     * 
     * @param membro
     */
    private void validarChoquePeriodoGestao(final Membro membro) {
        try {
            // The four codes built here are the only functions allowed to share an overlapping
            // period. contains relies on Funcao.equals matching these instances against the
            // members' functions.
            List<Membro> membros = servicoMembro.hasChoquePeriodoGestao(membro);
            List<Funcao> funcoesPermitidas = new ArrayList<Funcao>();
            funcoesPermitidas.add(new Funcao("3"));
            funcoesPermitidas.add(new Funcao("4"));
            funcoesPermitidas.add(new Funcao("0"));
            funcoesPermitidas.add(new Funcao("1"));

            if ((membros != null) && !membros.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                boolean existeConflito = false;
                for (Membro membroAtual : membros) {
                    // An overlap clashes when the record is another member and its function is
                    // outside the allowed list or equal to this member's. For a member with "0":
                    // an overlapping "1" is allowed, a "2" clashes, and another "0" clashes.
                    if (((membro.getIdMembro() == null)
                        || (membroAtual.getIdMembro().longValue() != membro.getIdMembro().longValue()))
                        && (!funcoesPermitidas.contains(membroAtual.getFuncao()) || membroAtual.getFuncao().equals(
                            membro.getFuncao()))) {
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

                String mensagem = "Per\u00EDodo de gest\u00E3o conflitante com: " + builder;

                // The clash message is attached to the start-date field, with type DATA rather
                // than the hidden type the date-required checks use.
                adicionarMensagemCampo(existeConflito, GESTAO_DATA_INICIO, TipoCampoEnum.DATA, mensagem);
            }
        }
        catch (Sepel2RuntimeException e) {
            // Application exceptions propagate unchanged; any other exception becomes an
            // ImpossibilidadeDeConsultaException.
            throw e;
        }
        catch (Exception e) {
            throw new ImpossibilidadeDeConsultaException("N\u00E3o foi poss\u00EDvel consultar a gest\u00E3o"
                + " informada! \nO banco de dados est\u00E1 indispon\u00EDvel. Favor reiniciar o sistema.", e);
        }
    }

    /**
     * Data final de gest\u00E3o n\u00E3o pode acontecer antes da data inicial; datas iguais exigem confirma\u00E7\u00E3o.
     * 
     * @param membro
     * @param gestao
     */
    private void validarDataGestaoFim(final Membro membro, final DataPeriodo gestao) {
        String mensagem = "Data in\u00EDcio do per\u00EDodo de gest\u00E3o maior que Data fim do per\u00EDodo de "
            + "gest\u00E3o.";
        // The error appears only when the end date is before the start date; equal dates are
        // handled by the confirmation below.
        adicionarMensagemCampo(gestao.isDataFimMenorQueDataInicio(), GESTAO_DATA_FIM, TipoCampoEnum.OCULTO,
            MensagemFase1Reader.getString("spce.fase1.uc06.M1") + " " + mensagem);

        // Once the user has confirmed the end date, the equal-dates confirmation is no longer
        // requested, so the save can go ahead.
        if (!membro.isCampoConfirmado(GESTAO_DATA_FIM)) {
            mensagem = MensagemFase1Reader.getString("spce.fase1.uc06.M10");
            resultadoValidacao.adicionarMensagemCampoConfirmacao(GESTAO_DATA_FIM, // identificador
                    TipoCampoEnum.OCULTO, gestao.isDataIguais(), // teste para saber se os campos sao iguais (para
                    // confirmar)
                    mensagem // mensagem padrao
                    );
        }
    }

    /**
     * Valida as datas da gest\u00E3o contra os limites da elei\u00E7\u00E3o e dos turnos.
     * 
     * @param membro
     * @param dataInicio
     * @param dataFim
     * @param isDirecaoPartidaria
     */
    private void validarDataEleicaoTurnos(final Membro membro, final Date dataInicio, final Date dataFim,
            final boolean isDirecaoPartidaria) {
        // Data limite da elei\u00E7\u00E3o
        resultadoValidacao.adicionarResultadoValidacao(DataLimiteEleicaoEspecificacao.getInstance(
            GESTAO_DATA_INICIO + "1",
            MSG_DATA_INICIO, isDirecaoPartidaria).validar(dataInicio));

        // For a party directorate only the start date is checked against the election limit. For
        // other prestadores, the end date is checked against that limit, and both dates against
        // the first and second turn limits.
        if (!isDirecaoPartidaria) {
            resultadoValidacao.adicionarResultadoValidacao(DataLimiteEleicaoEspecificacao.getInstance(
                GESTAO_DATA_FIM,
                MSG_DATA_FIM, isDirecaoPartidaria).validar(dataFim));

            // Primeiro e segundo turno
            resultadoValidacao.adicionarResultadoValidacao(DataLimitePrimeiroSegundoTurnoEspecificacao.getInstance(
                membro, prestador, GESTAO_DATA_INICIO, MSG_DATA_INICIO, !isDirecaoPartidaria).validar(dataInicio));

            resultadoValidacao.adicionarResultadoValidacao(DataLimitePrimeiroSegundoTurnoEspecificacao.getInstance(
                membro, prestador, GESTAO_DATA_FIM, MSG_DATA_FIM, !isDirecaoPartidaria).validar(dataFim));
        }
    }

    /**
     * Valida\u00E7\u00F5es do numero do t\u00EDtulo.
     * 
     * @param pessoaFisica
     * @param obrigatorio
     */
    private void validarNumeroTitulo(final PessoaFisica pessoaFisica, final boolean obrigatorio) {
        // Without a natural person the title is not checked at all, and no message is added.
        if (pessoaFisica != null) {
            boolean validado;
            String numeroTituloEleitor = pessoaFisica.getNumeroTituloEleitor();
            // In mandatory mode a missing title yields the required message. Otherwise an empty
            // title is accepted silently.
            if (obrigatorio) {
                validado = validarCampoObrigatorio(numeroTituloEleitor, NUMERO_TITULO_ELEITOR, "t\u00EDtulo eleitoral");
            }
            else {
                validado = StringUtils.isNotEmpty(numeroTituloEleitor);
            }

            // The validity check runs only for a title that is present, so a missing title never
            // gets both messages.
            adicionarMensagemCampo(validado && !ValidadorUtils.isTituloEleitoralValido(numeroTituloEleitor),
                NUMERO_TITULO_ELEITOR, TipoCampoEnum.NUMERICO, "t\u00EDtulo eleitoral inv\u00E1lido!");
        }
    }
}
