/*
 * Validates an expense entry (Despesa) by running the generic entry checks first and then rules
 * that depend on the expense's DRD classification. validar stores the generic result in the
 * inherited resultadoValidacao field, and every private check here adds its messages onto that
 * same object, so none of them may run before that assignment. Movement-of-funds DRDs only get
 * their single installment and bank accounts checked. All other DRDs go through the electoral
 * receipt check, and the favorecido, description, document, installment and asset checks run only
 * if the result is still valid after it. Many rules follow one pattern: while a field is
 * unconfirmed a confirmation message is added, and once the user has confirmed it the issue is
 * recorded through ConferirDadosHandler with an error category instead.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.despesa;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.ValorLancamentoIgualCPFCNPJEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoValidoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.VerificarLancamentoRecursosPropriosEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaComIDEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImposibilidadeDeConsultaException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Specification for expenses; it keeps its collaborators in instance fields set by getInstance, so
 * one instance serves every caller and validar always works with whatever the latest getInstance
 * call supplied.
 */
public final class DespesaValidaEspecificacao extends AbstractEspecificacao<Despesa>
{
    /**
     * Field keys below are the names under which messages are attached, so they must match the
     * field names the screen or caller uses to show each message.
     */
    private static final String CAMPO_NUMERO_CNPJ = "numeroCnpj";

    private static final String CAMPO_NUMERO_CPF = "numeroCpf";

    private static final String CAMPO_VALOR = "valor";

    private static final String TIPO_DOCUMENTO = "tipoDocumento";

    /**
     * An electoral receipt number must be exactly 18 characters: a 12-character prefix identifying
     * the recipient followed by a 6-character numeric suffix.
     */
    private static final int TAMANHO_TOTAL_RECIBO = 18;

    private static final int TAMANHO_PREFIXO = 12;

    private static final String NUMERO_RECIBO_ELEITORAL = "numeroReciboEleitoral";

    /**
     * Constante de serialização.
     */
    private static final long serialVersionUID = -8089626103988169742L;

    /**
     * Instância padrão de DespesaValidaEspecificacao.
     */
    private static DespesaValidaEspecificacao despesaValidaEspecificacao;

    /**
     * Prestador de contas.
     */
    private Prestador prestador;

    /**
     * Serviço de pessoa.
     */
    private ServicoPessoa servicoPessoa;

    /**
     * Serviço de lancamento Despesa
     */
    private ServicoDespesa servicoDespesa;

    /**
     * Entry name handed to LancamentoValidoEspecificacao; it is not used by this class's own
     * checks.
     */
    private String nomeLancamento;

    /**
     * Construtor default.
     */
    private DespesaValidaEspecificacao()
    {
        // Private so instances are only obtained through getInstance.
        super();
    }

    /**
     * Recupera a instância desta especificação.
     *
     * @param prestador Prestador de contas.
     * @return DespesaValidaEspecificacao instância única da classe.
     */
    public static DespesaValidaEspecificacao getInstance(Prestador prestador, ServicoPessoa servicoPessoa, ServicoDespesa servicoDespesa, String nomeLancamento)
    {
        // The shared instance is created lazily on the first call; later calls reuse it and only
        // overwrite its four fields.
        if (despesaValidaEspecificacao == null)
        {
            despesaValidaEspecificacao = new DespesaValidaEspecificacao();
        }
        // All four fields are reassigned on every call, even with null arguments, so a caller must
        // pass every collaborator each time rather than relying on values from an earlier call.
        despesaValidaEspecificacao.nomeLancamento = nomeLancamento;
        despesaValidaEspecificacao.prestador = prestador;
        despesaValidaEspecificacao.servicoPessoa = servicoPessoa;
        despesaValidaEspecificacao.servicoDespesa = servicoDespesa;
        return despesaValidaEspecificacao;
    }

    /**
     *
     * {@inheritDoc}
     * @see br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao#validar(java.lang.Object)
     */
    @Override
    public ResultadoValidacao validar(Despesa despesa)
    {
        // The generic entry rules run first; their result object becomes the accumulator every
        // later check in this class appends to.
        LancamentoValidoEspecificacao especificacao =
                LancamentoValidoEspecificacao.getInstance(prestador, nomeLancamento, servicoDespesa.getServicoContaBancaria());
        resultadoValidacao = especificacao.validar(despesa);
        // If the generic checks already failed, no DRD-specific rule runs and the generic result
        // is returned as is.
        if (resultadoValidacao.isValido())
        {
            DRD drd = despesa.getDrd();
            // Movement-of-funds DRDs skip the receipt, favorecido, document and asset checks
            // entirely and only get installment and account rules.
            if (drd.isDRDMovimentacaoRecursos())
            {
                verificarParcelamentoMovimentacaoRecursos(despesa);
            }
            else if(verificarReciboEleitoral(despesa))
            {
                // Order matters only in that each check appends to the same result; the
                // installment check may also clear the installment list of donation-of-goods
                // expenses.
                verificarFavorecido(despesa);
                verificarDescricaoObrigatorio(despesa, drd);
                verificarTipoDocumento(despesa);
                verificarParcelamentos(despesa);
                verificarDespesaComBemPermanante(despesa);
                verificarBemImobilizado(despesa);
                verificarOutrosBensServico(despesa);
            }
        }
        return resultadoValidacao;
    }

    /**
     * Verifica a consistência dos atributos de doações de outros bens ou serviços.
     * @param despesa Despesa.
     */
    private void verificarOutrosBensServico(Despesa despesa)
    {
        // For donations of other goods or services, the estimated classification (drdEstimado)
        // becomes a required combo field.
        if (despesa.getDrd().isDRDDoacoesOutrosBensServicos())
        {
            validarCampoComboBeanObrigatorio(despesa.getDrdEstimado(), "drdEstimado",
                    "Classificação da Despesa");
        }
    }

    /**
     * Método que irá realizar a verificação do Número de Recibo Eleitoral.
     *
     * @param despesa
     * @return boolean.
     */
    private boolean verificarReciboEleitoral(Despesa despesa)
    {
        // Only donations to third parties carry an electoral receipt; for any other DRD nothing is
        // added and the method just reports the current validity.
        if (despesa.getDrd().isDRDDespesaDoacaoTerceiros())
        {
            if(StringUtils.isNotEmpty(despesa.getNumeroReciboEleitoral()))
            {
                String numeroReciboEleitoral = despesa.getNumeroReciboEleitoral();
                // Despite the variable name, the length must equal 18 exactly; 17 or 19 characters
                // both fall to the size message at the end of this branch.
                boolean hasTamanhoMinio = numeroReciboEleitoral.length() == TAMANHO_TOTAL_RECIBO;

                if(hasTamanhoMinio)
                {
                    // With the length fixed at 18, the prefix is characters 0 to 11 and the suffix
                    // is always the last 6 characters, e.g. a 12-character prefix followed by
                    // "000123" gives suffix "000123".
                    String prefixo = numeroReciboEleitoral.substring(0, TAMANHO_PREFIXO);
                    String sufixo = numeroReciboEleitoral.substring(prefixo.length());

                    // A suffix such as "00A123" fails the digits-only test; only an all-digit
                    // suffix reaches parseInt, so it cannot throw a format error there.
                    if (StringUtils.isNotEmpty(sufixo) && !sufixo.matches("\\d+"))
                    {
                        adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL, "Sufixo do número do recibo eleitoral deve conter apenas dígitos!");
                    }
                    else if (StringUtils.isNotEmpty(sufixo) && Integer.parseInt(sufixo) == 0)
                    {
                        adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL, "Número do recibo eleitoral deve ser maior que zero!");
                    }
                    else
                    {
                        try
                        {
                            // The prefix is turned into a Prestador so its UE can be looked up;
                            // any exception from this parsing or the lookups below lands in the
                            // outer catch and becomes an invalid-prefix message carrying the
                            // exception text.
                            Prestador prestadorRecibo = ConfiguradorEleicao.criarPrestadorPorPrefixoRecibo(prefixo);
                            try
                            {
                                Ue uePrestadorRecibo = servicoDespesa.recuperarUe(prestadorRecibo.getUe());

                                // A prefix whose UE is not found in the repository is reported as
                                // an invalid recipient prefix and none of the availability or
                                // ownership checks run.
                                if (uePrestadorRecibo == null)
                                {
                                    adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL, "Prefixo do número do recibo eleitoral do donatário inválido!");
                                }
                                else
                                {
                                    // The receipt must still be available, as decided by
                                    // ServicoDespesa; otherwise the M7 message is attached to the
                                    // receipt field.
                                    adicionarMensagemCampo(!servicoDespesa.isReciboEleitoralDisponivel(despesa), NUMERO_RECIBO_ELEITORAL,
                                            MensagemFase1Reader.getString("spce.fase1.uc11.M7"));

                                    // Both lookups are taken before adding messages because they
                                    // drive three decisions below: the self-donation message,
                                    // whether to compare prefixes, and whether to ask for prefix
                                    // confirmation.
                                    boolean reciboEleitoralDaEntregaPrestacao =  servicoDespesa.isReciboEleitoralDaEntregaPrestacao(despesa);
                                    boolean prefixoReciboEleitoralDaEntregaPrestacao =  servicoDespesa.isPrefixoReciboEleitoralDaEntregaPrestacao(despesa);

                                    adicionarMensagemCampo(reciboEleitoralDaEntregaPrestacao, NUMERO_RECIBO_ELEITORAL,
                                            "O beneficiário da doação não pode ser o próprio prestador de contas.");

                                    // The prefix-based check only adds its message when the full
                                    // receipt check did not, so the same self-donation message is
                                    // not attached twice for one cause.
                                    if (!reciboEleitoralDaEntregaPrestacao)
                                    {
                                        adicionarMensagemCampo(prefixoReciboEleitoralDaEntregaPrestacao, NUMERO_RECIBO_ELEITORAL,
                                                "O beneficiário da doação não pode ser o próprio prestador de contas.");
                                    }

                                    boolean isReciboEntrega = reciboEleitoralDaEntregaPrestacao || prefixoReciboEleitoralDaEntregaPrestacao;
                                    // When neither service lookup matched, the prefix generated
                                    // for the filing's own prestador is compared directly with the
                                    // receipt prefix as a last self-donation test.
                                    if (!isReciboEntrega)
                                    {
                                        String prefixoPrestador = ConfiguradorEleicao.gerarPrefixoRecibo(prestador);
                                        adicionarMensagemCampo(prefixoPrestador.equals(prefixo), NUMERO_RECIBO_ELEITORAL,
                                                "O beneficiário da doação não pode ser o próprio prestador de contas.");
                                    }

                                    // A receipt prefix that differs from the prefix generated for
                                    // the favorecido is only a confirmation, not an error, and it
                                    // is skipped once the user has confirmed the receipt field or
                                    // when the receipt belongs to the filing itself.
                                    if(!despesa.isCampoConfirmado(NUMERO_RECIBO_ELEITORAL) && !isReciboEntrega)
                                    {
                                        String prefixoFavorecido = ConfiguradorEleicao.gerarPrefixoRecibo((Prestador)despesa.getFavorecido());
                                        boolean prefixoNaoPertenceFavorecido = !prefixo.equals(prefixoFavorecido);
                                        adicionarMensagemCampoConfirmacao("numeroReciboEleitoral", prefixoNaoPertenceFavorecido,
                                                "O prefixo do recibo eleitoral informado não corresponde a identificação do donatário.");
                                    }
                                }
                            }
                            catch (RepositorioException e)
                            {
                                throw new ImposibilidadeDeConsultaException(
                                        "Não foi possível consultar a disponibilidade do recibo eleitoral.", e);
                            }
                        }
                        catch (Exception e)
                        {
                            // Shows the exception message to the user; this also covers failures
                            // thrown while creating the prestador from the prefix.
                            adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL, "Prefixo do número do recibo eleitoral do donatário inválido! \n - " + e.getMessage());
                        }
                    }

                }
                else
                {
                    // The message reports the actual length, e.g. a 17-character number yields
                    // "possui 17 caracteres, deveria possuir 18."
                    adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL, "O tamanho do número do recibo eleitoral inválido! \n" +
                            "O número informado \"" + numeroReciboEleitoral + "\" possui " + numeroReciboEleitoral.length() + " caracteres, deveria possuir 18.");
                }
            }
            else if (despesa.isCampoConfirmado(NUMERO_RECIBO_ELEITORAL))
            {
                DRD drd = despesa.getDrd();
                if (drd != null && drd.isDRDDespesaDoacaoTerceiros())
                {
                    ConferirDadosHandler.registar(despesa, MensagemFase1Reader.getString("spce.fase1.uc12.M35"),
                            prestador, Erro.ERRO_DESPESAS_DOACAO);
                }
            }
            else
            {
                // An empty, unconfirmed receipt triggers the M5 confirmation request.
                adicionarMensagemCampoConfirmacao(NUMERO_RECIBO_ELEITORAL, MensagemFase1Reader.getString("spce.fase1.uc11.M5"));
            }
        }
        // Returns the accumulated validity, which validar uses to decide whether to run the
        // remaining checks.
        return resultadoValidacao.isValido();
    }

    /**
     * Verificar valor total do parcelamento da despesa.
     *
     * @param despesa Despesa.
     */
    private void verificarValorDespesaParcelamento(Despesa despesa, DRD drd)
    {
        // Without an expense value no comparison with the installments is possible, so the method
        // adds nothing.
        if (despesa.getValor()!= null)
        {
            resultadoValidacao.adicionarResultadoValidacao(
                    ValorLancamentoIgualCPFCNPJEspecificacao.getInstance(despesa, CAMPO_VALOR).validar(despesa.getValor()));

            // The generated expense name is the parameter for the uc09 M19 and M20 messages used
            // below.
            String[] nomes = {EntregaPrestacaoHelper.gerarNomeDespesa(despesa, false)};

            // BigDecimal.compareTo gives -1, 0 or 1, which the switches use directly: value 100
            // against installments totalling 120 gives -1, value 120 against 100 gives 1, and
            // equal totals fall to default with no message.
            int compareTo = despesa.getValor().compareTo(despesa.calcularValorTotalParcelamento());

            // For the three donation DRDs a mismatch is a hard field error; every other DRD only
            // asks for confirmation or, once the value is confirmed, records the mismatch for data
            // checking.
            if (!drd.isDRDDoacoesFinanceirasOutrosPrestadores()
                        && !despesa.getDrd().isDRDDoacoesBensPermanentesOutrosPrestadores()
                        && !despesa.getDrd().isDRDDoacoesOutrosBensServicos())
            {
                if (despesa.isCampoConfirmado("valor"))
                {
                    // Index 0 holds the message for installments summing to less than the value
                    // and index 1 for more, matching the cases below.
                    String[] mensagens = tratarMensagemValorDespesaParcelamentoConferirDados(drd);
                    switch (compareTo)
                    {
                        case -1: // Se somatória parcela for maior que valor total
                            ConferirDadosHandler.registar(despesa, mensagens[1], prestador, Erro.ERRO_DESPESAS);
                            break;
                        case 1: // Se somatória parcela for menor que valor total.
                            ConferirDadosHandler.registar(despesa, mensagens[0], prestador, Erro.ERRO_DESPESAS);
                            break;
                        default:
                            break;
                    }
                }
                else
                {
                    switch (compareTo)
                    {
                        case -1: // Se somatória parcela for maior que valor total
                            resultadoValidacao.adicionarMensagemCampoConfirmacao(CAMPO_VALOR, TipoCampoEnum.OCULTO,
                                    MensagemFase1Reader.getString("spce.fase1.uc09.M20", nomes));
                            break;
                        case 1: // Se somatória parcela for menor que valor total.
                            resultadoValidacao.adicionarMensagemCampoConfirmacao(CAMPO_VALOR, TipoCampoEnum.OCULTO,
                                    MensagemFase1Reader.getString("spce.fase1.uc09.M19", nomes));
                            break;
                        default:
                            break;
                    }
                }
            }
            else
            {
                switch (compareTo)
                {
                    case -1: // Se somatória parcela for maior que valor total
                        resultadoValidacao.adicionarMensagemCampo(CAMPO_VALOR, TipoCampoEnum.OCULTO,
                                MensagemFase1Reader.getString("spce.fase1.uc11.M34"));
                        break;
                    case 1: // Se somatória parcela for menor que valor total.
                        resultadoValidacao.adicionarMensagemCampo(CAMPO_VALOR, TipoCampoEnum.OCULTO,
                                MensagemFase1Reader.getString("spce.fase1.uc11.M33"));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Método que irá trata a mensagem
     * @param drd
     * @return String array com as strings tratadas
     */
    private String[] tratarMensagemValorDespesaParcelamentoConferirDados(DRD drd)
    {
        String[] mensagens = new String[2];
        mensagens[0] = MensagemFase1Reader.getString("spce.fase1.uc12.M20");
        mensagens[1] = MensagemFase1Reader.getString("spce.fase1.uc12.M21");

        if (drd.isDRDDespesaDoacaoTerceiros())
        {
            mensagens[0] = MensagemFase1Reader.getString("spce.fase1.uc12.M30");
            mensagens[1] = MensagemFase1Reader.getString("spce.fase1.uc12.M31");
        }
        return mensagens;
    }

    /**
     * Verificar parcelas.
     *
     * @param despesa
     */
    private void verificarParcelamentos(Despesa despesa)
    {
        DRD drd = despesa.getDrd();
        if (!drd.isDRDDoacoesBensPermanentesOutrosPrestadores() && !drd.isDRDDoacoesOutrosBensServicos())
        {
            if (despesa.hasParcelamento())
            {
                List<String> listaValidacao = new ArrayList<>();
                boolean existeParcelamentoMesmoNumeroDocumento = false;

                for (Parcelamento parcelamento : despesa.getParcelamentos())
                {
                    // Each installment receives the expense's confirmations before its own
                    // specification runs.
                    parcelamento.adicionarTodasConfirmacoes(despesa);

                    DespesaParcelamentoEspecificacao despesaParcelamentoEspecificacao =
                            DespesaParcelamentoEspecificacao.getInstance(prestador, servicoDespesa);
                    // Only installments that pass their own specification take part in the
                    // duplicate-document check; the specification's result is appended at the end
                    // of the iteration whether it passed or not.
                    if (despesaParcelamentoEspecificacao.isValido(parcelamento))
                    {
                        String codigoEspecieRecurso = parcelamento.getEspecieRecurso().getCodigo();
                        // The duplicate check applies only to species codes "7", "13" and "0",
                        // which these flags treat as credit card, debit card and cheque.
                        boolean especieRecursoCartaoCredito = "7".equals(codigoEspecieRecurso);
                        boolean especieRecursoCartaoDebito = "13".equals(codigoEspecieRecurso);
                        boolean especieRecursoCheque = "0".equals(codigoEspecieRecurso);

                        if (especieRecursoCartaoCredito || especieRecursoCartaoDebito || especieRecursoCheque)
                        {
                            // The document key starts with text derived from the origin account,
                            // or with an empty string when the installment has no origin account.
                            String codigoBanco = parcelamento.getContaBancariaOrigem() == null ? "" :
                                parcelamento.getContaBancariaOrigem().getNumeroAgencia().longValue() +
                                parcelamento.getContaBancariaOrigem().getNumeroConta().longValue() + "";

                            String numeroDocumento = codigoBanco + parcelamento.getNumeroDocumento();

                            // Card payments also include the authorization number in the key, so
                            // two card payments sharing a document number but differing in
                            // authorization are not duplicates; cheques are keyed without it.
                            if (!especieRecursoCheque)
                            {
                                numeroDocumento = codigoBanco + parcelamento.getNumeroDocumento() + parcelamento.getNumeroAutorizacao();
                            }

                            // One repeated key is enough to raise the flag, and only a single
                            // message is added however many repeats there are.
                            if (listaValidacao.contains(numeroDocumento))
                            {
                                existeParcelamentoMesmoNumeroDocumento = true;
                            }
                            else
                            {
                                listaValidacao.add(numeroDocumento);
                            }
                        }
                    }
                    resultadoValidacao.adicionarResultadoValidacao(despesaParcelamentoEspecificacao.getResultadoValidacao());
                }
                if (existeParcelamentoMesmoNumeroDocumento)
                {
                    adicionarMensagemCampo("parcelamentos", TipoCampoEnum.OCULTO, "Existem pagamentos com mesmo número de documento!");
                }

                // The total comparison runs only when installments exist; an expense without
                // installments is handled by the else branch instead.
                verificarValorDespesaParcelamento(despesa,drd);
            }
            else
            {
                // A financial donation without installments is a hard error; for other DRDs a
                // missing installment is first a confirmation request and, once confirmed, a
                // data-checking record.
                if (drd.isDRDDoacoesFinanceirasOutrosPrestadores())
                {
                    resultadoValidacao.adicionarMensagemCampo("parcelamentos", TipoCampoEnum.OCULTO,
                            MensagemFase1Reader.getString("spce.fase1.uc11.M42"));
                }
                else
                {
                    if (despesa.isCampoConfirmado("parcelamentos"))
                    {
                        ConferirDadosHandler.registar(despesa, MensagemFase1Reader.getString("spce.fase1.uc12.M23"), prestador,
                                Erro.ERRO_DESPESAS);
                    }
                    else
                    {
                        String mensagem = MensagemFase1Reader.getString("spce.fase1.uc09.M37");
                        resultadoValidacao.adicionarMensagemCampoConfirmacao("parcelamentos", TipoCampoEnum.OCULTO, mensagem);
                    }
                }
            }
        }
        else if (despesa.getParcelamentos() != null)
        {
            // Mutates the expense: for these donation DRDs any installments sent in are removed
            // rather than validated.
            despesa.getParcelamentos().clear();
        }
    }

    /**
     * Trata as especificidades do parcelamento caso a despesa seja do tipo movimentação de recursos
     *
     * @param despesa
     */
    private void verificarParcelamentoMovimentacaoRecursos(Despesa despesa)
    {
        if (despesa.hasParcelamento())
        {
            // Only the first installment is examined; any further installments are not checked
            // here.
            Parcelamento parcelamento = despesa.getParcelamentos().get(0);

            boolean isContaDestinoObrigatorio = despesa.getDrd().isDRDTransferenciaEntreContas();

            // The installment value is overwritten with the expense value, so the sign check below
            // effectively tests the expense value.
            parcelamento.setValorParcelamento(despesa.getValor());

            // Verifica conta bancária origem
            ContaBancaria contaBancariaOrigem = parcelamento.getContaBancariaOrigem();

            // The account type is checked only when the required-field check passes, which avoids
            // reading the type of a missing account.
            if (validarCampoComboBeanObrigatorio(contaBancariaOrigem, "contaBancariaOrigem",
                    "Conta bancária de origem"))
            {
                adicionarMensagemCampo(!TipoContaBancariaEnum.ELEITORAL.equals(contaBancariaOrigem.getTipoContaBancaria()),
                        "contaBancariaOrigem", "Conta bancária de origem deve ser uma conta bancária eleitoral!");
            }

            // Verifica conta bancária destino
            if (isContaDestinoObrigatorio)
            {
                ContaBancaria contaBancariaDestino = parcelamento.getContaBancariaDestino();

                if (validarCampoComboBeanObrigatorio(contaBancariaDestino, "contaBancariaDestino",
                        "Conta bancária de destino"))
                {
                    adicionarMensagemCampo(!TipoContaBancariaEnum.ELEITORAL.equals(contaBancariaDestino.getTipoContaBancaria()),
                            "contaBancariaDestino", "Conta bancária de destino deve ser uma conta bancária eleitoral!");

                    // Identical origin and destination accounts are reported on the origin field.
                    boolean isContaIguais =
                            contaBancariaOrigem != null && contaBancariaOrigem.equals(contaBancariaDestino);
                    adicionarMensagemCampo(isContaIguais, "contaBancariaOrigem",
                        "A conta bancária de origem não pode ser igual a de destino!");
                }
            }

            //Condicionais específicas
            if (despesa.getDrd() != null && despesa.getDrd().isDRDSaqueCompensacaoFuncoCaixa())
            {
                EspecieRecurso especieRecurso = parcelamento.getEspecieRecurso();
                boolean retorno = validarCampoComboBeanObrigatorio(especieRecurso, "especieRecurso",
                    "Espécie do recurso");

                if (retorno)
                {
                    boolean isDepositoEmEspecie = "4".equals(especieRecurso.getCodigo());
                    // Species "0" and "14" both count as cheque here and make the document number
                    // required.
                    boolean isCheque = "0".equals(especieRecurso.getCodigo()) || "14".equals(especieRecurso.getCodigo());

                    if (isCheque)
                    {
                        validarCampoObrigatorio(parcelamento.getNumeroDocumento(), "numeroDocumento", "Número do cheque");
                    }

                    // True when the value is below zero, e.g. -50 gives true and 50 or 0 give
                    // false.
                    boolean isNegativo = BigDecimal.ZERO.compareTo(parcelamento.getValorParcelamento()) > 0;

                    // Species "4" must carry a negative value and every other species a
                    // non-negative one, so -50 is accepted for "4" but flagged for any other code.
                    if (isDepositoEmEspecie)
                    {
                        adicionarMensagemCampo(!isNegativo, "valor",
                            "A ENTRADA de recursos na conta corrente de campanha deve ser NEGATIVA!");
                    }
                    else
                    {
                        adicionarMensagemCampo(isNegativo, "valor",
                            "A SAÍDA de recursos de conta corrente de campanha deve ser POSITIVA!");
                    }
                }
            }
        }
        else
        {
            // Movement-of-funds expenses require at least one installment.
            resultadoValidacao.adicionarMensagemCampo("parcelamentos", TipoCampoEnum.OCULTO,
                    "Uma parcela de pagamento é obrigatória!");
        }
    }

    /**
     * Verificar se o favorecido da despesa é o prestador da entrega de prestação.
     *
     * @param despesa Despesa.
     */
    private void verificarFavorecidoEhPrestadorDaEntregaPrestacao(Despesa despesa)
    {
        // Adds the result of the own-resources specification, built from the person service and
        // the prestador, to the accumulated result.
        VerificarLancamentoRecursosPropriosEspecificacao verificarLancamentoRecursosPropriosEspecificacao =
                VerificarLancamentoRecursosPropriosEspecificacao.getInstance(servicoPessoa, prestador);

        resultadoValidacao.adicionarResultadoValidacao(
                verificarLancamentoRecursosPropriosEspecificacao.validar(despesa));
    }

    /**
     * Verificar descrição.
     *
     * @param despesa
     * @param drd
     */
    private void verificarDescricaoObrigatorio(Despesa despesa, DRD drd)
    {
        // Description becomes required for permanent-goods, specify-diverse and special-expense
        // DRDs only.
        if (drd.isDRDBensPermanentes() || drd.isDRDDiversasEspecificar() || drd.isDRDDespesasEspeciais())
        {
            validarCampoObrigatorio(despesa.getDescricao(), "descricao", "Descrição");
        }
    }

    /**
     * Verificar favorecido.
     *
     * @param despesa
     */
    private void verificarFavorecido(Despesa despesa)
    {
        // DRDs flagged as having no supplier, or a missing DRD, skip all favorecido checks.
        if (hasFavorecido(despesa))
        {
            Pessoa favorecido = despesa.getFavorecido();
            // The label passed to the ID specification is "favorecido" for donations to third
            // parties and "fornecedor" for everything else.
            String nomeFavorecido = "fornecedor";
            boolean isDrdDespesaDoacaoTerceiros = despesa.getDrd().isDRDDespesaDoacaoTerceiros();

            if (isDrdDespesaDoacaoTerceiros)
            {
                nomeFavorecido = "favorecido";
            }

            PessoaComIDEspecificacao pessoaComIDEspecificacao =
                    PessoaComIDEspecificacao.getInstance(nomeFavorecido);
            ResultadoValidacao resultadoValidacaoFavorecido = pessoaComIDEspecificacao.validar(favorecido);
            resultadoValidacao.adicionarResultadoValidacao(resultadoValidacaoFavorecido);

            // Document, UE and own-resources checks run only when the favorecido passed the ID
            // specification.
            if (resultadoValidacaoFavorecido.isValido())
            {
                if (favorecido instanceof PessoaFisica)
                {
                    validarFavorecidoPessoaFisica(despesa, favorecido);
                }
                else if (favorecido instanceof PessoaJuridica)
                {
                    String numeroCnpj = ((PessoaJuridica) favorecido).getNumeroCnpj();
                    boolean cnpjInvalido = StringUtils.isEmpty(numeroCnpj)
                            || !ValidadorUtils.isCNPJValido(numeroCnpj);

                    // For the voter-expense reimbursement DRD, a legal-entity favorecido that is
                    // not a Prestador is always flagged with M38, whatever its CNPJ.
                    if(!(favorecido instanceof Prestador) && despesa.getDrd().isDRDReembolsoGastosEleitor())
                    {
                        adicionarMensagemCampo(CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ,
                                MensagemFase1Reader.getString("spce.fase1.uc09.M38"));
                    }

                    // An empty or invalid CNPJ becomes a data-checking record only when the field
                    // is confirmed and not empty; an empty CNPJ always goes to the confirmation
                    // path.
                    if (cnpjInvalido)
                    {
                        if (despesa.isCampoConfirmado(CAMPO_NUMERO_CNPJ) && StringUtils.isNotEmpty(numeroCnpj))
                        {
                            ConferirDadosHandler.registar(despesa, MensagemFase1Reader.getString("spce.fase1.uc12.M12"),
                                    prestador, Erro.ERRO_DESPESAS);
                        }
                        else
                        {
                            boolean isDirecaoPartidariaMunicipal = false;

                            // For a Prestador favorecido a municipal party directorate with an
                            // empty CNPJ is accepted; that check also records it for data
                            // checking.
                            if (favorecido instanceof Prestador)
                            {
                                // Favorecido Prestador: somente a Direção Municipal pode ficar com o CNPJ em branco.
                                isDirecaoPartidariaMunicipal = validarFavorecidoDirecaoPartidariaMunicipal(despesa, favorecido, numeroCnpj);
                            }

                            String mensagem =
                                    favorecido instanceof Prestador
                                            ? MensagemFase1Reader.getString("spce.fase1.uc11.M2")
                                            : MensagemFase1Reader.getString("spce.fase1.uc09.M5");

                            // cnpjInvalido is already true here, so the confirmation is added
                            // unless the favorecido was accepted as a municipal directorate.
                            resultadoValidacao.adicionarMensagemCampoConfirmacao(CAMPO_NUMERO_CNPJ,
                                    TipoCampoEnum.CNPJ, !isDirecaoPartidariaMunicipal && cnpjInvalido, mensagem);
                        }
                    }
                    // A Prestador favorecido outside donations to third parties asks for CNPJ
                    // confirmation (M40) unless the favorecido type is individual or the CNPJ was
                    // already confirmed.
                    if ((favorecido instanceof Prestador) && !isDrdDespesaDoacaoTerceiros)
                    {
                        if (TipoPessoaEnum.FISICA.equals(despesa.getTipoPessoaFavorecido())
                            || despesa.isCampoConfirmado(CAMPO_NUMERO_CNPJ))
                        {
                            // Não faz nada.
                        }
                        else
                        {
                            resultadoValidacao.adicionarMensagemCampoConfirmacao(CAMPO_NUMERO_CNPJ,
                                    TipoCampoEnum.CNPJ,
                                    MensagemFase1Reader.getString("spce.fase1.uc09.M40"));
                        }
                    }
                }

                // Every favorecido that passed the ID check must have a municipality.
                validarObjetoObrigatorio(despesa.getFavorecido().getUe(), "município do favorecido");
                verificarFavorecidoEhPrestadorDaEntregaPrestacao(despesa);
            }
        }
    }

    /**
     * Método que irá validar o favorecido nos lançamentos de Despesas do tipo Doações - despesa de doação para terceiros
     *
     * @param despesa
     * @param favorecido
     * @param numeroCnpj
     */
    public boolean validarFavorecidoDirecaoPartidariaMunicipal(Despesa despesa, Pessoa favorecido, String numeroCnpj)
    {
        // Returns true only for a party-directorate Prestador whose organ has municipal scope and
        // whose CNPJ is empty, recording that case for data checking; the caller then drops the
        // CNPJ confirmation.
        boolean isDirecaoPartidariaMunicipal = Boolean.FALSE;
        if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria((Prestador) favorecido))
        {
            // The cast is reached only after the helper has identified the favorecido as a party
            // directorate.
            AbrangenciaCargoOrgao abrangencia = ((PessoaDiretorioPartidario) favorecido).getOrgao().getAbrangencia();
            isDirecaoPartidariaMunicipal = AbrangenciaCargoOrgao.MUNICIPAL.equals(abrangencia) && StringUtils.isEmpty(numeroCnpj);

            if (isDirecaoPartidariaMunicipal)
            {
                ConferirDadosHandler.registar(despesa, MensagemFase1Reader.getString("spce.fase1.uc12.M29"),
                        prestador, Erro.ERRO_DESPESAS_DOACAO);
            }
        }
        return isDirecaoPartidariaMunicipal;
    }

    /**
     *
     * Método que irá realizar a validação do favorecido sendo pessoa física.
     * @param despesa
     * @param favorecido
     */
    public void validarFavorecidoPessoaFisica(Despesa despesa, Pessoa favorecido)
    {
        // An invalid CPF becomes a data-checking record once the CPF field is confirmed; until
        // then it triggers the M4 confirmation request.
        String numeroCpf = ((PessoaFisica) favorecido).getNumeroCpf();
        boolean cpfInvalido = !ValidadorUtils.isCPFValido(numeroCpf);

        if (cpfInvalido)
        {
            if (despesa.isCampoConfirmado(CAMPO_NUMERO_CPF))
            {
                ConferirDadosHandler.registar(despesa, MensagemFase1Reader.getString("spce.fase1.uc12.M12"),
                        prestador, Erro.ERRO_DESPESAS);
            }
            else
            {
                resultadoValidacao.adicionarMensagemCampoConfirmacao(CAMPO_NUMERO_CPF, TipoCampoEnum.CPF,
                        MensagemFase1Reader.getString("spce.fase1.uc09.M4"));
            }
        }
    }

    /**
     * 
     * Método que identifica se o DRD possui Favorecido
     * 
     * @param despesa
     * @return
     */
    public boolean hasFavorecido(Despesa despesa)
    {
        
        // A missing DRD counts as having no favorecido, so the favorecido checks are skipped
        // instead of failing on null.
        DRD drd = despesa.getDrd();
        if (drd == null)
        {
            return Boolean.FALSE;
        }
        return !drd.isDRDDespesaSemFornecedor();
    }

    /**
     * Verificar tipo de documento.
     *
     * @param despesa
     */
    private void verificarTipoDocumento(Despesa despesa)
    {
        // Financial donations and DRDs without a document type skip the document checks entirely.
        if (!despesa.getDrd().isDRDDoacoesFinanceirasOutrosPrestadores() &&
                !despesa.getDrd().isDRDDespesaSemTipoDocumento())
        {
            boolean isBens = despesa.getDrd().isDRDDoacoesBensPermanentesOutrosPrestadores();

            // For donations of permanent goods the document is optional, but once a type is given
            // it and the number are validated like any other DRD.
            if (!isBens || (isBens && despesa.getTipoDocumento() != null))
            {
                // The "outros" type additionally needs its description; the document number is
                // required whether or not the type passed.
                if (validarCampoComboBeanObrigatorio(despesa.getTipoDocumento(), TIPO_DOCUMENTO, "Espécie de documento"))
                {
                    if (despesa.getTipoDocumento().isOutros())
                    {
                        validarCampoObrigatorio(despesa.getTipoDocumentoDescricaoOutros(), "documentoDescricaoOutros", "Descrição da espécie de documento");
                    }
                }

                validarCampoObrigatorio(despesa.getTipoDocumentoNumero(), "tipoDocumentoNumero", "N\u00b0 do documento");
            }
        }
    }

    /**
     * Verificar se existe Bens Permanentes na Despesa.
     *
     * @param despesa Despesa.
     */
    private void verificarDespesaComBemPermanante(Despesa despesa)
    {
        DRD drd = despesa.getDrd();

        // Asks for DRD confirmation only for already persisted permanent-goods expenses that are
        // neither fixed assets nor available and whose DRD was not yet confirmed.
        if (despesa.getId() != null && drd != null && drd.isDRDBensPermanentes() && !despesa.isCampoConfirmado("drd")
                && !despesa.isBemImobilizado() && !despesa.isDisponivel())
        {
            resultadoValidacao.adicionarMensagemCampoConfirmacao("drd", TipoCampoEnum.COMBO_BOX,
                    MensagemFase1Reader.getString("spce.fase1.uc09.M27"));
        }
    }

    /**
     * Verifica a consistência dos atributos do bem imobilizado, caso o drd esteja marcado.
     *
     * @param despesa Despesa.
     */
    private void verificarBemImobilizado(Despesa despesa)
    {
        DRD drd = despesa.getDrd();
        // The short-circuit order matters: the asset is required first, then its id, and only then
        // is its date read, so a missing asset never reaches getData.
        if(drd != null && drd.isDRDDoacoesBensPermanentesOutrosPrestadores()
                && validarCampoObrigatorio(despesa.getLancamentoBemImobilizado(), "lancamentoBemImobilizado", "O bem permanente a ser doado")
                && validarCampoObrigatorio(despesa.getLancamentoBemImobilizado().getId(), "lancamentoBemImobilizado.id", "O identificador do bem permanente a ser doado"))
        {
            Date data = despesa.getLancamentoBemImobilizado().getData();
            String[] strData = {DateUtils.formatarDataBr(data)};

            // The period runs from the asset's date to the expense date; an expense dated before
            // the asset yields the M3 confirmation with the asset date formatted, e.g. an asset
            // dated 10/05 and an expense dated 01/05.
            DataPeriodo dataPeriodo = new DataPeriodo();
            dataPeriodo.setDataInicio(data);
            dataPeriodo.setDataFim(despesa.getData());

            // Once the date field is confirmed the date rule is recorded for data checking instead
            // of being evaluated again.
            if (despesa.isCampoConfirmado("dataPosse"))
            {
                ConferirDadosHandler.registar(despesa, MensagemFase1Reader.getString("spce.fase1.uc12.M36"),
                        prestador, Erro.ERRO_DESPESAS_DOACAO);
            }
            else if (dataPeriodo.isDataFimMenorQueDataInicio())
            {
                adicionarMensagemCampoConfirmacao("dataPosse", MensagemFase1Reader.getString("spce.fase1.uc11.M3", strData));
            }
        }
    }
}
